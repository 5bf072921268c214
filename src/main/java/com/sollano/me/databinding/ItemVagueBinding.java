package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollano.me.R;

/**
 * Typed view holder for R.layout.item_vague, one search suggestion row.
 */
public abstract class ItemVagueBinding extends ViewDataBinding {
  @NonNull
  public final TextView vagueNameTv;

  protected ItemVagueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView vagueNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vagueNameTv = vagueNameTv;
  }

  @NonNull
  public static ItemVagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemVagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVagueBinding>inflateInternal(inflater, R.layout.item_vague, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemVagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVagueBinding>inflateInternal(inflater, R.layout.item_vague, null, false, component);
  }

  public static ItemVagueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemVagueBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException when the view was bound as another layout.
    return (ItemVagueBinding)bind(component, view, R.layout.item_vague);
  }
}
