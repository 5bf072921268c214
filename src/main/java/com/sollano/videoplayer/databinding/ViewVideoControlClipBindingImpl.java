/*
 * Builds the clip overlay binding from an inflated root. The static table gives each id'd view a
 * slot, and mapBindings walks the view tree once to fill an array with those views. The private
 * constructor then hands them to the parent's fields. With no variables and no observed fields,
 * the dirty flag only records that a rebind was asked for; executeBindings clears it and sets
 * nothing on the views.
 */
package com.sollano.videoplayer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sollano.videoplayer.R;

/**
 * The clip overlay has no variables; every view is found by id and driven from code.
 */
public class ViewVideoControlClipBindingImpl extends ViewVideoControlClipBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the ten ids take slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.controller_view, 1);
        sViewsWithIds.put(R.id.layout_play, 2);
        sViewsWithIds.put(R.id.view_play, 3);
        sViewsWithIds.put(R.id.tv_video_time, 4);
        sViewsWithIds.put(R.id.seekBar, 5);
        sViewsWithIds.put(R.id.pause_center_iv, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
        sViewsWithIds.put(R.id.btn_retry_layout, 8);
        sViewsWithIds.put(R.id.loading, 9);
        sViewsWithIds.put(R.id.iv_video, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewVideoControlClipBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root in slot 0 plus the ten id'd views, e.g. R.id.loading
        // lands in bindings[9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewVideoControlClipBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has found it; setRootTag then ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag, narrowing the flags to 0x1 and
        // scheduling one rebind.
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
            // True from construction or invalidateAll until executeBindings resets the flags to 0.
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
    private long mDirtyFlags = 0xffffffffffffffffL;
}
