/*
 * Wraps the item_video_recommend_p layout: it exposes an image, the ConstraintLayout container and
 * four TextViews for subtitle, title, update and quality, plus one bindable CommonModel held in
 * mRecommend. setRecommend is abstract, so writing the model and any view refresh belong to the
 * concrete subclass. getRecommend only returns the stored value. Instances come from inflating
 * R.layout.item_video_recommend_p through ViewDataBinding.inflateInternal or from
 * ViewDataBinding.bind on an inflated view. The overloads without a component fill in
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

public abstract class ItemVideoRecommendPBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final ConstraintLayout scrollSearch;

  @NonNull
  public final TextView tvRecommendSub;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvRecommendUpdate;

  @NonNull
  public final TextView viewRecommendQuality;

  /**
   * Bindable model for this row; null until a subclass stores one, and getRecommend returns it
   * unchanged.
   */
  @Bindable
  protected CommonModel mRecommend;

  /**
   * Views arrive by position: image, container, subtitle, title, update, quality. Three of the
   * four TextViews share a type, so passing them out of order would compile yet fill the wrong
   * fields.
   */
  protected ItemVideoRecommendPBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRecommend, ConstraintLayout scrollSearch, TextView tvRecommendSub,
      TextView tvRecommendTitle, TextView tvRecommendUpdate, TextView viewRecommendQuality) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecommend = ivRecommend;
    this.scrollSearch = scrollSearch;
    this.tvRecommendSub = tvRecommendSub;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvRecommendUpdate = tvRecommendUpdate;
    this.viewRecommendQuality = viewRecommendQuality;
  }

  /**
   * Concrete subclasses decide how storing the model triggers a refresh of the views.
   */
  public abstract void setRecommend(@Nullable CommonModel recommend);

  @Nullable
  public CommonModel getRecommend() {
    return mRecommend;
  }

  /**
   * attachToRoot chooses between adding the view to root now or using root only for layout
   * parameters.
   */
  @NonNull
  public static ItemVideoRecommendPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoRecommendPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_video_recommend_p, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment; the caller must insert getRoot() and set a model.
   */
  @NonNull
  public static ItemVideoRecommendPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoRecommendPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_video_recommend_p, null, false, component);
  }

  /**
   * Works only on a view inflated from item_video_recommend_p, because bind resolves the binding
   * by that layout id.
   */
  public static ItemVideoRecommendPBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the library returned a binding for this layout; a view from another layout
   * yields a different binding type.
   */
  @Deprecated
  public static ItemVideoRecommendPBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoRecommendPBinding)bind(component, view, R.layout.item_video_recommend_p);
  }
}
