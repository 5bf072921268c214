/*
 * Concrete binding for activity_video1, whose only mapped view is a FrameLayout root and which
 * binds no expressions. The constructor maps the view tree once, keeps the root, then marks itself
 * dirty. All pending work is one long flag guarded by the instance lock. invalidateAll sets the
 * flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero.
 */
package com.sollano.videoplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ActivityVideo1BindingImpl extends ActivityVideo1Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts at -1 (all bits set), and the constructor's invalidateAll narrows it to 1; any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public ActivityVideo1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough: with no includes and no id table, slot 0 holds the tagged root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityVideo1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the layout observes nothing.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that marked this view during mapping, then setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first scheduled pass runs executeBindings once and clears the flag.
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
        // Returns false because no observable fields are registered, so no change ever needs a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
