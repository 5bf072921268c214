package com.sollano.common.tools

import com.appsflyer.AppsFlyerLib
import com.sollano.common.base.BaseApplication

/**
 * In-app events reported to AppsFlyer.
 */
object AppsFlyerUtils {

    /**
     * Reports the event with its values, e.g. "playCount" with the video's title.
     */
    fun trackEvent(eventName: String, eventValues: HashMap<String, Any>) {
        AppsFlyerLib.getInstance().trackEvent(BaseApplication.application, eventName, eventValues)
    }
}
