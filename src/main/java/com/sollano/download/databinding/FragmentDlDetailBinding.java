/*
 * Abstract binding for the fragment_dl_detail layout. It holds final references to the views with
 * IDs: toolbar, running-download header with progress bar and labels, download list, loading
 * status view and an edit bar with "all" and delete buttons. The inflate and bind factories pass
 * this layout's resource ID to ViewDataBinding, and DataBinderMapperImpl resolves it to
 * FragmentDlDetailBindingImpl. The non-deprecated overloads fill in DataBindingUtil's default
 * component.
 */
package com.sollano.download.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.download.widget.ToolbarView;

public abstract class FragmentDlDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout fragmentRunning;

  @NonNull
  public final ImageView ivDlTip;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LoadingStatusView loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerDl;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final TextView tvDlEpisode;

  @NonNull
  public final TextView tvDlName;

  @NonNull
  public final TextView tvDlProgress;

  @NonNull
  public final TextView tvSpace;

  /**
   * Assigns each view exactly as received. The implementation passes the views in this parameter
   * order and 0 for _localFieldCount, because no observed fields exist.
   */
  protected FragmentDlDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAll, Button btnDelete, View divider, RelativeLayout fragmentRunning,
      ImageView ivDlTip, LinearLayout layoutEdit, LoadingStatusView loadingView,
      ProgressBar progressBar, RecyclerView recyclerDl, ToolbarView toolbar, TextView tvDlEpisode,
      TextView tvDlName, TextView tvDlProgress, TextView tvSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAll = btnAll;
    this.btnDelete = btnDelete;
    this.divider = divider;
    this.fragmentRunning = fragmentRunning;
    this.ivDlTip = ivDlTip;
    this.layoutEdit = layoutEdit;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.recyclerDl = recyclerDl;
    this.toolbar = toolbar;
    this.tvDlEpisode = tvDlEpisode;
    this.tvDlName = tvDlName;
    this.tvDlProgress = tvDlProgress;
    this.tvSpace = tvSpace;
  }

  /**
   * attachToRoot true adds the inflated layout to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentDlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component. Every inflate path with a parent ends here.
   */
  @Deprecated
  @NonNull
  public static FragmentDlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDlDetailBinding>inflateInternal(inflater, com.sollano.download.R.layout.fragment_dl_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent, so the returned root is not attached.
   */
  @NonNull
  public static FragmentDlDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDlDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must attach binding.getRoot()
    // itself.
    return ViewDataBinding.<FragmentDlDetailBinding>inflateInternal(inflater, com.sollano.download.R.layout.fragment_dl_detail, null, false, component);
  }

  /**
   * Binds an already inflated view. Its tag must be "layout/fragment_dl_detail_0", or the mapper
   * throws an IllegalArgumentException.
   */
  public static FragmentDlDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDlDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns FragmentDlDetailBindingImpl for this layout ID.
    return (FragmentDlDetailBinding)bind(component, view, com.sollano.download.R.layout.fragment_dl_detail);
  }
}
