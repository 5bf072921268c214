package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.me.R;

/**
 * Typed view holder for R.layout.search_toolbar, inflated into SearchToolbar.
 */
public abstract class SearchToolbarBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchContentEt;

  @NonNull
  public final TextView titleCancelTv;

  @NonNull
  public final RelativeLayout titleSearchRl;

  protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchContentEt, TextView titleCancelTv, RelativeLayout titleSearchRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchContentEt = searchContentEt;
    this.titleCancelTv = titleCancelTv;
    this.titleSearchRl = titleSearchRl;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchToolbarBinding>inflateInternal(inflater, R.layout.search_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchToolbarBinding>inflateInternal(inflater, R.layout.search_toolbar, null, false, component);
  }

  public static SearchToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SearchToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException when the view was bound as another layout.
    return (SearchToolbarBinding)bind(component, view, R.layout.search_toolbar);
  }
}
