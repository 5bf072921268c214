/*
 * Wraps the item_tab_live layout and gives callers an icon ImageView plus name and description
 * TextViews as typed fields. New bindings come from inflating R.layout.item_tab_live through
 * ViewDataBinding.inflateInternal. Bindings for existing views come from ViewDataBinding.bind,
 * which casts the result back to this type. The component-free overloads delegate to the
 * deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.main.R;

public abstract class ItemTabLiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesTv;

  @NonNull
  public final ImageView tvIconIv;

  @NonNull
  public final TextView tvNameTv;

  /**
   * Views arrive in the order description, icon, name. Subclasses must pass them in that order,
   * since all three TextView and ImageView slots are matched by position, not by id.
   */
  protected ItemTabLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDesTv, ImageView tvIconIv, TextView tvNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesTv = tvDesTv;
    this.tvIconIv = tvIconIv;
    this.tvNameTv = tvNameTv;
  }

  /**
   * If attachToRoot is true the inflated view is added to root at once; otherwise root only shapes
   * its layout parameters.
   */
  @NonNull
  public static ItemTabLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTabLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_tab_live, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, leaving placement to the caller.
   */
  @NonNull
  public static ItemTabLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTabLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_tab_live, null, false, component);
  }

  /**
   * Succeeds only for a view inflated from item_tab_live, because the lookup is keyed by that
   * layout id.
   */
  public static ItemTabLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTabLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTabLiveBinding)bind(component, view, R.layout.item_tab_live);
  }
}
