/*
 * Typed binding for the item_feedback_empty layout. It declares no view fields, so callers reach
 * the layout only through the root view. The static inflate and bind overloads all resolve through
 * ViewDataBinding with this layout's resource id, filling in DataBindingUtil's default component
 * when none is given. Each returns the concrete subclass cast to this type.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemFeedbackEmptyBinding extends ViewDataBinding {
    /**
     * Only forwards to ViewDataBinding, since there are no child views to keep.
     */
    protected ItemFeedbackEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ItemFeedbackEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout params for the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFeedbackEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemFeedbackEmptyBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.item_feedback_empty, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFeedbackEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFeedbackEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemFeedbackEmptyBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.item_feedback_empty, null, false, component);
    }
    public static ItemFeedbackEmptyBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFeedbackEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemFeedbackEmptyBinding)bind(component, view, com.sollano.me.R.layout.item_feedback_empty);
    }
}
