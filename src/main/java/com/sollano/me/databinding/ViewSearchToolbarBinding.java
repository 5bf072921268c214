/*
 * Typed binding for the view_search_toolbar layout: it holds the back area, the search area and
 * the title text view, plus a bindable title string that a concrete subclass stores through
 * setTitle and that getTitle reads back. The inflate overloads without a component pass the
 * default component on to their deprecated twins, which build the binding through
 * ViewDataBinding.inflateInternal, and the overloads without a root inflate it detached. bind
 * wraps a view that is already inflated.
 */
package com.sollano.me.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.me.R;

/**
 * Typed access to the views of R.layout.view_search_toolbar and its bindable title.
 */
public abstract class ViewSearchToolbarBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutToolbarBack;
    @NonNull
    public final RelativeLayout layoutToolbarSearch;
    @NonNull
    public final TextView tvToolbarTitle;
    /**
     * Returned by getTitle; this class itself never assigns it, so it stays null until setTitle's
     * implementation stores a value.
     */
    @Bindable
    protected String title;

    /**
     * The three views are stored as passed, and this class does no view lookup of its own.
     */
    protected ViewSearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout layoutToolbarBack, RelativeLayout layoutToolbarSearch, TextView tvToolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbarBack = layoutToolbarBack;
        this.layoutToolbarSearch = layoutToolbarSearch;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return this.title;
    }

    @NonNull
    public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewSearchToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_search_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false, the layout is inflated unattached, so the layout params its
        // root view asks for are not applied by a parent.
        return (ViewSearchToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_search_toolbar, null, false, component);
    }

    public static ViewSearchToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSearchToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a view_search_toolbar layout.
        return (ViewSearchToolbarBinding)bind(component, view, R.layout.view_search_toolbar);
    }
}
