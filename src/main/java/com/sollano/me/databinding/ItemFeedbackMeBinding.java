/*
 * Typed binding for the item_feedback_me layout, exposing an ImageView for the head and two
 * TextViews for content and time. The views are handed in once by the subclass constructor and
 * kept in public final fields. Every inflate and bind overload resolves through ViewDataBinding
 * with this layout's resource id. Overloads lacking a component use DataBindingUtil's default, and
 * the result is the concrete subclass cast to this type.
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

public abstract class ItemFeedbackMeBinding extends ViewDataBinding {
    @NonNull
    public final TextView userContentTv;
    @NonNull
    public final ImageView userHead;
    @NonNull
    public final TextView userTimeTv;
    /**
     * Parameters arrive in field order (content, head, time), which is not the slot order used
     * when mapping ids. The subclass must reorder its array to match.
     */
    protected ItemFeedbackMeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView userContentTv, ImageView userHead, TextView userTimeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userContentTv = userContentTv;
        this.userHead = userHead;
        this.userTimeTv = userTimeTv;
    }
    @NonNull
    public static ItemFeedbackMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the view
        // itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFeedbackMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemFeedbackMeBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.item_feedback_me, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFeedbackMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, leaving the root view detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFeedbackMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemFeedbackMeBinding)ViewDataBinding.inflateInternal(inflater, com.sollano.me.R.layout.item_feedback_me, null, false, component);
    }
    public static ItemFeedbackMeBinding bind(@NonNull View view) {
        // Wraps an already inflated view tree of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFeedbackMeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemFeedbackMeBinding)bind(component, view, com.sollano.me.R.layout.item_feedback_me);
    }
}
