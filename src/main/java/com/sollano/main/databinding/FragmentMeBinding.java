/*
 * Typed handle to the views of the fragment_me layout: a MeToolbarView, a MeHeaderView, and four
 * rows (download, history, store, feedback). Each row is held as a RelativeLayout together with
 * its ImageView. The binding also holds a feedback tips TextView, a feedback back ImageView and a
 * plain newMsgView. Each inflate overload creates a new tree, and each bind overload wraps an
 * existing one. All of them pass the fragment_me layout id to the ViewDataBinding runtime and cast
 * the result to this type.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.main.R;
import com.sollano.main.widget.MeHeaderView;
import com.sollano.main.widget.MeToolbarView;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final RelativeLayout downloadRl;

  @NonNull
  public final ImageView feedbackBackIv;

  @NonNull
  public final ImageView feedbackIv;

  @NonNull
  public final RelativeLayout feedbackRl;

  @NonNull
  public final TextView feedbackTipsTv;

  @NonNull
  public final ImageView historyIv;

  @NonNull
  public final RelativeLayout historyRl;

  @NonNull
  public final MeHeaderView meHeaderView;

  @NonNull
  public final MeToolbarView meToolbar;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View newMsgView;

  @NonNull
  public final ImageView storeIv;

  @NonNull
  public final RelativeLayout storeRl;

  /**
   * Parameters arrive in alphabetical field order, and a subclass must pass each view in the same
   * position. Swapping two ImageViews or two RelativeLayouts in the call would still compile but
   * bind the wrong view.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadIv, RelativeLayout downloadRl, ImageView feedbackBackIv,
      ImageView feedbackIv, RelativeLayout feedbackRl, TextView feedbackTipsTv,
      ImageView historyIv, RelativeLayout historyRl, MeHeaderView meHeaderView,
      MeToolbarView meToolbar, View newMsgView, ImageView storeIv, RelativeLayout storeRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadIv = downloadIv;
    this.downloadRl = downloadRl;
    this.feedbackBackIv = feedbackBackIv;
    this.feedbackIv = feedbackIv;
    this.feedbackRl = feedbackRl;
    this.feedbackTipsTv = feedbackTipsTv;
    this.historyIv = historyIv;
    this.historyRl = historyRl;
    this.meHeaderView = meHeaderView;
    this.meToolbar = meToolbar;
    this.newMsgView = newMsgView;
    this.storeIv = storeIv;
    this.storeRl = storeRl;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil. The four-argument form does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // params.
    return (FragmentMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, for callers that add the root view
    // themselves.
    return (FragmentMeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses an existing tree inflated from fragment_me instead of inflating. The cast expects the
    // runtime to return this binding type for that layout id.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
