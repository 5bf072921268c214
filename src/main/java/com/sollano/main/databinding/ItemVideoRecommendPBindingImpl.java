/*
 * Binds one recommendation item: a CommonModel variable supplies the title, the update text and a
 * subtitle line, and the description is shown instead when the subtitle is null. Setting the model
 * or calling invalidateAll sets dirty bits under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits, reads the model once and writes the three
 * TextViews. Bit 0x1 means the model changed and 0x2 means everything is invalid. Bits 0x4 and 0x8
 * are set during a pass to record whether the subtitle was present or null.
 */
package com.sollano.main.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.main.BR;
import com.sollano.main.R;
import com.sollano.main.mvvm.model.CommonModel;

public class ItemVideoRecommendPBindingImpl extends ItemVideoRecommendPBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the two views without binding expressions are looked up by id, into slots 4 and 5
        // of the six-slot array. Slots 0 to 3 are filled from the views that carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_recommend, 4);
        sViewsWithIds.put(R.id.view_recommend_quality, 5);
    }

    public ItemVideoRecommendPBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and three text views take 0 to 3, and the two id-only views take 4
        // and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemVideoRecommendPBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        // Clears the tags on the tag-located views once they are mapped, then marks everything
        // dirty so the first executeBindings pass fills every text view.
        this.scrollSearch.setTag(null);
        this.tvRecommendSub.setTag(null);
        this.tvRecommendTitle.setTag(null);
        this.tvRecommendUpdate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, so the all-ones start value becomes
                // 0x2. Since 0x2 falls inside the 0x3 mask, the next pass rebinds all text even
                // when no model has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by setRecommend or invalidateAll is waiting for
            // executeBindings. The 0x4 and 0x8 bits live only in executeBindings' local copy and
            // never show up here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the recommend id is handled. Any other id leaves the binding unchanged and returns
        // false.
        if (BR.recommend == variableId) {
            setRecommend((CommonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommend(@Nullable CommonModel Recommend) {
        // The field is written before the lock is taken. Bit 0x1, set under the lock, makes the
        // next pass read the new model, and the notify tells listeners of this binding about the
        // change.
        this.mRecommend = Recommend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommend);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock. A setRecommend arriving during
        // the pass therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String Recommendname = null;
        com.sollano.main.mvvm.model.CommonModel Recommend = mRecommend;
        java.lang.String Recommendupdate_progress = null;
        java.lang.String subtitleTextViewAndroidTextCom0MoviesMainMvvmModelCommonModelgetDescription = null;
        boolean subtitleEmpty = false;
        java.lang.String subtitleTextViewAndroidTextCom0MoviesMainMvvmModelCommonModelgetDescriptionTextViewAndroidTextCom1MoviesMainMvvmModelCommonModelgetSubtitle = null;
        java.lang.String Recommendsubtitle = null;

        // With a null model every string stays null, subtitleEmpty becomes true, and all three
        // views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Recommend != null) {
                    // read Recommend.name
                    Recommendname = Recommend.getName();
                    // read Recommend.update_progress
                    Recommendupdate_progress = Recommend.getUpdate_progress();
                    // read Recommend.subtitle
                    Recommendsubtitle = Recommend.getSubtitle();
                }


                // Recommend.subtitle == null
                subtitleEmpty = (Recommendsubtitle == null);
            if((dirtyFlags & 0x3L) != 0) {
                // Chooses the subtitle branch bit: 0x8 when the subtitle is null, 0x4 otherwise.
                if(subtitleEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // The description is read only when the subtitle is null. Example: a null subtitle with
        // description "Plot" sets 0x8, so tvRecommendSub shows "Plot". A subtitle "HD" sets 0x4,
        // and the description getter is never called.
        if ((dirtyFlags & 0x8L) != 0) {

                if (Recommend != null) {
                    // read Recommend.description
                    subtitleTextViewAndroidTextCom0MoviesMainMvvmModelCommonModelgetDescription = Recommend.getDescription();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Recommend.subtitle == null ? Recommend.description : Recommend.subtitle
                subtitleTextViewAndroidTextCom0MoviesMainMvvmModelCommonModelgetDescriptionTextViewAndroidTextCom1MoviesMainMvvmModelCommonModelgetSubtitle = ((subtitleEmpty) ? (subtitleTextViewAndroidTextCom0MoviesMainMvvmModelCommonModelgetDescription) : (Recommendsubtitle));
        }

        // Title, update text and subtitle-or-description are written together whenever the model
        // changed or the binding was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecommendSub, subtitleTextViewAndroidTextCom0MoviesMainMvvmModelCommonModelgetDescriptionTextViewAndroidTextCom1MoviesMainMvvmModelCommonModelgetSubtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecommendTitle, Recommendname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecommendUpdate, Recommendupdate_progress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
