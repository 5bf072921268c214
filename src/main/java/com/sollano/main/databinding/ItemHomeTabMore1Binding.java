/*
 * Declares the binding for the item_home_tab_more1 layout. It exposes the plain View ivMore1 and
 * the text view tvHomeMore, along with a bindable HomeAdapterItem and a bindable
 * OnMoreClickListener. The static inflate and bind methods produce the concrete binding, after
 * which callers set both variables. The subclass implements the setters, and the getters return
 * the stored fields.
 */
package com.sollano.main.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollano.main.mvvm.handler.OnMoreClickListener;
import com.sollano.main.mvvm.model.HomeTabAdapterModel;

public abstract class ItemHomeTabMore1Binding extends ViewDataBinding {
  @NonNull
  public final View ivMore1;

  @NonNull
  public final TextView tvHomeMore;

  /**
   * Stored by the subclass setter ahead of a rebind; null is allowed.
   */
  @Bindable
  protected HomeTabAdapterModel.HomeAdapterItem mResponse;

  /**
   * Held for the subclass and returned unchanged by getMoreHandler.
   */
  @Bindable
  protected OnMoreClickListener mMoreHandler;

  /**
   * Receives the two views already found in the inflated tree and forwards the first three
   * arguments to ViewDataBinding.
   */
  protected ItemHomeTabMore1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivMore1, TextView tvHomeMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMore1 = ivMore1;
    this.tvHomeMore = tvHomeMore;
  }

  public abstract void setResponse(@Nullable HomeTabAdapterModel.HomeAdapterItem response);

  @Nullable
  public HomeTabAdapterModel.HomeAdapterItem getResponse() {
    return mResponse;
  }

  public abstract void setMoreHandler(@Nullable OnMoreClickListener moreHandler);

  @Nullable
  public OnMoreClickListener getMoreHandler() {
    return mMoreHandler;
  }

  @NonNull
  public static ItemHomeTabMore1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; attachToRoot controls whether root receives
    // the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabMore1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_home_tab_more1 and returns its binding; this overload is
    // marked @Deprecated.
    return ViewDataBinding.<ItemHomeTabMore1Binding>inflateInternal(inflater, com.sollano.main.R.layout.item_home_tab_more1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeTabMore1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabMore1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached and has no container layout
    // params.
    return ViewDataBinding.<ItemHomeTabMore1Binding>inflateInternal(inflater, com.sollano.main.R.layout.item_home_tab_more1, null, false, component);
  }

  public static ItemHomeTabMore1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTabMore1Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind builds for item_home_tab_more1; view should be
    // that layout's root.
    return (ItemHomeTabMore1Binding)bind(component, view, com.sollano.main.R.layout.item_home_tab_more1);
  }
}
