/*
 * Wraps a player view and a controller view in one layout, with an optional ad shown before
 * playback, and passes playback events on to listeners set from outside. init builds both views,
 * and configVideoPlayer then routes the player's prepared, completed, error, buffering and clarity
 * callbacks to the controller and to those listeners. play, resume, pause, stop and stopPlayback
 * change the shared state videoUrl, stopPos, isPause and isShowingAd, and the callbacks read that
 * state to decide whether playback starts on its own. A main-thread ProgressHandler, reached
 * through getProgressHandler, polls the position every second and hides the controller after a
 * delay. The methods with Throw or Tv in their names pass calls straight to the controller, cast
 * as VideoControllerView.
 */
package com.sollano.videoplayer

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.sollano.common.VideoUrlInfoThrow
import com.sollano.common.ad.AdInfo
import com.sollano.common.ad.AdUtils
import com.sollano.common.ad.OnAdStatusListener
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.NetworkUtils
import com.sollano.videoplayer.control.BaseControlView
import com.sollano.videoplayer.databinding.ViewVideoPlayerBinding
import com.sollano.videoplayer.interfaces.IPlayer
import com.sollano.videoplayer.interfaces.IVideoController
import com.sollano.videoplayer.interfaces.OnBufferingListener
import com.sollano.videoplayer.interfaces.OnClarityChangedListener
import com.sollano.videoplayer.interfaces.OnCompletedListener
import com.sollano.videoplayer.interfaces.OnErrorListener
import com.sollano.videoplayer.interfaces.OnPreparedListener
import com.sollano.videoplayer.interfaces.OnSendHandlerMsgListener
import com.sollano.videoplayer.player.BasePlayerView
import com.sollano.videoplayer.share.IThrowTvListener
import java.lang.ref.WeakReference
import java.util.ArrayList

class VideoPlayerView : RelativeLayout {

    //播放视频、播放状态、封面图等控制View
    private var controller: IVideoController? = null

    //视频播放器
    private var playerView: IPlayer? = null

    /**
     * Set in init on every construction path, so the lateinit is filled before anything else reads
     * it.
     */
    private lateinit var videoPlayerBinding: ViewVideoPlayerBinding

    //视频的地址
    private var videoUrl: String? = null

    //视频标题
    private var videoTitle: String? = null

    //视频要跳转的位置，时间单位毫秒
    private var stopPos = 0L

    //监听视频缓冲事件
    @JvmField var onBufferingListener: OnVideoBufferingListener? = null

    //监听视频准备完成事件
    @JvmField var onVideoPreparedListener: OnVideoPreparedListener? = null

    //监听视频准备停止事件
    @JvmField var onVideoPrepareStopListener: OnVideoPrepareStopListener? = null

    /**
     * A true return from onVideoComplete keeps the progress polling going and skips the complete
     * status.
     */
    @JvmField var onVideoCompleteListener: OnVideoCompleteListener? = null

    @JvmField var onVideoErrorListener: OnVideoErrorListener? = null

    //点击暂停的时候
    var isPause = false

    //进度条处理
    private var progressHandler: ProgressHandler? = null

    /**
     * Declared but not read or written by any method here.
     */
    private var adDuration = 0
    private var adUtils: AdUtils? = null

    /**
     * True from playAd until onAdClosed; while it is true, onPrepared and resume do not start
     * playback, so the ad plays first.
     */
    private var isShowingAd: Boolean = false

    private var isDisplayAd: Boolean = false

    /**
     * Set only in stop and kept after stopPos is reset, so fetchCurrentProgress4Throw can still
     * report where playback stopped.
     */
    private var currentStopProgress4Throw: Long = 0L

    var mIThrowTvListener: IThrowTvListener? = null

