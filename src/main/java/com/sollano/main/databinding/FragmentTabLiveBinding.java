/*
 * Typed handle to the two views of the fragment_tab_live layout: a support-library RecyclerView
 * and a loading status view. The inflate overloads build a new tree, and the bind overloads wrap
 * one that is already inflated. All of them give the fragment_tab_live layout id to the
 * ViewDataBinding runtime and cast its result to this type.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.main.R;

public abstract class FragmentTabLiveBinding extends ViewDataBinding {
  @NonNull
  public final LoadingStatusView loadingView;

  @NonNull
  public final RecyclerView tabLiveRc;

  /**
   * Parameters come in alphabetical field order, loadingView before tabLiveRc. A subclass must
   * pass the views in that order.
   */
  protected FragmentTabLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingStatusView loadingView, RecyclerView tabLiveRc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.tabLiveRc = tabLiveRc;
  }

  @NonNull
  public static FragmentTabLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and attachToRoot decides whether the new tree is also added to
    // it.
    return (FragmentTabLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller adds the root view itself.
    return (FragmentTabLiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_live, null, false, component);
  }

  public static FragmentTabLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_tab_live instead of inflating a new one.
    return (FragmentTabLiveBinding)bind(component, view, R.layout.fragment_tab_live);
  }
}
