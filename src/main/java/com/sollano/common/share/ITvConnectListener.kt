package com.sollano.common.share

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * Connection progress of the cast receiver, delivered by LelinkHelper on the main thread.
 */
interface ITvConnectListener {
    fun onStartConnecting(info: LelinkServiceInfo)

    fun onConnect(serviceInfo: LelinkServiceInfo, extra: Int)

    /**
     * what is 212000 for a disconnect the app asked for; any other code means the connection
     * failed.
     */
    fun onDisconnect(serviceInfo: LelinkServiceInfo, what: Int, extra: Int)
}
