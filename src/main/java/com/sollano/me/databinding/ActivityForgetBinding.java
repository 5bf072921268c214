/*
 * Holds typed references to the five views of the activity_forget layout, with static factories to
 * inflate it or bind a view already built from it. All factories end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_forget. Overloads
 * that omit the component use DataBindingUtil.getDefaultComponent().
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.me.R;

/**
 * It is abstract, so only a subclass that provides the views can be created; the fields are final.
 */
public abstract class ActivityForgetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final LoadingStatusView loadingView;

  @NonNull
  public final View viewLine;

  /**
   * Views are taken by position from the subclass, so the order matters; _localFieldCount sizes
   * ViewDataBinding's table of watched observable fields.
   */
  protected ActivityForgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView commitTv, EditText emailEt, LoadingStatusView loadingView,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.commitTv = commitTv;
    this.emailEt = emailEt;
    this.loadingView = loadingView;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; attachToRoot true places the inflated layout under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null, LayoutInflater ignores attachToRoot and applies no parent layout params.
    return ViewDataBinding.<ActivityForgetBinding>inflateInternal(inflater, R.layout.activity_forget, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot give a detached layout without parent layout params.
    return ViewDataBinding.<ActivityForgetBinding>inflateInternal(inflater, R.layout.activity_forget, null, false, component);
  }

  public static ActivityForgetBinding bind(@NonNull View view) {
    // Gets the binding for a view already inflated from activity_forget, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityForgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so view must be an activity_forget root for the
    // cast to succeed.
    return (ActivityForgetBinding)bind(component, view, R.layout.activity_forget);
  }
}
