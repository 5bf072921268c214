/*
 * Declares the binding for the item_home_tab_image_movie layout: one image view, three text views,
 * a bindable HomeAdapterItem and a bindable OnHomeItemClickListener. The static inflate and bind
 * methods create the concrete binding for that layout, and callers then set the two variables. The
 * subclass implements both setters and refreshes the views from them; the getters here just return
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
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.main.mvvm.handler.OnHomeItemClickListener;
import com.sollano.main.mvvm.model.HomeTabAdapterModel;

public abstract class ItemHomeTabImageMovieBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHomeImage;

  @NonNull
  public final TextView tvHomeImageTitle;

  @NonNull
  public final TextView tvHomeImageTitleSub;

  @NonNull
  public final TextView tvHomeScore;

  /**
   * Written by the subclass setter before it requests a rebind; may be null, and getResponse then
   * returns null.
   */
  @Bindable
  protected HomeTabAdapterModel.HomeAdapterItem mResponse;

  /**
   * Set through the subclass setter and returned as-is by getItemClickHandler, null included.
   */
  @Bindable
  protected OnHomeItemClickListener mItemClickHandler;

  /**
   * Receives views that were already found in the inflated tree; the first three arguments go
   * unchanged to ViewDataBinding.
   */
  protected ItemHomeTabImageMovieBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemHomeTabImageMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent from DataBindingUtil. attachToRoot decides whether
    // the new view is added to root, as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabImageMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_home_tab_image_movie and returns its binding; this variant
    // carries @Deprecated and is reached from the three-argument overload.
    return ViewDataBinding.<ItemHomeTabImageMovieBinding>inflateInternal(inflater, com.sollano.main.R.layout.item_home_tab_image_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeTabImageMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabImageMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root has no container layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<ItemHomeTabImageMovieBinding>inflateInternal(inflater, com.sollano.main.R.layout.item_home_tab_image_movie, null, false, component);
  }

  public static ItemHomeTabImageMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTabImageMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for item_home_tab_image_movie; view should be the
    // root of that inflated layout.
    return (ItemHomeTabImageMovieBinding)bind(component, view, com.sollano.main.R.layout.item_home_tab_image_movie);
  }
}