    /**
     * Both constructors end in init, so either one leaves the view fully wired.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context) : super(context, null) {
        init(context, null)
    }

    /**
     * The binding, the controller and the player all come from here, and both constructors call
     * it.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // Attaches the inflated layout to this view, so videoPlayerContainer and the ad views can
        // be found from here.
        videoPlayerBinding = DataBindingUtil.inflate(inflater, R.layout.view_video_player, this, true)
        controller = VideoControllerView(context, attrs)
        addControllerView(controller as VideoControllerView)
        playerView = ExoPlayerView(context, attrs)
        // The player goes in at index 0 so it is drawn beneath the controller added just before.
        addPlayerView(playerView as ExoPlayerView)
        configVideoPlayer()
    }

    /**
     * 视频进度更新通过handler处理，
     */
    private fun configVideoPlayer() {
        controller?.showThumImage()
        // This cast throws if playerView is null; init assigns it just before this call, so it is
        // set here.
        controller?.setPlayer(playerView as IPlayer)

        playerView?.setOnPreparedListener(object : OnPreparedListener {
            override fun onPrepared() {
                LogCat.e("onPrepared.....")
                controller?.prepared()
                controller?.setProgress(playerView?.getCurrentPosition() ?: 0)
                controller?.setDuration(playerView?.getDuration() ?: 0)
                // Starts the 3-second hide timer and an immediate progress tick; startProgress
                // only works here because the player now reports itself prepared.
                getProgressHandler().delayHideController()
                getProgressHandler().startProgress(false)
                onVideoPreparedListener?.onVideoPrepared()
                // While an ad is showing, onAdClosed starts playback instead; a pause made by the
                // user also blocks the automatic start.
                if (!isShowingAd) {
                    if (isPause) return
                    LogCat.e("onPrepared -> 准备开始播放")
                    controller?.start(true)
                }
            }
        })

        playerView?.setOnCompleteListener(object : OnCompletedListener {
            override fun onCompleted() {
                controller?.setProgress(0)
                controller?.setDuration(0)
                // clearVideoInfo sets stopPos to 0 first, so the stop listener below is given 0
                // here.
                clearVideoInfo()
                onVideoPrepareStopListener?.onVideoPrepareStop(stopPos)
                if (onVideoCompleteListener != null) {
                    // A true return means the listener has taken over, for example by playing the
                    // next video, so polling goes on and no complete status is shown.
                    if (onVideoCompleteListener!!.onVideoComplete()) {
                        getProgressHandler().startProgress(false)
                        return
                    }
                }
                controller?.showCompleteStatus()
                getProgressHandler().cancelProgress()
            }
        })

        playerView?.setOnErrorListener(object : OnErrorListener {
            override fun onError(type: Int) {
                // Error handling stops polling and leaves only the loading indicator visible
                // before the outside listener is told the error type.
                getProgressHandler().cancelProgress()
                controller?.hideController()
                controller?.hideCompleteStatus()
                controller?.hideThumImage()
                controller?.showLoading(true)
                onVideoErrorListener?.onVideoError(type)
            }
        })

        playerView?.setOnBufferingListener(object : OnBufferingListener {
            override fun onBuffering(isBuffering: Boolean) {
                controller?.showLoading(isBuffering)
                onBufferingListener?.onBuffering(isBuffering)
            }
        })

        playerView?.setOnClarityChangedListener(object : OnClarityChangedListener {
            override fun onClarityChanged(clarity: VideoTrackInfo?) {
                controller?.setCurrentClarity(clarity)
                LogCat.d("onClarityChanged clarity=${clarity?.quality}")
                // A null clarity still updates the controller but is not passed to the Throw
                // listener.
                if (clarity != null) {
                    mIThrowTvListener?.onClarityChanged(clarity)
                }
            }
        })

        controller?.setSendHandlerMsgListener(object : OnSendHandlerMsgListener {
            override fun onSendHandlerMsg(what: Int) {
                val handler = getProgressHandler()
                // Message codes from the controller: 0 restarts the hide timer, 1 starts polling
                // at once, 2 stops polling; other values are ignored.
                when (what) {
                    0 -> handler.delayHideController()
                    1 -> handler.startProgress(false)
                    2 -> handler.cancelProgress()
                }
            }
        })
    }

