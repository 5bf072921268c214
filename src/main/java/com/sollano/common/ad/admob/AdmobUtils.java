/*
 * Loads Google Mobile Ads native and interstitial ads and reports the results through
 * OnAdLoadCallback or OnAdStatusListener. For a single native ad, loadAd stores the container and
 * callback, and keeps the delivered UnifiedNativeAd. The caller then passes that ad back to
 * loadAdView with a type, which renders the stored ad into adRoot or reports a close. Each native
 * load calls destroy first, so the shared fields only ever hold one request's state. Interstitials
 * live in mInterstitialAd, which showInterstitialAd and isInterstitialAdLoaded read.
 */
package com.sollano.common.ad.admob;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sollano.common.ad.AdTools;
import com.sollano.common.ad.IAdLoad;
import com.sollano.common.ad.OnAdLoadCallback;
import com.sollano.common.ad.OnAdStatusListener;
import com.sollano.common.base.BaseApplication;
import com.sollano.common.tools.LogCat;

import java.util.ArrayList;

public class AdmobUtils implements IAdLoad {

    private ViewGroup adRoot;
    /**
     * Set only by the single-ad callback in loadAd. showAdView renders this field, not the object
     * later passed to loadAdView.
     */
    private UnifiedNativeAd unifiedNativeAd;
    private InterstitialAd mInterstitialAd;
    /**
     * Used as both the result target and the marker of the current single-ad request. destroy
     * nulls it, and loadAds never sets it, so closeAd is silent after a batch load.
     */
    private OnAdLoadCallback listener;

    /**
     * 初始化
     *
     * @param context
     */
    public static void initAd(Context context) {
        MobileAds.initialize(context, AdTools.INSTANCE.getAdmobId());
    }

    /**
     * 加载广告
     *
     * @param adRoot   广告view
     * @param adUnitId 广告ID
     */
    @Override
    public void loadAd(int adType, String adUnitId, final ViewGroup adRoot, OnAdLoadCallback listener) {
        try {
            // Clearing first releases any previous native ad, empties the container and nulls the
            // listener. A callback from an earlier request then fails the identity check in the
            // lambda and has its ad destroyed.
            destroy();
            this.listener = listener;
            this.adRoot = adRoot;
            Context mContext = adRoot.getContext();
            NativeAdOptions.Builder builder = AdTools.INSTANCE.getAdOptions();
            AdLoader adLoader = new AdLoader.Builder(mContext, adUnitId)
                    .forUnifiedNativeAd(unifiedNativeAd -> {
                        // The lambda captures the method parameters, not the fields, so the
                        // listener field is compared to drop an ad from an older request.
                        if (unifiedNativeAd != null && adRoot != null && listener != null && this.listener == listener) {
                            this.unifiedNativeAd = unifiedNativeAd;
                            listener.onAdLoaded(unifiedNativeAd);
                        } else if (unifiedNativeAd != null) {
                            unifiedNativeAd.destroy();
                        }
                    })
                    .withNativeAdOptions(builder.build())
                    .withAdListener(new AdmobListener(listener))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            // Any setup failure, for example a null adRoot throwing on getContext, is reported as
            // a close so the caller is not left waiting.
            e.printStackTrace();
            if (listener != null) {
                listener.onAdClose();
            }
        }
    }

