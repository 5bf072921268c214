/*
 * Concrete binding for item_tab_live: one mapBindings pass fills a four-slot array, the
 * constructor passes three views to the parent and keeps the RelativeLayout root. It then requests
 * the first binding pass. With no variables, executeBindings only consumes the dirty flag, which
 * invalidateAll sets and hasPendingBindings reports. All three guard it with synchronized(this).
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollano.main.R;

public class ItemTabLiveBindingImpl extends ItemTabLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the icon, 2 the name and 3 the description; slot 0 is the root. These slots
        // are what the casts in the private constructor index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_icon_iv, 1);
        sViewsWithIds.put(R.id.tv_name_tv, 2);
        sViewsWithIds.put(R.id.tv_des_tv, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTabLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers slots 0 to 3; a smaller size would leave the description slot
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTabLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] comes first because the parent expects the description view before the icon
        // and name.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag mapBindings matched on the root, then setRootTag ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single bit this binding uses; any nonzero value makes hasPendingBindings return
        // true.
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
        // Takes the flags and zeroes them under the lock; nothing else follows because no view
        // content depends on data.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * Always returns true and keeps nothing, as the class has no variable to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
