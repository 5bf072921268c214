/*
 * Abstract binding for the fragment_downloading layout. It exposes the toolbar, edit bar, its two
 * buttons, the running-items list and the loading view as final public fields. The static
 * factories either inflate the layout or attach to an existing view. Overloads without a component
 * delegate with DataBindingUtil's default component. The component-taking overloads pass
 * R.layout.fragment_downloading to ViewDataBinding, which builds the concrete subclass that
 * assigns the fields.
 */
package com.sollano.download.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.download.R;
import com.sollano.download.widget.ToolbarView;

@SuppressWarnings("unchecked")
public abstract class FragmentDownloadingBinding extends ViewDataBinding {

    @NonNull public final Button btnAll;
    @NonNull public final Button btnDelete;
    @NonNull public final LinearLayout layoutEdit;
    @NonNull public final LoadingStatusView loadingView;
    @NonNull public final RecyclerView recyclerRunning;
    @NonNull public final ToolbarView toolbar;

    /**
     * Stores the views located by the subclass. _localFieldCount goes unchanged to ViewDataBinding
     * as the number of tracked observable fields.
     */
    protected FragmentDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAll, Button btnDelete, LinearLayout layoutEdit, LoadingStatusView loadingView,
            RecyclerView recyclerRunning, ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAll = btnAll;
        this.btnDelete = btnDelete;
        this.layoutEdit = layoutEdit;
        this.loadingView = loadingView;
        this.recyclerRunning = recyclerRunning;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast relies on the data binding mapper returning a subclass for
        // fragment_downloading. With attachToRoot true, the inflated tree is added under root.
        return (FragmentDownloadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_downloading, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with false skips parent layout params, so the caller attaches the returned
        // root itself.
        return (FragmentDownloadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_downloading, null, false, bindingComponent);
    }

    public static FragmentDownloadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDownloadingBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Attaches to a view already inflated from fragment_downloading rather than inflating
        // again. The view should be that layout's root.
        return (FragmentDownloadingBinding)bind(bindingComponent, view, R.layout.fragment_downloading);
    }
}
