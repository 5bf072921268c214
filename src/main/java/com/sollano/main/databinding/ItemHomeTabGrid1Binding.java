/*
 * Defines the bound views and the two variables of the first home grid item. One variable is the
 * HomeAdapterItem being shown, the other the OnHomeItemClickListener called on a tap. Subclasses
 * implement the abstract setters, which store the value and schedule a rebind; the getters only
 * return the stored fields. The static inflate and bind overloads build a binding from the
 * item_home_tab_grid1 layout, or from a view already inflated from it, using DataBindingUtil's
 * default component when none is passed.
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

public abstract class ItemHomeTabGrid1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHomeGrid1;

  @NonNull
  public final ConstraintLayout layoutGrid1;

  @NonNull
  public final TextView tvHomeGrid1;

  /**
   * ItemHomeTabGrid1BindingImpl fills the image and text from this item's pic, name and isMovie;
   * when it is null, those views are bound with null and false.
   */
  @Bindable
  protected HomeTabAdapterModel.HomeAdapterItem mResponse;

  /**
   * The click callback reads this at tap time, so replacing it takes effect without refreshing any
   * view.
   */
  @Bindable
  protected OnHomeItemClickListener mItemClickHandler;

  protected ItemHomeTabGrid1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHomeGrid1, ConstraintLayout layoutGrid1, TextView tvHomeGrid1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeGrid1 = ivHomeGrid1;
    this.layoutGrid1 = layoutGrid1;
    this.tvHomeGrid1 = tvHomeGrid1;
  }

  /**
   * ItemHomeTabGrid1BindingImpl sets dirty bit 0x1 and requests a rebind, so the views change on
   * the next executeBindings, not during this call.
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
  public static ItemHomeTabGrid1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabGrid1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate path ends here, so switching the layout for this binding only needs this call
    // and the one without a root.
    return (ItemHomeTabGrid1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_grid1, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemHomeTabGrid1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabGrid1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemHomeTabGrid1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_grid1, null, false, bindingComponent);
  }

  public static ItemHomeTabGrid1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTabGrid1Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from item_home_tab_grid1 for the cast to hold.
    return (ItemHomeTabGrid1Binding)bind(bindingComponent, view, R.layout.item_home_tab_grid1);
  }
}
