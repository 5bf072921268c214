/*
 * Implements the item_home_tab_more binding, wiring four tappable views to two handlers and
 * filling two TextViews from the response. Dirty bits are 0x1 response, 0x2 refresh handler, 0x4
 * more handler and 0x8 full rebind. Each setter ORs its bit and requests a rebind, and
 * executeBindings takes and clears the bits under the object lock. Click listeners are set on a
 * full rebind, and each tap reaches _internalCallbackOnClick with a source id that picks the
 * handler, read from its field at that moment. Handler changes therefore need no view work, and
 * only the response or a full rebind rewrites text.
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
import android.widget.TextView;

import com.sollano.main.BR;
import com.sollano.main.R;
import com.sollano.main.generated.callback.OnClickListener;
import com.sollano.main.mvvm.handler.OnMoreClickListener;
import com.sollano.main.mvvm.handler.OnRefreshClickListener;
import com.sollano.main.mvvm.model.HomeTabAdapterModel;

public class ItemHomeTabMoreBindingImpl extends ItemHomeTabMoreBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // iv_center has an id but no expression, so it is placed in slot 5 of the bindings array
        // and passed to the base class as ivCenter.
        sViewsWithIds.put(R.id.iv_center, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slot 4 has no id, so it is kept here to receive a click listener.
     */
    @NonNull
    private final View mboundView4;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemHomeTabMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 the root, 1 ivMore1, 2 tvHomeMore, 3 tvHomeTitleFresh, 4
        // the unnamed view, 5 iv_center.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemHomeTabMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (View) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the tags on the views bound through expressions; ivCenter's tag is not touched.
        this.ivMore1.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvHomeMore.setTag(null);
        this.tvHomeTitleFresh.setTag(null);
        setRootTag(root);
        // Source ids: 1 for ivMore1 and 2 for tvHomeMore reach the more handler, 3 for
        // tvHomeTitleFresh and 4 for the unnamed view reach the refresh handler.
        this.mCallback9 = new OnClickListener(this, 4);
        this.mCallback7 = new OnClickListener(this, 2);
        this.mCallback8 = new OnClickListener(this, 3);
        this.mCallback6 = new OnClickListener(this, 1);
        // Runs after the callbacks exist, since the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x8, which both masks in executeBindings include, so one full pass sets
            // the listeners and both texts.
            mDirtyFlags = 0x8L;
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
        // Returns false for any id other than the three variables, so the caller can tell this
        // layout does not declare it.
        boolean variableSet = true;
        if (BR.response == variableId) {
            setResponse((com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem) variable);
        } else if (BR.refreshHandler == variableId) {
            setRefreshHandler((com.sollano.main.mvvm.handler.OnRefreshClickListener) variable);
        } else if (BR.moreHandler == variableId) {
            setMoreHandler((com.sollano.main.mvvm.handler.OnMoreClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResponse(@Nullable HomeTabAdapterModel.HomeAdapterItem Response) {
        this.mResponse = Response;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.response);
        super.requestRebind();
    }

    @Override
    public void setRefreshHandler(@Nullable OnRefreshClickListener RefreshHandler) {
        this.mRefreshHandler = RefreshHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.refreshHandler);
        super.requestRebind();
    }

    @Override
    public void setMoreHandler(@Nullable OnMoreClickListener MoreHandler) {
        this.mMoreHandler = MoreHandler;
        synchronized (this) {
            // setMoreHandler alone leaves flags at 0x4; 0x4 & 0x9 and 0x4 & 0x8 are both zero, so
            // executeBindings changes no view and the new handler is used on the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.moreHandler);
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
        OnMoreClickListener moreHandler = mMoreHandler;

        String responseMore = null;
        String responseRefresh = null;

        // 0x9 is the response bit plus the full-rebind bit; with a null response both strings stay
        // null and setText gets null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (response != null) {
                responseMore = response.getMore();
                responseRefresh = response.getRefresh();
            }
        }
        // Only a full rebind attaches listeners; they need no later change because each callback
        // reads the handler fields on every click.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivMore1.setOnClickListener(mCallback6);
            this.mboundView4.setOnClickListener(mCallback9);
            this.tvHomeMore.setOnClickListener(mCallback7);
            this.tvHomeTitleFresh.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvHomeMore, responseMore);
            TextViewBindingAdapter.setText(this.tvHomeTitleFresh, responseRefresh);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A source id outside 1 to 4 falls through the switch and does nothing.
        switch (sourceId) {
            case 1: {
                HomeTabAdapterModel.HomeAdapterItem responseVO = mResponse;
                OnMoreClickListener moreHandlerVO = mMoreHandler;
                boolean moreHandlerVOJavaLangObjectNull = false;

                moreHandlerVOJavaLangObjectNull = (moreHandlerVO) != (null);
                if (moreHandlerVOJavaLangObjectNull) {
                    moreHandlerVO.onMoreClick(responseVO);
                }
                break;
            }
            // Same as case 1 but for tvHomeMore: both views call onMoreClick with the current
            // response, which may be null.
            case 2: {
                OnMoreClickListener moreHandlerVO = mMoreHandler;
                HomeTabAdapterModel.HomeAdapterItem responseVO = mResponse;
                boolean moreHandlerVOJavaLangObjectNull = false;

                moreHandlerVOJavaLangObjectNull = (moreHandlerVO) != (null);
                if (moreHandlerVOJavaLangObjectNull) {
                    moreHandlerVO.onMoreClick(responseVO);
                }
                break;
            }
            case 3: {
                HomeTabAdapterModel.HomeAdapterItem responseVO = mResponse;
                OnRefreshClickListener refreshHandlerVO = mRefreshHandler;
                boolean refreshHandlerVOJavaLangObjectNull = false;

                refreshHandlerVOJavaLangObjectNull = (refreshHandlerVO) != (null);
                if (refreshHandlerVOJavaLangObjectNull) {
                    refreshHandlerVO.onRefreshClick(responseVO);
                }
                break;
            }
            // Cases 3 and 4 both call onRefreshClick, for tvHomeTitleFresh and the unnamed view
            // respectively.
            case 4: {
                HomeTabAdapterModel.HomeAdapterItem responseVO = mResponse;
                OnRefreshClickListener refreshHandlerVO = mRefreshHandler;
                boolean refreshHandlerVOJavaLangObjectNull = false;

                refreshHandlerVOJavaLangObjectNull = (refreshHandlerVO) != (null);
                if (refreshHandlerVOJavaLangObjectNull) {
                    refreshHandlerVO.onRefreshClick(responseVO);
                }
                break;
            }
        }
    }
}
