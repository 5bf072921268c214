/*
 * Receives the casting (throw to TV) actions of the player's controls: quality picks, play/pause,
 * progress drags, switching quality or device, and leaving cast mode. The player also passes on
 * each local clarity change.
 */
package com.sollano.videoplayer.share

import com.sollano.videoplayer.VideoTrackInfo

interface IThrowTvListener {
    fun onClaritySelectUser(index: Int)

    fun onClarityChanged(clarity: VideoTrackInfo)

    fun onClickThrowTvPlayOrPause(isPlay: Boolean)

    fun onThrowProgress(progress: Int)

    fun onThrowSwitchQualityClick()

    fun onThrowSwitchDeviceClick()

    fun onThrowExitClick()
}
