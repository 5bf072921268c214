/*
 * Typed handle for the fragment_episode layout, exposing a back button, a RecyclerView and a title
 * text. Overloads without a component use DataBindingUtil.getDefaultComponent() and defer to the
 * deprecated forms. Those forms inflate or bind R.layout.fragment_episode and cast the result. The
 * protected constructor stores the three views in final fields.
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
import android.widget.TextView;

import com.sollano.main.R;

public abstract class FragmentEpisodeBinding extends ViewDataBinding {
  @NonNull
  public static FragmentEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a component argument are marked deprecated; the forms without a
    // component are the ones to call.
    return (FragmentEpisodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_episode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root in a
    // container.
    return (FragmentEpisodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_episode, null, false, component);
  }

  public static FragmentEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEpisodeBinding)bind(component, view, R.layout.fragment_episode);
  }

  @NonNull
  public final Button btnBack;

  @NonNull
  public final RecyclerView recyclerEpisode;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * A subclass must pass the views in back button, RecyclerView, title order; the fields are
   * final, so they are set only here.
   */
  protected FragmentEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, RecyclerView recyclerEpisode, TextView tvInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.recyclerEpisode = recyclerEpisode;
    this.tvInfoTitle = tvInfoTitle;
  }
}
