/*
 * Typed binding for the item_empty layout, exposing its single TextView as emptyTipsTv. All static
 * inflate and bind overloads route to ViewDataBinding with this layout's resource id. Overloads
 * without a component argument fill in DataBindingUtil's default component, and the deprecated
 * ones take it as a plain Object. The returned object is the concrete subclass cast to this type.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ItemEmptyBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyTipsTv;
    /**
     * Subclasses pass the TextView that was found by id while mapping the inflated tree.
     */
    protected ItemEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emptyTipsTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyTipsTv = emptyTipsTv;
    }
    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, root only provides layout params, and the caller must add the
        // returned view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemEmptyBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.item_empty, root, attachToRoot, component);
    }
    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller is responsible for placing
        // the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemEmptyBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.item_empty, null, false, component);
    }
    public static ItemEmptyBinding bind(@NonNull View view) {
        // Wraps an already inflated view tree for this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemEmptyBinding)bind(component, view, com.sollano.me.R.layout.item_empty);
    }
}
