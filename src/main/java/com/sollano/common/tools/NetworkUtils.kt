package com.sollano.common.tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * The state of the active network connection.
 */
object NetworkUtils {

    private fun activeNetwork(context: Context): NetworkInfo? {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo
    }

    /**
     * True when some network is connected.
     */
    fun isNetworkConnected(context: Context): Boolean {
        return activeNetwork(context)?.isConnected == true
    }

    /**
     * True when the connected network is Wi-Fi.
     */
    fun isWifi(context: Context): Boolean {
        val info = activeNetwork(context)
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * True when the connected network is the mobile (cellular) one.
     */
    fun isNetMobile(context: Context): Boolean {
        val info = activeNetwork(context)
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
    }
}
