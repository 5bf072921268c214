/*
 * Application entry point that keeps itself in a static field, installs MultiDex, and then
 * initializes routing, logging, Facebook, Firebase, AppsFlyer, Vimeo, ads and LelinkHelper in that
 * order.
 */
package com.sollano.common.base

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.sollano.common.ad.AdUtils
import com.sollano.common.share.LelinkHelper
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.FireBaseUtils
import com.sollano.common.tools.LogCat
import com.sollano.vimeo.VimeoUtils

/**
 * Application
 */
class BaseApplication : Application() {

    var showVideoDetailAd = false

    companion object {
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException. The
         * ViewModel factories in BaseActivity and BaseFragment read it.
         */
        lateinit var application: BaseApplication

        /**
         * [application] in the getter form some Kotlin callers use.
         */
        @JvmName("getApplicationInstance")
        fun getApplication(): BaseApplication = application
    }

    protected override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        // Installed in attachBaseContext, before onCreate, so classes from secondary dex files can
        // be loaded by the setup that follows.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so any of the following initializers that read
        // BaseApplication.application find it set.
        application = this
        com.tormeria.download.tool.DownloadContext.context = this
        ARouter.init(this)
        LogCat.init()
        FacebookSdk.sdkInitialize(getApplicationContext())
        AppEventsLogger.activateApp(this)
        FireBaseUtils.initFireBase()
        initAppsFlyer()
        VimeoUtils.init(this)
        AdUtils.init()
        initLebo()
    }

    private fun initLebo() {
        LelinkHelper.init(this)
    }

    /**
     * The attribution callbacks are all empty, so results are received but ignored. The key comes
     * from the manifest meta-data APPFLYER_ID, and tracking starts only after init.
     */
    private fun initAppsFlyer() {
        //监听 属性安装和衍生属性归因结果
        val conversionDataListener = object : AppsFlyerConversionListener {
            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
            }

            override fun onAttributionFailure(errorMessage: String) {
            }

            override fun onInstallConversionDataLoaded(conversionData: MutableMap<String, String>) {
            }

            override fun onInstallConversionFailure(errorMessage: String) {
            }
        }

        AppsFlyerLib.getInstance().init(
                AppUtils.getMetaValue(this, "APPFLYER_ID"), conversionDataListener, getApplicationContext())
        AppsFlyerLib.getInstance().startTracking(this@BaseApplication)
    }
}
