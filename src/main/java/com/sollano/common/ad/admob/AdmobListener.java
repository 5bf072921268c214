package com.sollano.common.ad.admob;

import com.google.android.gms.ads.AdListener;
import com.sollano.common.ad.OnAdLoadCallback;
import com.sollano.common.tools.LogCat;

/**
 * Passes AdMob's native ad events on to the loader's callback: a failed load closes the ad slot,
 * a click is reported as a click. The loaded ad itself arrives through the AdLoader's
 * OnUnifiedNativeAdLoadedListener.
 */
public class AdmobListener extends AdListener {
    private OnAdLoadCallback callback;

    public AdmobListener(OnAdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        LogCat.INSTANCE.e("admob ad error -> " + errorCode);
        if (callback != null) {
            callback.onAdClose();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (callback != null) {
            callback.onAdClick();
        }
    }
}