    private fun addControllerView(controllerView: BaseControlView) {
        videoPlayerBinding.videoPlayerContainer.addView(controllerView)
    }

    private fun addPlayerView(playerView: BasePlayerView) {
        videoPlayerBinding.videoPlayerContainer.addView(playerView, 0)
    }

    /**
     * 播放视频
     * @param videoUrl 视频的URL
     * @param videoTitle 视频的标题
     * @param stopPos 视频要跳转的位置，时间单位毫秒
     * @param isShowAd 是否显示广告
     */
    fun play(videoUrl: String?, videoTitle: String?, stopPos: Long, isShowAd: Boolean, adInfo: AdInfo?) {
        // A null or empty URL leaves all state and the current video unchanged.
        if (TextUtils.isEmpty(videoUrl)) {
            return
        }
        this.videoUrl = videoUrl
        this.videoTitle = videoTitle
        this.stopPos = stopPos
        //设置播放器进度条的默认值
        controller?.setDuration(0)
        controller?.setProgress(0)
        controller?.hideController()
        //切换视频前，跳转到指定的位置
        playerView?.seekTo(stopPos)
        playerView?.play(videoUrl)

        val context = context
        // The ad plays only if all four checks hold; otherwise the controller starts playback at
        // once.
        if (isShowAd && NetworkUtils.isNetworkConnected(context) && adInfo != null && adInfo.ad_duration > 0) {
            playAd(adInfo)
        } else {
            controller?.start(true)
        }
        controller?.setTitle(videoTitle)
        controller?.displayPlayLoadingStatus()
    }

    private fun playAd(adInfo: AdInfo) {
        // Set before the ad loads so that an onPrepared arriving during the ad does not start the
        // video.
        isShowingAd = true
        if (adUtils == null) {
            adUtils = AdUtils()
        }
        // The !! means a layout without adRoot or adLoading makes this throw instead of skipping
        // the ad.
        val adRoot = findViewById<RelativeLayout>(R.id.adRoot)!!
        adRoot.visibility = View.VISIBLE
        val adLoading = findViewById<ProgressBar>(R.id.adLoading)!!
        adLoading.visibility = View.VISIBLE
        // Reuses one AdUtils across calls; the listener below runs the rest of the ad lifecycle.
        adUtils?.loadAd(adInfo.advertiser,
            adInfo.ad_type,
            adInfo.ad_position,
            adInfo.ad_duration,
            videoPlayerBinding.adRoot as ViewGroup,
            object : OnAdStatusListener() {
                override fun onAdClosed() {
                    super.onAdClosed()

                    val adLoading = findViewById<ProgressBar>(R.id.adLoading)!!
                    adLoading.visibility = View.GONE
                    val adRoot = findViewById<RelativeLayout>(R.id.adRoot)!!
                    adRoot.visibility = View.GONE
                    // The ad views are hidden and the ad released before playback resumes.
                    adUtils?.destroy()
                    // A pause made during the ad still holds after it closes; resume then starts
                    // playback, because isShowingAd is false by then.
                    if (!isPause) {
                        LogCat.e("onAdClosed -> 广告播放完成开始自动播放")
                        controller?.start(true)
                        getProgressHandler().startProgress(false)
                    } else {
                        LogCat.e("onAdClosed -> 现在isPause == true 无法自动播放")
                    }
                    // Cleared last, so resume calls made while this block runs still see the ad as
                    // showing.
                    isShowingAd = false
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    val adLoading = findViewById<ProgressBar>(R.id.adLoading)!!
                    adLoading.visibility = View.GONE
                }
            })
    }

    /**
     * Throws if the layout has no adLoading view, because of the !!.
     */
    fun isVideoAdFinish(): Boolean {
        val adLoading = findViewById<ProgressBar>(R.id.adLoading)!!
        // The spinner is hidden as soon as the ad loads, so the ad flag is checked as well and
        // this returns true only once the ad has closed.
        return adLoading.visibility == View.GONE && !isShowingAd
    }

