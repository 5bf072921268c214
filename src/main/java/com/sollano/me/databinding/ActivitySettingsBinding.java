/*
 * A typed view holder for the settings layout, built on the data binding library. A concrete
 * subclass passes the eleven views into the protected constructor, which stores them once. Every
 * static inflate and bind variant ends in ViewDataBinding with R.layout.activity_settings. The
 * variants without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.me.R;

/**
 * Typed view holder for R.layout.activity_settings. Its eleven view fields are final and fixed
 * at construction.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clearMemoryRl;

  @NonNull
  public final TextView currentVersionTv;

  @NonNull
  public final TextView downloadPathTv;

  @NonNull
  public final TextView logOutTv;

  @NonNull
  public final TextView memorySizeTv;

  @NonNull
  public final TextView redUpdateTv;

  @NonNull
  public final RelativeLayout saveDataRl;

  @NonNull
  public final ImageView settingBackIv;

  @NonNull
  public final CheckBox switchIv;

  @NonNull
  public final TextView userAgreementTv;

  @NonNull
  public final RelativeLayout versionUpdateRl;

  /**
   * The parameters follow the alphabetical order of the field names, and the concrete subclass
   * must pass views in exactly this order. Swapping two views of the same type, such as two
   * TextViews, would still compile but bind the wrong widgets.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout clearMemoryRl, TextView currentVersionTv, TextView downloadPathTv,
      TextView logOutTv, TextView memorySizeTv, TextView redUpdateTv, RelativeLayout saveDataRl,
      ImageView settingBackIv, CheckBox switchIv, TextView userAgreementTv,
      RelativeLayout versionUpdateRl) {
    // The local field count goes to ViewDataBinding unchanged; this class registers no observables
    // of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearMemoryRl = clearMemoryRl;
    this.currentVersionTv = currentVersionTv;
    this.downloadPathTv = downloadPathTv;
    this.logOutTv = logOutTv;
    this.memorySizeTv = memorySizeTv;
    this.redUpdateTv = redUpdateTv;
    this.saveDataRl = saveDataRl;
    this.settingBackIv = settingBackIv;
    this.switchIv = switchIv;
    this.userAgreementTv = userAgreementTv;
    this.versionUpdateRl = versionUpdateRl;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout params for the inflated root view. The view is
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the XML layout_ attributes of the root view have no parent params until
    // the view is added to a container.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated from activity_settings instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException when the view was bound as another layout.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
