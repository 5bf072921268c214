package com.sollano.common.ad

import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.sollano.common.R
import com.sollano.common.base.BaseApplication
import com.sollano.common.tools.AppUtils

/**
 * AdMob ids and the options of native ad requests.
 */
object AdTools {

    /**
     * The AdMob app id, from the manifest's meta-data com.google.android.gms.ads.APPLICATION_ID.
     */
    fun getAdmobId(): String {
        return AppUtils.getMetaValue(BaseApplication.application, "com.google.android.gms.ads.APPLICATION_ID") ?: ""
    }

    /**
     * Native ads show their AdChoices icon top right, and their videos start muted.
     */
    fun getAdOptions(): NativeAdOptions.Builder {
        val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()
        return NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .setVideoOptions(videoOptions)
    }

    /**
     * The AdMob ad unit of the interstitial shown on the way into a video.
     */
    fun getAdmobInterstitialId(): String {
        return BaseApplication.application.getString(R.string.admob_interstitial_id)
    }
}
