/*
 * Instances come from inflating R.layout.fragment_home_tab2 or from wrapping its inflated root.
 * Each public factory without a component delegates with DataBindingUtil.getDefaultComponent(), so
 * all construction funnels into ViewDataBinding.inflateInternal or bind. The fields are set once,
 * in the constructor, and never change.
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
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sollano.common.widget.LoadingStatusView;
import com.sollano.main.R;

/**
 * Typed holder for the views of fragment_home_tab2 (a genre page): the search and more buttons, the
 * banner, the section list and the loading overlay.
 */
public abstract class FragmentHomeTab2Binding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final LoadingStatusView loadingView;

  /**
   * Parameters run in alphabetical order of the field names, and the subclass must match that
   * order when it picks views out of its slot array.
   */
  protected FragmentHomeTab2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner banner, TextView btnMore, TextView btnSearch, RecyclerView homeRecycler, LoadingStatusView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnMore = btnMore;
    this.btnSearch = btnSearch;
    this.homeRecycler = homeRecycler;
    this.loadingView = loadingView;
  }

  @NonNull
  public static FragmentHomeTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The views are added to root only when attachToRoot is true; otherwise root just supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller places the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_tab2, null, false, component);
  }

  public static FragmentHomeTab2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeTab2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_home_tab2 for this cast to hold.
    return (FragmentHomeTab2Binding)bind(component, view, R.layout.fragment_home_tab2);
  }
}
