/*
 * Declares typed view fields for the native ad item layout and the static factories that produce a
 * binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * item_home_tab_ad layout. The bind overloads attach to a view that is already inflated. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The four final view
 * fields are filled once by the constructor from the views a subclass resolves.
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

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sollano.main.R;

public abstract class ItemHomeTabAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final UnifiedNativeAdView adView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemHomeTabAdBindingImpl passes 0 because this layout binds no data.
   */
  protected ItemHomeTabAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adBody, TextView adHeadline, MediaView adMedia, UnifiedNativeAdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBody = adBody;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adView = adView;
  }

  @NonNull
  public static ItemHomeTabAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false and a non-null root, the root still supplies layout params for the
    // inflated view; the cast relies on the layout producing a binding of this type.
    return (ItemHomeTabAdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_ad, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemHomeTabAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTabAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and no attachment, so the returned root has no container layout
    // params until the caller adds it to one.
    return (ItemHomeTabAdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_tab_ad, null, false, bindingComponent);
  }

  public static ItemHomeTabAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeTabAdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an item_home_tab_ad layout for the cast to match;
    // bindingComponent goes first, the argument order the ViewDataBinding.bind helper takes.
    return (ItemHomeTabAdBinding)bind(bindingComponent, view, R.layout.item_home_tab_ad);
  }
}
