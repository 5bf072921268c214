/*
 * Gives typed entry points for creating a data-binding object for the activity_video1 layout,
 * either by inflating it or by wrapping a view that already exists. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. Overloads without a component argument
 * first fetch the default component from DataBindingUtil and then delegate. The class keeps no
 * view references of its own, so callers reach the tree only through the base class's root.
 */
package com.sollano.videoplayer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollano.videoplayer.R;

public abstract class ActivityVideo1Binding extends ViewDataBinding {

    protected ActivityVideo1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityVideo1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the process-wide default component. With attachToRoot true, the inflated tree
        // is added to root, following LayoutInflater rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideo1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityVideo1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video1, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideo1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideo1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the returned root is detached and the caller must add it
        // to a hierarchy.
        return (ActivityVideo1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video1, null, false, component);
    }

    public static ActivityVideo1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideo1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_video1.
        return (ActivityVideo1Binding) bind(component, view, R.layout.activity_video1);
    }
}
