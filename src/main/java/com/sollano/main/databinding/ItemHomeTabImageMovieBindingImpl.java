/*
 * Binds a movie-style image card to a HomeAdapterItem and routes card taps to an
 * OnHomeItemClickListener. The setters mark dirty bits in mDirtyFlags and request a rebind: 0x1
 * for response, 0x2 for the handler, 0x4 for a full refresh. executeBindings swaps the flags to
 * zero under the lock, then updates the image and text views when 0x1 or 0x4 is set. It attaches
 * the card listener only when 0x4 is set. The listener looks up the response and handler only when
 * tapped.
 */
package com.sollano.main.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.main.BR;
import com.sollano.main.generated.callback.OnClickListener;

public class ItemHomeTabImageMovieBindingImpl extends ItemHomeTabImageMovieBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no includes and no views that are found purely by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ItemHomeTabImageMovieBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five-slot array holds the root ConstraintLayout at 0, the image at 1, the score text
        // at 2, the title at 3 and the subtitle at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeTabImageMovieBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each view is already captured in a field, so its tag is reset to null.
        this.ivHomeImage.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHomeImageTitle.setTag(null);
        this.tvHomeImageTitleSub.setTag(null);
        this.tvHomeScore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        // Without this first full bind the card would never get its click listener, since no
        // setter raises bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, because bit 0x4 alone drives every update: 0x4 &
                // 0x5 is nonzero for the texts and 0x4 & 0x4 for the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work that executeBindings has not yet done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and leave the binding untouched. Known ids are cast to the
        // expected type, which throws ClassCastException on a mismatch.
        boolean variableSet = true;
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
            // Example: flags 0x1 give 0x1 & 0x5 = 0x1, so the image and texts are redrawn; 0x1 &
            // 0x4 = 0, so the listener is not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.response);
        super.requestRebind();
    }
    @Override
    public void setItemClickHandler(@Nullable com.sollano.main.mvvm.handler.OnHomeItemClickListener ItemClickHandler) {
        this.mItemClickHandler = ItemClickHandler;
        synchronized(this) {
            // With only 0x2 set, neither mask in executeBindings matches (0x2 & 0x5 = 0 and 0x2 &
            // 0x4 = 0), so no view changes. The click callback picks up the new handler by reading
            // the field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so only the setters and invalidateAll lead to
        // rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags together under the lock means bits set by a
            // concurrent setter survive for the next pass.
            mDirtyFlags = 0;
        }
        com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem response = mResponse;
        com.sollano.main.mvvm.handler.OnHomeItemClickListener itemClickHandler = mItemClickHandler;

        java.lang.String responseContent = null;
        java.lang.String responseName = null;
        java.lang.String responseSubName = null;
        java.lang.String responsePic = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null response passes null to all four views.
                if (response != null) {
                    // read response.content
                    responseContent = response.getContent();
                    // read response.name
                    responseName = response.getName();
                    // read response.sub_name
                    responseSubName = response.getSub_name();
                    // read response.pic
                    responsePic = response.getPic();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The item's pic feeds the setBannerImageUrl adapter; name, sub_name and content fill
            // the title, subtitle and score text.
            com.sollano.main.mvvm.BindingAdapterUtils.setBannerImageUrl(this.ivHomeImage, responsePic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeImageTitle, responseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeImageTitleSub, responseSubName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeScore, responseContent);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener sits on the root layout, so the entire card is clickable.
            this.mboundView0.setOnClickListener(mCallback10);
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
        boolean itemClickHandlerJavaLangObjectNotNull = false;
        // response != null
        boolean responseJavaLangObjectNotNull = false;



        // The handler and response are taken at tap time. onItemClick receives response.getId()
        // only when both are non-null; otherwise the tap is dropped. sourceId is ignored, because
        // only source 1 exists here.
        itemClickHandlerJavaLangObjectNotNull = (itemClickHandler) != (null);
        responseJavaLangObjectNotNull = (response) != (null);




        if (itemClickHandlerJavaLangObjectNotNull && responseJavaLangObjectNotNull) {




            itemClickHandler.onItemClick(response.getId());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): response
        flag 1 (0x2L): itemClickHandler
        flag 2 (0x4L): click listener
    flag mapping end*/
}
