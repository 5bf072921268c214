/*
 * Declares typed view handles for the me-header layout (a login container, a circular head image
 * and a user-name text) and the static entry points that inflate that layout or wrap an existing
 * view. Each inflate and bind overload without a component argument forwards to its counterpart
 * with the default component from DataBindingUtil. Those counterparts pass layout_me_header to
 * ViewDataBinding, which builds the concrete binding.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollano.main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutMeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loginLl;

  @NonNull
  public final CircleImageView meHeadIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Subclasses pass in views already found in the inflated hierarchy. The fields are final, so
   * these references stay fixed for the life of the binding.
   */
  protected LayoutMeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loginLl, CircleImageView meHeadIv, TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginLl = loginLl;
    this.meHeadIv = meHeadIv;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static LayoutMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_me_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_me_header, null, false, component);
  }

  public static LayoutMeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_me_header hierarchy, because the result of the base
    // bind is cast to this type.
    return (LayoutMeHeaderBinding)bind(component, view, R.layout.layout_me_header);
  }
}
