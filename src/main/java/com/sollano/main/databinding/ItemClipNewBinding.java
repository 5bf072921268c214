/*
 * Exposes typed handles to the eight views of the item_clip_new layout: video_rl, the player root,
 * the cover area and cover image, the title, eye_iv, watch_times_tv and share_iv. Static inflate
 * and bind methods build the binding. Those without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated Object-typed overloads,
 * which pass the item_clip_new layout ID to ViewDataBinding.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemClipNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView eyeIv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ImageView videoCoverIv;

  @NonNull
  public final RelativeLayout videoCoverRl;

  @NonNull
  public final FrameLayout videoPlayerRoot;

  @NonNull
  public final RelativeLayout videoRl;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final TextView watchTimesTv;

  /**
   * Fields are final and assigned once. The parameters run alphabetically by field name, and a
   * subclass must follow that order rather than the layout's slot order.
   */
  protected ItemClipNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eyeIv, ImageView shareIv, ImageView videoCoverIv, RelativeLayout videoCoverRl,
      FrameLayout videoPlayerRoot, RelativeLayout videoRl, TextView videoTitle,
      TextView watchTimesTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eyeIv = eyeIv;
    this.shareIv = shareIv;
    this.videoCoverIv = videoCoverIv;
    this.videoCoverRl = videoCoverRl;
    this.videoPlayerRoot = videoPlayerRoot;
    this.videoRl = videoRl;
    this.videoTitle = videoTitle;
    this.watchTimesTv = watchTimesTv;
  }

  @NonNull
  public static ItemClipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot false it only supplies layout parameters and the new row
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemClipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.sollano.main.R.layout.item_clip_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemClipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so layout attributes on the root that need a parent to
    // resolve against are not applied.
    return ViewDataBinding.inflateInternal(inflater, com.sollano.main.R.layout.item_clip_new, null, false, component);
  }

  public static ItemClipNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemClipNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated item_clip_new view through ViewDataBinding and
    // casts it to this type.
    return (ItemClipNewBinding)bind(component, view, com.sollano.main.R.layout.item_clip_new);
  }
}
