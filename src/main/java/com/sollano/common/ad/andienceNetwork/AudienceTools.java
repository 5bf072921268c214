/*
 * Loads Audience Network native, batch native and interstitial ads behind the same IAdLoad
 * interface, and renders native ads into a container. The static initialize method configures
 * AdSettings and starts the SDK once. loadAd creates a NativeBannerAd for type 3 or a NativeAd
 * otherwise, keeps it in nativeAd, and forwards events only for that stored ad. The caller then
 * passes the delivered ad to loadAdView, which inflates a layout through AndienceNetworkViewTools
 * into adRoot. destroy releases the native ad, the callback, the container's children and the
 * interstitial, and runs before each native load.
 */
package com.sollano.common.ad.andienceNetwork;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.sollano.common.ad.IAdLoad;
import com.sollano.common.ad.OnAdLoadCallback;
import com.sollano.common.ad.OnAdStatusListener;
import com.sollano.common.base.BaseApplication;
import com.sollano.common.tools.LogCat;

import java.util.ArrayList;

public class AudienceTools implements AudienceNetworkAds.InitListener, IAdLoad {


    private ViewGroup adRoot;
    private OnAdLoadCallback callbackListener;
    /**
     * Typed as the common base because it holds either a NativeBannerAd or a NativeAd, depending
     * on the type requested in loadAd.
     */
    private NativeAdBase nativeAd;
    private InterstitialAd interstitialAd;

