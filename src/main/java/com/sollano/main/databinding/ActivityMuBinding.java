/*
 * Typed access to the activity_mu layout's three text views, downloadTv1 to downloadTv3, each a
 * final field set once in the constructor. Static inflate overloads build the view hierarchy from
 * that layout, and bind wraps one that is already inflated. Overloads without a component argument
 * pass DataBindingUtil's default component on to the component-taking versions.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollano.main.R;

public abstract class ActivityMuBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadTv1;

  @NonNull
  public final TextView downloadTv2;

  @NonNull
  public final TextView downloadTv3;

  protected ActivityMuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadTv1, TextView downloadTv2, TextView downloadTv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadTv1 = downloadTv1;
    this.downloadTv2 = downloadTv2;
    this.downloadTv3 = downloadTv3;
  }

  @NonNull
  public static ActivityMuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the result is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_mu, null, false, component);
  }

  public static ActivityMuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_mu, since the result is cast to this type.
    return (ActivityMuBinding)bind(component, view, R.layout.activity_mu);
  }
}
