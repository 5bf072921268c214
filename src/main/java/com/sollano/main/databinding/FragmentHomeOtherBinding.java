/*
 * Holds fragment_home_other's one named view, the loading overlay, and creates the binding by
 * inflating that layout or by wrapping an inflated root. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or bind with
 * R.layout.fragment_home_other.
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

/**
 * Typed holder for the views of fragment_home_other: only the loading overlay.
 */
public abstract class FragmentHomeOtherBinding extends ViewDataBinding {
  @NonNull
  public final LoadingStatusView loadingView;

  /**
   * The subclass passes in the view after locating it, with _localFieldCount 0 since nothing is
   * observed.
   */
  protected FragmentHomeOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingStatusView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
  }

  @NonNull
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // later.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_other, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_other, null, false, component);
  }

  public static FragmentHomeOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from fragment_home_other yields this type.
    return (FragmentHomeOtherBinding)bind(component, view, R.layout.fragment_home_other);
  }
}
