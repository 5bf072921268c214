/*
 * Binds the item_episode_varify layout, exposing its single TextView as tvEpisode, and provides
 * static factories to inflate or bind it. Each overload lacking a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated Object-typed variant, which
 * passes the item_episode_varify layout ID to ViewDataBinding.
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

public abstract class ItemEpisodeVarifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEpisode;

  /**
   * tvEpisode is final and assigned only here, so it holds the same TextView for the binding's
   * whole life.
   */
  protected ItemEpisodeVarifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEpisode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEpisode = tvEpisode;
  }

  @NonNull
  public static ItemEpisodeVarifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemEpisodeVarifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is false, root only supplies layout parameters and the
    // view is left unattached.
    return ViewDataBinding.inflateInternal(inflater, com.sollano.main.R.layout.item_episode_varify, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEpisodeVarifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemEpisodeVarifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root to a container itself.
    return ViewDataBinding.inflateInternal(inflater, com.sollano.main.R.layout.item_episode_varify, null, false, component);
  }

  public static ItemEpisodeVarifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemEpisodeVarifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding returns for this layout ID, so the view passed in should come
    // from item_episode_varify.
    return (ItemEpisodeVarifyBinding)bind(component, view, com.sollano.main.R.layout.item_episode_varify);
  }
}
