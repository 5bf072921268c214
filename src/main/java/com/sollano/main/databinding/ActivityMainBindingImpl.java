/*
 * Concrete binding for activity_main that collects its views and tracks a pending-rebind flag. The
 * root linear layout is itself exposed as rootLl. The three-slot array from mapBindings therefore
 * holds it in slot zero, the view pager in slot one and the bottom tab in slot two. invalidateAll,
 * executeBindings and hasPendingBindings share the dirty flag under a lock on this. No variables
 * or observed fields are handled.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.main.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sollano.main.widget.HomeBottomTabView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.sollano.main.widget.NoScrollViewPager) bindings[1]
            );
        // Because the root is rootLl, its tag is cleared here, and setRootTag then records this
        // binding on the root.
        this.rootLl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starting from all bits set, the flag becomes 1 here; it stays nonzero, so a rebind stays
     * pending, until executeBindings runs.
     */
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

    /**
     * Reads and clears the flag inside the lock, so a concurrent invalidateAll is either taken in
     * this pass or left pending for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.bottomTab, 2);
    }

}
