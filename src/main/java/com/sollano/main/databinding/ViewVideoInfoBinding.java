/*
 * Exposes typed handles to every id-marked view of the video-info layout. These include the title
 * and description text, the share, download and favorite buttons, the source selector with its tip
 * image, and the episode and source lists. The static factories inflate view_video_info or bind an
 * existing hierarchy. Overloads without a component delegate to the ones that use
 * DataBindingUtil's default component. The constructor takes the views in the fixed order of its
 * parameter list, which subclasses must follow when passing their mapped views.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.main.R;

public abstract class ViewVideoInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDl;

  @NonNull
  public final Button btnFavorite;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final ImageView ivSourceTip;

  @NonNull
  public final RelativeLayout linearController;

  @NonNull
  public final LinearLayout linearDes;

  @NonNull
  public final RecyclerView recyclerEpisode;

  @NonNull
  public final RecyclerView recyclerSource;

  @NonNull
  public final RelativeLayout relativeEpisode;

  @NonNull
  public final RelativeLayout relativeSource;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvEpisodeTip;

  @NonNull
  public final TextView tvInfoDes;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final View viewDes;

  /**
   * Parameters are in alphabetical name order, not layout order. A subclass must line up each
   * mapped slot with its parameter, from btnDl first to viewDes last, or a field will point at the
   * wrong view.
   */
  protected ViewVideoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDl, Button btnFavorite, Button btnShare, ImageView ivSource, ImageView ivSourceTip,
      RelativeLayout linearController, LinearLayout linearDes, RecyclerView recyclerEpisode,
      RecyclerView recyclerSource, RelativeLayout relativeEpisode, RelativeLayout relativeSource,
      TextView tvEpisode, TextView tvEpisodeTip, TextView tvInfoDes, TextView tvInfoTitle,
      TextView tvSource, View viewDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDl = btnDl;
    this.btnFavorite = btnFavorite;
    this.btnShare = btnShare;
    this.ivSource = ivSource;
    this.ivSourceTip = ivSourceTip;
    this.linearController = linearController;
    this.linearDes = linearDes;
    this.recyclerEpisode = recyclerEpisode;
    this.recyclerSource = recyclerSource;
    this.relativeEpisode = relativeEpisode;
    this.relativeSource = relativeSource;
    this.tvEpisode = tvEpisode;
    this.tvEpisodeTip = tvEpisodeTip;
    this.tvInfoDes = tvInfoDes;
    this.tvInfoTitle = tvInfoTitle;
    this.tvSource = tvSource;
    this.viewDes = viewDes;
  }

  @NonNull
  public static ViewVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument inflate uses the default component. Passing a parent with attachToRoot
    // false gives the root the parent's layout params without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_video_info, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_video_info, null, false, component);
  }

  public static ViewVideoInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVideoInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_video_info hierarchy, because the result is cast to this
    // abstract type.
    return (ViewVideoInfoBinding)bind(component, view, R.layout.view_video_info);
  }
}