    @Override
    public void loadAds(String adUnitId, ViewGroup adView, int count, OnAdStatusListener listener) {
        try {
            destroy();
            this.adRoot = adView;
            // The callback appends every delivered ad here. With count 3, the third arrival makes
            // the size 3 and hands over the whole list.
            ArrayList<Object> ads = new ArrayList<>(count);
            NativeAdOptions.Builder builder = AdTools.INSTANCE.getAdOptions();

            // The application context is used instead of the container's context. adView is kept
            // only so a later destroy can empty it.
            AdLoader adLoader = new AdLoader.Builder(BaseApplication.application, adUnitId)
                    .forUnifiedNativeAd(unifiedNativeAd -> {
                        ads.add(unifiedNativeAd);

                        if (ads.size() >= count) {
                            //加载成功
                            if (listener != null) {
                                listener.onAdLoadeds(ads);
                            }
                        }
                    })
                    .withNativeAdOptions(builder.build())
                    .withAdListener(new AdmobListener(new OnAdLoadCallback() {
                        @Override
                        public void onAdClose() {
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        }
                    }))
                    .build();
            adLoader.loadAds(new AdRequest.Builder().build(), count);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }

    @Override
    public void loadAdView(int adType, Object ad) {
        // The argument is only type-checked. The view is built from the stored unifiedNativeAd,
        // and a non-matching ad becomes a close callback.
        if (ad != null && ad instanceof UnifiedNativeAd) {
            showAdView(adType);
        } else {
            closeAd();
        }
    }

    /**
     * 加载插屏ad
     *
     * @param isLoad
     * @param adUnitId
     * @param listener
     */
    @Override
    public void loadInterstitialAd(final boolean isLoad, final String adUnitId, final OnAdLoadCallback listener) {
        try {
            // The previous interstitial is replaced without calling destroy. The listener is
            // attached after loadAd is requested.
            mInterstitialAd = new InterstitialAd(BaseApplication.application);
            mInterstitialAd.setAdUnitId(adUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The field can be nulled in the meantime by destroy or by a later close or
                    // failure of this same ad, and then the event is dropped.
                    if (mInterstitialAd == null) {
                        return;
                    }
                    if (listener != null) {
                        listener.onAdLoaded(mInterstitialAd);
                    }
                    if (mInterstitialAd.isLoaded()) {
                        // With isLoad true, the ad is shown as soon as it loads. Otherwise the
                        // caller shows it later through showInterstitialAd.
                        if (isLoad) {
                            mInterstitialAd.show();
                        }
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (listener != null) {
                        listener.onAdClose();
                        // The reference is cleared only when a listener was given, so without one
                        // a closed ad stays in the field.
                        mInterstitialAd = null;
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (listener != null) {
                        listener.onAdClose();
                        mInterstitialAd = null;
                    }
                    // The integer is the failure code that the SDK passes to onAdFailedToLoad.
                    LogCat.INSTANCE.e("admob interstital ad error -> " + i);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAdClose();
                mInterstitialAd = null;
            }
        }
    }

    @Override
    public void showInterstitialAd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean isInterstitialAdLoaded() {
        boolean result = false;
        if (mInterstitialAd != null) {
            result = mInterstitialAd.isLoaded();
        }
        return result;
    }

    @Override
    public void destroy() {
        // Native ads are destroyed before the reference is dropped, while the interstitial
        // reference is only nulled. Starting a native load therefore makes isInterstitialAdLoaded
        // return false.
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
            unifiedNativeAd = null;
        }
        if (adRoot != null) {
            adRoot.removeAllViews();
        }
        listener = null;
        mInterstitialAd = null;
    }

    private void showAdView(int adType) {
        if (unifiedNativeAd != null && adRoot != null) {
            // Type 1 maps to the list layout and 2 to video, while 3 and any unlisted value such
            // as 7 fall back to banner. Nothing is drawn if no ad is stored or the root is null.
            if (adType == 3) {
                AdmobViewTools.INSTANCE.showBannerAd(adRoot, unifiedNativeAd);
            } else if (adType == 1) {
                AdmobViewTools.INSTANCE.showListAd(adRoot, unifiedNativeAd);
            } else if (adType == 2) {
                AdmobViewTools.INSTANCE.showVideoAd(adRoot, unifiedNativeAd);
            } else if (adType == 4) {
                // type 4 shows no view
            } else {
                AdmobViewTools.INSTANCE.showBannerAd(adRoot, unifiedNativeAd);
            }
        }
    }

    private void closeAd() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

}
