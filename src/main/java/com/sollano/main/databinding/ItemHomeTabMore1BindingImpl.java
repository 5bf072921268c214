/*
 * Shows a HomeAdapterItem's more text and sends taps on a LinearLayout row to an
 * OnMoreClickListener, passing along the whole item. The setters OR a dirty bit into mDirtyFlags
 * and request a rebind: 0x1 for moreHandler, 0x2 for response, 0x4 for a full refresh.
 * executeBindings clears the flags under the lock, updates the text when 0x2 or 0x4 is set, and
 * attaches the row listener only when 0x4 is set. The listener reads both fields at tap time.
 */
package com.sollano.main.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.main.BR;
import com.sollano.main.generated.callback.OnClickListener;

public class ItemHomeTabMore1BindingImpl extends ItemHomeTabMore1Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The single entry puts the view with id iv_more1 into slot 3 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.sollano.main.R.id.iv_more1, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemHomeTabMore1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are 0, the root ConstraintLayout; 1, the clickable LinearLayout; 2,
        // tvHomeMore; and 3, ivMore1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeTabMore1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvHomeMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Only bit 0x4 attaches the row listener, and no setter sets it, so without this call the
        // row would never respond to taps.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x4 is enough, since 0x4 & 0x6 = 0x4 refreshes the text and 0x4
                // & 0x4 attaches the listener.
                mDirtyFlags = 0x4L;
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
        // Ids other than moreHandler and response return false. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.moreHandler == variableId) {
            setMoreHandler((com.sollano.main.mvvm.handler.OnMoreClickListener) variable);
        }
        else if (BR.response == variableId) {
            setResponse((com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoreHandler(@Nullable com.sollano.main.mvvm.handler.OnMoreClickListener MoreHandler) {
        this.mMoreHandler = MoreHandler;
        synchronized(this) {
            // Bit 0x1 lies outside both masks (0x1 & 0x6 = 0 and 0x1 & 0x4 = 0), so the rebind
            // touches no view; the tap callback reads mMoreHandler directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moreHandler);
        super.requestRebind();
    }
    @Override
    public void setResponse(@Nullable com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem Response) {
        this.mResponse = Response;
        synchronized(this) {
            // Example: flags 0x2 give 0x2 & 0x6 = 0x2, so the more text is refreshed; 0x2 & 0x4 =
            // 0, so the listener stays as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.response);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, rebinding happens only through the setters and invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step keeps bits set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        com.sollano.main.mvvm.handler.OnMoreClickListener moreHandler = mMoreHandler;
        com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem response = mResponse;

        java.lang.String responseMore = null;

        if ((dirtyFlags & 0x6L) != 0) {


                // A null response sends null to tvHomeMore.
                if (response != null) {
                    // read response.more
                    responseMore = response.getMore();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener goes on the LinearLayout at slot 1, not on the root, so only that row
            // is clickable.
            this.mboundView1.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeMore, responseMore);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // moreHandler
        com.sollano.main.mvvm.handler.OnMoreClickListener moreHandler = mMoreHandler;
        // response
        com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem response = mResponse;
        // moreHandler != null
        boolean moreHandlerJavaLangObjectNotNull = false;



        // Only the handler is checked. When it is non-null, onMoreClick receives the current
        // mResponse, which may be null. sourceId is not read, since this binding uses only source
        // 1.
        moreHandlerJavaLangObjectNotNull = (moreHandler) != (null);




        if (moreHandlerJavaLangObjectNotNull) {




            moreHandler.onMoreClick(response);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreHandler
        flag 1 (0x2L): response
        flag 2 (0x4L): click listener
    flag mapping end*/
}
