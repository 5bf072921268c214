/*
 * Concrete binding for fragment_me that resolves thirteen named views once, during construction.
 * mapBindings walks the root into a fourteen-slot array guided by sViewsWithIds, with slot 0
 * holding the root LinearLayout. The private constructor casts the slots into the superclass
 * fields. The dirty flag only tracks whether a rebind is pending, because executeBindings sets no
 * view properties.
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
public class FragmentMeBindingImpl extends FragmentMeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots run from 1 to 13, and slot 0 is the root. For example, R.id.feedback_rl lands in slot 9
   * and is passed on as feedbackRl.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // Static block to initialize sViewsWithIds list
  static {
    sViewsWithIds.put(R.id.me_toolbar, 1);
    sViewsWithIds.put(R.id.me_header_view, 2);
    sViewsWithIds.put(R.id.download_rl, 3);
    sViewsWithIds.put(R.id.download_iv, 4);
    sViewsWithIds.put(R.id.history_rl, 5);
    sViewsWithIds.put(R.id.history_iv, 6);
    sViewsWithIds.put(R.id.store_rl, 7);
    sViewsWithIds.put(R.id.store_iv, 8);
    sViewsWithIds.put(R.id.feedback_rl, 9);
    sViewsWithIds.put(R.id.feedback_iv, 10);
    sViewsWithIds.put(R.id.feedback_tips_tv, 11);
    sViewsWithIds.put(R.id.newMsgView, 12);
    sViewsWithIds.put(R.id.feedback_back_iv, 13);
  }

  /**
   * All bits are set at first, then reset to 0x1 by the constructor's invalidateAll call.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The length 14 covers slots 0 to 13. Every index read in the private constructor must stay
    // below it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentMeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order here must match the superclass parameters, which are alphabetical, so slots are
    // read out of order. For example, downloadIv comes from slot 4 while downloadRl comes from
    // slot 3.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (com.sollano.main.widget.MeHeaderView) bindings[2]
        , (com.sollano.main.widget.MeToolbarView) bindings[1]
        , (android.view.View) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once mapping is done. setRootTag then ties this binding to the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and requests a rebind at once, so the binding reports pending work
    // until executeBindings runs.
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
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind. No view is updated here, and hasPendingBindings
      // returns false afterwards.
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
