/*
 * Exposes the views of the item_history_play layout as typed fields and offers static entry points
 * that either inflate that layout or wrap a view that is already inflated. Every inflate overload
 * ends in inflateInternal with the item_history_play id, and every bind overload ends in the base
 * class bind with that same id. The shorter forms pass in DataBindingUtil's default component. A
 * concrete subclass resolves the views and passes them to the constructor, so callers reach them
 * without searching by id.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollano.me.R;

public abstract class ItemHistoryPlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverIv;

    @NonNull
    public final FrameLayout editButtonFl;

    @NonNull
    public final ImageView editButtonIv;

    @NonNull
    public final TextView videoNameTv;

    @NonNull
    public final TextView watchTimeTv;

    /**
     * Takes views that the subclass has already resolved. Each one is stored in a final field, so
     * a field keeps pointing at the same view for the whole life of the binding.
     */
    protected ItemHistoryPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView coverIv, FrameLayout editButtonFl, ImageView editButtonIv, TextView videoNameTv,
        TextView watchTimeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverIv = coverIv;
        this.editButtonFl = editButtonFl;
        this.editButtonIv = editButtonIv;
        this.videoNameTv = videoNameTv;
        this.watchTimeTv = watchTimeTv;
    }

    @NonNull
    public static ItemHistoryPlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The preferred three-argument form. It only adds the default binding component and
        // delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @NonNull
    @Deprecated
    public static ItemHistoryPlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_history_play. When attachToRoot is false, the view is returned unattached,
        // and root is used only to work out the layout params of the returned view.
        return com.sollano.me.databinding.ItemHistoryPlayBinding.inflateInternal(inflater, R.layout.item_history_play, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHistoryPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} instead
     */
    @NonNull
    @Deprecated
    public static ItemHistoryPlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing a null parent with false means the returned root has no parent, and its layout
        // params are not resolved against any container. The caller has to add it to a container
        // itself.
        return com.sollano.me.databinding.ItemHistoryPlayBinding.inflateInternal(inflater, R.layout.item_history_play, null, false, component);
    }

    public static ItemHistoryPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} instead
     */
    @Deprecated
    public static ItemHistoryPlayBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base lookup builds the binding for the item_history_play layout id. The view given
        // here should therefore be the root of that layout for the cast to match.
        return (ItemHistoryPlayBinding)bind(component, view, R.layout.item_history_play);
    }
}
