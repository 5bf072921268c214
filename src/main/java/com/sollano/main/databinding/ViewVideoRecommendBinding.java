/*
 * Holds typed handles for the video-recommend layout: a loading-status widget from the common
 * module, the recommendation list, a tip text and a spacer view. The static inflate overloads
 * build view_video_recommend through ViewDataBinding, and bind wraps an already inflated
 * hierarchy. Overloads without a component argument forward to the ones that take
 * DataBindingUtil's default component.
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
import android.widget.TextView;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.main.R;

public abstract class ViewVideoRecommendBinding extends ViewDataBinding {
  @NonNull
  public final LoadingStatusView loadingView;

  @NonNull
  public final RecyclerView recyclerRecommend;

  @NonNull
  public final TextView tvRecommendTip;

  @NonNull
  public final View viewSpace;

  /**
   * The subclass supplies the four views from its mapped hierarchy in this parameter order. They
   * are stored in final fields and never replaced.
   */
  protected ViewVideoRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingStatusView loadingView, RecyclerView recyclerRecommend, TextView tvRecommendTip,
      View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerRecommend = recyclerRecommend;
    this.tvRecommendTip = tvRecommendTip;
    this.viewSpace = viewSpace;
  }

  @NonNull
  public static ViewVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params, and the caller adds the root
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_video_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_video_recommend, null, false, component);
  }

  public static ViewVideoRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVideoRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of a view_video_recommend
    // hierarchy.
    return (ViewVideoRecommendBinding)bind(component, view, R.layout.view_video_recommend);
  }
}
