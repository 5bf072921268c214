/*
 * Gives the title bar a binding type with no view fields, so inflating or binding it yields only
 * the root and the ViewDataBinding machinery. Each overload fills in the default component where
 * needed, then calls ViewDataBinding.inflateInternal or bind with layout_login_title and casts the
 * result to this type.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding of layout_login_title, the title bar included by fragment_login and
 * activity_register_main. It exposes no views: the including layouts only hold it.
 */
public abstract class LayoutLoginTitleBinding extends ViewDataBinding {
    /**
     * Takes no view arguments. The subclass passes 0 for _localFieldCount, as nothing is observed.
     */
    protected LayoutLoginTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static LayoutLoginTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutLoginTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutLoginTitleBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.layout_login_title, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutLoginTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutLoginTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Unattached inflation: the root has no parent until the caller adds it.
        return (LayoutLoginTitleBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.layout_login_title, null, false, component);
    }
    public static LayoutLoginTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutLoginTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding bind returns for the view. A view from another layout makes the
        // cast throw ClassCastException.
        return (LayoutLoginTitleBinding)bind(component, view, com.sollano.me.R.layout.layout_login_title);
    }
}
