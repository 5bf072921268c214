/*
 * Defines what a player overlay must do. It receives its IPlayer through setPlayer and reflects
 * playback state (progress, duration, prepared, loading, error, completion). It also toggles its
 * own visibility, full screen, lock and thumbnail.
 */
package com.sollano.videoplayer.interfaces

import com.sollano.videoplayer.VideoTrackInfo

interface IVideoController {
    fun setPlayer(player: IPlayer)

    fun showController()

    fun hideController()

    fun isFullScreen(): Boolean

    fun zoom()

    fun start(isPlaying: Boolean)

    fun seekTo(progress: Long)

    fun setProgress(progress: Long)

    fun setDuration(duration: Long)

    fun setScreenStatus(status: Int)

    /**
     * This behavior is no support, so default implementation is nothing
     */
    fun back() {
    }

    fun setTitle(title: String?)

    fun prepared()

    fun showErrorStatus()

    fun hideErrorStatus()

    fun showCompleteStatus()

    fun hideCompleteStatus()

    fun showLoading(isShowLoading: Boolean)

    fun displayPlayLoadingStatus()

    fun setSendHandlerMsgListener(onSendHandlerMsgListener: OnSendHandlerMsgListener?)

    /**
     * This behavior is no support, so default implementation is nothing
     */
    fun throwScreen() {
    }

    fun setCurrentClarity(clarity: VideoTrackInfo?)

    fun lockScreen()

    fun isLockScreen(): Boolean

    fun showThumImage()

    fun hideThumImage()
}
