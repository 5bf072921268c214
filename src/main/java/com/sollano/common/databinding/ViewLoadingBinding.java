/*
 * Gives typed final fields for the four id'd views of view_loading, and static factories that
 * either inflate that layout or bind a copy already inflated. The public overloads pass
 * DataBindingUtil's default component on to their deprecated twins, and those go through
 * ViewDataBinding. What comes back is the ViewLoadingBindingImpl made for the layout, cast to this
 * type, so callers only touch the fields declared here.
 */
package com.sollano.common.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollano.common.R;

/**
 * Typed views of view_loading: the loading spinner, the error image, the error text and the retry
 * button. It binds no variables.
 */
public abstract class ViewLoadingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvError;

  /**
   * The views arrive in the alphabetical order of the field names, not in layout order, and the
   * subclass picks each one from its matching bindings slot.
   */
  protected ViewLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, ImageView ivError, ProgressBar loading, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.ivError = ivError;
    this.loading = loading;
    this.tvError = tvError;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false the parent only lends layout parameters, and the caller must add the
    // returned root itself.
    return (ViewLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_loading, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent the root has no layout parameters until it is added to a container.
    return (ViewLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_loading, null, false, bindingComponent);
  }

  public static ViewLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of a view_loading layout, because the layout id decides which
    // binding class is built.
    return (ViewLoadingBinding) bind(bindingComponent, view, R.layout.view_loading);
  }
}
