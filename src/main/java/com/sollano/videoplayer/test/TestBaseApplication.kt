/*
 * Test application that installs MultiDex before startup, then publishes itself through a static
 * reference and initialises ARouter and LogCat in onCreate.
 */
package com.sollano.videoplayer.test

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.tools.LogCat

class TestBaseApplication : Application() {

    companion object {
        /**
         * Because this is lateinit, reading it before onCreate runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: TestBaseApplication
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        ARouter.init(this);
        LogCat.init()
    }
}
