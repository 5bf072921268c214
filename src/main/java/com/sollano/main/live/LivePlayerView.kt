/*
 * Hosts a live-stream player inside a RelativeLayout: an ExoPlayerView sits underneath a
 * LiveControllerView, and the player's prepared, completed, error, buffering and clarity callbacks
 * decide what the controller shows. A main-looper ProgressHandler reads the playback position once
 * a second and pushes it to the controller, and it hides the controls three seconds after being
 * asked. The controller can start or stop that loop, or schedule the hide, by sending numeric
 * codes back. pause, stop, stop1 and completion report the saved position through
 * onVideoPrepareStopListener. play resets the controller, then loads the new url.
 */
package com.sollano.main.live

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.sollano.common.tools.LogCat
import com.sollano.main.R
import com.sollano.videoplayer.ExoPlayerView
import com.sollano.videoplayer.VideoTrackInfo
import com.sollano.videoplayer.control.BaseLiveControlView
import com.sollano.videoplayer.databinding.ViewLiveVideoPlayerBinding
import com.sollano.videoplayer.interfaces.ILiveVideoController
import com.sollano.videoplayer.interfaces.IPlayer
import com.sollano.videoplayer.interfaces.OnBufferingListener
import com.sollano.videoplayer.interfaces.OnClarityChangedListener
import com.sollano.videoplayer.interfaces.OnCompletedListener
import com.sollano.videoplayer.interfaces.OnErrorListener
import com.sollano.videoplayer.interfaces.OnPreparedListener
import com.sollano.videoplayer.interfaces.OnSendHandlerMsgListener
import com.sollano.videoplayer.liveBean.LiveTvData
import com.sollano.videoplayer.player.BasePlayerView
import java.lang.ref.WeakReference

class LivePlayerView : RelativeLayout {

    private var videoUrl: String? = null
    private var videoTitle: String? = null
    /**
     * Start offset that play passes to seekTo; pause, stop and stop1 refresh it from the current
     * position, and clearVideoInfo resets it to 0.
     */
    private var stopPos: Long = 0
    private var playerView: IPlayer? = null
    private var controller: ILiveVideoController? = null
    /**
     * Created lazily, so read it only through getProgressHandler, which also rebinds the handler's
     * weak reference after clear has dropped it.
     */
    private var progressHandler: ProgressHandler? = null

    /**
     * On completion, only an explicit true keeps the progress loop running; false or a null
     * listener shows the complete status instead.
     */
    var onVideoCompleteListener: OnVideoCompleteListener? = null

    var onVideoPrepareStopListener: OnVideoPrepareStopListener? = null

    private var videoPlayerBinding: ViewLiveVideoPlayerBinding? = null

    constructor(context: Context) : super(context, null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        videoPlayerBinding = DataBindingUtil.inflate<ViewLiveVideoPlayerBinding>(
            LayoutInflater.from(context),
            R.layout.view_live_video_player,
            this,
            true
        )
        controller = LiveControllerView(context, attrs)
        // The cast assumes the controller is a LiveControllerView, which is true because it was
        // created just above.
        addControllerView(controller as LiveControllerView)
        controller?.showThumImage()
        playerView = ExoPlayerView(context, attrs)
        // The player goes in at index 0, so it is drawn below the inflated layout and the
        // controller.
        addPlayerView(playerView as ExoPlayerView)
        // The controller gets the player reference before any listener can fire.
        controller?.setPlayer(playerView!!)

        playerView?.setOnPreparedListener(object : OnPreparedListener {
            override fun onPrepared() {
                LogCat.e("onPrepared.....")
                controller?.prepared()
                //控制图层
                getProgressHandler().delayHideController()
                //进度图层
                getProgressHandler().startProgress(false)
            }
        })

        playerView?.setOnCompleteListener(object : OnCompletedListener {
            override fun onCompleted() {
                controller?.setProgress(0)
                controller?.setDuration(0)
                clearVideoInfo()
                // clearVideoInfo has already set stopPos to 0, so the listener always receives 0
                // on completion.
                onVideoPrepareStopListener?.onVideoPrepareStop(stopPos)
                if (onVideoCompleteListener != null && onVideoCompleteListener?.onVideoComplete() == true) {
                    getProgressHandler().startProgress(false)
                } else {
                    controller?.showCompleteStatus()
                    getProgressHandler().cancelProgress()
                }
            }

        })
        playerView?.setOnErrorListener(object : OnErrorListener {
            override fun onError(type: Int) {
                // Polling stops first so no position update lands after the error UI; the loading
                // indicator is also hidden.
                getProgressHandler().cancelProgress()
                controller?.showErrorStatus()
                controller?.hideController()
                controller?.hideCompleteStatus()
                controller?.hideThumImage()
                controller?.showLoading(false)
            }
        })
        playerView?.setOnBufferingListener(object : OnBufferingListener {
            override fun onBuffering(isBuffering: Boolean) {
                controller?.showLoading(isBuffering)
            }
        })
        playerView?.setOnClarityChangedListener(object : OnClarityChangedListener {
            override fun onClarityChanged(clarity: VideoTrackInfo?) {
                controller?.setCurrentClarity(clarity)
            }
        })

        // The controller sends codes 1 to start polling, 0 to schedule the hide and 2 to cancel
        // polling; other values are ignored. These codes are separate from the MSG_ constants.
        controller?.setSendHandlerMsgListener(object : OnSendHandlerMsgListener {
            override fun onSendHandlerMsg(what: Int) {
                val handler = getProgressHandler()
                when (what) {
                    1 -> handler.startProgress(false)
                    0 -> handler.delayHideController()
                    2 -> handler.cancelProgress()
                }
            }
        })
    }


