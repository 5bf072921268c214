/*
 * Concrete binding for the search-key layout, where the HorizontalScrollView is the root and holds
 * the id-tagged RadioGroup. Construction maps both views into a 2-slot array and passes slot 1 as
 * the RadioGroup and slot 0 as the scroll view. It then records itself on the root and marks
 * itself dirty. executeBindings later only clears that dirty mark.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.me.R;

public class ItemCategorySearchKeyBindingImpl extends ItemCategorySearchKeyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RadioGroup needs an id entry; mapBindings always puts the root in slot 0.
        sViewsWithIds.put(R.id.rg_category_key, 1);
    }
    /**
     * Every bit starts set, so the binding reports pending work before invalidateAll replaces this
     * with a single bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCategorySearchKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCategorySearchKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[0]
            );
        // The root is reached through the public scrollSearch field, so its layout tag is cleared
        // there rather than through a separate root field.
        this.scrollSearch.setTag(null);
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
        // Accepts any variable id and stores nothing, since this binding keeps no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 means no observable is registered, so no field change ever
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
