package com.sollano.main.live

/**
 * Requests from the live player's controls: play another source url of the current channel (pos is
 * the source index), or move to another channel (isOK false when there is none in that direction).
 */
interface ILiveTvUrlChange {
    fun onLiveTvUrlChanged(url: String, pos: Int)

    fun onLiveTvNextOrPre(isOK: Boolean, channelPosition: Int)
}
