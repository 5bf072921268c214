/*
 * Binds the item_episode_album layout, whose only handle is the TextView tvEpisode, and offers
 * static inflate and bind entry points. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed ones, which
 * hand the item_episode_album layout ID to ViewDataBinding.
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

public abstract class ItemEpisodeAlbumBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEpisode;

  /**
   * tvEpisode is final and set once. The subclass passes it from slot 0, since that TextView is
   * the layout root.
   */
  protected ItemEpisodeAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEpisode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEpisode = tvEpisode;
  }

  @NonNull
  public static ItemEpisodeAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemEpisodeAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the returned binding's root is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, com.sollano.main.R.layout.item_episode_album, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEpisodeAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemEpisodeAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller adds the returned root to a container
    // itself.
    return ViewDataBinding.inflateInternal(inflater, com.sollano.main.R.layout.item_episode_album, null, false, component);
  }

  public static ItemEpisodeAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemEpisodeAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type depends on the item_episode_album ID matching the layout the view came
    // from.
    return (ItemEpisodeAlbumBinding)bind(component, view, com.sollano.main.R.layout.item_episode_album);
  }
}