    private fun addControllerView(controller: BaseLiveControlView) {
        addView(controller)
    }


    private fun addPlayerView(player: BasePlayerView) {
        addView(player, 0)
    }

    /**
     * 加载视屏资源
     *
     * @param url  第一次url
     * @param seekTo 第一次多长
     * @param title  第一次title
     */
    fun play(
        url: String?,
        title: String?,
        seekTo: Long,
        dataList: ArrayList<LiveTvData>,
        sourcePos: Int,
        channelPosition: Int,
        totalChannelSize: Int
    ) {
        // A null or empty url returns early and leaves the current playback untouched.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The old loop is cancelled before switching sources so the previous stream's positions
        // are not pushed.
        getProgressHandler().cancelProgress()
        videoUrl = url
        videoTitle = title
        stopPos = seekTo
        playerView?.stop(true)
        controller?.setDuration(0)
        controller?.setProgress(0)
        controller?.fetchLiveDataList(dataList, sourcePos, channelPosition, totalChannelSize)
        controller?.hideController()
        // The offset is set before play(url) and start load the new source.
        playerView?.seekTo(seekTo)
        playerView?.play(url)
        playerView?.start()
        controller?.setTitle(title)
        controller?.displayPlayLoadingStatus()
    }

    /**
     * 播放时
     */
    fun resume() {
        playerView?.start()
    }

    /**
     * 暂停并记录进度
     */
    fun pause() {
        // Falls back to 0 when there is no player; the listener is told before the player pauses.
        stopPos = playerView?.getCurrentPosition() ?: 0
        onVideoPrepareStopListener?.onVideoPrepareStop(stopPos)
        playerView?.pause()
    }

    /**
     * 记录进度并停止播放
     */
    fun stop() {
        stopPos = playerView?.getCurrentPosition() ?: 0
        onVideoPrepareStopListener?.onVideoPrepareStop(stopPos)
        playerView?.stop(false)
    }

    /**
     * 记录进度并停止播放
     */
    fun stop1() {
        // Same as stop except it passes true to the player's stop, as play does.
        stopPos = playerView?.getCurrentPosition() ?: 0
        onVideoPrepareStopListener?.onVideoPrepareStop(stopPos)
        playerView?.stop(true)
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        // Besides stopping, it forgets url, title and offset and shows the thumbnail again.
        getProgressHandler().cancelProgress()
        playerView?.stopPlayBack()
        clearVideoInfo()
        controller?.showThumImage()
    }


    /**
     * 清空视屏信息
     */
    private fun clearVideoInfo() {
        videoTitle = null
        videoUrl = null
        stopPos = 0
    }


    fun getCurrentProgress(): Long {
        return playerView?.getCurrentPosition() ?: 0
    }

    fun isOnBackPressed(): Boolean {
        // Returns false only when the controller reports a locked screen; with no controller it
        // returns true.
        return controller?.isLockScreen() != true
    }

    fun cancelFullScreen() {
        controller?.setScreenStatus(1)
    }

    private fun getProgressHandler(): ProgressHandler {
        // cancelProgress ends with clear(), which nulls the weak reference, so this branch rebinds
        // the view before the handler is reused.
        if (progressHandler == null) {
            progressHandler = ProgressHandler()
            progressHandler?.setPlayer(this)
        } else if (progressHandler?.videoPlayerViewWeak == null) {
            progressHandler?.setPlayer(this)
        }
        return progressHandler!!
    }


