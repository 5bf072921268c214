/*
 * Binds item_feedback_sys, a RelativeLayout root holding a time TextView, a head ImageView and a
 * content TextView. mapBindings collects them into a 4-slot array through the id map. The private
 * constructor passes three slots up in the base class's parameter order, keeps the root from slot
 * 0, registers the binding on it and marks it dirty. executeBindings only clears that mark.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollano.me.R;

public class ItemFeedbackSysBindingImpl extends ItemFeedbackSysBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sys_time_tv, 1);
        sViewsWithIds.put(R.id.sys_head, 2);
        // The ids fill slots 1 to 3 as time, head and content. The root takes slot 0, hence the 4
        // slots requested below.
        sViewsWithIds.put(R.id.user_content_tv, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * All bits set, so the binding is pending from construction onward.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFeedbackSysBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackSysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants head, time, content, so it gets bindings[2], bindings[1],
        // bindings[3]. Editing the id map without this list would hand, say, the ImageView to a
        // TextView parameter and fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every view is in place, because it requests the rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variable id, with nothing stored.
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
            dirtyFlags = mDirtyFlags;
            // Zeroed under the lock shared with invalidateAll, so hasPendingBindings reads false
            // until the binding is invalidated again.
            mDirtyFlags = 0;
        }
    }
}
