/*
 * Typed access to the activity_main layout's bottom tab view, root linear layout and no-scroll
 * view pager, each a final field set once in the constructor. Static inflate overloads create the
 * hierarchy from that layout, and bind wraps an existing view of it. Every overload without a
 * component argument supplies DataBindingUtil's default component and delegates to the
 * component-taking form.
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

import com.sollano.main.R;
import com.sollano.main.widget.HomeBottomTabView;
import com.sollano.main.widget.NoScrollViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final HomeBottomTabView bottomTab;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final NoScrollViewPager viewPager;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeBottomTabView bottomTab, LinearLayout rootLl, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTab = bottomTab;
    this.rootLl = rootLl;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for this view to be of this layout's type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
