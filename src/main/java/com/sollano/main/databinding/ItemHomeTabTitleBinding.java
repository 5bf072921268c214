/*
 * Declares the typed binding for the item_home_tab_title row layout, which has one bound variable,
 * a HomeTabAdapterModel.HomeAdapterItem, and three views: the layoutTitle container and two
 * TextViews for title and subtitle. The abstract setter lets the subclass flag the change and
 * request a rebind, while the getter returns the stored item. The static inflate and bind methods
 * resolve item_home_tab_title through ViewDataBinding and return the subclass typed as this class.
 */
package com.sollano.main.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollano.main.R;
import com.sollano.main.mvvm.model.HomeTabAdapterModel;

public abstract class ItemHomeTabTitleBinding extends ViewDataBinding {

    /**
     * The single input to this layout; the subclass fills both TextViews from it and passes null
     * text to them when it is null.
     */
    @Bindable
    protected HomeTabAdapterModel.HomeAdapterItem mResponse;

    @NonNull
    public final ConstraintLayout layoutTitle;
    @NonNull
    public final TextView tvHomeTitle;
    @NonNull
    public final TextView tvHomeTitleSub;

    /**
     * layoutTitle is the constraint container the subclass takes from slot 0 of the mapBindings
     * array.
     */
    protected ItemHomeTabTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layoutTitle, TextView tvHomeTitle, TextView tvHomeTitleSub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.tvHomeTitle = tvHomeTitle;
        this.tvHomeTitleSub = tvHomeTitleSub;
    }

    public abstract void setResponse(@Nullable HomeTabAdapterModel.HomeAdapterItem response);

    @Nullable
    public HomeTabAdapterModel.HomeAdapterItem getResponse() {
        return mResponse;
    }

    @NonNull
    public static ItemHomeTabTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHomeTabTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_title, root, attachToRoot, component);
    }

    /**
     * Inflates detached with the default DataBindingComponent, so the caller must add the root
     * view to a parent itself.
     */
    @NonNull
    public static ItemHomeTabTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHomeTabTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_title, null, false, component);
    }

    public static ItemHomeTabTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeTabTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind to this type, so the view must come from
        // item_home_tab_title for the cast to hold.
        return (ItemHomeTabTitleBinding) bind(component, view, R.layout.item_home_tab_title);
    }

}
