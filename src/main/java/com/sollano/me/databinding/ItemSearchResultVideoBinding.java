/*
 * Exposes the five views of the item_search_result_video layout as typed fields. It provides
 * static inflate and bind entry points for that layout. Inflate overloads reach inflateInternal
 * with the item_search_result_video id, and bind overloads reach the base bind with that id. The
 * short forms pass DataBindingUtil's default component. A concrete subclass locates the views and
 * passes them in through the constructor.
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
import android.widget.TextView;

import com.sollano.me.R;

public abstract class ItemSearchResultVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView videoCoverIv;

    @NonNull
    public final TextView videoLengthTv;

    @NonNull
    public final TextView videoNameTv;

    @NonNull
    public final TextView videoTypeTv;

    @NonNull
    public final TextView videoYearTv;

    /**
     * Four of the five parameters are TextView, so a swapped argument would still compile. The
     * subclass must match each view to its own position.
     */
    protected ItemSearchResultVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView videoCoverIv, TextView videoLengthTv, TextView videoNameTv, TextView videoTypeTv,
        TextView videoYearTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoCoverIv = videoCoverIv;
        this.videoLengthTv = videoLengthTv;
        this.videoNameTv = videoNameTv;
        this.videoTypeTv = videoTypeTv;
        this.videoYearTv = videoYearTv;
    }

    @NonNull
    public static ItemSearchResultVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and forwards.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @NonNull
    @Deprecated
    public static ItemSearchResultVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_search_result_video. root is used for layout params, and also as the
        // parent when attachToRoot is true.
        return com.sollano.me.databinding.ItemSearchResultVideoBinding.inflateInternal(inflater, R.layout.item_search_result_video, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchResultVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)} instead
     */
    @NonNull
    @Deprecated
    public static ItemSearchResultVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null and false return a view with no parent. The caller adds it to a container itself.
        return com.sollano.me.databinding.ItemSearchResultVideoBinding.inflateInternal(inflater, R.layout.item_search_result_video, null, false, component);
    }

    public static ItemSearchResultVideoBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)} instead
     */
    @Deprecated
    public static ItemSearchResultVideoBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base call builds the binding registered for item_search_result_video, so the view
        // should be that layout's root.
        return (ItemSearchResultVideoBinding)bind(component, view, R.layout.item_search_result_video);
    }
}
