/*
 * A stand-in for android.viewbinding.ViewBinding of the viewbinding artifact
 * (com.android.databinding:viewbinding), which is not served here. The data-binding runtime
 * 9.3.2 has ViewDataBinding implement it.
 */
package android.viewbinding;

import android.view.View;

/** A binding of one inflated layout; it hands out the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
