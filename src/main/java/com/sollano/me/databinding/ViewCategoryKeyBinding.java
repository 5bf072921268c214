/*
 * Gives typed access to the single RecyclerView of the view_category_key layout. Each overload
 * without a component fills in DataBindingUtil's default component and forwards to the overload
 * that does the work: inflate passes the layout id to inflateInternal, bind wraps a view that is
 * already inflated. ViewCategoryKeyBindingImpl supplies the recycler from its view slots.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding of view_category_key: the list of filter rows inside CategorySearchKeyView.
 */
public abstract class ViewCategoryKeyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView keyRecycler;
    /**
     * _localFieldCount is the number of observed local fields; the concrete class passes 0.
     */
    protected ViewCategoryKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView keyRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyRecycler = keyRecycler;
    }
    @NonNull
    public static ViewCategoryKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCategoryKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is typed as ViewDataBinding, hence the cast; with attachToRoot true the
        // inflated layout is also added to root.
        return (ViewCategoryKeyBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.view_category_key, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCategoryKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewCategoryKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent the view stays detached, and the root view's layout_* attributes are
        // not resolved against any container.
        return (ViewCategoryKeyBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.view_category_key, null, false, component);
    }
    public static ViewCategoryKeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCategoryKeyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a view_category_key layout; a binding of another type fails
        // the cast.
        return (ViewCategoryKeyBinding)bind(component, view, com.sollano.me.R.layout.view_category_key);
    }
}
