/*
 * Gets FirebaseAnalytics from the application context in BaseApplication and logs named events
 * with optional Bundle parameters.
 */
package com.sollano.common.tools

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.sollano.common.base.BaseApplication

object FireBaseUtils {

    fun initFireBase(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(BaseApplication.application as Context)
    }

    fun analytics(eventName: String, bundle: Bundle?) {
        // The instance is looked up on each call rather than cached.
        FirebaseAnalytics.getInstance(BaseApplication.application as Context)
            .logEvent(eventName, bundle)
    }

}
