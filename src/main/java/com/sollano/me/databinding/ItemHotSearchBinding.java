/*
 * Exposes the two text views of the item_hot_search layout as typed fields, with static inflate
 * and bind entry points for that layout. Inflate overloads funnel into inflateInternal with the
 * item_hot_search id, and bind overloads funnel into the base bind with that id. The short forms
 * supply DataBindingUtil's default component. A subclass looks up the views and hands them to the
 * constructor.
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

import com.sollano.me.R;

public abstract class ItemHotSearchBinding extends ViewDataBinding {
    @NonNull
    public final TextView hotKeywordsTv;

    @NonNull
    public final TextView hotNumTv;

    /**
     * Stores the two views once in final fields. The subclass decides which inflated view goes
     * into which parameter.
     */
    protected ItemHotSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView hotKeywordsTv, TextView hotNumTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotKeywordsTv = hotKeywordsTv;
        this.hotNumTv = hotNumTv;
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @NonNull
    @Deprecated
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. Otherwise root only
        // shapes the layout params of the view that is returned.
        return com.sollano.me.databinding.ItemHotSearchBinding.inflateInternal(inflater, R.layout.item_hot_search, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} instead
     */
    @NonNull
    @Deprecated
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and false, the view comes back detached and without parent-derived
        // layout params.
        return com.sollano.me.databinding.ItemHotSearchBinding.inflateInternal(inflater, R.layout.item_hot_search, null, false, component);
    }

    public static ItemHotSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} instead
     */
    @Deprecated
    public static ItemHotSearchBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The binding is built for the item_hot_search id, so the view passed in should be that
        // layout's root.
        return (ItemHotSearchBinding)bind(component, view, R.layout.item_hot_search);
    }
}
