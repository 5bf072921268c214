/*
 * Typed handle for the fragment_clip_new layout, exposing its view pager, tab view and loading
 * view as final fields. Each inflate or bind overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload, which inflates or
 * binds R.layout.fragment_clip_new and casts the result. The protected constructor is the only
 * place the three fields are assigned, so a subclass supplies them once, in pager, tab, loading
 * order.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.main.R;
import com.sollano.main.live.TvTabView;
import com.sollano.main.widget.NoAnimViewPager;

public abstract class FragmentClipNewBinding extends ViewDataBinding {
  @NonNull
  public static FragmentClipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and the caller adds the view.
    return (FragmentClipNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_clip_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentClipNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_clip_new, null, false, component);
  }

  public static FragmentClipNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClipNewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind wraps a view already inflated from fragment_clip_new instead of inflating a new tree.
    return (FragmentClipNewBinding)bind(component, view, R.layout.fragment_clip_new);
  }

  @NonNull
  public final NoAnimViewPager clipVp;

  @NonNull
  public final TvTabView liveTab;

  @NonNull
  public final LoadingStatusView loadingView;

  protected FragmentClipNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoAnimViewPager clipVp, TvTabView liveTab, LoadingStatusView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clipVp = clipVp;
    this.liveTab = liveTab;
    this.loadingView = loadingView;
  }
}
