/*
 * Declares the binding for the item_home_tab_image layout. It holds the layout's image view and
 * three text views, plus two bindable variables: a HomeAdapterItem and an OnHomeItemClickListener.
 * Callers get an instance through one of the static inflate or bind methods and then set both
 * variables. The subclass implements the setters, which push new values into the views; the
 * getters here only return the stored fields.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.main.mvvm.handler.OnHomeItemClickListener;
import com.sollano.main.mvvm.model.HomeTabAdapterModel;

public abstract class ItemHomeTabImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHomeImage;

  @NonNull
  public final TextView tvHomeImageTitle;

  @NonNull
  public final TextView tvHomeImageTitleSub;

  @NonNull
  public final TextView tvHomeScore;

  /**
   * Protected so the subclass setter can store the item before it schedules a rebind; getResponse
   * returns it unchanged, null included.
   */
  @Bindable
  protected HomeTabAdapterModel.HomeAdapterItem mResponse;

  /**
   * Stored for the subclass; getItemClickHandler returns whatever was last set, which may be null.
   */
  @Bindable
  protected OnHomeItemClickListener mItemClickHandler;

  /**
   * The views arrive already located in the inflated hierarchy. The component, root and local
   * field count go straight to ViewDataBinding.
   */
  protected ItemHomeTabImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHomeImage, TextView tvHomeImageTitle, TextView tvHomeImageTitleSub,
      TextView tvHomeScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeImage = ivHomeImage;
    this.tvHomeImageTitle = tvHomeImageTitle;
    this.tvHomeImageTitleSub = tvHomeImageTitleSub;
    this.tvHomeScore = tvHomeScore;
  }

  public abstract void setResponse(@Nullable HomeTabAdapterModel.HomeAdapterItem response);

  @Nullable
  public HomeTabAdapterModel.HomeAdapterItem getResponse() {
    return mResponse;
  }

  public abstract void setItemClickHandler(@Nullable OnHomeItemClickListener itemClickHandler);

  @Nullable
  public OnHomeItemClickListener getItemClickHandler() {
    return mItemClickHandler;
  }

  @NonNull
  public static ItemHomeTabImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil. The new root is added to root
    // only when attachToRoot is true, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_home_tab_image and returns the binding built for it. This
    // overload is marked @Deprecated; the three-argument form reaches it with the default
    // component.
    return ViewDataBinding.<ItemHomeTabImageBinding>inflateInternal(inflater, com.sollano.main.R.layout.item_home_tab_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeTabImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and gets no layout params
    // from a container; the caller attaches it.
    return ViewDataBinding.<ItemHomeTabImageBinding>inflateInternal(inflater, com.sollano.main.R.layout.item_home_tab_image, null, false, component);
  }

  public static ItemHomeTabImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTabImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind produces for item_home_tab_image; view is
    // expected to be the root of that inflated layout.
    return (ItemHomeTabImageBinding)bind(component, view, com.sollano.main.R.layout.item_home_tab_image);
  }
}
