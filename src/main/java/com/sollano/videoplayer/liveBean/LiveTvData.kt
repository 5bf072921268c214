/*
 * Mutable holder for one live channel's stream url and title, both nullable.
 */
package com.sollano.videoplayer.liveBean

class LiveTvData {
    var url: String? = null
    var title: String? = null
}
