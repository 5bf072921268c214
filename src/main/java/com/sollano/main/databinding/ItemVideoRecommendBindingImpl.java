/*
 * Concrete binding for item_video_recommend: it fills the title and subtitle TextViews from the
 * recommend model. When the model has no subtitle, the subtitle view shows the description
 * instead. setRecommend stores the model, sets a dirty bit and requests a rebind. invalidateAll
 * does the same with a separate bit. executeBindings then takes the flags under the lock, decides
 * which model getters to call and writes the text through TextViewBindingAdapter.setText. The
 * image view is only located, never written.
 */
package com.sollano.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.sollano.main.BR;
import com.sollano.main.R;
import com.sollano.main.mvvm.model.CommonModel;

public class ItemVideoRecommendBindingImpl extends ItemVideoRecommendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image needs an id entry, in slot 3. Slots 0 to 2 hold the root and the two text
        // views, which mapBindings finds by their binding tags, so the array size 4 below still
        // covers all four.
        sViewsWithIds.put(R.id.iv_recommend, 3);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemVideoRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVideoRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that let mapBindings locate the root and both text views; setRootTag
        // then stores this binding on the root.
        this.scrollSearch.setTag(null);
        this.tvRecommend.setTag(null);
        this.tvRecommendSub.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything", while 0x1 means the model changed.
                // executeBindings treats either as a reason to rewrite both texts, because it
                // tests the mask 0x3.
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

    /**
     * Accepts only BR.recommend, casting the value to CommonModel, and returns false for any other
     * id. A value of another type under that id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.recommend == variableId) {
            setRecommend((com.sollano.main.mvvm.model.CommonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommend(@Nullable CommonModel Recommend) {
        this.recommend = Recommend;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees that the model
            // changed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the recommend property as well as requesting a rebind of this
        // layout.
        notifyPropertyChanged(BR.recommend);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sollano.main.mvvm.model.CommonModel recommend = this.recommend;
        java.lang.String recommendName = null;
        java.lang.String recommendSubtitle = null;
        boolean recommendSubtitleIsNull = false;
        java.lang.String recommendDescription = null;

        // Runs when the model changed or everything was invalidated. A null model leaves name and
        // subtitle null, so both text views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (recommend != null) {
                    // read recommend.subtitle
                    recommendSubtitle = recommend.getSubtitle();
                    // read recommend.name
                    recommendName = recommend.getName();
                }


                // without a subtitle the description is shown instead
                recommendSubtitleIsNull = recommendSubtitle == null;
            // Chooses a branch bit: 0x8 when the subtitle is null, 0x4 otherwise. Only the 0x8
            // path below reads the description, so it is fetched only when it will be shown.
            if((dirtyFlags & 0x3L) != 0) {
                if(recommendSubtitleIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: subtitle null and description "abc" give 0x8, the description is read, and the
        // subtitle view shows "abc". A non-null model with a subtitle never calls getDescription.
        if (((dirtyFlags & 0x8L) != 0)) {

                if (recommend != null) {
                    // read recommend.description
                    recommendDescription = recommend.getDescription();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Swaps in the description only on the null-subtitle path; an empty subtitle string is
            // not null and is shown as is.
            if (recommendSubtitleIsNull) {
                recommendSubtitle = recommendDescription;
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecommend, recommendName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecommendSub, recommendSubtitle);
        }
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
}