    /**
     * 恢复播放，
     */
    fun resume() {
        // After stop or stopPlayback the URL is empty or null, so resume does nothing until play
        // is called again.
        if (TextUtils.isEmpty(videoUrl)) {
            return
        }
        isPause = false
        // isPause is cleared before this check, so a resume during the ad lets onAdClosed start
        // playback.
        if (isShowingAd) return
        controller?.start(true)
        getProgressHandler().startProgress(false)
    }

    /**
     * 暂停播放
     */
    fun pause() {
        isPause = true
        getProgressHandler().cancelProgress()
        // The position is saved only once the player is prepared; before that stopPos keeps the
        // value given to play.
        if (playerView != null && playerView!!.isPrepared()) {
            stopPos = playerView?.getCurrentPosition() ?: 0L
        }
        controller?.start(false)
    }

    fun start() {
        controller?.start(true)
    }

    fun stop() {
        // The position is read twice, once for the stop listener and once for the Throw progress,
        // before stopPos is reset to 0 below.
        stopPos = playerView?.getCurrentPosition() ?: 0L
        currentStopProgress4Throw = playerView?.getCurrentPosition() ?: 0L
        onVideoPrepareStopListener?.onVideoPrepareStop(stopPos)
        playerView?.stop(true)
        getProgressHandler().cancelProgress()
        // An empty string counts as empty for TextUtils.isEmpty, so resume returns early after
        // this.
        videoUrl = ""
        videoTitle = ""
        stopPos = 0L
        controller?.setDuration(0L)
        controller?.setProgress(0L)
        controller?.hideController()
        controller?.showLoading(false)
    }

