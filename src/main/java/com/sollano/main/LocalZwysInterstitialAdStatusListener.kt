/*
 * An ad status listener that keeps the base onAdClosed behaviour and then logs the close.
 */
package com.sollano.main

import com.sollano.common.ad.OnAdStatusListener
import com.sollano.common.tools.LogCat

class LocalZwysInterstitialAdStatusListener : OnAdStatusListener() {
    override fun onAdClosed() {
        super.onAdClosed()
        LogCat.d("showAd 插屏广告关闭")
    }
}
