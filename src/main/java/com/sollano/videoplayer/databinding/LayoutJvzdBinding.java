/*
 * Offers typed ways to inflate the layout_jvzd layout, or bind to it, as a data-binding object
 * that exposes no child views. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * that layout id. The forms without a component argument supply DataBindingUtil's default one
 * first. The bind forms attach to a view that has already been inflated instead of creating a new
 * tree.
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

public abstract class LayoutJvzdBinding extends ViewDataBinding {

    protected LayoutJvzdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutJvzdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true the tree joins root, per
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutJvzdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutJvzdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_jvzd, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutJvzdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutJvzdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must insert the returned root.
        return (LayoutJvzdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_jvzd, null, false, component);
    }

    public static LayoutJvzdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutJvzdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from layout_jvzd.
        return (LayoutJvzdBinding) bind(component, view, R.layout.layout_jvzd);
    }
}
