/*
 * Binds one HomeAdapterItem into the second grid item's image and three text views, and sends taps
 * on the whole item to the click handler. Each setter ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings snapshots and clears the flags under the lock, then refreshes
 * the image and texts only when the item changed or everything was invalidated. The click listener
 * is built once in the constructor and attached on a full bind. On a tap, the callback reads the
 * current handler and item, and forwards the item's id only when both are non-null.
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
import com.sollano.main.R;

public class ItemHomeTabGrid2BindingImpl extends ItemHomeTabGrid2Binding implements com.sollano.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the quality view is found by id, into slot 5; the other five views are found by
        // binding tag. These slot numbers must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_home_grid2_quality, 5);
    }
    /**
     * Bit 0x1 means response changed, 0x2 means the click handler changed, and 0x4 means full
     * invalidation; starting at -1 sets every bit, so the first bind refreshes all views and
     * attaches the listener.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemHomeTabGrid2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the image at 1, the update text at 2, the title at 3, the
        // subtitle at 4 and the quality view at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeTabGrid2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order; for example, the update text comes from slot 2
        // but is the fifth argument, so reordering the views means changing both places.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.ivHomeGrid2.setTag(null);
        this.layoutGrid2.setTag(null);
        this.tvHomeGrid2Title.setTag(null);
        this.tvHomeGrid2TitleSub.setTag(null);
        // viewHomeGrid2Quality is not cleared here, since it was reached through the id table
        // rather than a tag.
        this.tvHomeGrid2Update.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.sollano.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which alone passes both the 0x5 and the 0x4
                // tests in executeBindings.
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
        // Returns false for an id this layout does not declare, and leaves both variables
        // unchanged.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.response);
        super.requestRebind();
    }
    @Override
    public void setItemClickHandler(@Nullable com.sollano.main.mvvm.handler.OnHomeItemClickListener ItemClickHandler) {
        this.mItemClickHandler = ItemClickHandler;
        synchronized(this) {
            // Taken under the same lock as the snapshot in executeBindings, so this bit is either
            // consumed by a bind already in progress or kept for the next one.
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
        java.lang.String responseGetSub_name = null;
        java.lang.String responseGetContent = null;
        com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem response = mResponse;
        com.sollano.main.mvvm.handler.OnHomeItemClickListener itemClickHandler = mItemClickHandler;
        java.lang.String responseGetPic = null;
        java.lang.String responseGetName = null;

        // A handler-only change skips this block; for example, setItemClickHandler leaves 0x2, and
        // 0x2 & 0x5 = 0, so no text is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each getter is read once per bind; when response is null, all four values stay
                // null and are bound that way.
                if (response != null) {
                    // read response.sub_name
                    responseGetSub_name = response.getSub_name();
                    // read response.content
                    responseGetContent = response.getContent();
                    // read response.name
                    responseGetName = response.getName();
                    // read response.pic
                    responseGetPic = response.getPic();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // pic goes to the image, name to the title, sub_name to the subtitle and content to
            // the update text.
            com.sollano.main.mvvm.BindingAdapterUtils.setHomeItemImageUrl(this.ivHomeGrid2, responseGetPic);
            TextViewBindingAdapter.setText(this.tvHomeGrid2Title, responseGetName);
            TextViewBindingAdapter.setText(this.tvHomeGrid2TitleSub, responseGetSub_name);
            TextViewBindingAdapter.setText(this.tvHomeGrid2Update, responseGetContent);
        }
        // The listener is attached only on a full invalidation; it reads the variables at click
        // time, so later changes to either variable need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutGrid2.setOnClickListener(mCallback5);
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



        // The fields were copied into locals first, so the checks and the call below use the same
        // handler and item even if a setter replaces them in between.
        itemClickHandlerJavaLangObjectNull = (itemClickHandler) != (null);
        itemClickHandlerJavaLangObjectNullResponseJavaLangObjectNull = (itemClickHandlerJavaLangObjectNull) && ((response) != (null));
        if (itemClickHandlerJavaLangObjectNullResponseJavaLangObjectNull) {


            // Passes only the item's id; sourceId is ignored because this layout has a single
            // callback, and a tap with a null handler or a null item does nothing.
            itemClickHandler.onItemClick(response.getId());
        }
    }
}
