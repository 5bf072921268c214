/*
 * Holds the three views of a category item, a cover ImageView and two TextViews, as public final
 * fields. Static factories inflate R.layout.item_category or bind to a view already inflated from
 * it. Overloads without a component supply DataBindingUtil's default component and forward to the
 * ones that call ViewDataBinding.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.me.R;

public abstract class ItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemCoverIv;

  @NonNull
  public final TextView videoNameTv;

  @NonNull
  public final TextView videoNumTv;

  /**
   * The subclass must pass views in parameter order itemCoverIv, videoNameTv, videoNumTv; the
   * shown subclass uses slots 1, 3 and 2.
   */
  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemCoverIv, TextView videoNameTv, TextView videoNumTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCoverIv = itemCoverIv;
    this.videoNameTv = videoNameTv;
    this.videoNumTv = videoNumTv;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent supplies layout params but the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**@deprecated use {@link #inflate(inflater, root, attachToRoot)}*/
@Deprecated
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**@deprecated use {@link #inflate(inflater)}*/
@Deprecated
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params of the layout's root element are not applied.
    return (ItemCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_category, null, false, component);
  }

  public static ItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated use {@link #bind(view)} */
@Deprecated
  public static ItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from R.layout.item_category.
    return (ItemCategoryBinding)bind(component, view, R.layout.item_category);
  }
}
