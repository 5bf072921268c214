/*
 * Typed handle for the fragment_clip_video layout, holding a NoAnimViewPager, a TvTabView and a
 * LoadingStatusView. Overloads without a component supply DataBindingUtil's default component and
 * defer to the deprecated forms. Those forms inflate or bind R.layout.fragment_clip_video and cast
 * the result to this type. The protected constructor sets each final field exactly once from its
 * arguments.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.main.R;
import com.sollano.main.live.TvTabView;
import com.sollano.main.widget.NoAnimViewPager;

public abstract class FragmentClipVideoBinding extends ViewDataBinding {
  @NonNull
  public static FragmentClipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentClipVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_clip_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes on the layout's root are not turned into layout
    // parameters, and the view is not attached anywhere.
    return (FragmentClipVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_clip_video, null, false, component);
  }

  public static FragmentClipVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClipVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClipVideoBinding)bind(component, view, R.layout.fragment_clip_video);
  }

  @NonNull
  public final NoAnimViewPager clipVp;

  @NonNull
  public final TvTabView liveTab;

  @NonNull
  public final LoadingStatusView loadingView;

  protected FragmentClipVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoAnimViewPager clipVp, TvTabView liveTab, LoadingStatusView loadingView) {
    // The local field count sizes the base class's observer slots; this layout's subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clipVp = clipVp;
    this.liveTab = liveTab;
    this.loadingView = loadingView;
  }
}
