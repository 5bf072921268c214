/*
 * Exposes a layout whose HorizontalScrollView holds a RadioGroup as a typed binding with one field
 * per view, and offers static factories to create it. Every inflate and bind overload ends in
 * ViewDataBinding's lookup for R.layout.item_category_search_key. The caller gets back the
 * concrete binding for that layout, cast to this type. Overloads without a component argument pass
 * DataBindingUtil's default component, and the deprecated ones accept the component as a plain
 * Object.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

public abstract class ItemCategorySearchKeyBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup rgCategoryKey;
    @NonNull
    public final HorizontalScrollView scrollSearch;
    /**
     * The concrete subclass passes in views it has already found in the inflated tree.
     * _localFieldCount is the number of observable fields the binding watches.
     */
    protected ItemCategorySearchKeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup rgCategoryKey, HorizontalScrollView scrollSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rgCategoryKey = rgCategoryKey;
        this.scrollSearch = scrollSearch;
    }
    @NonNull
    public static ItemCategorySearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout params, and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCategorySearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemCategorySearchKeyBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.item_category_search_key, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCategorySearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root view is detached and has no
        // parent layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCategorySearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemCategorySearchKeyBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.item_category_search_key, null, false, component);
    }
    public static ItemCategorySearchKeyBinding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCategorySearchKeyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id resolving to a subclass of this type.
        return (ItemCategorySearchKeyBinding)bind(component, view, com.sollano.me.R.layout.item_category_search_key);
    }
}