    /**
     * 停止播放视频
     */
    fun stopPlayback() {
        //需要在后面清空stopPos的值
        stopPos = playerView?.getCurrentPosition() ?: 0
        // The listener gets the real position here, because stopPos is only cleared further down.
        onVideoPrepareStopListener?.onVideoPrepareStop(stopPos)
        getProgressHandler().cancelProgress()
        playerView?.stopPlayBack()
        clearVideoInfo()
        controller?.showThumImage()
        isPause = false
        videoTitle = null
        videoUrl = null
        stopPos = 0L
        // Unlike stop, this also drops any ad in progress and hides its views, so an onAdClosed
        // cannot restart playback later.
        adUtils?.destroy()
        isShowingAd = false
        findViewById<ProgressBar>(R.id.adLoading)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.adRoot)?.visibility = View.GONE
    }

    private fun clearVideoInfo() {
        videoTitle = null
        videoUrl = null
        stopPos = 0L
    }

    /**
     * Reads the player on each access; 0 when there is no player.
     */
    val currentProgress: Long
        get() = playerView?.getCurrentPosition() ?: 0L

    /**
     * 显示播放错误的状态
     */
    fun showVideoPlayerErrorStatus() {
        controller?.showErrorStatus()
        controller?.showLoading(false)
    }

    /**
     * @return 返回键是否交由外部处理
     */
    fun isOnBackPressed(): Boolean {
        // A missing controller counts as not full screen and not locked.
        val isFullScreen = controller?.isFullScreen() ?: false
        val isLockScreen = controller?.isLockScreen() ?: false
        var isOnBackPressed = false
        //屏幕未锁定的情况下才处理返回键，全屏时先退出全屏
        if (!isLockScreen) {
            if (isFullScreen) {
                controller?.zoom()
            } else {
                isOnBackPressed = true
            }
        }
        return isOnBackPressed
    }

    /**
     * 取消全屏
     */
    fun cancelFullScreen() {
        // Sends status 1 to the controller; the meaning of that value is set by the controller.
        controller?.setScreenStatus(1)
    }

    /**
     * 利用Handler处理每1000毫秒处理一次进度
     * 不能播放的情况下，取消消息
     */
    class ProgressHandler : Handler(Looper.getMainLooper()) {

        /**
         * A weak reference, so queued messages do not keep the view alive; cancelProgress clears
         * it, and getProgressHandler binds it again on the next use.
         */
        var videoPlayerViewWeak: WeakReference<VideoPlayerView>? = null
        private var progress: Long = 0
        private var duration: Long = 0

        fun setPlayer(players: VideoPlayerView) {
            val playersView = WeakReference(players)
            this.videoPlayerViewWeak = playersView
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message is a non-null type here, so this check never returns.
            if (msg == null) return

            val videoPlayerViewWeak = videoPlayerViewWeak ?: return
            //获取播放器
            val videoPlayerView = videoPlayerViewWeak.get() ?: return
            val player = videoPlayerView.playerView
            if (player == null) return
            //获取控制器
            val controller = videoPlayerView.controller
            //获取播放位置
            when (msg.what) {
                // Duration is read once and cached until clear resets it; the controller is
                // updated only when both values are positive, for example 0 ms at start skips the
                // update.
                0 -> {
                    progress = player.getCurrentPosition()
                    if (duration <= 0) {
                        duration = player.getDuration()
                    }
                    if (progress > 0 && duration > 0) {
                        controller?.setProgress(progress)
                        controller?.setDuration(duration)
                    }
                    // Each tick queues the next one 1000 ms later, so polling continues until
                    // cancelProgress removes message 0.
                    startProgress(true)
                }
                1 -> controller?.hideController()
            }
        }

        private fun clear() {
            videoPlayerViewWeak?.clear()
            videoPlayerViewWeak = null
            progress = 0L
            duration = 0L
        }

        /**
         * Does nothing without a bound view or a prepared player; removing message 0 first keeps
         * exactly one tick pending.
         */
        fun startProgress(isDelay: Boolean) {
            val videoPlayerViewWeak = videoPlayerViewWeak ?: return
            //获取播放器
            val videoPlayerView = videoPlayerViewWeak?.get() ?: return
            val player = videoPlayerView.playerView
            player ?: return
            // player is already non-null here after the elvis return.
            if (!player!!.isPrepared()) return
            removeMessages(0)
            if (isDelay) {
                sendEmptyMessageDelayed(0, 1000)
            } else {
                sendEmptyMessage(0)
            }
        }

        fun cancelProgress() {
            val videoPlayerViewWeak = videoPlayerViewWeak ?: return
            //获取播放器
            val videoPlayerView = videoPlayerViewWeak?.get() ?: return
            val player = videoPlayerView.playerView
            player ?: return
            // If the player is not prepared, pending ticks and the weak reference are left as they
            // are.
            if (!player!!.isPrepared()) return
            removeMessages(0)

            // Resets the cached duration, so the next video's duration is read again.
            clear()
        }

        //延迟隐藏控制器
        fun delayHideController() {
            val videoPlayerViewWeak = videoPlayerViewWeak ?: return
            //获取播放器
            val videoPlayerView = videoPlayerViewWeak.get() ?: return
            //获取控制器
            val controller = videoPlayerView.controller
            controller ?: return
            // Removing pending message 1 restarts the 3-second delay, so repeated calls push the
            // hide further out.
            removeMessages(1)
            sendEmptyMessageDelayed(1, 3000)
        }
    }

    /**
     * Created lazily; if cancelProgress cleared the view reference, it is set again here, so the
     * handler's methods can find this view.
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
        return progressHandler ?: throw NullPointerException()
    }

    /**
     * 销毁播放器以及播放器相关的类
     */
    fun destroy() {
        onBufferingListener = null
        onVideoPreparedListener = null
        onVideoPrepareStopListener = null
        onVideoCompleteListener = null
        // After this, getProgressHandler makes a new handler, but its start methods return early
        // because playerView is null.
        progressHandler = null
        controller = null
        playerView = null
    }

    fun setOnBufferingListener(listener: OnVideoBufferingListener?) { onBufferingListener = listener }
    fun setOnVideoPreparedListener(listener: OnVideoPreparedListener?) { onVideoPreparedListener = listener }
    fun setOnVideoPrepareStopListener(listener: OnVideoPrepareStopListener?) { onVideoPrepareStopListener = listener }
    fun setOnVideoCompleteListener(listener: OnVideoCompleteListener?) { onVideoCompleteListener = listener }
    fun setOnVideoErrorListener(listener: OnVideoErrorListener?) { onVideoErrorListener = listener }

    /**
     * A null listener only clears this view's field; the controller keeps any listener it was
     * given before.
     */
    fun setIThrowTvListener(listener: IThrowTvListener?) {
        mIThrowTvListener = listener
        if (listener != null) {
            (controller as VideoControllerView).iThrowTvListener = listener
        }
    }

    interface OnVideoPreparedListener {
        fun onVideoPrepared()
    }

    interface OnVideoPrepareStopListener {
        fun onVideoPrepareStop(progress: Long)
    }

    /**
     * A fun interface, so a Kotlin lambda returning Boolean can be passed to
     * setOnVideoCompleteListener.
     */
    fun interface OnVideoCompleteListener {
        fun onVideoComplete(): Boolean
    }

    interface OnVideoBufferingListener {
        fun onBuffering(isBuffering: Boolean)
    }

    interface OnVideoErrorListener {
        fun onVideoError(type: Int)
    }

    fun changeConnectState(state: Int) {
        // Each of these controller methods casts controller and throws once destroy has set it to
        // null.
        val controller = (controller as VideoControllerView)
        controller.changeConnectState(state)
    }

    fun setTvName(name: String?, isRestore: Boolean) {
        val controller = (controller as VideoControllerView)
        controller.setTvName(name, isRestore)
    }

    fun setThrowMaxAndProgress(max: Int, progress: Int) {
        val controller = (controller as VideoControllerView)
        controller.setThrowMaxAndProgress(max, progress)
    }

    fun hideTitle4Throw() {
        val controller = (controller as VideoControllerView)
        controller.setTitle("")
        controller.showThrowUI()
    }

    fun exitThrowModel() {
        val controller = (controller as VideoControllerView)
        controller.exitThrowModel()
    }

    fun fetchCurrentProgress4Throw(): Int {
        // Whole seconds, rounded down: a stop at 65432 ms gives 65.
        return (currentStopProgress4Throw / 1000L).toInt()
    }

    fun throwTvPlay(isPlaying: Boolean) {
        val controller = (controller as VideoControllerView)
        controller.throwTvPlay(isPlaying)
    }

    fun updateQualityData(listThrow: ArrayList<VideoUrlInfoThrow>) {
        val controller = (controller as VideoControllerView)
        controller.updateQualityData(listThrow)
    }

    fun setCurrentClarityThrow(quality: String) {
        val controller = (controller as VideoControllerView)
        controller.setCurrentClarityThrow(quality)
    }

    fun isCurrentThrowUI(): Boolean {
        val controller = (controller as VideoControllerView)
        return controller.isCurrentThrowUI()
    }

    fun clear4Throw() {
        val controller = (controller as VideoControllerView)
        // Returns the controller's result directly; the return type is Unit here.
        return controller.clear4Throw()
    }

    fun currentQualityStr(): String {
        val controller = (controller as VideoControllerView)
        return controller.currentQualityStr()
    }

    fun restoreSelectQuality(currentQualityStr: String?) {
        val controller = (controller as VideoControllerView)
        return controller.restoreSelectQuality(currentQualityStr)
    }

    fun fetchConnectState(): Int {
        val controller = (controller as VideoControllerView)
        return controller.fetchConnectState()
    }

    fun fetchPlayState(): Boolean {
        val controller = (controller as VideoControllerView)
        return controller.fetchPlayState()
    }
}
