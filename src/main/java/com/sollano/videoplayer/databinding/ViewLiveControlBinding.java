/*
 * Typed binding for the view_live_control layout of a live-video controller. It exposes fifteen
 * child views as final fields, including buttons, image views, a loading ProgressBar, an error
 * layout and a RightLiveControllerView. It also holds one bindable String variable, title, which
 * getTitle reads and subclasses write through the abstract setTitle. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout id, and the overloads without a component use
 * DataBindingUtil's default. The bind overloads wrap an already inflated view.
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
import android.widget.TextView;

import com.sollano.videoplayer.R;
import com.sollano.videoplayer.RightLiveControllerView;

public abstract class ViewLiveControlBinding extends ViewDataBinding {

    @Bindable
    protected String title;
    @NonNull
    public final Button btnLock;
    @NonNull
    public final Button btnReplay;
    @NonNull
    public final RightLiveControllerView clarityController;
    @NonNull
    public final RelativeLayout controllerView;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final ImageView nextIv;
    @NonNull
    public final ImageView playIv;
    @NonNull
    public final ImageView preIv;
    @NonNull
    public final TextView retryBtn;
    @NonNull
    public final TextView tvClarity;
    @NonNull
    public final TextView tvVideoTitle;
    @NonNull
    public final RelativeLayout viewBack;
    @NonNull
    public final View viewBackIc;

    /**
     * The view parameters arrive in alphabetical order of field name, not layout order. A subclass
     * must match positions exactly, because swapping same-typed views, such as nextIv and playIv
     * or tvClarity and tvVideoTitle, would compile but bind the wrong widget.
     */
    protected ViewLiveControlBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLock, Button btnReplay, RightLiveControllerView clarityController, RelativeLayout controllerView, LinearLayout errorLayout, ImageView ivVideo, ProgressBar loading, ImageView nextIv, ImageView playIv, ImageView preIv, TextView retryBtn, TextView tvClarity, TextView tvVideoTitle, RelativeLayout viewBack, View viewBackIc) {
        // The base constructor runs before any field is stored, so the view fields are unset
        // during it.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLock = btnLock;
        this.btnReplay = btnReplay;
        this.clarityController = clarityController;
        this.controllerView = controllerView;
        this.errorLayout = errorLayout;
        this.ivVideo = ivVideo;
        this.loading = loading;
        this.nextIv = nextIv;
        this.playIv = playIv;
        this.preIv = preIv;
        this.retryBtn = retryBtn;
        this.tvClarity = tvClarity;
        this.tvVideoTitle = tvVideoTitle;
        this.viewBack = viewBack;
        this.viewBackIc = viewBackIc;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    /**
     * The implementation decides how the new title reaches the views; a null argument is allowed
     * by the annotation.
     */
    public abstract void setTitle(@Nullable String string);

    @NonNull
    public static ViewLiveControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. root and attachToRoot follow LayoutInflater rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewLiveControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewLiveControlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_live_control, root, attachToRoot, component);
    }

    @NonNull
    public static ViewLiveControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewLiveControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the returned root.
        return (ViewLiveControlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_live_control, null, false, component);
    }

    public static ViewLiveControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewLiveControlBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from view_live_control.
        return (ViewLiveControlBinding) bind(component, view, R.layout.view_live_control);
    }
}
