/*
 * Android Service that logs each lifecycle callback through LogCat.e and otherwise leaves the
 * behavior to the base Service, so onStartCommand returns whatever Service.onStartCommand returns.
 * onBind hands out the downloadBinder field as its IBinder.
 */
package com.tormeria.download.downloader

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.sollano.common.tools.LogCat

class RxDownloadService : Service() {

    private var downloadBinder: DownloadBinder? = null

    override fun onCreate() {
        super.onCreate()
        LogCat.e("service -> onCreate...")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogCat.e("service -> onStartCommand...")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        LogCat.e("service -> onBind...")
        return downloadBinder
    }

    override fun onDestroy() {
        super.onDestroy()
        LogCat.e("service -> onDestroy...")
    }

    // 定义一个类，继承自Binder
    inner class DownloadBinder : Binder() {
        /**
         * Returns the binder instance itself, typed as DownloadBinder, not the enclosing
         * RxDownloadService.
         */
        internal val service: DownloadBinder
            get() = this
    }
}
