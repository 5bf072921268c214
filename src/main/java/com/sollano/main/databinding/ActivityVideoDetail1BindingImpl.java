/*
 * Wires the activity_video_detail1 view tree into the parent binding. A static table assigns each
 * of the 22 layout ids a slot from 1 to 22. mapBindings fills a 23-slot array with the root
 * RelativeLayout in slot 0, and the private constructor casts each slot to its field. After
 * construction, only mDirtyFlags changes: invalidateAll sets it and requests a rebind,
 * executeBindings clears it under the same lock, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.main.R;

public class ActivityVideoDetail1BindingImpl extends ActivityVideoDetail1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers run from 1 to 22 without gaps, and each must match the bindings index cast
        // in the constructor below; videoPlayer takes 1 because 0 belongs to the root.
        sViewsWithIds.put(R.id.videoPlayer, 1);
        sViewsWithIds.put(R.id.scroll_video, 2);
        sViewsWithIds.put(R.id.tv_info_title, 3);
        sViewsWithIds.put(R.id.linear_des, 4);
        sViewsWithIds.put(R.id.tv_info_des, 5);
        sViewsWithIds.put(R.id.view_des, 6);
        sViewsWithIds.put(R.id.linear_controller, 7);
        sViewsWithIds.put(R.id.relative_source, 8);
        sViewsWithIds.put(R.id.tv_source, 9);
        sViewsWithIds.put(R.id.iv_source, 10);
        sViewsWithIds.put(R.id.iv_source_tip, 11);
        sViewsWithIds.put(R.id.btn_share, 12);
        sViewsWithIds.put(R.id.btn_dl, 13);
        sViewsWithIds.put(R.id.btn_favorite, 14);
        sViewsWithIds.put(R.id.recyclerSource, 15);
        sViewsWithIds.put(R.id.relative_episode, 16);
        sViewsWithIds.put(R.id.tv_episode_tip, 17);
        sViewsWithIds.put(R.id.tv_episode, 18);
        sViewsWithIds.put(R.id.recyclerEpisode, 19);
        sViewsWithIds.put(R.id.adRoot, 20);
        sViewsWithIds.put(R.id.relative_des, 21);
        sViewsWithIds.put(R.id.loadingView, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoDetail1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot, 22, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetail1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so the indices jump around. For
        // example, adRoot comes first but reads bindings[20], matching the adRoot entry above, and
        // btnDl reads bindings[13] from btn_dl. Because many arguments share a type, a wrong index
        // still compiles and binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sollano.common.widget.LoadingStatusView) bindings[22]
            , (android.support.v7.widget.RecyclerView) bindings[19]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.support.v4.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.sollano.videoplayer.VideoPlayerView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // The root is not one of the parent's fields, so it is kept here, and its tag is cleared
        // once it has been mapped.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests the first rebind, replacing the all-ones value the field
        // initializer wrote just before this body ran.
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
            // True from construction, or from any invalidateAll, until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and keeps nothing, so callers see success even though no view
        // changes.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
