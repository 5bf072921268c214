/*
 * Declares the typed view handles for the fragment_varify_list layout and the static entry points
 * that create them. Each inflate and bind overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated Object-typed twin. That
 * twin calls into ViewDataBinding with the fragment_varify_list layout ID, and the concrete
 * subclass supplies the three views.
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
import android.widget.Button;
import android.widget.TextView;

public abstract class FragmentVarifyListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final RecyclerView recyclerVarify;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * Each view is set once here and never reassigned. The subclass passes the views already cast
   * from its bindings array, in the order btnBack, recyclerVarify, tvInfoTitle.
   */
  protected FragmentVarifyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, RecyclerView recyclerVarify, TextView tvInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.recyclerVarify = recyclerVarify;
    this.tvInfoTitle = tvInfoTitle;
  }

  @NonNull
  public static FragmentVarifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentVarifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.sollano.main.R.layout.fragment_varify_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVarifyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is not added to any
    // ViewGroup and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentVarifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.sollano.main.R.layout.fragment_varify_list, null, false, component);
  }

  public static FragmentVarifyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentVarifyListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type. The layout ID tells the library which binding class
    // to build for the view.
    return (FragmentVarifyListBinding)bind(component, view, com.sollano.main.R.layout.fragment_varify_list);
  }
}
