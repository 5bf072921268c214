/*
 * Concrete binding for fragment_new_clip_tab that resolves its list and its loading view once,
 * during construction. mapBindings fills a three-slot array as sViewsWithIds assigns: slot 0 is
 * the root RelativeLayout, slot 1 the clipRc list and slot 2 the loading view. Rebind tracking
 * only records that a rebind is pending, because executeBindings touches no view.
 */
package com.sollano.main.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.main.R;

/**
 * Binding with no variables. setVariable stores nothing, and onFieldChange(...) always reports false.
 */
public class FragmentNewClipTabBindingImpl extends FragmentNewClipTabBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * R.id.clipRc goes to slot 1 and R.id.loadingView to slot 2. Slot 0 is kept for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  // Static block to initialize sViewsWithIds list
  static {
    sViewsWithIds.put(R.id.clipRc, 1);
    sViewsWithIds.put(R.id.loadingView, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentNewClipTabBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The length 3 is the two mapped ids plus the root slot. The constructor reads bindings[2],
    // which needs this length.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentNewClipTabBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 passes no local fields, which matches onFieldChange(...) returning false.
    super(bindingComponent, root, 0
        , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[1]
        , (com.sollano.common.widget.LoadingStatusView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with a pending rebind: the flag goes to 0x1 and a rebind is requested.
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
        // True from construction until executeBindings zeroes the flag, and true again after each
        // invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }
}
