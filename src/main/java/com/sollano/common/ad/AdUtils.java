/*
 * Loads, shows and releases one ad at a time. It picks an advertiser-specific IAdLoad, forwards
 * the load to it and passes the results to the caller's OnAdStatusListener. Each load entry point
 * calls destroy first, so the previous loader, listener and timers are dropped before a new load
 * starts. For video and interstitial loads a Handler timer closes the ad if it has not loaded
 * within adDuration seconds. Once the ad loads, the same handler runs a per-second skip countdown
 * in the root's tvTime view.
 */
package com.sollano.common.ad;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.sollano.common.R;
import com.sollano.common.ad.admob.AdmobUtils;
import com.sollano.common.ad.andienceNetwork.AudienceTools;
import com.sollano.common.base.BaseApplication;
import com.sollano.common.tools.LogCat;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class AdUtils {
    public final static int ADVERTISER_ADMOB = 1;
    public final static int ADVERTISER_ANDIENCE_NETWORK = 2;
    public final static int ADVERTISER_MINTEGRAL = 3;

    //广告类型 1原生; 2视频
    public final static int ADTYPE_LIST = 1;
    public final static int ADTYPE_VIDEO = 2;
    public final static int ADTYPE_BANNER = 3;
    public final static int ADTYPE_INTERSTITIAL = 4;

    /**
     * Facebook's SDK reports when code runs in its own ads process, and its initialization is
     * skipped there. AdMob is initialized in every process.
     */
    public static void init() {
        AdmobUtils.initAd(BaseApplication.application);
        if (!AudienceNetworkAds.isInAdsProcess(BaseApplication.application)) {
            AudienceTools.initialize(BaseApplication.application);
        }
    }

    /**
     * Created by startVideoDeamon and nulled by clearHandler, so it is null whenever no timeout or
     * countdown is pending.
     */
    private AdTimeHandler adTimeHandler;
    private ViewGroup adRoot;
    private int advertiser;
    private IAdLoad iAdLoad;
    private OnAdStatusListener listener;

    public IAdLoad getAdLoad() {
        return iAdLoad;
    }

    public int getAdvertiser() {
        return advertiser;
    }

    /**
     * 加载一个广告
     */
    public void loadAd(final int advertiser, final int adType, String unitId, int adDuration, final ViewGroup adRoot, OnAdStatusListener adListener) {
        // Releasing happens before the argument checks, so even a rejected call leaves this
        // instance with no loader or listener.
        destroy();
        // A rejected argument is only logged and no listener is called, unlike a failed loader
        // lookup below.
        if (advertiser < 0) {
            LogCat.INSTANCE.e("广告商id错误");
            return;
        }
        if (adType < 0) {
            LogCat.INSTANCE.e("广告类型id错误");
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            LogCat.INSTANCE.e("广告unitId为空");
            return;
        }
        if (adListener == null) {
            LogCat.INSTANCE.e("广告回调null");
            return;
        }
        this.advertiser = advertiser;
        listener = adListener;
        this.adRoot = adRoot;

        // Mintegral (3) and any other unlisted id get no loader, so the caller gets onAdClosed at
        // once.
        iAdLoad = getAdLoader(advertiser);
        if (iAdLoad == null) {
            LogCat.INSTANCE.e("广告loader创建失败");
            adListener.onAdClosed();
            return;
        }
        iAdLoad.loadAd(adType, unitId, adRoot, new OnAdLoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                if (adListener == null) {
                    return;
                }
                // A null ad, or a loader already released by destroy, is reported as a close
                // instead of being rendered.
                if (ad != null && iAdLoad != null) {
                    loadAdView(adType, ad);
                } else {
                    closeAd();
                }
            }

            @Override
            public void onAdClose() {
                closeAd();
            }
        });
        // Only video loads get the timeout. For example, adDuration 5 closes the ad after 5000 ms
        // unless loadAdView cancels it first. Zero, which the shorter overload passes, starts no
        // timer.
        if (adType == ADTYPE_VIDEO) {
            startVideoDeamon(adDuration);
        } else {
            clearHandler();
        }
    }

    public void loadAd(final int advertiser, final int adType, String unitId, final ViewGroup adRoot, OnAdStatusListener adListener) {
        loadAd(advertiser, adType, unitId, 0, adRoot, adListener);
    }

    /**
     * Requests adCount ads in one call and hands adListener to the loader itself. This class does
     * not store the listener here and starts no timeout or countdown.
     */
    public void loadAds(final int advertiser, final int adType, String unitId, int adCount, OnAdStatusListener adListener) {
        destroy();
        if (advertiser < 0) {
            LogCat.INSTANCE.e("广告商id错误");
            return;
        }
        if (adType < 0) {
            LogCat.INSTANCE.e("广告类型id错误");
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            LogCat.INSTANCE.e("广告unitId为空");
            return;
        }
        if (adListener == null) {
            LogCat.INSTANCE.e("广告回调null");
            return;
        }
        this.advertiser = advertiser;

        iAdLoad = getAdLoader(advertiser);
        if (iAdLoad == null) {
            adListener.onAdClosed();
            return;
        }
        iAdLoad.loadAds(unitId, adRoot, adCount, adListener);
    }

    /**
     * Renders the ad first, then notifies the caller, then swaps the pending timeout for the skip
     * countdown.
     */
    private void loadAdView(int adType, Object ad) {
        iAdLoad.loadAdView(adType, ad);
        listener.onAdLoaded();
        stopVideoDeamon();
    }

    /**
     * Unlike loadAd, the timeout always starts here when adDuration > 0. With showOnLoad the ad is
     * shown as soon as it loads; otherwise the caller uses showInterstitialAd later, after
     * checking isInterstitialLoaded.
     */
    public void loadInterstitialAd(boolean showOnLoad, int advertiser, String unitId, int adDuration, final OnAdStatusListener adListener) {
        destroy();

        if (advertiser < 0) {
            LogCat.INSTANCE.e("广告商id错误");
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            LogCat.INSTANCE.e("广告unitId为空");
            return;
        }
        if (adListener == null) {
            LogCat.INSTANCE.e("广告回调null");
            return;
        }
        listener = adListener;

        iAdLoad = getAdLoader(advertiser);
        if (iAdLoad == null) {
            LogCat.INSTANCE.e("广告loader创建失败");
            adListener.onAdClosed();
            return;
        }
        iAdLoad.loadInterstitialAd(showOnLoad, unitId, new OnAdLoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                super.onAdLoaded(ad);
                stopVideoDeamon();

                if (showOnLoad) {
                    iAdLoad.showInterstitialAd();
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClose() {
                // A close also stops the timeout, so the caller is not told twice by the timer.
                stopVideoDeamon();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        startVideoDeamon(adDuration);
    }

    public void showInterstitialAd() {
        if (iAdLoad != null) {
            iAdLoad.showInterstitialAd();
        }
    }

    public boolean isInterstitialLoaded() {
        return iAdLoad != null && iAdLoad.isInterstitialAdLoaded();
    }

    /**
     * 释放该加载的广告
     */
    public void destroy() {
        if (iAdLoad != null) {
            iAdLoad.destroy();
            iAdLoad = null;
        }
        // -1 marks that no load is active, and getAdvertiser reports it after a release.
        advertiser = -1;
        listener = null;
        clearHandler();
    }

    /**
     * 根据不同的广告商返回对应的加载器
     */
    private IAdLoad getAdLoader(int advertiser) {
        switch (advertiser) {
            case ADVERTISER_ADMOB:
                return new AdmobUtils();
            case ADVERTISER_ANDIENCE_NETWORK:
                return new AudienceTools();
        }
        return null;
    }

    /**
     * Does nothing after destroy, because listener is null then.
     */
    private void closeAd() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * Drives the skip label. A positive count shows the number with no click action; zero shows
     * the plain label and makes it close the ad on click. A null root shows nothing, and a root
     * without tvTime closes the ad instead.
     */
    private void setAdDuration(int adDuration) {
        if (adRoot == null) {
            return;
        }
        final TextView tv = adRoot.findViewById(R.id.tvTime);
        if (tv == null) {
            closeAd();
            return;
        }
        tv.setOnClickListener(null);
        tv.setVisibility(View.VISIBLE);
        if (adDuration > 0) {
            tv.setText(String.format(Locale.getDefault(), "跳过广告(%d)", adDuration));
        } else {
            tv.setText("跳过广告");
            tv.setOnClickListener(view -> closeAd());
        }
    }

    private void clearHandler() {
        if (adTimeHandler != null) {
            adTimeHandler.removeMessages(0);
            adTimeHandler.removeMessages(1);
            adTimeHandler.removeCallbacksAndMessages(null);
            adTimeHandler = null;
        }
    }

    private void startVideoDeamon(int adDuration) {
        if (adDuration <= 0) {
            return;
        }
        // Message 1 is the load timeout and message 0 a countdown tick. Pending ones are removed
        // so a restart does not leave two timers running.
        if (adTimeHandler == null) {
            adTimeHandler = new AdTimeHandler();
        } else {
            adTimeHandler.removeMessages(0);
            adTimeHandler.removeMessages(1);
            adTimeHandler.removeCallbacksAndMessages(null);
        }
        adTimeHandler.setAdUtils(this);
        adTimeHandler.setAdDuration2(adDuration);
        // Seconds become milliseconds here, so 5 gives 5000 ms.
        adTimeHandler.sendEmptyMessageDelayed(1, adDuration * 1000);
    }

    /**
     * Called once the ad loads: it cancels the timeout and fires the first countdown tick at once.
     */
    private void stopVideoDeamon() {
        if (adTimeHandler != null) {
            adTimeHandler.removeMessages(1);
            adTimeHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Holds AdUtils through a weak reference so delayed messages do not keep it alive. Once it has
     * been collected, messages are ignored.
     */
    private static class AdTimeHandler extends Handler {

        private WeakReference<AdUtils> adUtilsWeakReference;
        private int adDuration;

        void setAdUtils(AdUtils adUtils) {
            adUtilsWeakReference = new WeakReference<>(adUtils);
        }

        void setAdDuration2(int adDuration) {
            this.adDuration = adDuration;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            if (adUtilsWeakReference == null || adUtilsWeakReference.get() == null) {
                return;
            }
            AdUtils adUtils = adUtilsWeakReference.get();
            // Each tick shows the current count and then decrements it. With 5, the label reads
            // (5), (4) … (1) one second apart, and the sixth tick shows the clickable label and
            // sends no more ticks.
            if (msg.what == 0) {
                adUtils.setAdDuration(adDuration);
                if (adDuration > 0) {
                    --adDuration;
                    sendEmptyMessageDelayed(0, 1000);
                }
            } else if (msg.what == 1) {
                LogCat.INSTANCE.e("广告可能加载失败，守护线程关闭广告");
                if (adUtils != null) {
                    adUtils.closeAd();
                }
            }
        }
    }
}
