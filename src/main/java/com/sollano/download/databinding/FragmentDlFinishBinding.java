/*
 * Abstract binding for the fragment_dl_finish layout. It exposes the layout's toolbar, edit bar,
 * two buttons, list and loading view as final public fields. Its static factories either inflate
 * the layout or attach to a view that is already inflated. Each factory without a component
 * argument passes DataBindingUtil's default component to its sibling overload. That overload hands
 * the layout id to ViewDataBinding, and the concrete subclass then fills the fields from the
 * mapped views.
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
public abstract class FragmentDlFinishBinding extends ViewDataBinding {

    @NonNull public final Button btnAll;
    @NonNull public final Button btnDelete;
    @NonNull public final LinearLayout layoutEdit;
    @NonNull public final LoadingStatusView loadingView;
    @NonNull public final RecyclerView recyclerDl;
    @NonNull public final ToolbarView toolbar;

    /**
     * Receives the views the subclass has already located. _localFieldCount is the number of
     * observable fields the binding tracks and goes straight to ViewDataBinding.
     */
    protected FragmentDlFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAll, Button btnDelete, LinearLayout layoutEdit, LoadingStatusView loadingView,
            RecyclerView recyclerDl, ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAll = btnAll;
        this.btnDelete = btnDelete;
        this.layoutEdit = layoutEdit;
        this.loadingView = loadingView;
        this.recyclerDl = recyclerDl;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentDlFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDlFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast holds only if the data binding mapper returns a subclass for
        // R.layout.fragment_dl_finish. When attachToRoot is true, the new tree is added to root.
        return (FragmentDlFinishBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dl_finish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDlFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentDlFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null parent and false, no parent layout params are applied, so the caller must
        // add the returned root view to a container itself.
        return (FragmentDlFinishBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dl_finish, null, false, bindingComponent);
    }

    public static FragmentDlFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDlFinishBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps a view that already holds the fragment_dl_finish hierarchy instead of inflating a
        // new one. The view passed in is expected to be the root inflated from that layout.
        return (FragmentDlFinishBinding)bind(bindingComponent, view, R.layout.fragment_dl_finish);
    }
}
