package com.sollano.videoplayer.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Binding type for R.layout.view_video_player: the container that takes the player and its
 * controller (child 0 of the root) and the ad area above it (child 1 of the root).
 */
public abstract class ViewVideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout adRoot;
    @NonNull
    public final FrameLayout videoPlayerContainer;

    protected ViewVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout adRoot
        , FrameLayout videoPlayerContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adRoot = adRoot;
        this.videoPlayerContainer = videoPlayerContainer;
    }
}
