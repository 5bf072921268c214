/*
 * Holds typed references to the six id-bearing views of the activity_search_tv layout and offers
 * static factories that produce them. The inflate overloads create the layout's views, while the
 * bind overloads attach to views that already exist. Both kinds delegate to ViewDataBinding, which
 * returns the concrete subclass that fills these fields. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take a component
 * explicitly.
 */
package com.sollano.main.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sollano.main.R;

public abstract class ActivitySearchTvBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout feedbackTitleRl;
    @NonNull
    public final android.widget.ImageView refreshIv;
    @NonNull
    public final android.widget.LinearLayout refreshSearchLl;
    @NonNull
    public final android.widget.ImageView searchBackIv;
    @NonNull
    public final android.widget.TextView searchDeviceTv;
    @NonNull
    public final android.support.v7.widget.RecyclerView tvRc;
    /**
     * Subclasses pass the views in this parameter order, which is alphabetical by field name, so
     * each argument must line up with the field of the same name below; _localFieldCount goes
     * straight to the base class.
     */
    protected ActivitySearchTvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout feedbackTitleRl
        , android.widget.ImageView refreshIv
        , android.widget.LinearLayout refreshSearchLl
        , android.widget.ImageView searchBackIv
        , android.widget.TextView searchDeviceTv
        , android.support.v7.widget.RecyclerView tvRc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackTitleRl = feedbackTitleRl;
        this.refreshIv = refreshIv;
        this.refreshSearchLl = refreshSearchLl;
        this.searchBackIv = searchBackIv;
        this.searchDeviceTv = searchDeviceTv;
        this.tvRc = tvRc;
    }

    @NonNull
    public static ActivitySearchTvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; root and attachToRoot reach inflateInternal
        // unchanged.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchTvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySearchTvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_tv, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchTvBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchTvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned views stay detached
        // until the caller adds the root, for example with setContentView(binding.getRoot()).
        return (ActivitySearchTvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_tv, null, false, bindingComponent);
    }

    public static ActivitySearchTvBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchTvBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells the base class which binding to produce, and the cast assumes the
        // view was inflated from activity_search_tv.
        return (ActivitySearchTvBinding)bind(bindingComponent, view, R.layout.activity_search_tv);
    }
}
