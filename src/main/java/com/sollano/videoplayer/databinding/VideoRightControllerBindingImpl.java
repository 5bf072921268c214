/*
 * Concrete binding for video_right_controller. It maps the root plus two views found by id into a
 * three-slot array and passes them to the parent. The root is kept only through the parent's
 * layout2 field. One long dirty flag under the instance lock records pending work. invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings tests it. No
 * expressions or observables are bound.
 */
package com.sollano.videoplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollano.videoplayer.R;

public class VideoRightControllerBindingImpl extends VideoRightControllerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit until the constructor's invalidateAll sets 1; nonzero means a rebind is
     * pending.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 0 belongs to the tagged root, so the id-mapped views take slots 1 and 2, and
        // mapBindings below is asked for 3 slots.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.rg, 2);
    }

    public VideoRightControllerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoRightControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered for the parent's parameter list: bindings[0] goes to layout2,
        // bindings[2] (rg) to group, and bindings[1] (title) to title.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RadioGroup) bindings[2], (TextView) bindings[1]);
        // The root is held in the parent's field, so its mapping tag is cleared through layout2
        // before setRootTag stores this binding on it.
        this.layout2.setTag(null);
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
        // Nothing observable is registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
