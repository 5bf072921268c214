/*
 * Contract for each advertiser's loader. AdUtils creates one per load, forwards load and show
 * calls to it, and calls destroy when it is replaced.
 */
package com.sollano.common.ad;

import android.view.ViewGroup;

public interface IAdLoad {
    void loadAd(int adType, String unitId, ViewGroup adRoot, OnAdLoadCallback loadSuccess);

    void loadAds(String unitId, ViewGroup adRoot, int adCount, OnAdStatusListener listener);

    void loadAdView(int adType, Object ad);

    void loadInterstitialAd(boolean showOnLoad, String unitId, OnAdLoadCallback loadSuccess);

    boolean isInterstitialAdLoaded();

    void showInterstitialAd();

    void destroy();
}
