/*
 * Typed handle to the two views of the fragment_tab_clip_video layout: an XRecyclerView list and a
 * loading status view. The inflate overloads create a new tree, and the bind overloads wrap one
 * that is already inflated. Each path passes the fragment_tab_clip_video layout id to the
 * ViewDataBinding runtime and casts the returned binding to this type.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sollano.common.widget.LoadingStatusView;
import com.sollano.main.R;

public abstract class FragmentTabClipVideoBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView clipXrc;

  @NonNull
  public final LoadingStatusView loadingView;

  /**
   * The subclass passes both views once they are mapped from the layout. The fields are final, so
   * the views cannot be reassigned.
   */
  protected FragmentTabClipVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView clipXrc, LoadingStatusView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clipXrc = clipXrc;
    this.loadingView = loadingView;
  }

  @NonNull
  public static FragmentTabClipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabClipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. With attachToRoot true, the new tree is also added to root.
    return (FragmentTabClipVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_clip_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabClipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTabClipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, leaving the caller to place the root view.
    return (FragmentTabClipVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_clip_video, null, false, component);
  }

  public static FragmentTabClipVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabClipVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_tab_clip_video instead of creating a new one.
    return (FragmentTabClipVideoBinding)bind(component, view, R.layout.fragment_tab_clip_video);
  }
}
