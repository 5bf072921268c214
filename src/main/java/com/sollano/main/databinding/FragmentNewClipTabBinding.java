/*
 * Typed handle to the two views of the fragment_new_clip_tab layout: an XRecyclerView list and a
 * loading status view. The inflate overloads build a new tree, and the bind overloads wrap one
 * that is already inflated. Every path hands the fragment_new_clip_tab layout id to the
 * ViewDataBinding runtime and casts its result to this type.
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

public abstract class FragmentNewClipTabBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView clipRc;

  @NonNull
  public final LoadingStatusView loadingView;

  /**
   * The subclass supplies both views after mapping them from the layout. The fields are final, so
   * the views cannot be replaced later.
   */
  protected FragmentNewClipTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView clipRc, LoadingStatusView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clipRc = clipRc;
    this.loadingView = loadingView;
  }

  @NonNull
  public static FragmentNewClipTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewClipTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params, and attachToRoot decides whether the new tree is also added to
    // it.
    return (FragmentNewClipTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_clip_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewClipTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewClipTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree with no parent and unattached, so the caller decides where the root view
    // goes.
    return (FragmentNewClipTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_clip_tab, null, false, component);
  }

  public static FragmentNewClipTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewClipTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view inflated from this layout instead of inflating a new one.
    return (FragmentNewClipTabBinding)bind(component, view, R.layout.fragment_new_clip_tab);
  }
}
