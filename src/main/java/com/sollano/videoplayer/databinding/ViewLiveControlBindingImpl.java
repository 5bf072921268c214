/*
 * Binds a live-playback control layout. The constructor maps the inflated tree into sixteen view
 * slots, hands them to the superclass, then marks everything dirty so that a first binding pass
 * runs. The only bound value is the title String: setTitle or setVariable stores it, sets a dirty
 * bit and asks for a rebind, and executeBindings later copies it into the title TextView. A long
 * bit mask, read and written under this object's lock, records which work is pending between those
 * calls.
 */
package com.sollano.videoplayer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sollano.videoplayer.BR;
import com.sollano.videoplayer.R;

public class ViewLiveControlBindingImpl extends ViewLiveControlBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 holds
        // the root and slot 1 holds the title TextView, which has no entry here, so the ids take
        // slots 2 to 15, which gives the 16 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.controller_view, 2);
        sViewsWithIds.put(R.id.viewBack, 3);
        sViewsWithIds.put(R.id.view_back_ic, 4);
        sViewsWithIds.put(R.id.play_iv, 5);
        sViewsWithIds.put(R.id.pre_iv, 6);
        sViewsWithIds.put(R.id.next_iv, 7);
        sViewsWithIds.put(R.id.tv_clarity, 8);
        sViewsWithIds.put(R.id.error_layout, 9);
        sViewsWithIds.put(R.id.retry_btn, 10);
        sViewsWithIds.put(R.id.loading, 11);
        sViewsWithIds.put(R.id.btnReplay, 12);
        sViewsWithIds.put(R.id.btnLock, 13);
        sViewsWithIds.put(R.id.clarityController, 14);
        sViewsWithIds.put(R.id.iv_video, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewLiveControlBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewLiveControlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads one slot, in the order of the superclass constructor's parameters; for
        // example, the first argument reads slot 13, which the id map gives to btnLock.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (com.sollano.videoplayer.RightLiveControllerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVideoTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; assigning it replaces any pending bits,
                // including the all-ones start value.
                mDirtyFlags = 0x2L;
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask in one locked step means a setTitle made during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/local variables
        java.lang.String Title = this.title;

        // Mask 0x3 covers the title bit and the full-rebind bit. Right after construction the
        // flags are 0x2, and 0x2 & 0x3 is nonzero, so the title is written even while it is still
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoTitle, Title);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
