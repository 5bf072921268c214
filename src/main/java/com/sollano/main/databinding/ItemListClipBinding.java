/*
 * Wraps the item_list_clip layout so callers get its thumbnail ImageView and description TextView
 * as typed fields, created either by inflating the layout or by binding to an already inflated
 * view. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_list_clip, so the data binding library picks the concrete binding. The shorter
 * overloads only add DataBindingUtil's default component.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.main.R;

public abstract class ItemListClipBinding extends ViewDataBinding {
  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView thumbIv;

  /**
   * Receives views that the subclass has already found in the inflated hierarchy. _localFieldCount
   * tells the base class how many observable fields it must track.
   */
  protected ItemListClipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desTv, ImageView thumbIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desTv = desTv;
    this.thumbIv = thumbIv;
  }

  /**
   * attachToRoot decides whether the new view is added to root or root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemListClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_list_clip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static ItemListClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_list_clip, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_list_clip layout, because bind looks the binding
   * up by that layout id.
   */
  public static ItemListClipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListClipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListClipBinding)bind(component, view, R.layout.item_list_clip);
  }
}
