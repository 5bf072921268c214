/*
 * Concrete binding for view_video_control. The constructor has mapBindings fill 45 slots from the
 * inflated tree, casts each slot to its widget type, passes them to the superclass in its
 * parameter order, and then marks a full rebind. The title is the only bound value: setTitle and
 * setVariable record it with a dirty bit and request a rebind, and executeBindings later applies
 * it to tvVideoTitle. The dirty mask is read and written under this object's lock, so setters on
 * other threads and the binding pass do not lose bits.
 */
package com.sollano.videoplayer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sollano.videoplayer.BR;
import com.sollano.videoplayer.R;

public class ViewVideoControlBindingImpl extends ViewVideoControlBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array that mapBindings returns. The
        // ids use slots 2 to 44, slot 0 holds the root and slot 1 holds the title TextView, which
        // gives the 45 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_video_top, 2);
        sViewsWithIds.put(R.id.viewBack, 3);
        sViewsWithIds.put(R.id.view_back_ic, 4);
        sViewsWithIds.put(R.id.layout_video_share, 5);
        sViewsWithIds.put(R.id.video_share_image, 6);
        sViewsWithIds.put(R.id.controller_view, 7);
        sViewsWithIds.put(R.id.layout_controller, 8);
        sViewsWithIds.put(R.id.layout_play, 9);
        sViewsWithIds.put(R.id.view_play, 10);
        sViewsWithIds.put(R.id.tv_video_time, 11);
        sViewsWithIds.put(R.id.seekBar, 12);
        sViewsWithIds.put(R.id.tv_speed, 13);
        sViewsWithIds.put(R.id.tv_clarity, 14);
        sViewsWithIds.put(R.id.layout_zoom, 15);
        sViewsWithIds.put(R.id.view_zoom, 16);
        sViewsWithIds.put(R.id.error_layout, 17);
        sViewsWithIds.put(R.id.retry_btn, 18);
        sViewsWithIds.put(R.id.loading, 19);
        sViewsWithIds.put(R.id.btnReplay, 20);
        sViewsWithIds.put(R.id.btnLock, 21);
        sViewsWithIds.put(R.id.speedController, 22);
        sViewsWithIds.put(R.id.clarityController, 23);
        sViewsWithIds.put(R.id.clarityControllerThrow, 24);
        sViewsWithIds.put(R.id.iv_video, 25);
        sViewsWithIds.put(R.id.layout_controller_throw, 26);
        sViewsWithIds.put(R.id.layout_play_throw, 27);
        sViewsWithIds.put(R.id.view_play_throw, 28);
        sViewsWithIds.put(R.id.tv_video_time_throw, 29);
        sViewsWithIds.put(R.id.seekBar_throw, 30);
        sViewsWithIds.put(R.id.tv_speed_throw, 31);
        sViewsWithIds.put(R.id.tv_clarity_throw, 32);
        sViewsWithIds.put(R.id.throw_switch_device_full_tv, 33);
        sViewsWithIds.put(R.id.layout_zoom_throw, 34);
        sViewsWithIds.put(R.id.view_zoom_throw, 35);
        sViewsWithIds.put(R.id.layout_top_throw, 36);
        sViewsWithIds.put(R.id.throw_state_tv, 37);
        sViewsWithIds.put(R.id.throw_tv_name_tv, 38);
        sViewsWithIds.put(R.id.layout_throw_below_control, 39);
        sViewsWithIds.put(R.id.throw_switch_quality_tv, 40);
        sViewsWithIds.put(R.id.throw_exit_iv, 41);
        sViewsWithIds.put(R.id.throw_switch_device_tv, 42);
        sViewsWithIds.put(R.id.layout_throw_below_big_control, 43);
        sViewsWithIds.put(R.id.throw_exit_big_iv, 44);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewVideoControlBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ViewVideoControlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the id map. For example, the first argument, btnLock, reads slot
        // 21, where R.id.btnLock was put, and the last, viewZoomThrow, reads slot 35, where
        // R.id.view_zoom_throw was put. A wrong index would hand a view to the wrong field or
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[20]
            , (com.sollano.videoplayer.RightControllerView) bindings[23]
            , (com.sollano.videoplayer.RightControllerView) bindings[24]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.SeekBar) bindings[30]
            , (com.sollano.videoplayer.RightControllerView) bindings[22]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[35]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tags that the layout put on the root and title TextView, so those
        // views no longer carry binding markers.
        this.tvVideoTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2, the full-rebind bit. This replaces the all-ones start value,
                // because the field initializer has already run by the time the constructor body
                // calls this.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so both a title change and a full rebind that has not yet run
            // report true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id other than BR.title returns false, which tells the caller that this layout has no
        // such variable. A non-String value for title fails the cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // OR adds the title bit 0x1 without clearing a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding, which is itself observable; the text only
        // changes later, in the rebind.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a setTitle that races with
            // this pass sets new bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/local variables
        java.lang.String Title = this.title;

        // Mask 0x3 covers the title bit and the full-rebind bit. After setTitle("Intro") the flags
        // are 0x1, and 0x1 & 0x3 = 1, so setText runs with "Intro"; flags of 0 would skip it.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoTitle, Title);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observable field count passed above is 0, so no field change ever triggers a rebind
        // here.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
