/*
 * Hosts a clip player view that stacks a video surface under a control overlay, plays a URL with
 * an optional pre-roll ad, and passes player events on to callers. Setup inflates the layout, adds
 * the player and the controller, then wires the player's callbacks to the controller and to the
 * public listeners. A main-looper ProgressHandler, reached only through getProgressHandler, polls
 * the position once a second and hides the controller after a delay. It holds this view weakly and
 * drops that reference when cancelled, so the getter reattaches it. The isPause and isShowingAd
 * flags decide whether preparing, closing the ad or resume() may start playback.
 */
package com.sollano.videoplayer.clip

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.sollano.common.ad.AdInfo
import com.sollano.common.ad.AdUtils
import com.sollano.common.ad.OnAdStatusListener
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.NetworkUtils
import com.sollano.videoplayer.ExoPlayerView
import com.sollano.videoplayer.R
import com.sollano.videoplayer.VideoTrackInfo
import com.sollano.videoplayer.databinding.ViewVideoPlayerBinding
import com.sollano.videoplayer.interfaces.IPlayer
import com.sollano.videoplayer.interfaces.IVideoController
import com.sollano.videoplayer.interfaces.OnBufferingListener
import com.sollano.videoplayer.interfaces.OnClarityChangedListener
import com.sollano.videoplayer.interfaces.OnCompletedListener
import com.sollano.videoplayer.interfaces.OnErrorListener
import com.sollano.videoplayer.interfaces.OnPreparedListener
import com.sollano.videoplayer.interfaces.OnSendHandlerMsgListener

import java.lang.ref.WeakReference

class ClipVideoPlayer : RelativeLayout {

    constructor(context: Context) : super(context, null) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    private lateinit var videoPlayerBinding: ViewVideoPlayerBinding
    private var playerView: IPlayer? = null
    private var controller: IVideoController? = null
    private var videoUrl: String? = null
    private var videoTitle: String? = null
    /**
     * Position that play() seeks to and that stop(), stopPlayback() and completion report through
     * onVideoPrepareStop; pause() refreshes it only once the player reports prepared.
     */
    private var stopPos: Long = 0
    private var progressHandler: ProgressHandler? = null
    var onBufferingListener: OnVideoBufferingListener? = null
    var onVideoPreparedListener: OnVideoPreparedListener? = null
    @JvmField var onVideoErrorListener: OnVideoErrorListener? = null
    var onVideoPrepareStopListener: OnVideoPrepareStopListener? = null
    @JvmField var onVideoCompleteListener: OnVideoCompleteListener? = null

    //广告
    private var isDisplayAd = false
    /**
     * True from playAd() until the ad's close callback; while it is set, neither onPrepared nor
     * resume() starts the video.
     */
    private var isShowingAd = false
    private var adDuration = 0
    private var adUtils: AdUtils? = null

    // 用户执行了暂停动作（包括INIT状态或者PREPARED的时候）
    var isPause = false

    private fun init(context: Context, attrs: AttributeSet?) {
        videoPlayerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_video_player, this, true)
        controller = ClipVideoControllerView(context, attrs)
        addControllerView(controller as ClipVideoControllerView)

        // The controller is added first, but the player is inserted at index 0, so the controller
        // is drawn above the video.
        playerView = ExoPlayerView(context, attrs)
        addPlayerView(playerView as ExoPlayerView)

