/*
 * Declares the typed handle for the share dialog layout, with its six view fields and the static
 * ways to obtain one. The inflate overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which inflate R.layout.dialog_share through
 * ViewDataBinding.inflateInternal. bind takes the same route for a view that is already inflated.
 * The protected constructor sets each final field once, so a subclass must pass the views in
 * constructor order.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollano.main.R;

public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // container itself.
    return (DialogShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  public static DialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
  }

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final LinearLayout lnearShare;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final View viewDivider;

  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnCopy, Button btnFacebook, LinearLayout lnearShare,
      TextView tvDialogTitle, View viewDivider) {
    // The local field count tells the base class how many observable fields to track; the share
    // dialog subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnCopy = btnCopy;
    this.btnFacebook = btnFacebook;
    this.lnearShare = lnearShare;
    this.tvDialogTitle = tvDialogTitle;
    this.viewDivider = viewDivider;
  }
}
