/*
 * Implements the item_home_tab_title binding, copying the item's name and sub-name into the title
 * and subtitle TextViews. Bit 0x1 marks a new response and 0x2 a full rebind. setResponse ORs its
 * bit and requests a rebind, and executeBindings takes and clears the bits under the object lock
 * before writing the text. No click listeners or observable fields are involved.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sollano.main.BR;
import com.sollano.main.mvvm.model.HomeTabAdapterModel;

public class ItemHomeTabTitleBindingImpl extends ItemHomeTabTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is reached through a binding expression rather than by id
     * alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemHomeTabTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 layoutTitle as the root, 1 tvHomeTitle, 2 tvHomeTitleSub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemHomeTabTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.layoutTitle.setTag(null);
        this.tvHomeTitle.setTag(null);
        this.tvHomeTitleSub.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so a full pass writes both texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id but response, so the caller can tell this layout does not
        // declare it.
        if (BR.response == variableId) {
            setResponse((com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResponse(@Nullable HomeTabAdapterModel.HomeAdapterItem Response) {
        this.mResponse = Response;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.response);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        HomeTabAdapterModel.HomeAdapterItem response = mResponse;

        String responseName = null;
        String responseSub_name = null;

        // Mask 0x3 covers both bits, so any pending change rewrites both views; after
        // setResponse(null) the flags are 0x1, both strings stay null and setText receives null
        // for each.
        if ((dirtyFlags & 0x3L) != 0) {
            if (response != null) {
                responseName = response.getName();
                responseSub_name = response.getSub_name();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvHomeTitle, responseName);
            TextViewBindingAdapter.setText(this.tvHomeTitleSub, responseSub_name);
        }
    }

}
