/*
 * Exposes the cover image, edit button frame and icon, and two text views of the item_store_play
 * layout as typed fields. It offers static inflate and bind entry points for that layout. Each
 * inflate overload ends in inflateInternal with the item_store_play id, and each bind overload
 * ends in the base bind with that id. The short forms add DataBindingUtil's default component. A
 * subclass supplies the resolved views through the constructor.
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

/**
 * Holds the same set of field types and names as the history play binding but is tied to the
 * item_store_play layout. The two are not interchangeable.
 */
public abstract class ItemStorePlayBinding extends ViewDataBinding {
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
     * Stores each resolved view once. The two ImageView parameters, coverIv and editButtonIv, must
     * not be swapped by the subclass.
     */
    protected ItemStorePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    public static ItemStorePlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @NonNull
    @Deprecated
    public static ItemStorePlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_store_play. When attachToRoot is false, root only provides layout params
        // and the view is returned detached.
        return com.sollano.me.databinding.ItemStorePlayBinding.inflateInternal(inflater, R.layout.item_store_play, root, attachToRoot, component);
    }

    @NonNull
    public static ItemStorePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} instead
     */
    @NonNull
    @Deprecated
    public static ItemStorePlayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false flag give back an unattached root without parent-derived layout
        // params.
        return com.sollano.me.databinding.ItemStorePlayBinding.inflateInternal(inflater, R.layout.item_store_play, null, false, component);
    }

    public static ItemStorePlayBinding bind(@NonNull View view) {
        // Uses the default component to wrap an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} instead
     */
    @Deprecated
    public static ItemStorePlayBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The binding is built for the item_store_play id, so the view should be the root of that
        // layout for the cast to match.
        return (ItemStorePlayBinding)bind(component, view, R.layout.item_store_play);
    }
}
