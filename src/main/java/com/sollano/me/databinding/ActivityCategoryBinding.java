/*
 * Holds typed references to the seven views of the activity_category layout, and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_category. The concrete subclass decides which found view goes into which
 * field. Overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sollano.common.widget.LoadingStatusView;
import com.sollano.me.R;
import com.sollano.me.category.CategorySearchKeyView;
import com.sollano.me.category.ToolbarView;

/**
 * It is abstract, so only a subclass that supplies the views from the layout can create it; each
 * field is final and set once in the constructor.
 */
public abstract class ActivityCategoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final XRecyclerView categoryRecycler;

  @NonNull
  public final TextView flyTitleTv;

  @NonNull
  public final LoadingStatusView loadingView;

  @NonNull
  public final CategorySearchKeyView searchKeyView;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final View topLine;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of watched observable
   * fields from it. The view arguments must come in this exact order because the subclass passes
   * them by position.
   */
  protected ActivityCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, XRecyclerView categoryRecycler, TextView flyTitleTv,
      LoadingStatusView loadingView, CategorySearchKeyView searchKeyView, ToolbarView toolbar,
      View topLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.categoryRecycler = categoryRecycler;
    this.flyTitleTv = flyTitleTv;
    this.loadingView = loadingView;
    this.searchKeyView = searchKeyView;
    this.toolbar = toolbar;
    this.topLine = topLine;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Works like the four-argument form with the default component; when attachToRoot is true, the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, LayoutInflater ignores attachToRoot and applies no parent layout params to
    // the new root view.
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the caller must add
    // binding.getRoot() to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attachToRoot creates the layout detached, with no layout params taken
    // from a parent.
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, null, false, component);
  }

  public static ActivityCategoryBinding bind(@NonNull View view) {
    // Use this for a view already inflated from activity_category, for example one set by the
    // activity, to get its binding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding class, so view must be the root of an
    // activity_category layout for the cast to hold.
    return (ActivityCategoryBinding)bind(component, view, R.layout.activity_category);
  }
}
