/*
 * Builds the settings screen's view holder. The public constructor has mapBindings walk the
 * inflated tree once and fill a 12-slot array, placing each view that has an id in the slot that
 * sViewsWithIds gives it. The private constructor then casts those slots into the parent's fields.
 * There are no variables or observed fields, so the dirty-flag methods only track whether a rebind
 * is pending: invalidateAll in the constructor sets one bit, and executeBindings clears it so
 * hasPendingBindings turns false.
 */
package com.sollano.me.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.me.R;

/**
 * Concrete binding for the settings layout. It stores no variables and only gathers views.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    /**
     * Null, so mapBindings is given no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 11 in layout order.
        sViewsWithIds = new SparseIntArray();
        // A view whose id is missing from this map gets no slot. Changing the layout's ids means
        // changing this map, the slot count of 12 and the constructor's indices together.
        sViewsWithIds.put(R.id.setting_back_iv, 1);
        sViewsWithIds.put(R.id.switch_iv, 2);
        sViewsWithIds.put(R.id.clear_memory_rl, 3);
        sViewsWithIds.put(R.id.memory_size_tv, 4);
        sViewsWithIds.put(R.id.save_data_rl, 5);
        sViewsWithIds.put(R.id.download_path_tv, 6);
        sViewsWithIds.put(R.id.user_agreement_tv, 7);
        sViewsWithIds.put(R.id.version_update_rl, 8);
        sViewsWithIds.put(R.id.current_version_tv, 9);
        sViewsWithIds.put(R.id.red_update_tv, 10);
        sViewsWithIds.put(R.id.log_out_tv, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus 11 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical field order of ActivitySettingsBinding; the indices follow
        // the slot map (settingBackIv is bindings[1], switchIv is bindings[2]).
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings used to find it, before setRootTag
        // attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind. Until executeBindings runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on this, like hasPendingBindings and executeBindings, so reads and writes
        // of the flags do not interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts: -1 before the constructor finishes, 0x1 after
            // invalidateAll, and 0 once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true without storing anything, since the layout
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to 0 under the lock. With no bound expressions, the only effect is that
        // hasPendingBindings then reports false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
