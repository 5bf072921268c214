/*
 * Concrete binding for the me-header layout, which has no variables or expressions. The
 * constructor maps the root and three id-marked views into a four-slot array, passes slots 1 to 3
 * to the parent's fields, and keeps slot 0 as the root RelativeLayout. The dirty-flag methods
 * follow the usual request-then-execute cycle. A pass only clears the flag, since nothing needs to
 * be written into the views.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutMeHeaderBindingImpl extends LayoutMeHeaderBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These slot numbers must match the indices read in the private constructor. For example,
    // login_ll at 3 becomes the LinearLayout argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.me_head_iv, 1);
    sViewsWithIds.put(R.id.user_name_tv, 2);
    sViewsWithIds.put(R.id.login_ll, 3);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public LayoutMeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutMeHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[3], (CircleImageView) bindings[1],
        (TextView) bindings[2]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the single flag 0x1, overwriting the all-ones initial value.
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
    // Every id is accepted and the value is ignored, because the layout declares no variables.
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
      // Only resets the pending flag, so hasPendingBindings reports false afterwards.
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
