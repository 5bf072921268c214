/*
 * Holds typed references to the eleven views of the activity_data_path layout, and exposes static
 * factories to inflate that layout or to bind a view already built from it. All overloads reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_data_path.
 * Overloads that omit the component use DataBindingUtil.getDefaultComponent(). The subclass
 * locates the views and passes them to the constructor, which only stores them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.me.R;

/**
 * It is abstract: instances come only from the subclass, which supplies each final view reference
 * once.
 */
public abstract class ActivityDataPathBinding extends ViewDataBinding {
  @NonNull
  public final TextView outInfoTv;

  @NonNull
  public final ImageView outIv;

  @NonNull
  public final TextView outNameTv;

  @NonNull
  public final TextView outSelectCb;

  @NonNull
  public final RelativeLayout outStoreRl;

  @NonNull
  public final ImageView pathBackIv;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final RelativeLayout phoneRl;

  @NonNull
  public final TextView phoneSelectCb;

  @NonNull
  public final TextView storeInfoTv;

  @NonNull
  public final TextView storeNameTv;

  /**
   * The eleven views must arrive in this parameter order because the subclass passes them by
   * position; _localFieldCount goes on to ViewDataBinding to size its table of watched observable
   * fields.
   */
  protected ActivityDataPathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView outInfoTv, ImageView outIv, TextView outNameTv, TextView outSelectCb,
      RelativeLayout outStoreRl, ImageView pathBackIv, ImageView phoneIv, RelativeLayout phoneRl,
      TextView phoneSelectCb, TextView storeInfoTv, TextView storeNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.outInfoTv = outInfoTv;
    this.outIv = outIv;
    this.outNameTv = outNameTv;
    this.outSelectCb = outSelectCb;
    this.outStoreRl = outStoreRl;
    this.pathBackIv = pathBackIv;
    this.phoneIv = phoneIv;
    this.phoneRl = phoneRl;
    this.phoneSelectCb = phoneSelectCb;
    this.storeInfoTv = storeInfoTv;
    this.storeNameTv = storeNameTv;
  }

  @NonNull
  public static ActivityDataPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates; attachToRoot true adds the inflated layout to
    // root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDataPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater ignores attachToRoot and applies no parent layout params.
    return ViewDataBinding.<ActivityDataPathBinding>inflateInternal(inflater, R.layout.activity_data_path, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDataPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place binding.getRoot() into a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDataPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attachToRoot yields a detached layout without parent layout params.
    return ViewDataBinding.<ActivityDataPathBinding>inflateInternal(inflater, R.layout.activity_data_path, null, false, component);
  }

  public static ActivityDataPathBinding bind(@NonNull View view) {
    // Gets the binding for a view already inflated from activity_data_path, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDataPathBinding bind(@NonNull View view, @Nullable Object component) {
    // Because the layout id chooses the binding class, view must be the root of an
    // activity_data_path layout for this cast to succeed.
    return (ActivityDataPathBinding)bind(component, view, R.layout.activity_data_path);
  }
}
