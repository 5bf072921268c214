/*
 * Turns Lelink callbacks into EventBus posts. Connection changes become ThrowConncetEvent with
 * type 300 for starting, 100 for connected and 200 for disconnected. State updates become
 * ThrowDataEvent. Subscribers react to these events, and the class keeps no state of its own.
 */
package com.sollano.common.share

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.sollano.common.tools.LogCat
import org.greenrobot.eventbus.EventBus

class LelinkCallbackImpl : ITvConnectListener, IUIUpdateListener {

    companion object {
        const val TAG = "LelinkCallbackImpl"
    }

    override fun onStartConnecting(info: LelinkServiceInfo) {
        LogCat.d("$TAG-->onStartConnecting: info=$info")
        // This callback gives no what or extra code, so both are filled with -10.
        EventBus.getDefault().post(ThrowConncetEvent(300, info, -10, -10))
    }

    override fun onConnect(serviceInfo: LelinkServiceInfo, extra: Int) {
        val what = 100
        LogCat.d("$TAG-->onConnect: serviceInfo $serviceInfo extra: $extra")
        // Only what is filled with -10 here, because onConnect supplies extra.
        EventBus.getDefault().post(ThrowConncetEvent(what, serviceInfo, -10, extra))
    }

    override fun onDisconnect(serviceInfo: LelinkServiceInfo, what: Int, extra: Int) {
        val ws = 200
        LogCat.d("$TAG-->onDisconnect: serviceInfo =$serviceInfo" + ",what=" + what + " " +
                ",extra= " + extra)
        EventBus.getDefault().post(ThrowConncetEvent(ws, serviceInfo, what, extra))
    }

    override fun onUpdateState(state: Int, info: Any) {
        LogCat.d(TAG + "-->onUpdateState: state= " + state + ",info=" + info)
        // The event is posted before any teardown, so subscribers see state 23 too.
        EventBus.getDefault().post(ThrowDataEvent(state, info as Any))
        // For state 23, LelinkHelper is stopped, disconnected from all, cleared with deleteAll and
        // released, in that order.
        if (state == 23) {
            LelinkHelper.getInstance().stop()
            LelinkHelper.getInstance().disConnectAll()
            LelinkHelper.getInstance().deleteAll()
            LelinkHelper.getInstance().release()
        }
    }

    override fun onUpdateText(msg: String) {
        LogCat.d("$TAG-->onUpdateText: msg=$msg")
    }
}
