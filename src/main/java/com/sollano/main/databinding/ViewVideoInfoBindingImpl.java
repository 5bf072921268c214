/*
 * Concrete binding for the video-info layout, which has no variables or expressions. The static
 * table gives each of the seventeen id-marked views a slot from 1 to 17, and mapBindings fills an
 * eighteen-slot array whose slot 0 is the root. The private constructor hands those slots to the
 * parent in its parameter order and keeps the root RelativeLayout. After construction the binding
 * is marked dirty once. executeBindings only clears that mark, since no view depends on data.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.main.R;

public class ViewVideoInfoBindingImpl extends ViewVideoInfoBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers follow the layout's order and are the indices the private constructor reads.
    // For example, btn_dl is slot 11, so bindings[11] becomes the parent's first argument, btnDl.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_info_title, 1);
    sViewsWithIds.put(R.id.linear_des, 2);
    sViewsWithIds.put(R.id.tv_info_des, 3);
    sViewsWithIds.put(R.id.view_des, 4);
    sViewsWithIds.put(R.id.linear_controller, 5);
    sViewsWithIds.put(R.id.tv_source, 6);
    sViewsWithIds.put(R.id.iv_source, 7);
    sViewsWithIds.put(R.id.relative_source, 8);
    sViewsWithIds.put(R.id.iv_source_tip, 9);
    sViewsWithIds.put(R.id.btn_share, 10);
    sViewsWithIds.put(R.id.btn_dl, 11);
    sViewsWithIds.put(R.id.btn_favorite, 12);
    sViewsWithIds.put(R.id.recyclerSource, 13);
    sViewsWithIds.put(R.id.relative_episode, 14);
    sViewsWithIds.put(R.id.tv_episode_tip, 15);
    sViewsWithIds.put(R.id.tv_episode, 16);
    sViewsWithIds.put(R.id.recyclerEpisode, 17);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ViewVideoInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eighteen slots: 0 for the root plus the seventeen id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ViewVideoInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, so the slot indices jump around. Each cast
    // must match the view type the layout declares for that id.
    super(bindingComponent, root, 0, (Button) bindings[11], (Button) bindings[12],
        (Button) bindings[10], (ImageView) bindings[7], (ImageView) bindings[9],
        (RelativeLayout) bindings[5], (LinearLayout) bindings[2],
        (RecyclerView) bindings[17], (RecyclerView) bindings[13],
        (RelativeLayout) bindings[14], (RelativeLayout) bindings[8],
        (TextView) bindings[16], (TextView) bindings[15],
        (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[6],
        (View) bindings[4]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the all-ones initial value with the single flag, so hasPendingBindings stays
      // true until the next pass.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout declares no variables, so every id returns true and the value is not stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Consumes the flag; no view is written.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
