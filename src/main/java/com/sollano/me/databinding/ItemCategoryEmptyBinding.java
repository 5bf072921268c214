/*
 * Binds R.layout.item_category_empty to one public TextView field, emptyTipsTv. Static inflate and
 * bind overloads without a component substitute DataBindingUtil's default component and delegate
 * to the component-taking overloads, which build the binding through ViewDataBinding.
 */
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

public abstract class ItemCategoryEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTipsTv;

  /**
   * A subclass supplies the TextView it has already found; this constructor stores it after the
   * parent keeps the root and component.
   */
  protected ItemCategoryEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTipsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTipsTv = emptyTipsTv;
  }

  @NonNull
  public static ItemCategoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**@deprecated use {@link #inflate(inflater, root, attachToRoot)}*/
@Deprecated
  @NonNull
  public static ItemCategoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCategoryEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_category_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**@deprecated use {@link #inflate(inflater)}*/
@Deprecated
  @NonNull
  public static ItemCategoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned binding's root itself.
    return (ItemCategoryEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_category_empty, null, false, component);
  }

  public static ItemCategoryEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated use {@link #bind(view)} */
@Deprecated
  public static ItemCategoryEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts from the base binding type; the layout id tells ViewDataBinding which binding to make.
    return (ItemCategoryEmptyBinding)bind(component, view, R.layout.item_category_empty);
  }
}
