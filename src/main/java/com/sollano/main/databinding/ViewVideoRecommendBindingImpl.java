/*
 * Binds a layout whose root ConstraintLayout holds a plain View, a TextView, a RecyclerView and a
 * LoadingStatusView, and has no variables to bind. The static id table tells mapBindings which
 * array slot each view lands in, and the constructor casts those slots into the parent's fields. A
 * single long of dirty flags, read and written under the object's lock, is the only state that
 * invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.sollano.main.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sollano.main.R;

public class ViewVideoRecommendBindingImpl extends ViewVideoRecommendBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so that slot 0 stays free for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_space, 1);
        sViewsWithIds.put(R.id.tv_recommend_tip, 2);
        sViewsWithIds.put(R.id.recyclerRecommend, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ViewVideoRecommendBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewVideoRecommendBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read the slots numbered in sViewsWithIds: 4 is the loading view, 3 the list, 2
        // the text and 1 the plain view.
        super(bindingComponent, root, 0
            , (com.sollano.common.widget.LoadingStatusView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit in use, which executeBindings later clears.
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
            // The flags are copied and reset under the lock, so an invalidateAll that runs
            // afterwards sets the bit again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