    public static void initialize(Context mContext) {
        // The settings and test mode are applied only on the first call. Once the SDK reports that
        // it is initialized, later calls do nothing.
        if (!AudienceNetworkAds.isInitialized(mContext)) {
            //adsettings
            AdSettings.setVisibleAnimation(true);
            AdSettings.setVideoAutoplay(true);
            AdSettings.setVideoAutoplayOnMobile(true);
            AdSettings.setMultiprocessSupportMode(AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_AUTO);

            // The debug branch follows the app's own debuggable flag.
            if ((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                AdSettings.addTestDevice("e00a7049-2a01-4477-81be-e95c27afde02"); // 你的设备hash键
                AdSettings.turnOnSDKDebugger(mContext);
                AdSettings.setTestMode(true);
                AdSettings.setTestAdType(AdSettings.TestAdType.DEFAULT);

            } else {
                // A non-debuggable build clears any registered test devices, so it requests live
                // ads.
                AdSettings.clearTestDevices();
            }

            // The init listener is a new instance with no ad state, whose onInitialized only logs
            // the result message.
            AudienceNetworkAds
                    .buildInitSettings(mContext)
                    .withInitListener(new AudienceTools())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        LogCat.INSTANCE.e(initResult.getMessage());
    }

    @Override
    public void loadAd(int adType, String placementId, final ViewGroup root, final OnAdLoadCallback callbackListener) {

        LogCat.INSTANCE.e("fb adtype = " + adType);
        try {
            // Tearing down first ensures that the checks below, which compare the event's ad with
            // the nativeAd field, reject events from any earlier ad that was destroyed or
            // replaced.
            destroy();
            this.adRoot = root;
            this.callbackListener = callbackListener;

            // The adType given here must match the one later passed to loadAdView. A type 3 load
            // yields a NativeBannerAd, which the image and video views would fail to cast to
            // NativeAd.
            nativeAd = getNativeAdByType(adType, placementId);

            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    LogCat.INSTANCE.e("facebook ad  onError********" + adError.getErrorMessage());
                    // The callbackListener field is read here rather than the parameter, so a
                    // destroy after this request started silences the event even though the
                    // parameter is still captured.
                    if (AudienceTools.this.callbackListener != null && root != null && root.getContext() != null && nativeAd != null && nativeAd == ad) {
                        AudienceTools.this.callbackListener.onAdClose();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    LogCat.INSTANCE.e("facebook ad onAdLoaded");

                    if (AudienceTools.this.callbackListener != null && root != null && root.getContext() != null && nativeAd != null && nativeAd == ad) {
                        AudienceTools.this.callbackListener.onAdLoaded(ad);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    LogCat.INSTANCE.e("facebook ad  onAdClicked********");
                    if (AudienceTools.this.callbackListener != null && root != null && root.getContext() != null && nativeAd != null && nativeAd == ad) {
                        AudienceTools.this.callbackListener.onAdClick();
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // MediaCacheFlag.ALL asks for all media to be cached before onAdLoaded, so the view
            // can be built right away.
            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callbackListener != null) {
                this.callbackListener.onAdClose();
            }
        }

    }

    @Override
    public void loadAds(String placementId, final ViewGroup adView, final int count, final OnAdStatusListener listener) {
        try {
            destroy();
            this.adRoot = adView;
            // The manager is created for the application context with the requested count. adView
            // is stored only so destroy can clear it.
            final NativeAdsManager adsManager = new NativeAdsManager(BaseApplication.application, placementId, count);
            adsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
            adsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    if (listener != null) {
                        if (adsManager != null) {
                            LogCat.INSTANCE.e("ads count -> " + adsManager.getUniqueNativeAdCount());
                            ArrayList<Object> ads = new ArrayList<>(count);
                            // nextNativeAd is called exactly count times and invalidated ads are
                            // skipped, so the list can be shorter. With count 3 and one
                            // invalidated, two ads are delivered.
                            for (int i = 0; i < count; i++) {
                                NativeAd nativeAd = adsManager.nextNativeAd();
                                if (!nativeAd.isAdInvalidated()) {
                                    ads.add(nativeAd);
                                }
                            }
                            listener.onAdLoadeds(ads);
                        }
                    }
                }

                @Override
                public void onAdError(AdError adError) {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAdClosed();
            }
        }

    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The ad is unregistered from its views before being destroyed, so a reused container
            // holds no registrations to a dead ad.
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAd = null;
        }
        if (callbackListener != null) {
            callbackListener = null;
        }
        if (adRoot != null) {
            adRoot.removeAllViews();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

    }

    private void closeAd() {
        if (callbackListener != null) {
            callbackListener.onAdClose();
        }
    }


    /**
     * 根据不同广告类型获取不同的nativeAd对象
     *
     * @param adType
     * @param placementId
     * @return
     */
    private NativeAdBase getNativeAdByType(int adType, String placementId) {
        if (adType == 3) {
            return new NativeBannerAd(BaseApplication.application, placementId);
        } else {
            return new NativeAd(BaseApplication.application, placementId);
        }
    }

    @Override
    public void loadAdView(int adType, Object ad) {
        if (ad != null && ad instanceof Ad) {
            Ad mAd = (Ad) ad;
            // Types other than 1, 2 and 3 draw nothing and send no callback, while a non-Ad
            // argument leads to onAdClose.
            if (adType == 1) {
                //横向拉大图
                AndienceNetworkViewTools.getImageAdView(adRoot, mAd);
            } else if (adType == 2) {
                //视频广告布局
                AndienceNetworkViewTools.getVideoAdView(adRoot, mAd, callbackListener);
            } else if (adType == 3) {
                //顶部横幅广告布局
                AndienceNetworkViewTools.getBannerAdView(adRoot, mAd);
            }
        } else {
            closeAd();
        }
    }

    @Override
    public void loadInterstitialAd(final boolean isLoad, String adUnitId, final OnAdLoadCallback listener) {

        try {
            // Only one interstitial is kept at a time. A pending one is destroyed before its
            // replacement is created.
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }

            interstitialAd = new InterstitialAd(BaseApplication.application, adUnitId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    LogCat.INSTANCE.e("Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    LogCat.INSTANCE.e("Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    LogCat.INSTANCE.e("Interstitial ad failed to load: " + adError.getErrorMessage());
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    LogCat.INSTANCE.e("Interstitial ad is loaded and ready to be displayed!");
                    // onAdClose is sent instead of onAdLoaded when the field is gone, the ad is
                    // not loaded, or it was invalidated. onAdLoaded and the optional immediate
                    // show happen only for a ready ad.
                    if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    } else {
                        // Check if ad is already expired or invalidated, and do not show ad if that is the case.
                        if (interstitialAd.isAdInvalidated()) {
                            if (listener != null) {
                                listener.onAdClose();
                            }
                        } else {
                            if (listener != null) {
                                listener.onAdLoaded(interstitialAd);
                            }
                            if (isLoad) {
                                interstitialAd.show();
                            }
                        }
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {
                    LogCat.INSTANCE.e("Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Interstitial ad impression logged callback
                    LogCat.INSTANCE.e("Interstitial ad impression logged!");
                }
            });

            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onAdClose();
            }
        }

    }

    @Override
    public void showInterstitialAd() {
        // No loaded or invalidated check happens here, unlike in isInterstitialAdLoaded.
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isInterstitialAdLoaded() {
        if (interstitialAd != null) {
            // Readiness requires both loaded and not invalidated, the same test onAdLoaded applies
            // before showing.
            return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
        }
        return false;
    }
}
