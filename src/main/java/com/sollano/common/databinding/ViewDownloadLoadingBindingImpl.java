/*
 * Builds the binding for view_download_loading. mapBindings walks the inflated tree once and fills
 * a three-slot array: the root goes in slot 0 and each id'd view in the slot sViewsWithIds gives
 * it. The constructor then casts those slots into the base class fields. The layout has no
 * variables or observable fields, so the dirty-flag cycle still runs but binds nothing, and
 * executeBindings only clears the flags.
 */
package com.sollano.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sollano.common.R;

public class ViewDownloadLoadingBindingImpl extends ViewDownloadLoadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root; slots 1 and 2 hold the id'd views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.normal_loading, 1);
    sViewsWithIds.put(R.id.download_ll, 2);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  /**
   * Starts with every bit set, so a new binding counts as pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ViewDownloadLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewDownloadLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (ProgressBar) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's layout tag is only needed while mapping; setRootTag then stores this binding on
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock so that they stay consistent with a concurrent
    // invalidateAll; there is nothing else to bind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
