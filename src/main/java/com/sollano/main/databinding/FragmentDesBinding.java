/*
 * Typed handle for the fragment_des layout, exposing a back button, a title text, two info texts
 * and a description text. Calls without a component go through
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which inflate or bind
 * R.layout.fragment_des through ViewDataBinding and cast the result. The protected constructor
 * assigns all five final fields, so a subclass must pass them in button, description, info1,
 * info2, title order.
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
import android.widget.TextView;

import com.sollano.main.R;

public abstract class FragmentDesBinding extends ViewDataBinding {
  @NonNull
  public static FragmentDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_des, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the three-argument inflate with a null parent and attachToRoot false.
    return (FragmentDesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_des, null, false, component);
  }

  public static FragmentDesBinding bind(@NonNull View view) {
    // Use bind when the fragment_des tree already exists, for example after a fragment has
    // inflated it, to wrap it without inflating it a second time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDesBinding)bind(component, view, R.layout.fragment_des);
  }

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfoTitle;

  protected FragmentDesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, TextView tvDes, TextView tvInfo1, TextView tvInfo2, TextView tvInfoTitle) {
    // The base class receives the root view and component before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.tvDes = tvDes;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfoTitle = tvInfoTitle;
  }
}
