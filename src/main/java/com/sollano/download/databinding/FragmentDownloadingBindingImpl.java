/*
 * Concrete binding for fragment_downloading. A single mapBindings pass finds the root
 * RelativeLayout and the six views with ids, and the constructor passes them to the abstract
 * parent. No variables or observed fields exist. So invalidateAll only sets a dirty bit and asks
 * for a rebind, and executeBindings just clears the bit.
 */
package com.sollano.download.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sollano.common.widget.LoadingStatusView;
import com.sollano.download.R;
import com.sollano.download.widget.ToolbarView;

public class FragmentDownloadingBindingImpl extends FragmentDownloadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its bindings slot. Slot 0 is the root, so mapBindings is asked for
        // 7 slots.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layout_edit, 2);
        sViewsWithIds.put(R.id.btnAll, 3);
        sViewsWithIds.put(R.id.btnDelete, 4);
        sViewsWithIds.put(R.id.recyclerRunning, 5);
        sViewsWithIds.put(R.id.loadingView, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * -1 marks all bits dirty until the constructor's invalidateAll sets the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentDownloadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices must match the map above: 3 btnAll, 4 btnDelete, 2 layout_edit, 6
        // loadingView, 5 recyclerRunning, 1 toolbar. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (LinearLayout) bindings[2]
            , (LoadingStatusView) bindings[6]
            , (RecyclerView) bindings[5]
            , (ToolbarView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single flag in use. requestRebind then schedules executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Takes and resets the flags under the lock shared with invalidateAll. No binding
            // expressions follow, so nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
