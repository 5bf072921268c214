/*
 * Builds the binding for view_loading. mapBindings walks the inflated tree once and puts the root
 * and the four id'd views into a five-slot array. The private constructor casts those slots into
 * the fields of ViewLoadingBinding. The layout declares no variables, so the dirty flags are set
 * and cleared but executeBindings writes nothing to any view.
 */
package com.sollano.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.common.R;

public class ViewLoadingBindingImpl extends ViewLoadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root; slots 1 to 4 hold the id'd views, so the bindings array has 5 entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These numbers index the bindings array; the private constructor must read each view back
    // from the same slot.
    sViewsWithIds.put(R.id.loading, 1);
    sViewsWithIds.put(R.id.iv_error, 2);
    sViewsWithIds.put(R.id.tv_error, 3);
    sViewsWithIds.put(R.id.btn_retry, 4);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ViewLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 is the root plus four id'd views, so a new id'd view needs both a new slot here and a
    // larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 is btn_retry, 2 iv_error, 1 loading and 3 tv_error, in the parameter order of the
    // base constructor.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (ImageView) bindings[2]
        , (ProgressBar) bindings[1]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is used: with no variables, one flag stands for the whole layout.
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
    synchronized(this) {
      // Reading and clearing happen under the same lock as invalidateAll, so the two see
      // consistent flags.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
