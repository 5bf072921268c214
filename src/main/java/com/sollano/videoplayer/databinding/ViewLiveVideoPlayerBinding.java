/*
 * Creates or attaches the view_live_video_player layout and returns its binding, which has no
 * bound variables and no child view fields. The three-argument and one-argument inflate overloads
 * and bind(View) fill in DataBindingUtil's default component and delegate to deprecated overloads
 * that take the component explicitly.
 */
package com.sollano.videoplayer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollano.videoplayer.R;

public abstract class ViewLiveVideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public static ViewLiveVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewLiveVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewLiveVideoPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_live_video_player, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewLiveVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewLiveVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller must add the returned root view to
        // a hierarchy itself.
        return (ViewLiveVideoPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_live_video_player, null, false, bindingComponent);
    }
    public static ViewLiveVideoPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewLiveVideoPlayerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (ViewLiveVideoPlayerBinding) bind(bindingComponent, view, R.layout.view_live_video_player);
    }

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the subclass in this
     * package passes 0.
     */
    protected ViewLiveVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
}
