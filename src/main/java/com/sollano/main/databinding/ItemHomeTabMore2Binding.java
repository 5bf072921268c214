/*
 * Declares the typed binding for the item_home_tab_more2 row layout. It holds two bound variables,
 * a HomeTabAdapterModel.HomeAdapterItem and an OnRefreshClickListener, and exposes the ivMore2 and
 * tvHomeRefresh2 views. The setters are abstract so the implementing subclass can mark the
 * matching dirty bit and request a rebind, while the getters just read the protected fields. The
 * static inflate and bind factories pass the layout id to ViewDataBinding and return the subclass
 * instance typed as this class.
 */
package com.sollano.main.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollano.main.R;
import com.sollano.main.mvvm.handler.OnRefreshClickListener;
import com.sollano.main.mvvm.model.HomeTabAdapterModel;

public abstract class ItemHomeTabMore2Binding extends ViewDataBinding {

    /**
     * Written by the subclass setter, then read at bind time for the refresh text and at click
     * time as the argument handed to the refresh handler.
     */
    @Bindable
    protected HomeTabAdapterModel.HomeAdapterItem mResponse;
    @Bindable
    protected OnRefreshClickListener mRefreshHandler;

    @NonNull
    public final View ivMore2;
    @NonNull
    public final TextView tvHomeRefresh2;

    /**
     * The subclass picks these view arguments out of fixed slots of the array built by
     * mapBindings, so their order must match its casts.
     */
    protected ItemHomeTabMore2Binding(Object _bindingComponent, View _root, int _localFieldCount, View ivMore2, TextView tvHomeRefresh2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore2 = ivMore2;
        this.tvHomeRefresh2 = tvHomeRefresh2;
    }

    public abstract void setResponse(@Nullable HomeTabAdapterModel.HomeAdapterItem response);

    @Nullable
    public HomeTabAdapterModel.HomeAdapterItem getResponse() {
        return mResponse;
    }

    public abstract void setRefreshHandler(@Nullable OnRefreshClickListener refreshHandler);

    @Nullable
    public OnRefreshClickListener getRefreshHandler() {
        return mRefreshHandler;
    }

    @NonNull
    public static ItemHomeTabMore2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHomeTabMore2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_more2, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomeTabMore2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHomeTabMore2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_more2, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_home_tab_more2 instead of inflating a new one.
     */
    public static ItemHomeTabMore2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeTabMore2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ItemHomeTabMore2Binding) bind(component, view, R.layout.item_home_tab_more2);
    }

}
