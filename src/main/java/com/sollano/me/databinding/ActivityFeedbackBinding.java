/*
 * Keeps typed references to the eight views of the activity_feedback layout, and offers static
 * factories that inflate it or bind a view already built from it. Every path ends at
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_feedback. The
 * shorter overloads pass DataBindingUtil.getDefaultComponent() as the component. The constructor
 * only stores views that the subclass has already located.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.me.R;

/**
 * It is abstract, so a subclass must supply the views; each reference is final and assigned once.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText feedbackInputEt;

  @NonNull
  public final LinearLayout feedbackInputLl;

  @NonNull
  public final RecyclerView feedbackRc;

  @NonNull
  public final TextView feedbackSendTv;

  @NonNull
  public final RelativeLayout feedbackTitleRl;

  @NonNull
  public final View lineView;

  @NonNull
  public final LoadingStatusView loadingView;

  @NonNull
  public final ImageView storeBackIv;

  /**
   * The subclass passes the views by position, so their order must match this signature;
   * _localFieldCount sizes ViewDataBinding's table of watched observable fields.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText feedbackInputEt, LinearLayout feedbackInputLl, RecyclerView feedbackRc,
      TextView feedbackSendTv, RelativeLayout feedbackTitleRl, View lineView,
      LoadingStatusView loadingView, ImageView storeBackIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackInputEt = feedbackInputEt;
    this.feedbackInputLl = feedbackInputLl;
    this.feedbackRc = feedbackRc;
    this.feedbackSendTv = feedbackSendTv;
    this.feedbackTitleRl = feedbackTitleRl;
    this.lineView = lineView;
    this.loadingView = loadingView;
    this.storeBackIv = storeBackIv;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true, the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root makes LayoutInflater ignore attachToRoot and skip parent layout params.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so binding.getRoot() must be added to a view tree by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot create the layout unattached, with no parent layout
    // params.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from activity_feedback, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so view must be an activity_feedback
    // root for this cast to hold.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