        configVideoPlayer()
    }

    private fun configVideoPlayer() {
        controller?.showThumImage()
        // The player is handed to the controller before any player callback is registered; the !!
        // relies on init() creating playerView before this call.
        controller?.setPlayer(playerView!!)

        /*准备就绪回调监听*/
        playerView?.setOnPreparedListener(object : OnPreparedListener {
            override fun onPrepared() {
                LogCat.e("onPrepared.....")
                controller?.prepared()
                controller?.setProgress(playerView?.getCurrentPosition() ?: 0)
                controller?.setDuration(playerView?.getDuration() ?: 0)

                // Schedules hiding the controller after 3 s and pushes the first progress update
                // at once; startProgress also requires the player to report prepared.
                getProgressHandler().delayHideController()
                getProgressHandler().startProgress(false)
                onVideoPreparedListener?.onVideoPrepared()

                // 正在播放广告或用户已暂停（例如切换到后台）时，准备就绪后不自动开始播放
                if (!(this@ClipVideoPlayer.isShowingAd || this@ClipVideoPlayer.isPause)) {
                    LogCat.e("onPrepared -> 准备开始播放")
                    controller?.start(true)
                }
            }
        })

        /*播放完成监听回调*/
        playerView?.setOnCompleteListener(object : OnCompletedListener {
            override fun onCompleted() {
                controller?.setProgress(0)
                controller?.setDuration(0)
                clearVideoInfo()
                onVideoPrepareStopListener?.onVideoPrepareStop(stopPos)
                // A listener returning true keeps progress polling running; with no listener or a
                // false result, the completion overlay is shown and polling stops. clearVideoInfo
                // has already zeroed stopPos, so onVideoPrepareStop receives 0 here.
                if (onVideoCompleteListener != null && onVideoCompleteListener!!.onVideoComplete()) {
                    getProgressHandler().startProgress(false)
                } else {
                    controller?.showCompleteStatus()
                    getProgressHandler().cancelProgress()
                }
            }
        })
        /*错误回调监听*/
        playerView?.setOnErrorListener(object : OnErrorListener {
            override fun onError(type: Int) {
                getProgressHandler().cancelProgress()
                controller?.hideController()
                controller?.hideCompleteStatus()
                controller?.hideThumImage()
                // After an error only the loading indicator stays visible and polling stops; the
                // caller can switch to an error view with showVideoPlayerErrorStatus().
                controller?.showLoading(true)
                onVideoErrorListener?.onVideoError(type)
            }
        })
        /*缓冲发生状态回调监听*/
        playerView?.setOnBufferingListener(object : OnBufferingListener {
            override fun onBuffering(isBuffering: Boolean) {
                controller?.showLoading(isBuffering)
                onBufferingListener?.onBuffering(isBuffering)
            }
        })
        /*切换清晰度回调*/
        playerView?.setOnClarityChangedListener(object : OnClarityChangedListener {
            override fun onClarityChanged(clarity: VideoTrackInfo?) {
                controller?.setCurrentClarity(clarity)
                LogCat.d("onClarityChanged clarity=${clarity?.quality}")
            }
        })
        controller?.setSendHandlerMsgListener(object : OnSendHandlerMsgListener {
            // Controller requests use their own codes: 0 delays hiding, 1 starts polling
            // immediately and 2 stops polling; other values are ignored. These differ from the
            // handler's message codes.
            override fun onSendHandlerMsg(what: Int) {
                val hander = getProgressHandler()
                when (what) {
                    0 -> hander.delayHideController()
                    1 -> hander.startProgress(false)
                    2 -> hander.cancelProgress()
                    else -> {
                    }
                }
            }
        })
    }

    private fun addControllerView(controllerView: ClipVideoControllerView) {
        videoPlayerBinding.videoPlayerContainer.addView(controllerView)
    }

    private fun addPlayerView(player: ExoPlayerView) {
        videoPlayerBinding.videoPlayerContainer.addView(player, 0)
    }

    /**
     * @param url 视频地址
     * @param title 视频标题
     * @param seekTo 视频进度
     * @param isShowAd 是否需要广告开关
     * @param adInfo 广告配置
     */
    fun play(url: String?, title: String?, seekTo: Long, isShowAd: Boolean, adInfo: AdInfo?) {
        // A null or empty URL returns before any state changes, so the previous video's info stays
        // in place.
        if (TextUtils.isEmpty(url)) {
            return
        }
        videoUrl = url
        videoTitle = title
        stopPos = seekTo
        controller?.setDuration(0)
        controller?.setProgress(0)
        controller?.hideController()
        playerView?.seekTo(seekTo)
        playerView?.play(url)

        // 需要广告、网络可用且广告时长有效时播放片头广告，否则直接开始播放
        var isAdPlayDone = false
        // Example: with isShowAd true, a connected network and ad_duration 15, playAd runs and
        // starting is left to the ad's close callback. With ad_duration 0 or null, no network, or
        // isShowAd false, the video starts right away.
        if (isShowAd && NetworkUtils.isNetworkConnected(context)) {
            if (adInfo?.ad_duration != null && adInfo.ad_duration > 0) {
                playAd(adInfo)
            } else {
                isAdPlayDone = true
            }
        } else {
            isAdPlayDone = true
        }
        if (isAdPlayDone) {
            controller?.start(true)
        }

        controller?.setTitle(title)
        controller?.displayPlayLoadingStatus()
    }

    /*播放片头广告*/
    private fun playAd(adInfo: AdInfo?) {
        // Set first so that an onPrepared arriving while the ad loads does not start the video
        // under it.
        isShowingAd = true
        if (adUtils == null) {
            adUtils = AdUtils()
        }

        // 设置广告的样式
        val adRoot = findViewById<RelativeLayout>(R.id.adRoot)!!
        adRoot.visibility = View.VISIBLE
        val progressBar = findViewById<ProgressBar>(R.id.adLoading)!!
        progressBar.visibility = View.VISIBLE


        // adInfo!! relies on play() having read ad_duration from a non-null adInfo before calling
        // here.
        adUtils?.loadAd(adInfo!!.advertiser, adInfo.ad_type, adInfo.ad_position, adInfo.ad_duration, videoPlayerBinding.adRoot, object : OnAdStatusListener() {

            override fun onAdClosed() {
                super.onAdClosed()
                // 恢复原状
                val progressBar = findViewById<ProgressBar>(R.id.adLoading)!!
                progressBar.visibility = View.GONE
                val adRoot = findViewById<RelativeLayout>(R.id.adRoot)!!
                adRoot.visibility = View.GONE

                // 释放广告资源
                adUtils?.destroy()
                // If the user paused during the ad, playback waits for resume(), which clears
                // isPause and, with isShowingAd false by then, starts the video.
                if(!(isPause)){
                    LogCat.e("onAdClosed -> 广告播放完成开始自动播放")
                    controller?.start(true)
                    getProgressHandler().startProgress(false)
                }else {
                    LogCat.e("onAdClosed -> 现在isPause == true 无法自动播放")
                }
                isShowingAd = false
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // 去除进度条
                val progressBar = findViewById<ProgressBar>(R.id.adLoading)!!
                progressBar.visibility = View.GONE
            }
        })
    }

    /**
     * Returns true once the adLoading spinner is GONE, which onAdLoaded sets when the ad appears
     * as well as onAdClosed.
     */
    fun isVideoAdFinish(): Boolean {
        val progressBar = findViewById<ProgressBar>(R.id.adLoading)!!
        return progressBar.visibility == View.GONE
    }

    private fun clearVideoInfo() {
        videoUrl = null
        videoTitle = null
        stopPos = 0
    }

    fun resume() {
        // Without a current URL there is nothing to resume; this holds after completion or
        // stopPlayback(), and after stop(), which sets the URL to an empty string.
        if (videoUrl.isNullOrEmpty()) return

        // 不管什么状态只要触发了resume 那么都将isPause标志位置为false
        isPause = false

        // 广告还在播放时不恢复视频，由广告关闭回调开始播放
        if(isShowingAd){
            return
        }

        controller?.start(true)
        getProgressHandler().startProgress(false)
    }

    fun pause() {
        // 不管什么状态只要触发了pause 那么都将isPause标志位置为true (INIT状态或者PREPARED的时候)
        isPause = true
        // Polling stops before the position is read; cancelProgress also drops the handler's view
        // reference, which the next getProgressHandler() call restores.
        getProgressHandler().cancelProgress()
        // 已准备就绪时记录当前stopPos
        if (playerView?.isPrepared() == true) {
            let {
                stopPos = playerView?.getCurrentPosition() ?: 0
            }
        }
        controller?.start(false)
    }

    fun start() {
        controller?.start(true)
    }

    /**
     * Unlike stopPlayback(), this keeps the ad resources and the isPause flag, calls stop(true) on
     * the player, and resets the controller to an empty, hidden state instead of showing the
     * thumbnail.
     */
    fun stop() {
        // 通知当前进度后清除stopPos
        stopPos = playerView?.getCurrentPosition() ?: 0
        onVideoPrepareStopListener?.onVideoPrepareStop(stopPos)
        playerView?.stop(true)
        getProgressHandler().cancelProgress()

        videoUrl = ""
        videoTitle = ""
        stopPos = 0
        controller?.setDuration(0)
        controller?.setProgress(0)
        controller?.hideController()
        controller?.showLoading(false)
    }

    /**
     * Full teardown: reports the last position, releases the player and the ad, shows the
     * thumbnail and clears isPause so the next play() can start on its own.
     */
    fun stopPlayback() {
        stopPos = playerView?.getCurrentPosition() ?: 0
        onVideoPrepareStopListener?.onVideoPrepareStop(stopPos)
        getProgressHandler().cancelProgress()
        playerView?.stopPlayBack()
        clearVideoInfo()
        controller?.showThumImage()
        isPause = false
        videoTitle = null
        videoUrl = null
        stopPos = 0

        // 释放广告资源
        adUtils?.destroy()
    }

    fun getCurrentProgress(): Long = playerView?.getCurrentPosition() ?: 0L

    fun showVideoPlayerErrorStatus() {
        controller?.showErrorStatus()
        controller?.showLoading(false)
    }

    /**
     * Returns true only when the screen is unlocked and not full screen, leaving back handling to
     * the host. When unlocked and full screen it calls zoom() and consumes the press; a locked
     * screen always consumes it.
     */
    fun isOnBackPressed(): Boolean {
        val isFullScreen = controller?.isFullScreen() ?: false
        val isLockScreen = controller?.isLockScreen() ?: false
        if (!isLockScreen) {
            if (isFullScreen) {
                controller?.zoom()
            } else {
                return true
            }
        }
        return false
    }

    fun cancelFullScreen() {
        controller?.setScreenStatus(1)
    }

    /**
     * Creates the handler lazily and reattaches this view after cancelProgress() has cleared the
     * weak reference. Callers use this getter rather than the field so that messages keep reaching
     * the view.
     */
    private fun getProgressHandler(): ProgressHandler {

        if (progressHandler == null) {
            progressHandler = ProgressHandler()
            progressHandler?.setPlayer(this)
        } else {
            if (progressHandler?.videoPlayerViewWeak == null) {
                progressHandler?.setPlayer(this)
            }
        }
        return progressHandler!!
    }

    /**
     * Drops the buffering, prepared, prepare-stop and complete listeners and the handler,
     * controller and player references. Afterwards the safe calls in this class on the controller
     * and player do nothing, and pending handler messages find no player and return.
     */
    fun destroy() {
        onBufferingListener = null
        onVideoPreparedListener = null
        onVideoPrepareStopListener = null
        onVideoCompleteListener = null
        progressHandler = null
        controller = null
        playerView = null
    }

    /**
     * Bound to the main looper, so ticks and hides run on the UI thread whichever thread posts
     * them. It reaches the view only through a weak reference, so queued messages do not keep the
     * view alive.
     */
    class ProgressHandler : Handler(Looper.getMainLooper()) {
        private var progress: Long = 0
        /**
         * Cached after the first positive reading and reset only by clear(), so it is read once
         * per polling session.
         */
        private var duration: Long = 0
        var videoPlayerViewWeak: WeakReference<ClipVideoPlayer>? = null

        fun setPlayer(players: ClipVideoPlayer) {
            videoPlayerViewWeak = WeakReference(players)
        }

        // what: 0 更新进度，1 隐藏控制栏
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg == null) {
                return
            }
            val videoPlayer = videoPlayerViewWeak?.get() ?: return
            val player = videoPlayer.playerView ?: return
            val controller = videoPlayer.controller
            // Example: at position 5000 with a cached duration of 60000, each tick pushes both
            // values to the controller. A position of 0 or a duration of 0 skips the update, but
            // the next tick is still scheduled 1000 ms later.
            if (msg.what == 0) {

                progress = player.getCurrentPosition()
                if (duration <= 0) {
                    duration = player.getDuration()
                }
                if (progress > 0 && duration > 0) {
                    controller?.setProgress(progress)
                    controller?.setDuration(duration)
                }
                startProgress(true)
            } else if (msg.what == 1) {
                controller?.hideController()
            }
        }

        /**
         * Called from cancelProgress(); after the reference is nulled, startProgress and
         * delayHideController return early until getProgressHandler() reattaches the view.
         */
        private fun clear() {
            videoPlayerViewWeak?.clear()
            videoPlayerViewWeak = null
            progress = 0
            duration = 0
        }

        /**
         * removeMessages(0) keeps a single pending tick, so repeated calls never stack parallel
         * loops; isDelay true waits 1000 ms, false ticks now.
         */
        fun startProgress(isDelay: Boolean) {
            val video = videoPlayerViewWeak?.get() ?: return
            val player = video.playerView ?: return
            if (!player.isPrepared()) {
                return
            }
            removeMessages(0)
            if (isDelay) {
                sendEmptyMessageDelayed(0, 1000)
            } else {
                sendEmptyMessage(0)
            }
        }

        /**
         * Does nothing while the player is unprepared, so in that state the weak reference and the
         * cached duration are kept.
         */
        fun cancelProgress() {
            val video = videoPlayerViewWeak?.get() ?: return
            val player = video.playerView ?: return
            if (!player.isPrepared()) {
                return
            }
            removeMessages(0)
            clear()
        }

        /**
         * Each call restarts the 3000 ms countdown, so the controller hides 3 s after the most
         * recent request.
         */
        fun delayHideController() {
            val video = videoPlayerViewWeak?.get() ?: return
            video.controller ?: return
            removeMessages(1)
            sendEmptyMessageDelayed(1, 3000)
        }
    }

    /**
     * Plain setters that assign the same fields as the public properties.
     */
    fun setOnVideoCompleteListener(listener: OnVideoCompleteListener?) { onVideoCompleteListener = listener }
    fun setOnVideoErrorListener(listener: OnVideoErrorListener?) { onVideoErrorListener = listener }

    interface OnVideoCompleteListener {
        /**
         * Return true to keep progress polling after completion; false shows the controller's
         * completion status and stops polling.
         */
        fun onVideoComplete(): Boolean
    }

    interface OnVideoPrepareStopListener {
        /**
         * Receives the position at stop(), at stopPlayback() or at completion; at completion it is
         * always 0 because the video info is cleared first.
         */
        fun onVideoPrepareStop(progress: Long)
    }

    interface OnVideoBufferingListener {
        fun onBuffering(isBuffering: Boolean)
    }

    interface OnVideoPreparedListener {
        fun onVideoPrepared()
    }

    interface OnVideoErrorListener {
        fun onVideoError(type: Int)
    }
}
