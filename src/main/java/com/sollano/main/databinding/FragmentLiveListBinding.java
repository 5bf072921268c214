/*
 * Typed handle to the views of the fragment_live_list layout: a title TextView, a TvTabView tab
 * strip, a plain line view, a NoAnimViewPager and a loading status view. Callers get an instance
 * in one of two ways. An inflate overload builds a new view tree. A bind overload wraps a tree
 * that is already inflated. Both paths hand the fragment_live_list layout id to the
 * ViewDataBinding runtime and cast what it returns to this type.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.main.R;
import com.sollano.main.live.TvTabView;
import com.sollano.main.widget.NoAnimViewPager;

public abstract class FragmentLiveListBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final TvTabView liveTab;

  @NonNull
  public final TextView liveTitleTv;

  @NonNull
  public final NoAnimViewPager liveVp;

  @NonNull
  public final LoadingStatusView loadingView;

  /**
   * A subclass passes each view after looking it up in the layout. The fields are final, so the
   * views stay fixed for the life of the binding.
   */
  protected FragmentLiveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, TvTabView liveTab, TextView liveTitleTv, NoAnimViewPager liveVp,
      LoadingStatusView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.liveTab = liveTab;
    this.liveTitleTv = liveTitleTv;
    this.liveVp = liveVp;
    this.loadingView = loadingView;
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component is set as the default on DataBindingUtil, which may be null. The
    // four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // params.
    return (FragmentLiveListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached until a
    // caller adds it somewhere.
    return (FragmentLiveListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_list, null, false, component);
  }

  public static FragmentLiveListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_live_list instead of inflating a new one.
    return (FragmentLiveListBinding)bind(component, view, R.layout.fragment_live_list);
  }
}
