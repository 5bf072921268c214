/*
 * Abstract binding for the view_video_control layout. Static inflate and bind methods build it,
 * and the constructor receives every view the layout exposes and keeps each one in a public final
 * field that callers use directly. The one bindable value is title: getTitle reads it, while
 * setTitle is left to the subclass, which must store the value, mark it dirty and schedule the
 * rebind that writes it into tvVideoTitle. Many controls come in two sets, and a field ending in
 * Throw, such as seekBarThrow, is a separate view from its counterpart without the suffix, such as
 * seekBar.
 */
package com.sollano.videoplayer.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollano.videoplayer.R;

public abstract class ViewVideoControlBinding extends ViewDataBinding {

    @NonNull
    public static ViewVideoControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the deprecated overload
        // below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewVideoControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout by resource id into root, attaching it only when
        // attachToRoot is true, and returns the binding created for it.
        return (ViewVideoControlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_video_control, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewVideoControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller places the returned root view
        // itself, and no parent's layout parameters are applied to it.
        return (ViewVideoControlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_video_control, null, false, bindingComponent);
    }
    public static ViewVideoControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewVideoControlBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (ViewVideoControlBinding) bind(bindingComponent, view, R.layout.view_video_control);
    }

    @Bindable
    protected String title;
    @NonNull
    public final Button btnLock;
    @NonNull
    public final Button btnReplay;
    /**
     * clarityController and speedController share the RightControllerView type but are separate
     * views, and clarityControllerThrow is a third one.
     */
    @NonNull
    public final com.sollano.videoplayer.RightControllerView clarityController;
    @NonNull
    public final com.sollano.videoplayer.RightControllerView clarityControllerThrow;
    @NonNull
    public final RelativeLayout controllerView;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final LinearLayout layoutController;
    @NonNull
    public final LinearLayout layoutControllerThrow;
    @NonNull
    public final RelativeLayout layoutPlay;
    @NonNull
    public final RelativeLayout layoutPlayThrow;
    @NonNull
    public final LinearLayout layoutThrowBelowBigControl;
    @NonNull
    public final LinearLayout layoutThrowBelowControl;
    @NonNull
    public final LinearLayout layoutTopThrow;
    @NonNull
    public final RelativeLayout layoutVideoShare;
    @NonNull
    public final RelativeLayout layoutVideoTop;
    @NonNull
    public final RelativeLayout layoutZoom;
    @NonNull
    public final RelativeLayout layoutZoomThrow;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final TextView retryBtn;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final SeekBar seekBarThrow;
    @NonNull
    public final com.sollano.videoplayer.RightControllerView speedController;
    @NonNull
    public final ImageView throwExitBigIv;
    @NonNull
    public final ImageView throwExitIv;
    @NonNull
    public final TextView throwStateTv;
    @NonNull
    public final TextView throwSwitchDeviceFullTv;
    @NonNull
    public final TextView throwSwitchDeviceTv;
    @NonNull
    public final TextView throwSwitchQualityTv;
    @NonNull
    public final TextView throwTvNameTv;
    @NonNull
    public final TextView tvClarity;
    @NonNull
    public final TextView tvClarityThrow;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final TextView tvSpeedThrow;
    @NonNull
    public final TextView tvVideoTime;
    @NonNull
    public final TextView tvVideoTimeThrow;
    @NonNull
    public final TextView tvVideoTitle;
    /**
     * videoShareImage, viewBackIc and the play and zoom views are held only as View, so a caller
     * that needs a specific widget API must cast them.
     */
    @NonNull
    public final View videoShareImage;
    @NonNull
    public final RelativeLayout viewBack;
    @NonNull
    public final View viewBackIc;
    @NonNull
    public final View viewPlay;
    @NonNull
    public final View viewPlayThrow;
    @NonNull
    public final View viewZoom;
    @NonNull
    public final View viewZoomThrow;

    /**
     * Parameters follow the alphabetical order of the field names. The subclass must pass its
     * casted views in exactly this order, because two arguments of the same type, such as the two
     * Buttons, can be swapped without a compile error.
     */
    protected ViewVideoControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLock
        , Button btnReplay
        , com.sollano.videoplayer.RightControllerView clarityController
        , com.sollano.videoplayer.RightControllerView clarityControllerThrow
        , RelativeLayout controllerView
        , LinearLayout errorLayout
        , ImageView ivVideo
        , LinearLayout layoutController
        , LinearLayout layoutControllerThrow
        , RelativeLayout layoutPlay
        , RelativeLayout layoutPlayThrow
        , LinearLayout layoutThrowBelowBigControl
        , LinearLayout layoutThrowBelowControl
        , LinearLayout layoutTopThrow
        , RelativeLayout layoutVideoShare
        , RelativeLayout layoutVideoTop
        , RelativeLayout layoutZoom
        , RelativeLayout layoutZoomThrow
        , ProgressBar loading
        , TextView retryBtn
        , SeekBar seekBar
        , SeekBar seekBarThrow
        , com.sollano.videoplayer.RightControllerView speedController
        , ImageView throwExitBigIv
        , ImageView throwExitIv
        , TextView throwStateTv
        , TextView throwSwitchDeviceFullTv
        , TextView throwSwitchDeviceTv
        , TextView throwSwitchQualityTv
        , TextView throwTvNameTv
        , TextView tvClarity
        , TextView tvClarityThrow
        , TextView tvSpeed
        , TextView tvSpeedThrow
        , TextView tvVideoTime
        , TextView tvVideoTimeThrow
        , TextView tvVideoTitle
        , View videoShareImage
        , RelativeLayout viewBack
        , View viewBackIc
        , View viewPlay
        , View viewPlayThrow
        , View viewZoom
        , View viewZoomThrow
    ) {
        // Java runs the base constructor before any of the assignments below, so the base class
        // cannot see these view fields while it is being constructed.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.btnLock = btnLock;
        this.btnReplay = btnReplay;
        this.clarityController = clarityController;
        this.clarityControllerThrow = clarityControllerThrow;
        this.controllerView = controllerView;
        this.errorLayout = errorLayout;
        this.ivVideo = ivVideo;
        this.layoutController = layoutController;
        this.layoutControllerThrow = layoutControllerThrow;
        this.layoutPlay = layoutPlay;
        this.layoutPlayThrow = layoutPlayThrow;
        this.layoutThrowBelowBigControl = layoutThrowBelowBigControl;
        this.layoutThrowBelowControl = layoutThrowBelowControl;
        this.layoutTopThrow = layoutTopThrow;
        this.layoutVideoShare = layoutVideoShare;
        this.layoutVideoTop = layoutVideoTop;
        this.layoutZoom = layoutZoom;
        this.layoutZoomThrow = layoutZoomThrow;
        this.loading = loading;
        this.retryBtn = retryBtn;
        this.seekBar = seekBar;
        this.seekBarThrow = seekBarThrow;
        this.speedController = speedController;
        this.throwExitBigIv = throwExitBigIv;
        this.throwExitIv = throwExitIv;
        this.throwStateTv = throwStateTv;
        this.throwSwitchDeviceFullTv = throwSwitchDeviceFullTv;
        this.throwSwitchDeviceTv = throwSwitchDeviceTv;
        this.throwSwitchQualityTv = throwSwitchQualityTv;
        this.throwTvNameTv = throwTvNameTv;
        this.tvClarity = tvClarity;
        this.tvClarityThrow = tvClarityThrow;
        this.tvSpeed = tvSpeed;
        this.tvSpeedThrow = tvSpeedThrow;
        this.tvVideoTime = tvVideoTime;
        this.tvVideoTimeThrow = tvVideoTimeThrow;
        this.tvVideoTitle = tvVideoTitle;
        this.videoShareImage = videoShareImage;
        this.viewBack = viewBack;
        this.viewBackIc = viewBackIc;
        this.viewPlay = viewPlay;
        this.viewPlayThrow = viewPlayThrow;
        this.viewZoom = viewZoom;
        this.viewZoomThrow = viewZoomThrow;
    }
    /**
     * An implementation has to store title, set a dirty bit and request a rebind; setting the
     * field alone leaves tvVideoTitle unchanged until some other rebind runs.
     */
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        // Returns the last stored value, which may not be on screen yet if a rebind is still
        // pending.
        return title;
    }
}
