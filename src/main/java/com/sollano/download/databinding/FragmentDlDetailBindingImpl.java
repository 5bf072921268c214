/*
 * Concrete binding for fragment_dl_detail. The layout has no variables or expressions. The
 * constructor finds the views with IDs in one pass over the hierarchy and hands them to the
 * abstract class. Its dirty-flag bookkeeping only marks and clears a pending rebind, and views are
 * never updated.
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

public class FragmentDlDetailBindingImpl extends FragmentDlDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.fragmentRunning, 2);
    sViewsWithIds.put(R.id.iv_dl_tip, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.tv_space, 5);
    sViewsWithIds.put(R.id.tvDlName, 6);
    sViewsWithIds.put(R.id.tvDlEpisode, 7);
    sViewsWithIds.put(R.id.tvDlProgress, 8);
    sViewsWithIds.put(R.id.divider, 9);
    sViewsWithIds.put(R.id.recyclerDl, 10);
    sViewsWithIds.put(R.id.loadingView, 11);
    sViewsWithIds.put(R.id.layout_edit, 12);
    sViewsWithIds.put(R.id.btnAll, 13);
    sViewsWithIds.put(R.id.btnDelete, 14);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentDlDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root once and fills a 15-element array. The positions come
    // from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentDlDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast to the expected types in parameter order. For example, slot 13 becomes
    // btnAll, slot 14 btnDelete and slot 11 the LoadingStatusView. The indices here must stay in
    // step with sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[13]
        , (android.widget.Button) bindings[14]
        , (android.view.View) bindings[9]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[12]
        , (com.sollano.common.widget.LoadingStatusView) bindings[11]
        , (android.widget.ProgressBar) bindings[4]
        , (android.support.v7.widget.RecyclerView) bindings[10]
        , (com.sollano.download.widget.ToolbarView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag is cleared after the mapper has validated it. setRootTag then links
    // this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the single dirty bit and calling requestRebind schedules an executeBindings
        // pass.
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
    // Returns true for any variable ID and value, and stores nothing.
    return true;
  }
  @Override
  protected void executeBindings() {
    // Takes and clears the dirty bits under the lock. Since no expressions exist, no view is
    // touched.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
