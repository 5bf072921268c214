/*
 * Exposes the favourites screen's seven views as final fields and offers static ways to get an
 * instance, either by inflating R.layout.activity_store fresh or by binding a view already
 * inflated from it. Each non-deprecated overload passes DataBindingUtil's default component to its
 * Object-typed twin, which calls ViewDataBinding.inflateInternal or bind. The object returned is
 * the concrete subclass, which fills the fields through the protected constructor.
 */
package com.sollano.me.databinding;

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
import android.widget.TextView;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.me.R;

/**
 * Typed view holder for R.layout.activity_store, the favourites list with its edit bar.
 */
public abstract class ActivityStoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomInfoLl;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final LoadingStatusView loadingView;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final ImageView storeBackIv;

  @NonNull
  public final TextView storeEditTv;

  @NonNull
  public final RecyclerView storeRc;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order. deleteTv,
   * selectAllTv and storeEditTv are all TextViews, so a subclass that swaps two of them still
   * compiles but binds the wrong view.
   */
  protected ActivityStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomInfoLl, TextView deleteTv, LoadingStatusView loadingView,
      TextView selectAllTv, ImageView storeBackIv, TextView storeEditTv, RecyclerView storeRc) {
    // _localFieldCount is the number of observable fields to watch; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomInfoLl = bottomInfoLl;
    this.deleteTv = deleteTv;
    this.loadingView = loadingView;
    this.selectAllTv = selectAllTv;
    this.storeBackIv = storeBackIv;
    this.storeEditTv = storeEditTv;
    this.storeRc = storeRc;
  }

  /**
   * With attachToRoot true, the new root is added to root; with root null it comes back
   * unattached.
   */
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root is never attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityStoreBinding>inflateInternal(inflater, R.layout.activity_store, null, false, component);
  }

  /**
   * For a view already inflated from R.layout.activity_store, such as an activity's content view.
   */
  public static ActivityStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException when the view was bound as another layout.
    return (ActivityStoreBinding)bind(component, view, R.layout.activity_store);
  }
}
