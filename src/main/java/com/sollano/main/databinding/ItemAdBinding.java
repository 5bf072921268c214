/*
 * Holds typed handles to the eight views of the item_ad layout, plus static factories that build
 * the binding. The views are an info area, a logo, download and play buttons, a title, a
 * description, a poster and a MediaView from the ad library. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed versions,
 * which pass the item_ad layout ID to ViewDataBinding's inflate and bind helpers.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.MediaView;

public abstract class ItemAdBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adInfo;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final MediaView gdtMediaView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores each view exactly once. A subclass must pass the views in this parameter order, which
   * is alphabetical by field name rather than the order the views are found in the layout.
   */
  protected ItemAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adInfo, Button btnDownload, Button btnPlay, MediaView gdtMediaView,
      ImageView imgLogo, ImageView imgPoster, TextView textDesc, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adInfo = adInfo;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.gdtMediaView = gdtMediaView;
    this.imgLogo = imgLogo;
    this.imgPoster = imgPoster;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated row is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.sollano.main.R.layout.item_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.sollano.main.R.layout.item_ad, null, false, component);
  }

  public static ItemAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the item_ad ID given here matching the layout the view was inflated from.
    return (ItemAdBinding)bind(component, view, com.sollano.main.R.layout.item_ad);
  }
}