    /**
     * Runs on the main looper and holds the view only weakly, so queued messages do not keep a
     * detached view alive.
     */
    class ProgressHandler : Handler(Looper.getMainLooper()) {

        var videoPlayerViewWeak: WeakReference<LivePlayerView>? = null

        fun setPlayer(players: LivePlayerView) {
            this.videoPlayerViewWeak = WeakReference(players)
        }

        private var progress: Long = 0
        /**
         * Cached after the first positive read and reset by clear, so a new source's duration is
         * read again.
         */
        private var duration: Long = 0

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg == null) {
                return
            }
            videoPlayerViewWeak?.let {
                it.get()?.let { players ->
                    val playerView = players.playerView
                    val controller = players.controller
                    if (playerView != null) {
                        // Each tick reads the position, caches the duration and pushes both only
                        // when each is above 0, then reschedules itself 1000 ms later. For
                        // example, a tick at position 0 updates nothing but still queues the next
                        // one.
                        if (msg.what == MSG_START_PROGRESS) {
                            progress = playerView.getCurrentPosition()
                            if (duration <= 0) {
                                duration = playerView.getDuration()
                            }
                            if (progress > 0 && duration > 0) {
                                controller?.setProgress(progress)
                                controller?.setDuration(duration)
                            }
                            // The rescheduled tick posts only while the player is prepared, so the
                            // loop stops on its own once the player is no longer prepared.
                            startProgress(true)
                        } else if (msg.what == MSG_HIDE_CONTROLLER) {
                            controller?.hideController()
                        }
                    }
                }
            }
        }

        /**
         * Until getProgressHandler rebinds the view, startProgress, cancelProgress and
         * delayHideController do nothing.
         */
        private fun clear() {
            videoPlayerViewWeak?.clear()
            videoPlayerViewWeak = null
            progress = 0
            duration = 0
        }

        /**
         * Any queued tick is removed first so only one loop runs; nothing is posted unless the
         * player is prepared.
         */
        fun startProgress(isDelay: Boolean) {
            videoPlayerViewWeak?.let {
                it.get()?.let { players ->
                    players.playerView?.let { player ->
                        if (player.isPrepared()) {
                            removeMessages(MSG_START_PROGRESS)
                            if (isDelay) {
                                sendEmptyMessageDelayed(MSG_START_PROGRESS, DELAY_PROGRESS)
                            } else {
                                sendEmptyMessage(MSG_START_PROGRESS)
                            }
                        }
                    }
                }
            }
        }

        /**
         * If the player is not prepared, nothing happens: queued ticks stay and the cached values
         * are kept.
         */
        fun cancelProgress() {
            videoPlayerViewWeak?.let {
                it.get()?.let { players ->
                    players.playerView?.let { player ->
                        if (player.isPrepared()) {
                            removeMessages(MSG_START_PROGRESS)
                            clear()
                        }
                    }
                }
            }
        }

        /**
         * Each call restarts the 3000 ms countdown, so repeated requests push the hide back.
         */
        fun delayHideController() {
            videoPlayerViewWeak?.let {
                it.get()?.let { players ->
                    players.controller?.let {
                        removeMessages(MSG_HIDE_CONTROLLER)
                        sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, DELAY_HIDE_CONTROLLER)
                    }
                }
            }
        }
    }

    /**
     * 播放完成监听
     */
    interface OnVideoCompleteListener {
        /**
         * Returning true asks the view to keep polling progress after completion.
         */
        fun onVideoComplete(): Boolean
    }

    interface OnVideoPrepareStopListener {
        /**
         * Receives the saved position on pause, stop and stop1, and 0 on completion.
         */
        fun onVideoPrepareStop(progress: Long)
    }

    fun setLiveTvListener(listener: ILiveTvUrlChange?) {
        // Does nothing without a controller; the cast relies on init having created a
        // LiveControllerView.
        if (controller == null) return
        val controllerView = controller as LiveControllerView
        controllerView.setListener(listener)
    }

    companion object {
        private const val MSG_START_PROGRESS = 0
        private const val MSG_HIDE_CONTROLLER = 1
        /**
         * The interval between progress ticks, and the delay before the controls hide, both in
         * milliseconds.
         */
        private const val DELAY_PROGRESS = 1000L
        private const val DELAY_HIDE_CONTROLLER = 3000L
    }
}
