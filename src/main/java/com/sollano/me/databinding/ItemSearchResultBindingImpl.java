/*
 * Concrete binding for item_search_result. A static table assigns each of ten id-tagged views a
 * slot in an eleven-element array, and mapBindings fills that array from the inflated tree. The
 * constructor casts each slot into the matching parent field. Without variables or observed
 * fields, the rebind cycle only toggles one dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.me.R;

public class ItemSearchResultBindingImpl extends ItemSearchResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values 1 through 10 are slots. Slot 0 holds the root RelativeLayout, which is found as
        // the root and not by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_cover_rl, 1);
        sViewsWithIds.put(R.id.video_cover_iv, 2);
        sViewsWithIds.put(R.id.update_progress_tv, 3);
        sViewsWithIds.put(R.id.video_name_tv, 4);
        sViewsWithIds.put(R.id.video_year_tv, 5);
        sViewsWithIds.put(R.id.video_director_tv, 6);
        sViewsWithIds.put(R.id.video_actor_tv, 7);
        sViewsWithIds.put(R.id.video_type_tv, 8);
        sViewsWithIds.put(R.id.start_play_ll, 9);
        sViewsWithIds.put(R.id.start_download_ll, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slot 0 plus the ten ids. A new id entry would need this count raised so that
        // its slot fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the table. Trace: startDownloadLl is first in the parameter list and
        // reads slot 10, startPlayLl reads 9, and videoYearTv, passed last, reads slot 5.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Leaves this binding recorded on the root view, so a later bind on the same view finds
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag. It overwrites the all-ones starting value because the
                // field initializer has already run by the time the constructor calls this.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind was requested but executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value passed in is not kept, and every id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever asks for a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing is the entire effect, so after one pass hasPendingBindings returns false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
