/*
 * Wraps the item_source layout and exposes five of its views as typed fields: a button, an image,
 * a container, a status view and a URL text. Instances come from inflating R.layout.item_source
 * through ViewDataBinding.inflateInternal or from binding an existing view through
 * ViewDataBinding.bind. In both cases the library returns the concrete subclass. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollano.main.R;

public abstract class ItemSourceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWeb;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final LinearLayout relativeSource;

  @NonNull
  public final View sourceStatus;

  @NonNull
  public final TextView tvSourceUrl;

  /**
   * The subclass supplies each view already cast to its field type. A mismatch between the layout
   * and these types fails with a ClassCastException in the subclass, not here.
   */
  protected ItemSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnWeb, ImageView ivSource, LinearLayout relativeSource, View sourceStatus,
      TextView tvSourceUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWeb = btnWeb;
    this.ivSource = ivSource;
    this.relativeSource = relativeSource;
    this.sourceStatus = sourceStatus;
    this.tvSourceUrl = tvSourceUrl;
  }

  /**
   * With attachToRoot false, root still provides layout parameters but the caller must add the
   * view.
   */
  @NonNull
  public static ItemSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_source, root, attachToRoot, component);
  }

  /**
   * Uses a null parent with no attachment, so the root gets no layout parameters from a parent.
   */
  @NonNull
  public static ItemSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_source, null, false, component);
  }

  /**
   * Casts the result of the library's bind. The view must have been inflated from item_source, or
   * the lookup by layout id cannot yield this type.
   */
  public static ItemSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSourceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSourceBinding)bind(component, view, R.layout.item_source);
  }
}
