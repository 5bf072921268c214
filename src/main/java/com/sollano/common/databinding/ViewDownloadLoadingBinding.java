/*
 * Exposes the two id'd views of view_download_loading as final typed fields, and offers static
 * ways to get a binding: inflate the layout anew, with or without a parent, or bind a view already
 * inflated from it. Each public overload passes DataBindingUtil's default component to its
 * deprecated twin. That twin does the work through ViewDataBinding, so the object returned is the
 * ViewDownloadLoadingBindingImpl made for the layout, cast to this type.
 */
package com.sollano.common.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sollano.common.R;

/**
 * Typed views of view_download_loading: the plain spinner and the spinner block with the tip
 * text. It binds no variables.
 */
public abstract class ViewDownloadLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout downloadLl;

  @NonNull
  public final ProgressBar normalLoading;

  /**
   * The subclass finds the views in the inflated tree and hands them in here; the fields are set
   * once and never change.
   */
  protected ViewDownloadLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout downloadLl, ProgressBar normalLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadLl = downloadLl;
    this.normalLoading = normalLoading;
  }

  @NonNull
  public static ViewDownloadLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDownloadLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller adds the
    // view itself.
    return (ViewDownloadLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_download_loading, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewDownloadLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDownloadLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the inflated root gets no layout parameters until the caller puts it in a
    // container.
    return (ViewDownloadLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_download_loading, null, false, bindingComponent);
  }

  public static ViewDownloadLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDownloadLoadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of view_download_loading, since the layout id is what picks the
    // binding class.
    return (ViewDownloadLoadingBinding) bind(bindingComponent, view, R.layout.view_download_loading);
  }
}
