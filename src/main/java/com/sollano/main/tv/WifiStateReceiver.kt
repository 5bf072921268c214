package com.sollano.main.tv

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import org.greenrobot.eventbus.EventBus

/**
 * Posts [WifiDisableEvent] when Wi-Fi is switched off, which ends a cast (the TV is reached over
 * Wi-Fi). Registered in the manifest for WifiManager.WIFI_STATE_CHANGED_ACTION.
 */
class WifiStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_DISABLED) {
            EventBus.getDefault().post(WifiDisableEvent())
        }
    }
}
