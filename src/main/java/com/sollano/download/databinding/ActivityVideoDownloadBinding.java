/*
 * Abstract binding for the activity_video_download layout. It exposes a final reference to each
 * view with an ID: quality row, download bar, episode list, loading view and toolbar. The static
 * inflate and bind methods pass this layout's resource ID to ViewDataBinding. Through
 * DataBinderMapperImpl, the object they return is an ActivityVideoDownloadBindingImpl, which
 * supplies the actual views. Callers should use the non-deprecated overloads, which fill in
 * DataBindingUtil's default component.
 */
package com.sollano.download.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.common.widget.LoadingDownloadView;
import com.sollano.download.widget.ToolbarView;

public abstract class ActivityVideoDownloadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearQuality;

  @NonNull
  public final LinearLayout linearToDownload;

  @NonNull
  public final LoadingDownloadView loadingView;

  @NonNull
  public final RecyclerView recyclerEpisode;

  @NonNull
  public final ImageView resourceIconIv;

  @NonNull
  public final RelativeLayout rootSelect;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final TextView tvRomSize;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvVideoQuality;

  @NonNull
  public final TextView tvVideoQualityTitle;

  @NonNull
  public final View viewQuality;

  /**
   * Stores each view exactly as passed. Subclasses must pass them in this parameter order.
   * _localFieldCount is the number of observed fields the base class tracks, and the
   * implementation passes 0.
   */
  protected ActivityVideoDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearQuality, LinearLayout linearToDownload, LoadingDownloadView loadingView,
      RecyclerView recyclerEpisode, ImageView resourceIconIv, RelativeLayout rootSelect,
      ToolbarView toolbar, TextView tvRomSize, TextView tvSelectCount, TextView tvVideoQuality,
      TextView tvVideoQualityTitle, View viewQuality) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearQuality = linearQuality;
    this.linearToDownload = linearToDownload;
    this.loadingView = loadingView;
    this.recyclerEpisode = recyclerEpisode;
    this.resourceIconIv = resourceIconIv;
    this.rootSelect = rootSelect;
    this.toolbar = toolbar;
    this.tvRomSize = tvRomSize;
    this.tvSelectCount = tvSelectCount;
    this.tvVideoQuality = tvVideoQuality;
    this.tvVideoQualityTitle = tvVideoQualityTitle;
    this.viewQuality = viewQuality;
  }

  /**
   * attachToRoot true adds the inflated layout to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component. Every inflate path ends here or in the
   * no-parent variant below.
   */
  @Deprecated
  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoDownloadBinding>inflateInternal(inflater, com.sollano.download.R.layout.activity_video_download, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must add binding.getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityVideoDownloadBinding>inflateInternal(inflater, com.sollano.download.R.layout.activity_video_download, null, false, component);
  }

  /**
   * Binds an already inflated view. The view must carry the tag
   * "layout/activity_video_download_0", or the mapper throws.
   */
  public static ActivityVideoDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns ActivityVideoDownloadBindingImpl for this layout
    // ID.
    return (ActivityVideoDownloadBinding)bind(component, view, com.sollano.download.R.layout.activity_video_download);
  }
}
