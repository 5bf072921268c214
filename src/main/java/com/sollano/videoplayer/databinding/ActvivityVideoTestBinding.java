/*
 * Typed binding for the actvivity_video_test layout that exposes its VideoPlayerView as a final
 * field, so callers reach the player without searching the tree. Each inflate overload resolves to
 * ViewDataBinding.inflateInternal with that layout id. Overloads without a component argument pass
 * DataBindingUtil's default. The bind overloads wrap a view that is already inflated. The concrete
 * subclass pulls the player out of the mapped view array and hands it to the constructor, which
 * only stores it.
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
import com.sollano.videoplayer.VideoPlayerView;

public abstract class ActvivityVideoTestBinding extends ViewDataBinding {

    @NonNull
    public final VideoPlayerView videoPlayer;

    protected ActvivityVideoTestBinding(Object _bindingComponent, View _root, int _localFieldCount, VideoPlayerView videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
    }

    @NonNull
    public static ActvivityVideoTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. root and attachToRoot follow LayoutInflater rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActvivityVideoTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActvivityVideoTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.actvivity_video_test, root, attachToRoot, component);
    }

    @NonNull
    public static ActvivityVideoTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActvivityVideoTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the caller receives a detached root.
        return (ActvivityVideoTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.actvivity_video_test, null, false, component);
    }

    public static ActvivityVideoTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActvivityVideoTestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from actvivity_video_test. A root from another layout
        // does not yield this type.
        return (ActvivityVideoTestBinding) bind(component, view, R.layout.actvivity_video_test);
    }
}
