/*
 * Concrete binding for fragment_live_list that finds its five named views once, during
 * construction. The public constructor has mapBindings walk the root tree into a six-slot array.
 * Slot 0 holds the root RelativeLayout and slots 1 to 5 hold the views listed in sViewsWithIds.
 * The private constructor casts each slot into its superclass field. The dirty flag only records
 * whether a rebind is pending, because executeBindings writes nothing to any view.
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
public class FragmentLiveListBindingImpl extends FragmentLiveListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * start at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  // Static block to initialize sViewsWithIds list
  static {
    sViewsWithIds.put(R.id.live_title_tv, 1);
    sViewsWithIds.put(R.id.live_tab, 2);
    sViewsWithIds.put(R.id.line, 3);
    sViewsWithIds.put(R.id.live_vp, 4);
    sViewsWithIds.put(R.id.loadingView, 5);
  }

  /**
   * Starts with every bit set. The constructor narrows it to 0x1 through invalidateAll, and
   * executeBindings clears it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentLiveListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The length 6 covers slot 0 plus the highest mapped slot, 5. The constructor reads
    // bindings[5], so that index must stay in range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Arguments follow the superclass parameter order, not slot order. For example, line comes from
   * slot 3 and liveTab from slot 2, as the id table assigns them.
   */
  private FragmentLiveListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 passes no local fields, which matches onFieldChange(...) returning false.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (com.sollano.main.live.TvTabView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (com.sollano.main.widget.NoAnimViewPager) bindings[4]
        , (com.sollano.common.widget.LoadingStatusView) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag once mapping is done. setRootTag then records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag and requests a rebind right away, so hasPendingBindings reports true until the
    // first executeBindings runs.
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
        // A nonzero flag means a rebind was requested but executeBindings has not yet cleared it.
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
