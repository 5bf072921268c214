/*
 * Typed binding for the item_feedback_sys layout, exposing an ImageView for the head and two
 * TextViews for time and content. The subclass constructor supplies the views once, and they are
 * kept in public final fields. Every inflate and bind overload resolves through ViewDataBinding
 * with this layout's resource id, using DataBindingUtil's default component when none is given.
 * Each returns the concrete subclass cast to this type.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ItemFeedbackSysBinding extends ViewDataBinding {
    @NonNull
    public final ImageView sysHead;
    @NonNull
    public final TextView sysTimeTv;
    @NonNull
    public final TextView userContentTv;
    /**
     * Parameters follow field order (head, time, content), which differs from the slot order used
     * when mapping ids. The subclass reorders its array to match.
     */
    protected ItemFeedbackSysBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView sysHead, TextView sysTimeTv, TextView userContentTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sysHead = sysHead;
        this.sysTimeTv = sysTimeTv;
        this.userContentTv = userContentTv;
    }
    @NonNull
    public static ItemFeedbackSysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFeedbackSysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemFeedbackSysBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.item_feedback_sys, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFeedbackSysBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFeedbackSysBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemFeedbackSysBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.item_feedback_sys, null, false, component);
    }
    public static ItemFeedbackSysBinding bind(@NonNull View view) {
        // Wraps an already inflated view tree of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFeedbackSysBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemFeedbackSysBinding)bind(component, view, com.sollano.me.R.layout.item_feedback_sys);
    }
}
