/*
 * Holds the clip overlay's ten views as public final fields, so controller code can reach them
 * without looking each one up. The subclass finds each view in the inflated root and passes it to
 * the protected constructor, which only stores them. Nothing here reads or changes the views.
 */
package com.sollano.videoplayer.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Binding type for R.layout.view_video_control_clip, the clip player's overlay: a centre
 * play/pause button, a bottom bar (play, time, seek bar), error and replay layers, a loading
 * spinner and the cover image.
 */
public abstract class ViewVideoControlClipBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout btnRetryLayout;
    @NonNull
    public final RelativeLayout controllerView;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final RelativeLayout layoutPlay;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final ImageView pauseCenterIv;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvVideoTime;
    @NonNull
    public final View viewPlay;

    /**
     * Each argument is stored unchanged in the field of the same name. The subclass must cast its
     * binding slots in this parameter order, not in the order the fields are declared.
     */
    protected ViewVideoControlClipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnRetryLayout
        , RelativeLayout controllerView
        , LinearLayout errorLayout
        , ImageView ivVideo
        , RelativeLayout layoutPlay
        , ProgressBar loading
        , ImageView pauseCenterIv
        , SeekBar seekBar
        , TextView tvVideoTime
        , View viewPlay
    ) {
        // _localFieldCount is the number of observable fields the binding watches; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetryLayout = btnRetryLayout;
        this.controllerView = controllerView;
        this.errorLayout = errorLayout;
        this.ivVideo = ivVideo;
        this.layoutPlay = layoutPlay;
        this.loading = loading;
        this.pauseCenterIv = pauseCenterIv;
        this.seekBar = seekBar;
        this.tvVideoTime = tvVideoTime;
        this.viewPlay = viewPlay;
    }
}
