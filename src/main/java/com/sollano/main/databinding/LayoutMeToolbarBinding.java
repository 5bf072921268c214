/*
 * Holds typed handles for the me-toolbar layout, a settings container and a setting text view, and
 * supplies the static inflate and bind factories for it. Overloads without a component use the
 * default one from DataBindingUtil. The component-taking overloads pass layout_me_toolbar to
 * ViewDataBinding to build the binding.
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

public abstract class LayoutMeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout meSettingsLl;

  @NonNull
  public final TextView settingTv;

  /**
   * The view references are final and are supplied by the subclass from the mapped hierarchy.
   */
  protected LayoutMeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout meSettingsLl, TextView settingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meSettingsLl = meSettingsLl;
    this.settingTv = settingTv;
  }

  @NonNull
  public static LayoutMeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_me_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached hierarchy: no parent is given and attachToRoot is false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_me_toolbar, null, false, component);
  }

  public static LayoutMeToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMeToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a layout_me_toolbar hierarchy, because the result is cast to this
    // type.
    return (LayoutMeToolbarBinding)bind(component, view, R.layout.layout_me_toolbar);
  }
}
