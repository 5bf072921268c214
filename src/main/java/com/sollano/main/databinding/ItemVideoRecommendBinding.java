/*
 * Wraps the item_video_recommend layout: it exposes an image, the ConstraintLayout root and two
 * TextViews as typed fields, and carries one bindable CommonModel named recommend. Callers set
 * that model through setRecommend, which subclasses implement so the text views can be refreshed
 * from it. getRecommend returns whatever was last stored. Instances are created by inflating
 * R.layout.item_video_recommend via ViewDataBinding.inflateInternal or by attaching to an inflated
 * view via ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.sollano.main.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.main.R;
import com.sollano.main.mvvm.model.CommonModel;

public abstract class ItemVideoRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final ConstraintLayout scrollSearch;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRecommendSub;

  /**
   * Holds the model the layout reads; it stays null until setRecommend is called, and a null model
   * is allowed.
   */
  @Bindable
  protected CommonModel recommend;

  /**
   * The subclass passes views in the order image, root container, title text, subtitle text,
   * matching the final fields below.
   */
  protected ItemVideoRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRecommend, ConstraintLayout scrollSearch, TextView tvRecommend,
      TextView tvRecommendSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecommend = ivRecommend;
    this.scrollSearch = scrollSearch;
    this.tvRecommend = tvRecommend;
    this.tvRecommendSub = tvRecommendSub;
  }

  /**
   * Abstract so the concrete binding can both store the model and schedule a rebind, which a plain
   * field write would not do.
   */
  public abstract void setRecommend(@Nullable CommonModel recommend);

  @Nullable
  public CommonModel getRecommend() {
    return recommend;
  }

  /**
   * attachToRoot true adds the inflated view to root; false lets root only provide layout
   * parameters.
   */
  @NonNull
  public static ItemVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_video_recommend, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so no model is bound until the caller sets one.
   */
  @NonNull
  public static ItemVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_video_recommend, null, false, component);
  }

  /**
   * The view must come from item_video_recommend, since the library resolves the binding by that
   * layout id.
   */
  public static ItemVideoRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoRecommendBinding)bind(component, view, R.layout.item_video_recommend);
  }
}
