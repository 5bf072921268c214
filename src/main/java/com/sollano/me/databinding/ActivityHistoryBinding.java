/*
 * Holds references to eight views of R.layout.activity_history as public final fields, which
 * subclasses fill in once through the protected constructor. The static inflate overloads create a
 * new view tree through ViewDataBinding.inflateInternal, while bind wraps a tree that already
 * exists. Each short overload supplies DataBindingUtil's default component and forwards to a
 * deprecated overload that does the work. Callers reach the views through the fields instead of
 * searching the tree by id.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.me.R;

public abstract class ActivityHistoryBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomInfoLl;
    @NonNull
    public final TextView deleteTv;
    @NonNull
    public final ImageView historyBackIv;
    @NonNull
    public final TextView historyEditTv;
    @NonNull
    public final RecyclerView historyRc;
    @NonNull
    public final RelativeLayout historyTitle;
    @NonNull
    public final LoadingStatusView loadingView;
    @NonNull
    public final TextView selectAllTv;
    protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomInfoLl
        , TextView deleteTv
        , ImageView historyBackIv
        , TextView historyEditTv
        , RecyclerView historyRc
        , RelativeLayout historyTitle
        , LoadingStatusView loadingView
        , TextView selectAllTv
    ) {
        // _localFieldCount goes to the base class, which uses it to size its tracking of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomInfoLl = bottomInfoLl;
        this.deleteTv = deleteTv;
        this.historyBackIv = historyBackIv;
        this.historyEditTv = historyEditTv;
        this.historyRc = historyRc;
        this.historyTitle = historyTitle;
        this.loadingView = loadingView;
        this.selectAllTv = selectAllTv;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new tree to a non-null root; false inflates it detached and
        // uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, the same as a null root with attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ActivityHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_history, null, false, bindingComponent);
    }
    public static ActivityHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHistoryBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The lookup is keyed by R.layout.activity_history, so view should be the root of a tree
        // inflated from that layout.
        return (ActivityHistoryBinding)bind(bindingComponent, view, R.layout.activity_history);
    }
}
