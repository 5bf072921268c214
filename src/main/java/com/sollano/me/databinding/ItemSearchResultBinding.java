/*
 * Exposes the ten views of the item_search_result layout, covering cover image, text labels and
 * two clickable rows, as typed fields. It offers static inflate and bind entry points for that
 * layout. Every inflate path ends in inflateInternal with the item_search_result id, and every
 * bind path ends in the base bind with that id. The parameterless-component forms fill in
 * DataBindingUtil's default component. A concrete subclass finds the views in the inflated tree
 * and supplies them through the constructor.
 */
package com.sollano.me.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollano.me.R;

/**
 * Fields are public final and marked non-null, so code using the binding reads views directly
 * instead of searching by id.
 */
public abstract class ItemSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout startDownloadLl;

    @NonNull
    public final LinearLayout startPlayLl;

    @NonNull
    public final TextView updateProgressTv;

    @NonNull
    public final TextView videoActorTv;

    @NonNull
    public final ImageView videoCoverIv;

    @NonNull
    public final RelativeLayout videoCoverRl;

    @NonNull
    public final TextView videoDirectorTv;

    @NonNull
    public final TextView videoNameTv;

    @NonNull
    public final TextView videoTypeTv;

    @NonNull
    public final TextView videoYearTv;

    /**
     * The parameter order is alphabetical by field name, not the on-screen order. A subclass must
     * pass each view into the matching position, since these are all LinearLayout, TextView,
     * ImageView or RelativeLayout and several share a type.
     */
    protected ItemSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout startDownloadLl, LinearLayout startPlayLl, TextView updateProgressTv,
        TextView videoActorTv, ImageView videoCoverIv, RelativeLayout videoCoverRl,
        TextView videoDirectorTv, TextView videoNameTv, TextView videoTypeTv,
        TextView videoYearTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startDownloadLl = startDownloadLl;
        this.startPlayLl = startPlayLl;
        this.updateProgressTv = updateProgressTv;
        this.videoActorTv = videoActorTv;
        this.videoCoverIv = videoCoverIv;
        this.videoCoverRl = videoCoverRl;
        this.videoDirectorTv = videoDirectorTv;
        this.videoNameTv = videoNameTv;
        this.videoTypeTv = videoTypeTv;
        this.videoYearTv = videoYearTv;
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @NonNull
    @Deprecated
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_search_result. root provides layout params whether or not attachToRoot
        // adds the view to it.
        return com.sollano.me.databinding.ItemSearchResultBinding.inflateInternal(inflater, R.layout.item_search_result, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} instead
     */
    @NonNull
    @Deprecated
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null parent and false flag give back a detached root with no parent-based layout
        // params.
        return com.sollano.me.databinding.ItemSearchResultBinding.inflateInternal(inflater, R.layout.item_search_result, null, false, component);
    }

    public static ItemSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} instead
     */
    @Deprecated
    public static ItemSearchResultBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The lookup is keyed by the item_search_result id, so the view should be the root
        // inflated from that layout.
        return (ItemSearchResultBinding)bind(component, view, R.layout.item_search_result);
    }
}
