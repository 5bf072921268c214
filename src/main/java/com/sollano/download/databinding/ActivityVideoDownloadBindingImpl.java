/*
 * Concrete binding for activity_video_download. The layout declares no variables or expressions.
 * The constructor walks the view tree once to collect the views with IDs. The dirty-flag methods
 * only record that a rebind is pending and clear that record, and no view is ever updated.
 */
package com.sollano.download.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sollano.download.R;

public class ActivityVideoDownloadBindingImpl extends ActivityVideoDownloadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.linear_quality, 2);
    sViewsWithIds.put(R.id.tvVideoQualityTitle, 3);
    sViewsWithIds.put(R.id.resource_icon_iv, 4);
    sViewsWithIds.put(R.id.tvVideoQuality, 5);
    sViewsWithIds.put(R.id.view_quality, 6);
    sViewsWithIds.put(R.id.rootSelect, 7);
    sViewsWithIds.put(R.id.linearToDownload, 8);
    sViewsWithIds.put(R.id.tvSelectCount, 9);
    sViewsWithIds.put(R.id.tvRomSize, 10);
    sViewsWithIds.put(R.id.recyclerEpisode, 11);
    sViewsWithIds.put(R.id.loadingView, 12);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityVideoDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings scans the hierarchy under root and fills a 13-element array. Each view goes into
    // the slot that sViewsWithIds gives for its ID.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityVideoDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the abstract class expects. For example, slot 1 becomes the
    // ToolbarView and slot 12 the LoadingDownloadView. Changing an index in sViewsWithIds without
    // changing it here would bind the wrong view or throw a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (com.sollano.common.widget.LoadingDownloadView) bindings[12]
        , (android.support.v7.widget.RecyclerView) bindings[11]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[7]
        , (com.sollano.download.widget.ToolbarView) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is cleared once the mapper has checked it. setRootTag then associates
    // this binding with the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the binding dirty. requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable ID and value without storing it, and reports true.
    return true;
  }
  @Override
  protected void executeBindings() {
    // Only reads and resets the dirty bits under the lock. There are no expressions, so nothing is
    // written to the views.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
