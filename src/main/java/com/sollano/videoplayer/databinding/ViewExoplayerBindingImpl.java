/*
 * Concrete binding for view_exoplayer, where the whole layout is a single PlayerView root. The
 * constructor maps that one view, hands it to the parent's exoPlayerView field, then invalidates.
 * Pending work is a long flag guarded by the instance lock. invalidateAll sets it and requests a
 * rebind, executeBindings zeroes it, and hasPendingBindings reports whether it is nonzero. No
 * expressions are bound.
 */
package com.sollano.videoplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

public class ViewExoplayerBindingImpl extends ViewExoplayerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets all bits until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ViewExoplayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough: with no id table, only the tagged root is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewExoplayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PlayerView) bindings[0]);
        // The root and the exposed field are the same view, so its mapping tag is cleared through
        // exoPlayerView before setRootTag stores the binding.
        this.exoPlayerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, this never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
