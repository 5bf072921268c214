/*
 * Declares the typed binding for the item_home_tab_more row layout, carrying three bound
 * variables: a HomeTabAdapterModel.HomeAdapterItem, an OnMoreClickListener and an
 * OnRefreshClickListener. It exposes four views, ivCenter, ivMore1, tvHomeMore and
 * tvHomeTitleFresh, whose references are fixed at construction. Each setter is abstract so the
 * subclass can flag its own dirty bit and request a rebind, while the getters return the protected
 * fields. The static inflate and bind methods resolve the layout through ViewDataBinding and hand
 * back the subclass typed as this class.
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
import com.sollano.main.mvvm.handler.OnMoreClickListener;
import com.sollano.main.mvvm.handler.OnRefreshClickListener;
import com.sollano.main.mvvm.model.HomeTabAdapterModel;

public abstract class ItemHomeTabMoreBinding extends ViewDataBinding {

    @Bindable
    protected HomeTabAdapterModel.HomeAdapterItem mResponse;
    /**
     * Read by the subclass when a view is tapped rather than bound to a view, so it may be null; a
     * null handler makes the matching taps do nothing.
     */
    @Bindable
    protected OnMoreClickListener mMoreHandler;
    @Bindable
    protected OnRefreshClickListener mRefreshHandler;

    @NonNull
    public final View ivCenter;
    @NonNull
    public final View ivMore1;
    @NonNull
    public final TextView tvHomeMore;
    @NonNull
    public final TextView tvHomeTitleFresh;

    /**
     * The order of the view parameters must match the casts in the subclass constructor, which
     * takes them from fixed slots of the mapBindings array.
     */
    protected ItemHomeTabMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, View ivCenter, View ivMore1, TextView tvHomeMore, TextView tvHomeTitleFresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCenter = ivCenter;
        this.ivMore1 = ivMore1;
        this.tvHomeMore = tvHomeMore;
        this.tvHomeTitleFresh = tvHomeTitleFresh;
    }

    public abstract void setResponse(@Nullable HomeTabAdapterModel.HomeAdapterItem response);

    @Nullable
    public HomeTabAdapterModel.HomeAdapterItem getResponse() {
        return mResponse;
    }

    public abstract void setMoreHandler(@Nullable OnMoreClickListener moreHandler);

    @Nullable
    public OnMoreClickListener getMoreHandler() {
        return mMoreHandler;
    }

    public abstract void setRefreshHandler(@Nullable OnRefreshClickListener refreshHandler);

    @Nullable
    public OnRefreshClickListener getRefreshHandler() {
        return mRefreshHandler;
    }

    @NonNull
    public static ItemHomeTabMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHomeTabMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_more, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomeTabMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the row's root gets no layout parameters
     * from a container.
     */
    @Deprecated
    @NonNull
    public static ItemHomeTabMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_more, null, false, component);
    }

    public static ItemHomeTabMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of the base bind to this type, so the view must come from
     * item_home_tab_more for the cast to hold.
     */
    @Deprecated
    public static ItemHomeTabMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemHomeTabMoreBinding) bind(component, view, R.layout.item_home_tab_more);
    }

}
