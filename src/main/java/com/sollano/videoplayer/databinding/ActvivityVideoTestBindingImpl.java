/*
 * Concrete binding for actvivity_video_test, whose root is a RelativeLayout holding the
 * VideoPlayerView. The constructor maps the tree into a two-slot array, using an id table for the
 * player. It hands the player to the parent, keeps the root, and marks itself dirty. Pending work
 * is a single long flag under the instance lock. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.sollano.videoplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollano.videoplayer.R;
import com.sollano.videoplayer.VideoPlayerView;

public class ActvivityVideoTestBindingImpl extends ActvivityVideoTestBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * -1 marks every bit before the constructor's invalidateAll sets it to 1; nonzero means
     * pending.
     */
    private long mDirtyFlags = -1;

    static {
        // The player gets slot 1 because slot 0 is the tagged root, which is why mapBindings below
        // is asked for 2 slots.
        sViewsWithIds.put(R.id.videoPlayer, 1);
    }

    public ActvivityVideoTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActvivityVideoTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast needs the view with id videoPlayer to be a VideoPlayerView.
        super(bindingComponent, root, 0, (VideoPlayerView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the mapping tag on the root view, and setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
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
        // No observables are tracked, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
