/*
 * Concrete binding of view_category_key that only gathers views. The constructor maps the inflated
 * tree into a two-slot array, hands the recycler to the superclass and moves the root's tag from
 * the layout name to this binding. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the object's lock; with nothing to bind, executeBindings only clears the
 * flags.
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

/**
 * No variables: the root RelativeLayout is slot 0 and key_recycler slot 1.
 */
public class ViewCategoryKeyBindingImpl extends ViewCategoryKeyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with an id get an entry; the root takes slot 0 without one.
        sViewsWithIds.put(R.id.key_recycler, 1);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Every bit is set before the constructor body runs; invalidateAll then narrows it to the
     * single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewCategoryKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 must cover every slot used: index 0 for the root and 1 for key_recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewCategoryKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings read, then setRootTag stores this binding on the
        // root so later bind calls find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // hasPendingBindings stays true from here until the first executeBindings.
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
        // No variable id is checked and nothing is stored; every id reports success.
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
            // Read and clear happen under one lock so an invalidateAll running at the same time is
            // not lost; the copied value is unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
