/*
 * Defines the bound views and the two variables of the second home grid item. The views are an
 * image, a clickable ConstraintLayout and four TextViews. The variables are a HomeAdapterItem and
 * an OnHomeItemClickListener. Subclasses implement the setters, which store the value and schedule
 * a rebind; the getters return the stored fields. The static inflate and bind overloads build a
 * binding from the item_home_tab_grid2 layout, or from a view already inflated from it, using
 * DataBindingUtil's default component when none is passed.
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
import com.sollano.main.mvvm.handler.OnHomeItemClickListener;
import com.sollano.main.mvvm.model.HomeTabAdapterModel;

public abstract class ItemHomeTabGrid2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHomeGrid2;

  @NonNull
  public final ConstraintLayout layoutGrid2;

  @NonNull
  public final TextView tvHomeGrid2Title;

  @NonNull
  public final TextView tvHomeGrid2TitleSub;

  @NonNull
  public final TextView tvHomeGrid2Update;

  /**
   * ItemHomeTabGrid2BindingImpl writes nothing to this view; it is exposed only as a reference for
   * code holding the binding.
   */
  @NonNull
  public final TextView viewHomeGrid2Quality;

  /**
   * Supplies name, sub_name, content and pic to ItemHomeTabGrid2BindingImpl; when it is null, all
   * four views are bound with null.
   */
  @Bindable
  protected HomeTabAdapterModel.HomeAdapterItem mResponse;

  /**
   * Consulted only when layoutGrid2 is tapped, so setting it updates no view.
   */
  @Bindable
  protected OnHomeItemClickListener mItemClickHandler;

  protected ItemHomeTabGrid2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHomeGrid2, ConstraintLayout layoutGrid2, TextView tvHomeGrid2Title,
      TextView tvHomeGrid2TitleSub, TextView tvHomeGrid2Update, TextView viewHomeGrid2Quality) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeGrid2 = ivHomeGrid2;
    this.layoutGrid2 = layoutGrid2;
    this.tvHomeGrid2Title = tvHomeGrid2Title;
    this.tvHomeGrid2TitleSub = tvHomeGrid2TitleSub;
    this.tvHomeGrid2Update = tvHomeGrid2Update;
    this.viewHomeGrid2Quality = viewHomeGrid2Quality;
  }

  /**
   * ItemHomeTabGrid2BindingImpl sets dirty bit 0x1 and requests a rebind, so the texts and image
   * change on the next executeBindings, not during this call.
   */
  public abstract void setResponse(
      @Nullable HomeTabAdapterModel.HomeAdapterItem response);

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
  public static ItemHomeTabGrid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabGrid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Both inflate paths end here, together with the overload without a root, so a layout change
    // for this binding touches only these two calls.
    return (ItemHomeTabGrid2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_grid2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemHomeTabGrid2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabGrid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemHomeTabGrid2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_grid2, null, false, bindingComponent);
  }

  public static ItemHomeTabGrid2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTabGrid2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from item_home_tab_grid2 for the cast to hold.
    return (ItemHomeTabGrid2Binding)bind(bindingComponent, view, R.layout.item_home_tab_grid2);
  }
}
