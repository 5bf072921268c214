/*
 * Concrete binding for item_search_result_video. mapBindings places the root LinearLayout in slot
 * 0 and five id-tagged views in slots 1 to 5, guided by the static table. The constructor then
 * casts those slots into the parent fields. With no variables or observers, rebinding just sets
 * and clears one dirty flag under a lock.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollano.me.R;

public class ItemSearchResultVideoBindingImpl extends ItemSearchResultVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the listed ids. The root is slot 0 with no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_cover_iv, 1);
        sViewsWithIds.put(R.id.video_length_tv, 2);
        sViewsWithIds.put(R.id.video_name_tv, 3);
        sViewsWithIds.put(R.id.video_year_tv, 4);
        sViewsWithIds.put(R.id.video_type_tv, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSearchResultVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchResultVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order for the last two: videoTypeTv reads slot 5 and
        // videoYearTv reads slot 4.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this instance on the root so that lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and it replaces the all-ones initial value set before this
                // constructor call.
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
        // Nothing is stored, and true is returned for every id.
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
            // Taking and clearing the flags under the lock keeps a concurrent invalidateAll from
            // being lost. With nothing to apply, the local copy is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
