/*
 * Implements the item_home_tab_more2 binding by pulling the row's views from the inflated tree,
 * keeping a bit set of changed variables, and applying only the affected updates when
 * executeBindings runs. Bit 0x1 marks the response, 0x2 the refresh handler and 0x4 a full rebind.
 * Setters set their bit and request a rebind, and executeBindings snapshots and clears the bits
 * under the object lock. The refresh text comes from the response, while the LinearLayout's click
 * goes through a callback that reads the current handler and response at tap time, so a handler
 * change needs no view update.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollano.main.BR;
import com.sollano.main.R;
import com.sollano.main.generated.callback.OnClickListener;
import com.sollano.main.mvvm.handler.OnRefreshClickListener;
import com.sollano.main.mvvm.model.HomeTabAdapterModel;

public class ItemHomeTabMore2BindingImpl extends ItemHomeTabMore2Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no expression; iv_more2 gets slot 3 in the bindings array so
     * the constructor can hand it to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_more2, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeTabMore2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 the root ConstraintLayout, 1 the LinearLayout, 2 the
        // refresh TextView, 3 iv_more2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemHomeTabMore2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvHomeRefresh2.setTag(null);
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives when the LinearLayout is tapped.
        this.mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 0x4 alone falls inside both the listener mask and the
            // text mask in executeBindings.
            mDirtyFlags = 0x4L;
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
        if (BR.response == variableId) {
            setResponse((com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem) variable);
        } else if (BR.refreshHandler == variableId) {
            setRefreshHandler((com.sollano.main.mvvm.handler.OnRefreshClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResponse(@Nullable HomeTabAdapterModel.HomeAdapterItem Response) {
        this.mResponse = Response;
        synchronized (this) {
            // After the first bind, setResponse leaves flags at 0x1; 0x1 & 0x5 is non-zero so the
            // text is rewritten, while 0x1 & 0x4 is zero so the listener is not set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.response);
        super.requestRebind();
    }

    @Override
    public void setRefreshHandler(@Nullable OnRefreshClickListener RefreshHandler) {
        this.mRefreshHandler = RefreshHandler;
        synchronized (this) {
            // No branch in executeBindings tests 0x2, so this only schedules a pass; the new
            // handler takes effect because the click callback reads the field when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.refreshHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the base constructor was
        // given a local field count of 0.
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
        OnRefreshClickListener refreshHandler = mRefreshHandler;

        String responseRefresh = null;

        // Mask 0x5 is the response bit plus the full-rebind bit; a null response leaves
        // responseRefresh null, which setText receives as is.
        if ((dirtyFlags & 0x5L) != 0) {
            if (response != null) {
                responseRefresh = response.getRefresh();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvHomeRefresh2, responseRefresh);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        HomeTabAdapterModel.HomeAdapterItem responseVO = mResponse;
        OnRefreshClickListener refreshHandlerVO = mRefreshHandler;
        boolean refreshHandlerVOJavaLangObjectNull = false;

        // With a null handler the tap is ignored, and the response is passed even when null;
        // sourceId is not checked because 1 is the only callback id.
        refreshHandlerVOJavaLangObjectNull = (refreshHandlerVO) != (null);
        if (refreshHandlerVOJavaLangObjectNull) {
            refreshHandlerVO.onRefreshClick(responseVO);
        }
    }
}
