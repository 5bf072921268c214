/*
 * Builds the concrete binding for item_history_play. A static table tells mapBindings which slot
 * of a six-element array each id-tagged view goes into, and the constructor casts those slots into
 * the parent's fields. No variable is stored and no field change triggers work. The invalidateAll,
 * requestRebind and executeBindings cycle therefore only sets and clears one dirty flag.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollano.me.R;

public class ItemHistoryPlayBindingImpl extends ItemHistoryPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot number in the bindings array. Slot 0 is the root LinearLayout,
        // which is reached without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_button_fl, 1);
        sViewsWithIds.put(R.id.edit_button_iv, 2);
        sViewsWithIds.put(R.id.cover_iv, 3);
        sViewsWithIds.put(R.id.video_name_tv, 4);
        sViewsWithIds.put(R.id.watch_time_tv, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemHistoryPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 6: the root plus the five ids put in the static block. Every index used
        // below must be less than this.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHistoryPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table, not the parameter order. For example, coverIv is passed first
        // but comes from slot 3, and editButtonFl comes from slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's tag is cleared, setRootTag stores this binding on the root view. A
        // later lookup on the same view then finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit. It also replaces the all-ones starting value of the
                // field, because field initializers run before the constructor reaches this call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check happens under the same lock that executeBindings uses to clear the flags,
            // so a half-done update is never seen.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // With no expressions to apply, clearing the flags is the whole effect. Trace: after
            // construction the flags are 0x1 and hasPendingBindings is true; after this method
            // they are 0 and it returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
