/*
 * Concrete binding for activity_data_path. It collects the views once through mapBindings and
 * passes them by array index into the parent's fields. With no variables or observable fields,
 * mDirtyFlags only marks that a rebind is pending, and executeBindings resets it to zero.
 */
package com.sollano.me.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.me.R;

public class ActivityDataPathBindingImpl extends ActivityDataPathBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for each view id in the bindings array. Slot 0 is reserved for the root
        // LinearLayout, so the ids use slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.path_back_iv, 1);
        sViewsWithIds.put(R.id.phone_rl, 2);
        sViewsWithIds.put(R.id.phone_iv, 3);
        sViewsWithIds.put(R.id.store_name_tv, 4);
        sViewsWithIds.put(R.id.store_info_tv, 5);
        sViewsWithIds.put(R.id.phone_select_cb, 6);
        sViewsWithIds.put(R.id.out_store_rl, 7);
        sViewsWithIds.put(R.id.out_iv, 8);
        sViewsWithIds.put(R.id.out_name_tv, 9);
        sViewsWithIds.put(R.id.out_info_tv, 10);
        sViewsWithIds.put(R.id.out_select_cb, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set, so a rebind counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityDataPathBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, one more than the highest slot, 11; it must grow whenever a
        // higher slot is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDataPathBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence 0. The argument order follows the parent constructor, not
        // the slot order; for example, bindings[10] is out_info_tv and comes first as outInfoTv.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the bound root view's tag; setRootTag stores this binding on root so it can be
        // found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; hasPendingBindings treats any nonzero value as pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every variableId as set without storing anything.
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
            // Copying and clearing under the lock that invalidateAll also takes keeps a concurrent
            // invalidate from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
