/*
 * A stand-in for androidx.navigation.Navigation, which is not served here for support-library
 * fragments (android.support.v4.app.Fragment). Finds the NavController of a NavHostFragment.
 */
package androidx.navigation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import androidx.navigation.fragment.NavHostFragment;

public final class Navigation {

    private Navigation() {
    }

    /** The NavController of the NavHostFragment with the given id in the activity. */
    public static NavController findNavController(Activity activity, int viewId) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(viewId);
        if (!(fragment instanceof NavHostFragment)) {
            throw new IllegalStateException("Activity " + activity + " does not have a NavController set on " + viewId);
        }
        return ((NavHostFragment) fragment).getNavController();
    }
}
