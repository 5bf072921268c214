/*
 * Typed binding for the view_exoplayer layout that exposes the ExoPlayer PlayerView as a final
 * field. The subclass fills that field from slot 0, so the PlayerView is the layout's root. Every
 * inflate overload resolves to ViewDataBinding.inflateInternal with that layout id. Overloads
 * without a component argument pass DataBindingUtil's default. The bind overloads wrap a view that
 * is already inflated rather than creating a new one.
 */
package com.sollano.videoplayer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.PlayerView;
import com.sollano.videoplayer.R;

public abstract class ViewExoplayerBinding extends ViewDataBinding {

    @NonNull
    public final PlayerView exoPlayerView;

    protected ViewExoplayerBinding(Object _bindingComponent, View _root, int _localFieldCount, PlayerView exoPlayerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exoPlayerView = exoPlayerView;
    }

    @NonNull
    public static ViewExoplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the PlayerView is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewExoplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewExoplayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_exoplayer, root, attachToRoot, component);
    }

    @NonNull
    public static ViewExoplayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewExoplayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Not attached to any parent, so the caller must place the returned PlayerView.
        return (ViewExoplayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_exoplayer, null, false, component);
    }

    public static ViewExoplayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewExoplayerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from view_exoplayer.
        return (ViewExoplayerBinding) bind(component, view, R.layout.view_exoplayer);
    }
}
