/*
 * A stand-in for androidx.navigation.NavController, which is not served here for support-library
 * fragments. It reads a navigation graph resource (<navigation app:startDestination> holding
 * <fragment android:id android:name> destinations with <action android:id app:destination>) and
 * moves between the destinations with fragment transactions in the host's child fragment manager.
 */
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;

public class NavController {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private int startDestination;
    /** destination id -> fragment class name */
    private final SparseArray<String> destinations = new SparseArray<>();
    /** destination id -> (action id -> target destination id) */
    private final SparseArray<SparseArray<Integer>> actions = new SparseArray<>();

    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /** Reads the graph resource; with showStart, the start destination is shown. */
    public void setGraph(int graphResId, boolean showStart) {
        XmlResourceParser parser = context.getResources().getXml(graphResId);
        try {
            int current = 0;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                int id = 0;
                int target = 0;
                String name = null;
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String attr = parser.getAttributeName(i);
                    if ("id".equals(attr)) {
                        id = parser.getAttributeResourceValue(i, 0);
                    } else if ("name".equals(attr)) {
                        name = parser.getAttributeValue(i);
                    } else if ("destination".equals(attr) || "startDestination".equals(attr)) {
                        target = parser.getAttributeResourceValue(i, 0);
                    }
                }
                switch (parser.getName()) {
                    case "navigation":
                        startDestination = target;
                        break;
                    case "fragment":
                        current = id;
                        destinations.put(id, name);
                        actions.put(id, new SparseArray<Integer>());
                        break;
                    case "action":
                        actions.get(current).put(id, target);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        } finally {
            parser.close();
        }
        if (showStart) {
            fragmentManager.beginTransaction()
                    .replace(containerId, Fragment.instantiate(context, destinations.get(startDestination)))
                    .commit();
        }
    }

    public void navigate(int actionId) {
        navigate(actionId, null);
    }

    /** Follows the action of the current destination, putting the new destination on the back stack. */
    public void navigate(int actionId, Bundle args) {
        Integer target = actions.get(currentDestination()).get(actionId);
        if (target == null) {
            throw new IllegalArgumentException("navigation destination " + actionId + " is unknown to this NavController");
        }
        fragmentManager.beginTransaction()
                .replace(containerId, Fragment.instantiate(context, destinations.get(target), args))
                .addToBackStack(null)
                .commit();
    }

    /** Pops the current destination; false when it is the start destination. */
    public boolean navigateUp() {
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return false;
        }
        fragmentManager.popBackStack();
        return true;
    }

    private int currentDestination() {
        Fragment shown = fragmentManager.findFragmentById(containerId);
        if (shown != null) {
            for (int i = 0; i < destinations.size(); i++) {
                if (shown.getClass().getName().equals(destinations.valueAt(i))) {
                    return destinations.keyAt(i);
                }
            }
        }
        return startDestination;
    }
}
