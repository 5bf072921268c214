/*
 * Turns the end of an Audience Network video into a close event. Of the MediaViewListener events,
 * only completion is acted on: it destroys the finished MediaView and then calls onAdClose.
 * getVideoAdView creates one for each video ad, using the loader's callback at that moment.
 */
package com.sollano.common.ad.andienceNetwork;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.sollano.common.ad.OnAdLoadCallback;
import com.sollano.common.tools.LogCat;

public class OnMediaAdCompleteListener implements MediaViewListener {
    /**
     * May be null, since the loader passes a field that destroy clears. onComplete tolerates that.
     */
    private OnAdLoadCallback adCallbackListener;

    public OnMediaAdCompleteListener(OnAdLoadCallback adCallbackListener) {
        this.adCallbackListener = adCallbackListener;
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float v) {

    }

    @Override
    public void onPause(MediaView mediaView) {

    }

    @Override
    public void onPlay(MediaView mediaView) {

    }

    @Override
    public void onComplete(MediaView mediaView) {
        mediaView.destroy();
        LogCat.INSTANCE.e("video ad onComplete....");
        if (adCallbackListener != null) {
            adCallbackListener.onAdClose();
        }
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {

    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {

    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {

    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {

    }
}
