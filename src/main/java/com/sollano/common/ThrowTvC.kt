/*
 * Two separate sets of integer codes: EVENT_ values in the hundreds, TV_ values from one to four,
 * and NOTHING at -10 outside both.
 */
package com.sollano.common

class ThrowTvC {
    companion object {
        const val NOTHING = -10
        const val EVENT_CONNECT_SUCCESS = 100
        const val EVENT_DISCONNECTED = 200
        const val EVENT_CONNECTING = 300

        const val TV_CONNECT_SUCCESS = 1
        const val TV_CONNECT_FAILED = 2
        const val TV_DISCONNECTED = 3
        const val TV_CONNECTING = 4
    }
}
