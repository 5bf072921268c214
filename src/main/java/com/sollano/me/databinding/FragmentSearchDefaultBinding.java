/*
 * Declares the search-default screen's seven views as public final fields. Static factories either
 * inflate R.layout.fragment_search_default or bind to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component to the component-taking
 * overloads, which delegate to ViewDataBinding. A concrete subclass supplies the views through the
 * protected constructor.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.me.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class FragmentSearchDefaultBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adRoot;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView deleteHistoryIv;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final RelativeLayout historyRl;

  @NonNull
  public final RecyclerView hotSearchRc;

  @NonNull
  public final TextView hotSearchTv;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the shown subclass
   * passes 0.
   */
  protected FragmentSearchDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adRoot, AppBarLayout appBarLayout, ImageView deleteHistoryIv,
      TagFlowLayout flowLayout, RelativeLayout historyRl, RecyclerView hotSearchRc,
      TextView hotSearchTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adRoot = adRoot;
    this.appBarLayout = appBarLayout;
    this.deleteHistoryIv = deleteHistoryIv;
    this.flowLayout = flowLayout;
    this.historyRl = historyRl;
    this.hotSearchRc = hotSearchRc;
    this.hotSearchTv = hotSearchTv;
  }

  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**@deprecated use {@link #inflate(inflater, root, attachToRoot)}*/
@Deprecated
  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because inflateInternal returns the base ViewDataBinding type; the layout
    // id decides which binding is built.
    return (FragmentSearchDefaultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_default, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**@deprecated use {@link #inflate(inflater)}*/
@Deprecated
  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned binding's root is detached and
    // the caller must add it to a view hierarchy.
    return (FragmentSearchDefaultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_default, null, false, component);
  }

  public static FragmentSearchDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /** @deprecated use {@link #bind(view)} */
@Deprecated
  public static FragmentSearchDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from R.layout.fragment_search_default; the
    // default-component overload above routes here.
    return (FragmentSearchDefaultBinding)bind(component, view, R.layout.fragment_search_default);
  }
}
