/*
 * Typed access to the views of the acitivity_test layout: a button, a linear layout and a recycler
 * view, each held in a final field set once by the constructor. The static inflate overloads
 * create the view hierarchy from that layout, while bind wraps an existing view. Each overload
 * without a component fills in DataBindingUtil's default component and delegates to the
 * component-taking version.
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
import android.widget.LinearLayout;

import com.sollano.main.R;

public abstract class AcitivityTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recycler;

  protected AcitivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn, LinearLayout ll, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.ll = ll;
    this.recycler = recycler;
  }

  @NonNull
  public static AcitivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcitivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.acitivity_test, root, attachToRoot, component);
  }

  @NonNull
  public static AcitivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcitivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.acitivity_test, null, false, component);
  }

  public static AcitivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcitivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for this view to belong to this layout.
    return (AcitivityTestBinding)bind(component, view, R.layout.acitivity_test);
  }
}
