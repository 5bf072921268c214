/*
 * Concrete binding for fragment_dl_finish. It locates the six views that have ids, plus the root
 * RelativeLayout, in one mapBindings pass and hands them to the abstract parent. The layout
 * declares no variables or observed fields. The dirty flags therefore only record that a rebind
 * was requested, and executeBindings just clears them.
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

public class FragmentDlFinishBindingImpl extends FragmentDlFinishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets a slot in the bindings array. Slot 0 is reserved for the root, so seven
        // slots are needed, matching the 7 passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layout_edit, 2);
        sViewsWithIds.put(R.id.btnAll, 3);
        sViewsWithIds.put(R.id.btnDelete, 4);
        sViewsWithIds.put(R.id.recyclerDl, 5);
        sViewsWithIds.put(R.id.loadingView, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starting at -1 marks every bit dirty until invalidateAll in the constructor narrows the
     * flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentDlFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDlFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above: 3 btnAll, 4 btnDelete, 2 layout_edit, 6
        // loadingView, 5 recyclerDl, 1 toolbar. Editing the map means editing these indices too.
        // The 0 says no observable fields are tracked.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (LinearLayout) bindings[2]
            , (LoadingStatusView) bindings[6]
            , (RecyclerView) bindings[5]
            , (ToolbarView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's own tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag in use. requestRebind then schedules executeBindings.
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
            // The flags are read and reset under the same lock that invalidateAll uses. With no
            // variables, there are no view updates to apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
