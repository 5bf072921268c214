/*
 * Gives typed access to the twenty-two id-bearing views of activity_video_detail1, including a
 * custom loading view and a video player, and produces the concrete binding through static inflate
 * and bind factories. Every factory ends in ViewDataBinding, and the shorter overloads insert
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once in the constructor, so
 * a caller can read them as soon as inflate or bind returns.
 */
package com.sollano.main.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sollano.main.R;

public abstract class ActivityVideoDetail1Binding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout adRoot;
    @NonNull
    public final android.widget.Button btnDl;
    @NonNull
    public final android.widget.Button btnFavorite;
    @NonNull
    public final android.widget.Button btnShare;
    @NonNull
    public final android.widget.ImageView ivSource;
    @NonNull
    public final android.widget.ImageView ivSourceTip;
    /**
     * Despite the name prefix, this is typed as a RelativeLayout, so code using it gets
     * RelativeLayout methods, not LinearLayout ones.
     */
    @NonNull
    public final android.widget.RelativeLayout linearController;
    @NonNull
    public final android.widget.LinearLayout linearDes;
    /**
     * The type comes from com.sollano.common.widget; the view in the layout must be of that class,
     * or the subclass cast fails.
     */
    @NonNull
    public final com.sollano.common.widget.LoadingStatusView loadingView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerEpisode;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerSource;
    @NonNull
    public final android.widget.RelativeLayout relativeDes;
    @NonNull
    public final android.widget.RelativeLayout relativeEpisode;
    @NonNull
    public final android.widget.RelativeLayout relativeSource;
    /**
     * This is a support-library NestedScrollView, not a plain ScrollView, so the layout view must
     * be of that class.
     */
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollVideo;
    @NonNull
    public final android.widget.TextView tvEpisode;
    @NonNull
    public final android.widget.TextView tvEpisodeTip;
    @NonNull
    public final android.widget.TextView tvInfoDes;
    @NonNull
    public final android.widget.TextView tvInfoTitle;
    @NonNull
    public final android.widget.TextView tvSource;
    /**
     * Must be a com.sollano.videoplayer.VideoPlayerView in the layout; any other view type fails
     * the cast in the subclass.
     */
    @NonNull
    public final com.sollano.videoplayer.VideoPlayerView videoPlayer;
    /**
     * Typed only as View, so callers get no widget-specific methods without a further cast.
     */
    @NonNull
    public final android.view.View viewDes;
    /**
     * The twenty-two views arrive in alphabetical order by field name. Several share a type (five
     * TextViews, five RelativeLayouts, three Buttons, two ImageViews, two RecyclerViews), so a
     * swapped argument in a subclass still compiles and silently binds the wrong view.
     */
    protected ActivityVideoDetail1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout adRoot
        , android.widget.Button btnDl
        , android.widget.Button btnFavorite
        , android.widget.Button btnShare
        , android.widget.ImageView ivSource
        , android.widget.ImageView ivSourceTip
        , android.widget.RelativeLayout linearController
        , android.widget.LinearLayout linearDes
        , com.sollano.common.widget.LoadingStatusView loadingView
        , android.support.v7.widget.RecyclerView recyclerEpisode
        , android.support.v7.widget.RecyclerView recyclerSource
        , android.widget.RelativeLayout relativeDes
        , android.widget.RelativeLayout relativeEpisode
        , android.widget.RelativeLayout relativeSource
        , android.support.v4.widget.NestedScrollView scrollVideo
        , android.widget.TextView tvEpisode
        , android.widget.TextView tvEpisodeTip
        , android.widget.TextView tvInfoDes
        , android.widget.TextView tvInfoTitle
        , android.widget.TextView tvSource
        , com.sollano.videoplayer.VideoPlayerView videoPlayer
        , android.view.View viewDes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adRoot = adRoot;
        this.btnDl = btnDl;
        this.btnFavorite = btnFavorite;
        this.btnShare = btnShare;
        this.ivSource = ivSource;
        this.ivSourceTip = ivSourceTip;
        this.linearController = linearController;
        this.linearDes = linearDes;
        this.loadingView = loadingView;
        this.recyclerEpisode = recyclerEpisode;
        this.recyclerSource = recyclerSource;
        this.relativeDes = relativeDes;
        this.relativeEpisode = relativeEpisode;
        this.relativeSource = relativeSource;
        this.scrollVideo = scrollVideo;
        this.tvEpisode = tvEpisode;
        this.tvEpisodeTip = tvEpisodeTip;
        this.tvInfoDes = tvInfoDes;
        this.tvInfoTitle = tvInfoTitle;
        this.tvSource = tvSource;
        this.videoPlayer = videoPlayer;
        this.viewDes = viewDes;
    }

    @NonNull
    public static ActivityVideoDetail1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoDetail1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_video_detail1; root and attachToRoot pass through unchanged.
        return (ActivityVideoDetail1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_detail1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVideoDetail1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoDetail1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false.
        return (ActivityVideoDetail1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_detail1, null, false, bindingComponent);
    }

    public static ActivityVideoDetail1Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoDetail1Binding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Attaches to an already inflated view; the cast assumes that view's layout is
        // activity_video_detail1.
        return (ActivityVideoDetail1Binding)bind(bindingComponent, view, R.layout.activity_video_detail1);
    }
}
