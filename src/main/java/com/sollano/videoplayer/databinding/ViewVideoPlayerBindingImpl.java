/*
 * Builds the player container binding. mapBindings fills a three-slot array from the inflated
 * root: slot 0 is the root, 1 the video container and 2 the ad area. The private constructor
 * passes them to the parent in its parameter order. No variables or observed fields exist, so the
 * dirty flag only tracks whether a rebind is pending.
 */
package com.sollano.videoplayer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sollano.videoplayer.R;

/**
 * The layout has no variables: the two id'd views are found by id, the root by its layout tag.
 */
public class ViewVideoPlayerBindingImpl extends ViewVideoPlayerBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoPlayerContainer, 1);
        sViewsWithIds.put(R.id.adRoot, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewVideoPlayerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two ids in the table above. Adding an id to the
        // layout means growing both this count and the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewVideoPlayerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes adRoot first, so bindings[2] is passed before bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed under the lock, so a concurrent invalidateAll is
            // either seen here or left pending for the next pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
