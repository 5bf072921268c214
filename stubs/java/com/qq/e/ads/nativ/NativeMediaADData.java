/*
 * Stand-in for NativeMediaADData of Tencent's ad SDK (com.qq.e), which is not served here.
 * An ad item of a content feed, possibly with a video shown in a MediaView.
 */
package com.qq.e.ads.nativ;

import android.view.View;

import com.qq.e.ads.contentad.ContentAdData;

public interface NativeMediaADData extends ContentAdData {
    boolean isVideoAD();

    boolean isVideoLoaded();

    boolean isPlaying();

    boolean isAPP();

    int getAppStatus();

    int getProgress();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    void preLoadVideo();

    void onScroll(int position, View view);

    void resume();

    void stop();

    void destroy();

    void bindView(MediaView mediaView, boolean useDefaultController);

    void play();

    void setMediaListener(MediaListener listener);

    void setVolumeOn(boolean volumeOn);

    void onExposured(View view);

    void onClicked(View view);
}
