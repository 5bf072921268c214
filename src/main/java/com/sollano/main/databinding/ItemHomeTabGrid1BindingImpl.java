/*
 * Binds one HomeAdapterItem into the first grid item's image and title, and routes taps on the
 * whole item to the click handler. Each setter records its variable as a bit in mDirtyFlags and
 * schedules a rebind. executeBindings then takes and clears those bits under the lock, and updates
 * only the views whose inputs changed. The click listener is created once in the constructor and
 * attached on a full bind. On a tap, _internalCallbackOnClick reads the current item and handler,
 * and forwards the item's id only when both are set.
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

import com.sollano.main.BR;

public class ItemHomeTabGrid1BindingImpl extends ItemHomeTabGrid1Binding implements com.sollano.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means response changed, 0x2 means the click handler changed, and 0x4 means full
     * invalidation; starting at -1 sets all of them, so the first bind refreshes everything.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemHomeTabGrid1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the ConstraintLayout root at 0, the image at 1 and the text at 2; with no
        // id table, all three are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeTabGrid1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.ivHomeGrid1.setTag(null);
        this.layoutGrid1.setTag(null);
        this.tvHomeGrid1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.sollano.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced; 0x4 alone passes both
                // the 0x5 and the 0x4 tests in executeBindings, so the views and the listener are
                // all rebound.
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
        boolean variableSet = true;
        // An unknown id returns false without touching any state, which tells the caller this
        // layout has no such variable.
        if (BR.response == variableId) {
            setResponse((com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem) variable);
        }
        else if (BR.itemClickHandler == variableId) {
            setItemClickHandler((com.sollano.main.mvvm.handler.OnHomeItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResponse(@Nullable com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem Response) {
        this.mResponse = Response;
        synchronized(this) {
            // Uses the same lock that executeBindings holds while it snapshots and clears the
            // flags, so a bit set here is either caught by that snapshot or kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.response);
        super.requestRebind();
    }
    @Override
    public void setItemClickHandler(@Nullable com.sollano.main.mvvm.handler.OnHomeItemClickListener ItemClickHandler) {
        this.mItemClickHandler = ItemClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickHandler);
        super.requestRebind();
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
        com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem response = mResponse;
        java.lang.String responseGetPic = null;
        java.lang.Boolean responseIsMovie = null;
        java.lang.String responseGetName = null;
        com.sollano.main.mvvm.handler.OnHomeItemClickListener itemClickHandler = mItemClickHandler;
        boolean androidDatabindingViewDataBindingSafeUnboxResponseIsMovie = false;

        // 0x5 matches a response change or a full invalidation, and a handler-only change (0x2)
        // skips it because no view depends on the handler; for example, setResponse on an item
        // that is already bound leaves 0x1, and 0x1 & 0x5 = 0x1, so the views update.
        if ((dirtyFlags & 0x5L) != 0) {



                // When response is null, all three locals stay null, so the image and text are
                // bound with null.
                if (response != null) {
                    // read response.name
                    responseGetName = response.getName();
                    // read response.isMovie
                    responseIsMovie = response.isMovie();
                    // read response.pic
                    responseGetPic = response.getPic();
                }


                // read ViewDataBinding.safeUnbox(response.isMovie)
                androidDatabindingViewDataBindingSafeUnboxResponseIsMovie = ViewDataBinding.safeUnbox(responseIsMovie);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            com.sollano.main.mvvm.BindingAdapterUtils.setHomeItemImageUrl(this.ivHomeGrid1, responseGetPic);
            com.sollano.main.mvvm.BindingAdapterUtils.setHomeGridTextColor(this.tvHomeGrid1, androidDatabindingViewDataBindingSafeUnboxResponseIsMovie);
            TextViewBindingAdapter.setText(this.tvHomeGrid1, responseGetName);
        }
        // Only a full invalidation attaches the listener; for example, 0x1 & 0x4 = 0, so a
        // response change skips it. The listener is the same object each time and reads the
        // current variables when clicked, so changing a variable never requires reattaching it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutGrid1.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // response
        com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem response = mResponse;
        // itemClickHandler
        com.sollano.main.mvvm.handler.OnHomeItemClickListener itemClickHandler = mItemClickHandler;
        // itemClickHandler != null
        boolean itemClickHandlerJavaLangObjectNull = false;
        // itemClickHandler != null && response != null
        boolean itemClickHandlerJavaLangObjectNullResponseJavaLangObjectNull = false;



        // Both fields were copied into locals above, so the null checks and the call below use the
        // same references even if a setter replaces a field in between.
        itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
        itemClickHandlerJavaLangObjectNullResponseJavaLangObjectNull = (itemClickHandlerJavaLangObjectNull) && ((response) != (null));
        if (itemClickHandlerJavaLangObjectNullResponseJavaLangObjectNull) {


            // sourceId is not checked, because the constructor registers only this one callback; a
            // tap with a null handler or a null item does nothing.
            itemClickHandler.onItemClick(response.getId());
        }
    }
}
