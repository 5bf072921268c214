/*
 * Drives the on-screen playback controls of a video player: the controller overlay, the speed and
 * clarity pickers, full-screen switching, swipe gestures for seek, volume and brightness, and a
 * separate overlay for casting to a TV. Playback actions go to an injected IPlayer, and show or
 * hide timing is requested through an OnSendHandlerMsgListener; both are optional, and each call
 * is skipped while they are null. Cast actions are forwarded to iThrowTvListener, while the cast
 * connection state is kept only as the text of throwStateTv and read back by string comparison.
 * The flags isFullScreen and isLockScreen are shared by the visibility helpers, so these helpers
 * must run after a mode change.
 */
package com.sollano.videoplayer

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.VideoUrlInfoThrow
import com.sollano.common.base.BaseApplication
import com.sollano.common.tools.ActivityUtils
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.DisplayUtil
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.ScreenUtils
import com.sollano.common.tools.TimeUtils
import com.sollano.videoplayer.control.BaseControlView
import com.sollano.videoplayer.databinding.ViewVideoControlBinding
import com.sollano.videoplayer.interfaces.IPlayer
import com.sollano.videoplayer.interfaces.OnSendHandlerMsgListener
import com.sollano.videoplayer.share.IThrowTvListener

import java.util.Locale

/**
 * A custom control layer that handles clicks for every view bound in bindEvent through one onClick
 * dispatch on view identity.
 */
class VideoControllerView(context: Context, attrs: AttributeSet?) : BaseControlView(context!!, attrs), View.OnClickListener {


    /**
     * Receives cast actions such as seek, play or pause, exit, device switch and clarity choice;
     * while it is null these actions are dropped.
     */
    var iThrowTvListener: IThrowTvListener? = null
    /**
     * Inflates the control layout and attaches it to this view. It is declared before init, so the
     * binding exists when init configures the pickers.
     */
    private val binding = DataBindingUtil.inflate<ViewVideoControlBinding>(LayoutInflater.from(context), R.layout.view_video_control, this, true)
    private var mAudioManager: AudioManager? = null
    private var mDialogVolumeProgressBar: ProgressBar? = null
    private var mDialogVolumeTextView: TextView? = null
    private var mDialogVolumeImageView: ImageView? = null
    private var mProgressDialog: Dialog? = null
    /**
     * These four views are assigned together the first time showProgressDialog builds its dialog,
     * and they are read only after that point.
     */
    private lateinit var mDialogProgressBar: ProgressBar
    private lateinit var mDialogSeekTime: TextView
    private lateinit var mDialogTotalTime: TextView
    private lateinit var mDialogIcon: ImageView

    // 屏幕状态，是否是全屏（播放器充满整个屏幕）
    private var isFullScreen = false
    // 屏幕是否已锁定（锁定后就不响应触摸事件了）
    private var isLockScreen = false
    /**
     * Stays null until setPlayer is called. Every player call uses a null-safe call, so the
     * controls still work as plain UI before a player is set.
     */
    private var player: IPlayer? = null
    // 用于发送控制器显示/隐藏的消息
    private var onSendHandlerMsgListener: OnSendHandlerMsgListener? = null

    /**
     * Labels and multipliers are paired by index, so picker position 2 shows "1.5X" and passes
     * 1.5f to setSpeed. Both arrays must keep the same length and order.
     */
    private val speeds = arrayOf("0.75X", "1.0X", "1.5X", "2.0X")
    private val speedFloats = arrayOf(0.75f, 1.0f, 1.5f, 2.0f)
    /**
     * Clarity labels in reverse of the player's track order; the picker callback maps a position
     * back to a track index.
     */
    private var clarities: ArrayList<String>? = null
    /**
     * Formatted total duration shown after the slash in the time label; setProgress falls back to
     * "00:00" until setDuration runs.
     */
    private var durationStr: String? = null
    /**
     * The sibling at index 1 of the player view's parent, moved together with the player view on
     * full-screen enter and exit.
     */
    private var adViewRoot: View? = null
    /**
     * Set by setScreenStatus. SCREEN_STATUS_FULL pins the view in full screen: zoom() returns
     * early and the zoom buttons are hidden.
     */
    private var screenStatus: Int = SCREEN_STATUS_NORMAL
    private var videoPlayerViewParent: ViewGroup? = null

    /**
     * Touch-down coordinates; every ACTION_MOVE delta is measured from these, not from the
     * previous move.
     */
    private var mDownX: Float = 0.toFloat()
    private var mDownY: Float = 0.toFloat()

    // 手势触控灵敏值
    private val threshold = 80
    /**
     * Player position, stream volume and brightness (0–255 scale) recorded when a swipe is
     * classified, used as the base for the whole gesture.
     */
    private var mGestureDownPosition: Long = 0
    private var mGestureDownVolume: Int = 0
    /**
     * At most one of these three flags becomes true per gesture. They are reset on ACTION_DOWN,
     * and ACTION_UP skips the tap toggle when any is set.
     */
    private var mChangeVolume: Boolean = false
    private var mChangeBrightness: Boolean = false
    private var mChangePosition: Boolean = false
    private var mGestureDownBrightness: Float = 0.toFloat()
    /**
     * Uptime of the last ACTION_DOWN; an ACTION_UP more than 1000 ms later is treated as a long
     * press and does not toggle the controls.
     */
    private var downTime: Long = 0

    /**
     * The TV play state of record. Only throwTvPlay changes it, and playOrPauseThrowTv reports it
     * to the listener unchanged.
     */
    private var mTvPlaying = false
    private var durationStr4Throw: String? = null
    /**
     * Last positive duration passed to setDuration.
     */
    private var duration4Throw: Long? = null
    /**
     * Height of the player view before it entered full screen, reused on exit. If it is null,
     * exitFullScreen uses 202dp.
     */
    private var playerViewHeight: Int? = null
    /**
     * Decor system UI flags saved before full screen added hide-navigation flags, restored as they
     * were on exit.
     */
    private var systemUiVisibility: Int? = null
    /**
     * Cast clarity entries, in reverse of the order given to updateQualityData. While null, the
     * cast clarity button does nothing.
     */
    private var mQualityData4Throw: ArrayList<VideoUrlInfoThrow>? = null
    private var mBrightnessDialog: Dialog? = null
    private var mDialogBrightnessTextView: TextView? = null
    private var mDialogBrightnessProgressBar: ProgressBar? = null

    //region init
    init {
        // Builds the speed picker first, then binds listeners, then hides controls and shows the
        // thumbnail. showScreenUIByStatus runs last so that a full status can override the default
        // layout.
        requestFocusFromTouch()
        binding.speedController.setTitle(context.getString(R.string.video_tv_speed))
        // The current tvSpeed text is passed as the initial selection, so the layout's default
        // label should match one entry of speeds.
        binding.speedController.initRightController(binding.tvSpeed.text.toString(), speeds, object : RightControllerView.OnItemCheckedListener {
            override fun onItemChecked(pos: Int) {
                binding.tvSpeed.text = speeds[pos]
                hideRightController()
                player?.setSpeed(speedFloats[pos])
            }
        })
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        bindEvent()
        hideController()
        showThumImage()
        showScreenUIByStatus()
    }

    /**
     * Stores the status and reapplies the layout. In full status the cast zoom button is also
     * hidden, because zoom() would ignore it.
     */
    override fun setScreenStatus(status: Int) {
        this.screenStatus = status
        showScreenUIByStatus()
        // Reads the flag after showScreenUIByStatus, which may have just set it to true, so the
        // cast overlay is resized for the new mode.
        val isFullScreen = this.isFullScreen
        onZoomClick(isFullScreen)
        if (status == SCREEN_STATUS_FULL) {
            binding.layoutZoomThrow.visibility = View.GONE
        }
    }

    /**
     * Only the full status changes anything here. Other statuses leave the current mode, so a
     * later switch back does not by itself leave full screen.
     */
    private fun showScreenUIByStatus() {
        if (screenStatus == SCREEN_STATUS_FULL) {
            isFullScreen = true
            displayClarityControl()
            displaySpeedControl()
            changeLockImage()
            displayButtonLock()
            // In pinned full screen the zoom button is removed, because zoom() returns early in
            // that status.
            binding.layoutZoom.visibility = View.GONE
        }
    }

    /**
     * 绑定监听事件
     */
    private fun bindEvent() {
        binding.btnLock.setOnClickListener(this)
        binding.viewBack.setOnClickListener(this)
        binding.tvVideoTitle.setOnClickListener(this)
        binding.layoutPlay.setOnClickListener(this)
        binding.layoutZoom.setOnClickListener(this)
        binding.tvSpeed.setOnClickListener(this)
        binding.tvClarity.setOnClickListener(this)
        binding.errorLayout.setOnClickListener(this)
        binding.btnReplay.setOnClickListener(this)
        binding.layoutVideoShare.setOnClickListener(this)
        binding.throwExitIv.setOnClickListener(this)
        binding.throwSwitchDeviceTv.setOnClickListener(this)
        binding.throwSwitchQualityTv.setOnClickListener(this)
        binding.layoutZoomThrow.setOnClickListener(this)
        binding.layoutPlayThrow.setOnClickListener(this)
        binding.tvClarityThrow.setOnClickListener(this)
        binding.layoutThrowBelowBigControl.setOnClickListener(this)
        binding.throwSwitchDeviceFullTv.setOnClickListener(this)

        // While dragging, only the label and bar move through setProgress; the player seeks once,
        // on release.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    setProgress(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                onSendHandlerMsgListener?.onSendHandlerMsg(2)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A null seek bar or progress seeks to 0.
                player?.seekTo(seekBar?.progress?.toLong() ?: 0)
                onSendHandlerMsgListener?.onSendHandlerMsg(1)
                onSendHandlerMsgListener?.onSendHandlerMsg(0)
            }
        })

        // The cast bar forwards every user change at once, in the bar's own units (seconds when
        // set through setThrowMaxAndProgress). Start and stop of tracking are ignored.
        binding.seekBarThrow.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
               if(fromUser){
                   iThrowTvListener?.onThrowProgress(progress)
               }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

    }
    //endregion

    //region 控制器显示时的UI

    override fun showController() {
        if (isLockScreen) {
            binding.btnLock.visibility = View.VISIBLE
            if (binding.controllerView.visibility != View.INVISIBLE) {
                binding.controllerView.visibility = View.INVISIBLE
            }
        } else {
            if (binding.controllerView.visibility != View.VISIBLE) {
                binding.controllerView.visibility = View.VISIBLE
            }
            if (isFullScreen) {
                binding.btnLock.visibility = View.VISIBLE
            } else {
                binding.btnLock.visibility = View.INVISIBLE
            }
            binding.layoutVideoTop.visibility = View.VISIBLE
        }
        hideThumImage()
    }

    /**
     * 隐藏播放控制图层
     */
    override fun hideController() {
        if (binding.controllerView.visibility != View.INVISIBLE) {
            binding.controllerView.visibility = View.INVISIBLE
        }
        binding.btnLock.visibility = View.INVISIBLE
        // Before the player is prepared the top bar stays visible, so back is always reachable.
        if (player != null && player?.isPrepared() == true) {// 已准备好播放
            binding.layoutVideoTop.visibility = View.INVISIBLE
        } else {// 未准备好前，返回按钮始终显示
            binding.layoutVideoTop.visibility = View.VISIBLE
        }
        if (isRightControllerShowing()) {
            hideRightController()
        }
        // Closes any open picker and the volume dialog as well, so hiding the controller leaves no
        // floating panels.
        dismissVolumeDialog()
        hideThumImage()
    }
    /**
     * 设置音视频播放状态
     *
     * @param isPlaying
     */
    override fun start(isPlaying: Boolean) {
        if (isPlaying) {
            binding.viewPlay.setBackgroundResource(R.drawable.video_ic_pause)
            player?.start()
        } else {
            binding.viewPlay.setBackgroundResource(R.drawable.video_ic_play)
            player?.pause()
        }
    }

    /**
     * 设置拖动条进度
     *
     * @param progress 时间戳
     */
    override fun setProgress(progress: Long) {
        binding.tvVideoTime.text = String.format(Locale.getDefault(), "%s/%s", TimeUtils.getHMSTime(progress), durationStr
                ?: "00:00")
        binding.seekBar.progress = progress.toInt()
        binding.seekBar.secondaryProgress = player?.getBufferedPosition()?.toInt() ?: 0
    }

    /**
     * The main bar's max is always updated. The cast label is reset only for a positive duration,
     * so an unknown duration of 0 keeps the previous cast text.
     */
    override fun setDuration(duration: Long) {
        durationStr = TimeUtils.getHMSTime(duration)
        binding.seekBar.max = duration.toInt()
        if (duration > 0) {
            duration4Throw = duration
            setProgress4ThrowMax(duration)
        }
    }

    /**
     * Only moves the UI; the player is seeked by separate calls.
     */
    override fun seekTo(progress: Long) {
        setProgress(progress)
    }

    /**
     * The toggle runs against the old lock state before the flag flips. Example: unlocked with
     * controls visible, the toggle hides them, the lock turns on, and showController then shows
     * only the lock button.
     */
    override fun lockScreen() {
        toggleControlVisibility()
        isLockScreen = !isLockScreen
        showController()
        changeButtonLockImage()
    }

    override fun isFullScreen() = isFullScreen

    /**
     * A tap while a picker is open only closes the picker. Otherwise the mode flips, and the
     * visibility helpers run afterwards because they read the new isFullScreen.
     */
    override fun zoom() {
        if(screenStatus==SCREEN_STATUS_FULL){
            return
        }
        if (isRightControllerShowing()) {
            hideRightController()
        } else {
            if (isFullScreen) {
                exitFullScreen()
            } else {
                enterFullScreen()
            }
            val isFullScreen = this.isFullScreen
            onZoomClick(isFullScreen)
            displayClarityControl()
            displaySpeedControl()
            displayButtonLock()
            changeLockImage()
        }
    }

    override fun setSendHandlerMsgListener(onSendHandlerMsgListener: OnSendHandlerMsgListener?) {
        this.onSendHandlerMsgListener = onSendHandlerMsgListener
    }

    override fun setPlayer(player: IPlayer) {
        this.player = player
    }

    /**
     * Clears every other overlay before showing the spinner, so loading never stacks with replay,
     * error or gesture dialogs.
     */
    override fun displayPlayLoadingStatus() {
        hideThumImage()
        hideRightController()
        hideCompleteStatus()
        hideErrorStatus()
        dismissVolumeDialog()
        dismissBrightnessDialog()
        showLoading(true)
    }

    override fun showCompleteStatus() {
        binding.btnReplay.visibility = View.VISIBLE
    }

    /**
     * 隐藏重播按钮
     */
    override fun hideCompleteStatus() {
        binding.btnReplay.visibility = View.GONE
    }

    override fun showErrorStatus() {
        binding.errorLayout.visibility = View.VISIBLE
    }

    override fun hideErrorStatus() {
        binding.errorLayout.visibility = View.GONE
    }

    override fun setTitle(title: String?) {
        binding.tvVideoTitle.text = title
    }

    /**
     * A null clarity hides the clarity button. If the player has no track list yet, the method
     * returns and keeps the old label and picker.
     */
    override fun setCurrentClarity(clarity: VideoTrackInfo?) {
        if (clarity == null) {
            binding.tvClarity.text = null
            binding.tvClarity.visibility = View.GONE
            return
        } else {
            val videoTrackInfoList = player?.getVideoTrackInfoList() ?: return
            val itemSize = videoTrackInfoList.size
            binding.tvClarity.text = clarity.quality
            // In normal mode the visibility is left unchanged, and displayClarityControl shows the
            // button when full screen is entered.
            if (isFullScreen) {
                binding.tvClarity.visibility = View.VISIBLE
            }
            // Tracks with a null quality are skipped, then the list is reversed so the picker
            // shows the player's last track first.
            clarities = ArrayList<String>(itemSize).apply {
                for (videoTrackInfo in videoTrackInfoList) {
                    videoTrackInfo?.quality?.let { this@apply.add(it) }
                }
            }
            clarities?.reverse()
            binding.clarityController.setTitle(context.getString(R.string.video_tv_clarity))
            binding.clarityController.initRightController(binding.tvClarity.text.toString(), clarities!!, object : RightControllerView.OnItemCheckedListener {
                override fun onItemChecked(pos: Int) {
                    // Maps the reversed position back to the player's order. Example: three
                    // tracks, position 0 selects track index 2.
                    val selectIndex = clarities!!.size - 1 - pos
                    binding.tvClarity.text = clarities?.get(pos)
                    hideRightController()
                    player?.setClarity(selectIndex)
                }
            })
        }
    }

    override fun isLockScreen() = isLockScreen

    /**
     * An empty label means no clarity was set, so the button stays hidden even in full screen.
     */
    private fun displayClarityControl() {
        if (binding.tvClarity.text.isNullOrEmpty()) {
            return
        }
        binding.tvClarity.visibility = if (isFullScreen) View.VISIBLE else View.GONE
    }

    private fun displaySpeedControl() {
        binding.tvSpeed.visibility = if (isFullScreen) View.VISIBLE else View.GONE
    }

    /**
     * Unlike showController, this uses GONE rather than INVISIBLE when leaving full screen. The
     * visibility checks avoid setting an unchanged value.
     */
    private fun displayButtonLock() {
        if (isFullScreen && binding.btnLock.visibility != View.VISIBLE) {
            binding.btnLock.visibility = View.VISIBLE
        } else if (!isFullScreen && binding.btnLock.visibility != View.GONE) {
            binding.btnLock.visibility = View.GONE
        }
    }

    /**
     * The zoom icon shows the target mode: shrink while in full screen, expand otherwise.
     */
    private fun changeLockImage() {
        binding.viewZoom.setBackgroundResource(if (isFullScreen) R.drawable.video_ic_zoom_small else R.drawable.video_ic_zoom_full)
    }

    private fun changeButtonLockImage() {
        binding.btnLock.setBackgroundResource(if (isLockScreen) R.drawable.video_ic_lock_screen else R.drawable.video_ic_unlock_screen)
    }

    override fun hideThumImage() {
        binding.ivVideo.visibility = View.GONE
    }

    override fun showThumImage() {
        binding.ivVideo.visibility = View.VISIBLE
    }

    /**
     * Runs the base handling first, then forwards to the hosting activity's back handling if one
     * is found from the context.
     */
    override fun back() {
        super.back()
        ActivityUtils.findActivity(context)?.onBackPressed()
    }

    override fun prepared() {
    }

    override fun showLoading(isShowLoading: Boolean) {
        if (isShowLoading) {
            binding.loading.visibility = View.VISIBLE
        } else {
            binding.loading.visibility = View.GONE
        }
    }

    //endregion

    //region 手势响应

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Any touch closes the cast clarity picker. While the player exists but is not prepared,
        // touches are not consumed.
        hideRightControllerThrow()
        if (player != null && !player!!.isPrepared()) {
            return false
        }
        event?:return false
        val x = event.x
        val y = event.y
        when (event.action) {
            // Every gesture starts fresh: the origin and time are stored and all three mode flags
            // are cleared.
            MotionEvent.ACTION_DOWN -> {
                mDownX = x
                mDownY = y
                downTime = SystemClock.uptimeMillis()
                mChangeVolume = false
                mChangeBrightness = false
                mChangePosition = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Only the horizontal screen width is used below, as the scale for both axes.
                if (!isFullScreen) { // 正常模式下，不响应滑动事件
                    return false
                }

                if (isRightControllerShowing() || isLockScreen) { // 如果控制器设置界面在显示，或者已锁屏
                    return false
                }

                var deltaX = x - mDownX
                val screenSize = ScreenUtils.getScreenSize(context)
                var width = screenSize[0].toFloat()
                var deltaY: Float
                deltaY = y - mDownY
                var absDeltaX = Math.abs(deltaX)
                var absDeltaY = Math.abs(deltaY)
                // The swipe is classified once, on the first move that passes threshold on either
                // axis. Later moves keep that mode even if the direction changes.
                if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                    if (absDeltaX > threshold || absDeltaY > threshold) {
                        hideRightController()
                        hideThumImage()
                        hideController()
                        // Horizontal travel wins: 80px or more sideways means seek, even if the
                        // vertical travel is larger.
                        if (absDeltaX >= threshold) {
                            onSendHandlerMsgListener?.onSendHandlerMsg(2)
                            mChangePosition = true
                            mGestureDownPosition = player?.getCurrentPosition() ?: 0
                        } else if (absDeltaX < threshold) {
                            // A vertical swipe that starts in the left half of the screen changes
                            // brightness; one in the right half changes volume.
                            if (mDownX < width * 0.5f) // 左侧改变亮度
                            {
                                mChangeBrightness = true
                                val lp = ActivityUtils.findActivity(context)?.window?.attributes ?: throw NullPointerException()
                                // A negative window brightness means the window follows the system
                                // setting, so the base is read from system settings on a 0–255
                                // scale. If that setting is missing, the previous base value is
                                // kept.
                                if (lp.screenBrightness < 0) {
                                    try {
                                        mGestureDownBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat()
                                    } catch (e: Settings.SettingNotFoundException) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    // An explicit window brightness is on a 0–1 scale, so it is
                                    // scaled to 0–255, for example 0.5f becomes 127.5.
                                    mGestureDownBrightness = lp.screenBrightness * 255
                                }
                            } else
            // 右侧改变声音
                            {
                                mChangeVolume = true
                                this.mGestureDownVolume = mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
                            }
                        }
                    }
                }
                if (mChangePosition) {
                    val duration = player?.getDuration() ?: 0
                    val max = 10 * 60 * 1000L // 10分钟
                    // The step is the smaller of the remaining time and 10 minutes, and a full
                    // screen width moves by one step. Example: duration 1,800,000 ms, start
                    // 600,000, remaining 1,200,000, so step is 600,000; a half-width swipe right
                    // goes to 900,000. Backward swipes use the same step.
                    var step: Long = if (duration - mGestureDownPosition < max) {
                        duration - mGestureDownPosition
                    } else {
                        max
                    }
                    // If the screen width is unknown, a fixed ratio of 0.005 is used, whatever the
                    // finger travel.
                    val deltaRatio = if (screenSize[0] <= 0) 0.005f else deltaX / screenSize[0]
                    // Both ends are clamped here. The position is applied by
                    // showProgressDialog, which seeks on every move event.
                    var newPosition: Long = (mGestureDownPosition + deltaRatio * step).toInt().toLong()
                    if (newPosition > duration) {
                        newPosition = duration
                    }
                    if (newPosition < 0) {
                        newPosition = 0
                    }
                    showProgressDialog(deltaX, TimeUtils.getHMSTime(newPosition.toLong()), newPosition.toLong(), TimeUtils.getHMSTime(duration), duration)
                }
                if (mChangeVolume) {
                    // Screen y grows downward, so the sign is flipped to make an upward swipe
                    // raise the volume.
                    deltaY = -deltaY // deltaY大于0是向下滑动，等于0是不动，小于0是向上滑动
                    val maxVolume = mAudioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: throw NullPointerException()
                    // A full screen width of vertical travel changes volume by half the stream's
                    // range. Example: width 1920, max 15, start 5, swipe up 640px gives +2.5, so
                    // index 7.5, volume 7, and the dialog shows 50%.
                    val deltaVolume = deltaY / width * maxVolume.toFloat() / 2
                    val index = (this.mGestureDownVolume + deltaVolume)
                    // The fractional index is truncated. Out-of-range values are passed to
                    // AudioManager as they are, and only the dialog percent is clamped.
                    mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, index.toInt(), 0)
                    val volumePercent = index * 100 / maxVolume.toFloat()
                    showVolumeDialog(volumePercent.toInt())
                }
                if (mChangeBrightness) {
                    deltaY = -deltaY
                    // Uses the same scale as volume, on 0–255. Example: base 127.5 and an upward
                    // swipe of half a 1920px width adds 63.75, giving window brightness 0.75.
                    val deltaBrightness = deltaY / width * 255f / 2
                    val activity = ActivityUtils.findActivity(context)
                    if (activity != null) {
                        val winLayoutParam = activity.window.attributes
                        // The window value is kept in 0.01–1, so the screen never reaches 0
                        // brightness. The percent below uses the unclamped sum, and the dialog
                        // clamps it.
                        if ((mGestureDownBrightness + deltaBrightness) / 255f >= 1) {
                            winLayoutParam?.screenBrightness = 1f
                        } else if ((mGestureDownBrightness + deltaBrightness) / 255f <= 0f) {
                            winLayoutParam?.screenBrightness = 0.01f
                        } else {
                            winLayoutParam?.screenBrightness = (mGestureDownBrightness + deltaBrightness) / 255f
                        }
                        activity.window.attributes = winLayoutParam
                        val brightnessPercent = (mGestureDownBrightness + deltaBrightness) * 100 / 255f
                        showBrightnessDialog(brightnessPercent.toInt())
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                dismissVolumeDialog()
                dismissBrightnessDialog()
                dismissProgressDialog()
            }
            // Dialogs close on both UP and CANCEL. Only a short UP with no swipe mode counts as a
            // tap that toggles the controls.
            MotionEvent.ACTION_UP -> {
                dismissVolumeDialog()
                dismissBrightnessDialog()
                dismissProgressDialog()
                if (SystemClock.uptimeMillis() - downTime > 1000) {
                    return true
                }
                if (!mChangeVolume && !mChangeBrightness && !mChangePosition) {
                    toggleControlVisibility()
                }
            }
        }
        return true
    }

    /**
     * 切换控制器显示或隐藏
     */
    private fun toggleControlVisibility() {
        if (isRightControllerShowing()) {
            hideRightController()
            return
        }

        val isControllerShowing = if (isLockScreen) binding.btnLock.visibility == View.VISIBLE else binding.controllerView.visibility == View.VISIBLE
        if (isControllerShowing) {
            hideController()
        } else {
            showController()
            onSendHandlerMsgListener?.onSendHandlerMsg(0)
        }
    }

    /**
     * The dialog and its views are built once and reused. The icon uses the unclamped percent, and
     * the text and bar use the value clamped to 0–100.
     */
    private fun showVolumeDialog(percent: Int) {
        var percent = percent
        if (mVolumeDialog == null) {
            val localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_volume, null)
            mDialogVolumeImageView = localView.findViewById(R.id.volume_image_tip)
            mDialogVolumeTextView = localView.findViewById(R.id.tv_volume)
            mDialogVolumeProgressBar = localView.findViewById(R.id.volume_progressbar)
            mVolumeDialog = createDialogWithView(localView)
        }
        if (mVolumeDialog?.isShowing == false) {
            mVolumeDialog?.show()
        }
        if (percent <= 0) {
            mDialogVolumeImageView?.setBackgroundResource(R.drawable.jz_close_volume)
        } else {
            mDialogVolumeImageView?.setBackgroundResource(R.drawable.jz_add_volume)
        }
        percent = if (percent > 100) 100 else if (percent < 0) 0 else percent
        mDialogVolumeTextView?.text = "$percent%"
        mDialogVolumeProgressBar?.progress = percent
    }

    /**
     * Built on the first volume swipe and reused afterwards.
     */
    private var mVolumeDialog: Dialog? = null

    /**
     * Dismiss is wrapped in a try block, so an exception here is only printed and the caller goes
     * on.
     */
    private fun dismissVolumeDialog() {
        try {
            if (mVolumeDialog?.isShowing == true) {
                mVolumeDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds a centered overlay dialog that cannot take focus or touches, so touch events keep
     * reaching this view during a gesture.
     */
    private fun createDialogWithView(localView: View): Dialog {
        val dialog = Dialog(context, R.style.jz_style_dialog_progress)
        dialog.setContentView(localView)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params = dialog.window!!.attributes
        params.gravity = Gravity.CENTER
        dialog.window!!.attributes = params
        return dialog
    }

    /**
     * Mirrors showVolumeDialog without the icon. The percent is clamped to 0–100 for the text and
     * bar.
     */
    private fun showBrightnessDialog(percent: Int) {
        var percent = percent
        if (mBrightnessDialog == null) {
            val localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_brightness, null)
            mDialogBrightnessTextView = localView.findViewById(R.id.tv_brightness)
            mDialogBrightnessProgressBar = localView.findViewById(R.id.brightness_progressbar)
            mBrightnessDialog = createDialogWithView(localView)
        }
        if (mBrightnessDialog?.isShowing == false) {
            mBrightnessDialog?.show()
        }
        percent = if (percent > 100) 100 else if (percent < 0) 0 else percent
        mDialogBrightnessTextView?.text = "$percent%"
        mDialogBrightnessProgressBar?.progress = percent
    }

    private fun dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog?.dismiss()
        }
    }

    /**
     * Besides drawing, this seeks the player and updates the main seek bar on every call. Example:
     * 900,000 of 1,800,000 ms fills the bar to 50.
     */
    private fun showProgressDialog(deltaX: Float, seekTime: String, seekTimePosition: Long, totalTime: String, totalTimeDuration: Long) {
        if (mProgressDialog == null) {
            val localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_progress, null)
            mDialogProgressBar = localView.findViewById<ProgressBar>(R.id.duration_progressbar)!!
            mDialogSeekTime = localView.findViewById<TextView>(R.id.tv_current)!!
            mDialogTotalTime = localView.findViewById<TextView>(R.id.tv_duration)!!
            mDialogIcon = localView.findViewById<ImageView>(R.id.duration_image_tip)!!
            mProgressDialog = createDialogWithView(localView)
        }
        try {
            if (mProgressDialog?.isShowing == false) {
                mProgressDialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDialogSeekTime.text = seekTime
        mDialogTotalTime.text = " / $totalTime"
        // A zero or unknown total shows 0% and avoids dividing by zero.
        mDialogProgressBar.progress = if (totalTimeDuration <= 0) 0 else (seekTimePosition * 100 / totalTimeDuration).toInt()
        // The icon follows the direction from the touch-down point, not from the previous move, so
        // a swipe right that comes back still shows forward until it crosses the origin.
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.jz_forward_icon)
        } else {
            mDialogIcon.setBackgroundResource(R.drawable.jz_backward_icon)
        }

        onSendHandlerMsgListener?.onSendHandlerMsg(1)

        setProgress(seekTimePosition)
        player?.seekTo(seekTimePosition)
    }

    private fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog?.dismiss()
        }
    }

    /**
     * 进入到全屏模式
     */
    private fun enterFullScreen() {
        if (isFullScreen) {
            return
        }
        try {
            // 隐藏状态栏、导航栏，并横屏
            val activity: Activity = ActivityUtils.findActivity(context) ?: return
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Saved before the hide-navigation flags are added, so exitFullScreen can restore the
            // earlier flags exactly.
            systemUiVisibility = activity.window.decorView.systemUiVisibility
            val uiOptions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                (activity.window.decorView.systemUiVisibility
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            } else {
                (activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
            activity.window.decorView.systemUiVisibility = uiOptions
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            val contentArea = activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
            val videoPlayerView = parent as View

            // The container and the view's height are recorded for the way back; exitFullScreen
            // re-adds both views to this container.
            videoPlayerViewParent = videoPlayerView.parent as ViewGroup
            adViewRoot = videoPlayerViewParent?.getChildAt(1)
            playerViewHeight = videoPlayerView.height
            videoPlayerViewParent?.removeView(videoPlayerView)
            videoPlayerViewParent?.removeView(adViewRoot)

            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            contentArea.addView(videoPlayerView, lp)
            contentArea.addView(adViewRoot, lp)

            this.isFullScreen = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reverses enterFullScreen: restores the UI flags, goes to portrait, clears full-screen flags
     * and puts both views back at indexes 0 and 1 in the saved container. The flag is cleared only
     * on success.
     */
    private fun exitFullScreen() {
        if (!isFullScreen) {
            return
        }
        try {
            val activity = ActivityUtils.findActivity(context) ?: return
            if (systemUiVisibility != null) {
                activity.window.decorView.systemUiVisibility = systemUiVisibility!!//恢复状态栏和虚拟按键
            }

            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            val attrs = activity.window.attributes
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            activity.window.attributes = attrs
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val contentArea = activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
            val videoPlayerView = parent as View
            contentArea.removeView(videoPlayerView)
            contentArea.removeView(adViewRoot)


            // The sibling gets the same layout params as the player view, with full width and the
            // saved player height.
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playerViewHeight
                    ?: DisplayUtil.dp2px(context, 202f))
            videoPlayerViewParent?.addView(videoPlayerView, 0, lp)
            videoPlayerViewParent?.addView(adViewRoot, 1, lp)

            this.isFullScreen = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    //endregion



    companion object {
        /**
         * Values for setScreenStatus. Only SCREEN_STATUS_FULL has special handling here.
         */
        const val SCREEN_STATUS_NORMAL = 0
        const val SCREEN_STATUS_FULL = 1
        const val SCREEN_STATUS_LIST = 2
    }

    override fun onClick(v: View) {
        // 任何点击事件发生后hideControllerDelay
        onSendHandlerMsgListener?.onSendHandlerMsg(0)
        when (v) {
            // Locking is only allowed in full screen; in normal mode the button does nothing.
            binding.btnLock -> {
                if (!isFullScreen) {
                    return
                }
                lockScreen()
            }
            binding.viewBack -> {
                back()
            }
            binding.tvVideoTitle -> {
                back()
            }
            binding.layoutPlay -> {
                // A missing player counts as paused, so the tap sends start(true).
                start(!(player?.isPlaying() ?: false))
            }
            binding.layoutZoom -> {
                zoom()
            }
            // The main controller is hidden before the picker toggles, so the picker shows alone.
            binding.tvSpeed -> {
                hideController()
                binding.speedController.toggleRightController()
                onSendHandlerMsgListener?.onSendHandlerMsg(0)
            }
            binding.tvClarity -> {
                // Without a player track list no picker was built by setCurrentClarity, so the tap
                // is ignored.
                if (player == null || player?.getVideoTrackInfoList() == null) {
                    return
                }
                hideController()
                binding.clarityController.toggleRightController()
                onSendHandlerMsgListener?.onSendHandlerMsg(0)
            }
            binding.errorLayout -> {
                // Acts only on a visible layout: it shows the spinner, hides the error and asks
                // the player to retry.
                if (binding.errorLayout.visibility == View.VISIBLE) {
                    showLoading(true)
                    binding.errorLayout.visibility = View.GONE
                    player?.retry()
                    onSendHandlerMsgListener?.onSendHandlerMsg(1)
                }
            }
            binding.btnReplay -> {
                if (binding.btnReplay.visibility == View.VISIBLE) {
                    // The UI is reset to 0 first, then the player is seeked and restarted through
                    // retry.
                    seekTo(0)
                    showLoading(true)
                    binding.btnReplay.visibility = View.GONE
                    player?.seekTo(0)
                    player?.retry()
                    onSendHandlerMsgListener?.onSendHandlerMsg(1)
                }
            }
            // The share button opens a routed page by path instead of calling the cast listener.
            binding.layoutVideoShare -> {
                onThrowTvClick()
            }
            binding.throwExitIv -> {
                onThrowExitClick()
            }
            binding.throwSwitchDeviceTv -> {
                onThrowSwitchDeviceClick()
            }
            binding.throwSwitchQualityTv -> {
                onThrowSwitchQualityClick()
            }
            binding.layoutZoomThrow -> {
                zoom()
            }
            binding.layoutPlayThrow -> {
                playOrPauseThrowTv()
            }
            binding.tvClarityThrow -> {
                onTvClarityThrowClick()
            }
            // The large bottom cast bar exits casting, the same as the exit icon.
            binding.layoutThrowBelowBigControl -> {
                onThrowExitClick()
            }
            binding.throwSwitchDeviceFullTv -> {
                onThrowSwitchDeviceClick()
            }
        }
    }

    private fun onTvClarityThrowClick() {
        if(mQualityData4Throw==null){
            return
        }
        hideController()
        binding.clarityControllerThrow.toggleRightController()
        onSendHandlerMsgListener?.onSendHandlerMsg(0)
    }

    /**
     * Shows the icon for the state after the tap but leaves mTvPlaying as it is. The listener gets
     * the current state and is expected to confirm the change through throwTvPlay.
     */
    private fun playOrPauseThrowTv() {
        if (mTvPlaying) {
            binding.viewPlayThrow.background = BaseApplication.application.getDrawable(R.drawable.video_ic_play)
        } else {
            binding.viewPlayThrow.background = BaseApplication.application.getDrawable(R.drawable.video_ic_pause)
        }
        iThrowTvListener?.onClickThrowTvPlayOrPause(mTvPlaying)
    }

    private fun onThrowExitClick() {
        iThrowTvListener?.onThrowExitClick()
    }

    private fun onThrowSwitchQualityClick() {
        iThrowTvListener?.onThrowSwitchQualityClick()
    }

    private fun onThrowSwitchDeviceClick() {
        iThrowTvListener?.onThrowSwitchDeviceClick()
    }

    private fun onThrowTvClick() {
        ARouter.getInstance().build("/video_activity/throw_tv").navigation()
    }

    /**
     * Covers only the local speed and clarity pickers; the cast clarity picker is checked on its
     * own.
     */
    private fun isRightControllerShowing() = binding.speedController.isShowing() || binding.clarityController.isShowing()

    /**
     * Closes whichever pickers are open, including the cast clarity picker.
     */
    private fun hideRightController() {
        if (binding.speedController.isShowing()) {
            binding.speedController.hideRightController()
        }
        if (binding.clarityController.isShowing()) {
            binding.clarityController.hideRightController()
        }
        hideRightControllerThrow()
    }


    /**
     * Uses the codes from fetchConnectState's doc. For failed, disconnected and connecting, cast
     * play is disabled and its state is set to not playing. Any other code only refreshes the
     * background.
     */
    fun changeConnectState(state: Int) {
        LogCat.d("play_state:changeConnectState state=$state")
       when(state){
           1->{// 连接成功
                binding.throwStateTv.setTextColor(AppUtils.getLocalColor(R.color.c_video_FFFFFF))
                binding.throwStateTv.text = AppUtils.getLocalString(R.string.throw_success)
               binding.layoutPlayThrow.setEnabled(true)
           }
           2->{//连接失败
               binding.throwStateTv.setTextColor(AppUtils.getLocalColor(R.color.c_video_E00000))
               binding.throwStateTv.text = AppUtils.getLocalString(R.string.throw_connect_failed)
               binding.layoutPlayThrow.setEnabled(false)
               throwTvPlay(false)
           }
           3->{// 断开连接
               binding.throwStateTv.setTextColor(AppUtils.getLocalColor(R.color.c_video_E00000))
               binding.throwStateTv.text = AppUtils.getLocalString(R.string.throw_disconnect)
               binding.layoutPlayThrow.setEnabled(false)
               throwTvPlay(false)
           }
           4->{ // 连接中
               binding.throwStateTv.setTextColor(AppUtils.getLocalColor(R.color.c_video_FFFFFF))
               binding.throwStateTv.text = AppUtils.getLocalString(R.string.throw_connecting)
               binding.layoutPlayThrow.setEnabled(false)
               throwTvPlay(false)
           }
       }
        checkThrowStateBg()
    }

    /**
     * 1 连接成功
     * 2 连接失败
     * 3 断开连接
     * 4 连接中
     * */
    fun fetchConnectState():Int{
        val stateStr:String = binding.throwStateTv.text.toString()
        var state:Int = 1
        stateStr?.let {
            when(it){
                AppUtils.getLocalString(R.string.throw_connecting) ->{
                    state =  4 // 连接中
                }
                AppUtils.getLocalString(R.string.throw_connect_failed) ->{
                    state =  2    //连接失败
                }
                AppUtils.getLocalString(R.string.throw_success) ->{
                    state =  1 //已连接
                }
                AppUtils.getLocalString(R.string.throw_disconnect) ->{
                    state =  3 // 已断开
                }
            }
        }
        return state
    }

    /**
     * Picks the red background for failed or disconnected states and blue otherwise, in large or
     * small size by mode; onZoomClick makes the same choice.
     */
    private fun checkThrowStateBg(){
        if(isFullScreen){
            if(fetchIsRed()){
                binding.layoutTopThrow.background = BaseApplication.application.getDrawable(R.mipmap.throwing_big_red_bg)
            }else{
                binding.layoutTopThrow.background = BaseApplication.application.getDrawable(R.mipmap.throwing_big_blue_bg)
            }
        }else{
            if(fetchIsRed()){
                binding.layoutTopThrow.background = BaseApplication.application.getDrawable(R.mipmap.throwing_small_red_bg)
            }else{
                binding.layoutTopThrow.background = BaseApplication.application.getDrawable(R.mipmap.throwing_small_blue_bg)
            }
        }
    }

    /**
     * Values are in seconds. The label converts them to milliseconds for TimeUtils, while the bar
     * uses them as they are.
     */
    fun setThrowMaxAndProgress(max:Int,progress:Int){
        binding.seekBarThrow.max = max
        binding.seekBarThrow.progress = progress
        setProgress4Throw1(progress,max)
    }

    /**
     * Example: progress 90 and max 3600 format 90,000 ms and 3,600,000 ms. The fallback text is
     * never used, because durationStr4Throw was just assigned.
     */
    private fun setProgress4Throw1(progress: Int,max:Int) {
        durationStr4Throw = TimeUtils.getHMSTime(max*1000L)
        binding.tvVideoTimeThrow.text = String.format(Locale.getDefault(), "%s/%s", TimeUtils.getHMSTime(progress*1000L), durationStr4Throw
                ?: "00:00")
    }

    /**
     * Red states are failed and disconnected; connecting and connected count as blue.
     */
    private fun fetchIsRed():Boolean{
        return binding.throwStateTv.text.toString() == AppUtils.getLocalString(R.string.throw_connect_failed) || binding.throwStateTv.text.toString() == AppUtils.getLocalString(R.string.throw_disconnect)
    }

    /**
     * Resets the cast progress and label for a new local duration given in milliseconds, but
     * leaves seekBarThrow.max unchanged.
     */
    private fun setProgress4ThrowMax(max:Long) {
        binding.seekBarThrow.progress = 0
        durationStr4Throw = TimeUtils.getHMSTime(max)
        binding.tvVideoTimeThrow.text = String.format(Locale.getDefault(), "%s/%s", TimeUtils.getHMSTime(0), durationStr4Throw ?: "00:00")
    }

    /**
     * Shows the cast overlay in the layout of the current mode and marks the share icon as active.
     * isCurrentThrowUI reports this overlay as active while layoutTopThrow stays visible.
     */
    fun showThrowUI(){
        if(isFullScreen){
            binding.viewZoomThrow.background = BaseApplication.application.getDrawable(R.drawable.video_ic_zoom_small)
            binding.tvClarityThrow.visibility = View.VISIBLE
            binding.throwSwitchDeviceFullTv.visibility = View.VISIBLE
        }else{
            binding.viewZoomThrow.background = BaseApplication.application.getDrawable(R.drawable.video_ic_zoom_full)
            binding.tvClarityThrow.visibility = View.GONE
            binding.throwSwitchDeviceFullTv.visibility = View.GONE
        }
        binding.layoutControllerThrow.visibility = View.VISIBLE
        if(isFullScreen){
            binding.layoutThrowBelowControl.visibility = View.GONE
            binding.layoutThrowBelowBigControl.visibility = View.VISIBLE
        }else{
            binding.layoutThrowBelowControl.visibility = View.VISIBLE
            binding.layoutThrowBelowBigControl.visibility = View.GONE
        }
        binding.layoutTopThrow.visibility = View.VISIBLE
        binding.videoShareImage.background = BaseApplication.application.getDrawable(R.drawable.video_ic_share_yes)
    }

    /**
     * Hides every cast panel and restores the share icon. The stored quality list is kept;
     * clear4Throw releases it.
     */
    fun exitThrowModel(){
        binding.layoutThrowBelowControl.visibility = View.GONE
        binding.layoutThrowBelowBigControl.visibility = View.GONE
        binding.layoutControllerThrow.visibility = View.GONE
        binding.layoutTopThrow.visibility = View.GONE
        binding.videoShareImage.background = BaseApplication.application.getDrawable(R.drawable.video_ic_share)
    }

    /**
     * The only place that sets mTvPlaying; the icon shows pause while the TV plays.
     */
    fun throwTvPlay(tvPlaying: Boolean){
        mTvPlaying = tvPlaying
        if(mTvPlaying){
            binding.viewPlayThrow.background = BaseApplication.application.getDrawable(R.drawable.video_ic_pause)
        }else{
            binding.viewPlayThrow.background = BaseApplication.application.getDrawable(R.drawable.video_ic_play)
        }
    }

    /**
     * With restore true, the status text is forced to connected, which fetchConnectState then
     * reads as 1. The background is not refreshed here.
     */
    fun setTvName(name:String?,restore:Boolean){
        binding.throwTvNameTv.text = name
        if(restore){
            binding.throwStateTv.text = AppUtils.getLocalString(R.string.throw_success)
        }
    }

    /**
     * The cast control rows are relaid only while the overlay is shown. The status text size,
     * margin, overlay size (490×150dp full, 246×77dp normal) and background are always updated, so
     * a later showThrowUI finds them sized for the mode.
     */
    private fun onZoomClick(isFullScreen: Boolean){
        hideRightControllerThrow()
        if(binding.layoutTopThrow.visibility == View.VISIBLE){
            if(isFullScreen){
                binding.layoutThrowBelowControl.visibility = View.GONE
                binding.layoutThrowBelowBigControl.visibility = View.VISIBLE
            }else{
                binding.layoutThrowBelowControl.visibility = View.VISIBLE
                binding.layoutThrowBelowBigControl.visibility = View.GONE
            }
            if(isFullScreen){
                binding.viewZoomThrow.background = BaseApplication.application.getDrawable(R.drawable.video_ic_zoom_small)
                binding.throwSwitchDeviceFullTv.visibility = View.VISIBLE
                binding.tvClarityThrow.visibility = View.VISIBLE
            }else{
                binding.viewZoomThrow.background = BaseApplication.application.getDrawable(R.drawable.video_ic_zoom_full)
                binding.throwSwitchDeviceFullTv.visibility = View.GONE
                binding.tvClarityThrow.visibility = View.GONE
            }

        }
        if(isFullScreen){
            binding.throwStateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
            var layoutParam = binding.throwStateTv.layoutParams as LinearLayout.LayoutParams
            layoutParam.bottomMargin = AppUtils.dp2px(22f)
            binding.throwStateTv.requestLayout()
            var params = binding.layoutTopThrow.layoutParams as RelativeLayout.LayoutParams
            params.height = AppUtils.dp2px(150f)
            params.width = AppUtils.dp2px(490f)
            binding.layoutTopThrow.requestLayout()
            if(fetchIsRed()){
                binding.layoutTopThrow.background = BaseApplication.application.getDrawable(R.mipmap.throwing_big_red_bg)
            }else{
                binding.layoutTopThrow.background = BaseApplication.application.getDrawable(R.mipmap.throwing_big_blue_bg)
            }
        }else{
            binding.throwStateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f)
            var layoutParam = binding.throwStateTv.layoutParams as LinearLayout.LayoutParams
            layoutParam.bottomMargin = AppUtils.dp2px(0f)
            binding.throwStateTv.requestLayout()
            var params = binding.layoutTopThrow.layoutParams as RelativeLayout.LayoutParams
            params.height = AppUtils.dp2px(77f)
            params.width = AppUtils.dp2px(246f)
            binding.layoutTopThrow.requestLayout()
            if(fetchIsRed()){
                binding.layoutTopThrow.background = BaseApplication.application.getDrawable(R.mipmap.throwing_small_red_bg)
            }else{
                binding.layoutTopThrow.background = BaseApplication.application.getDrawable(R.mipmap.throwing_small_blue_bg)
            }
        }
    }

    /**
     * Reverses the caller's list in place and keeps a reference to it. Every item must have a
     * quality, or NullPointerException is thrown before the picker is built.
     */
    fun updateQualityData(arrayList:ArrayList<VideoUrlInfoThrow>){// 清晰度按传入顺序的倒序显示
        arrayList.reverse()
        binding.clarityControllerThrow.visibility = View.GONE
        mQualityData4Throw = arrayList
        if(mQualityData4Throw==null){
            return
        }
        val b = ArrayList<String>()
        for(item in mQualityData4Throw!!){
            b.add(item.quality ?: throw NullPointerException())
        }
        binding.clarityControllerThrow.setTitle(context.getString(R.string.video_tv_clarity))
        binding.clarityControllerThrow.initRightController(binding.tvClarityThrow.text.toString(),b,object: RightControllerView.OnItemCheckedListener{
            override fun onItemChecked(pos: Int) {
                LogCat.d("onItemChecked pos=$pos")
                // Example: entries [a, b, c] are shown as [c, b, a]; position 0 reports index 2,
                // the place of c in the list as first passed in.
                val selectIndex = b.size - 1 - pos// 换算回倒序前的下标
                binding.tvClarityThrow.text = b[pos]
                binding.throwSwitchQualityTv.text = b[pos]
                hideRightControllerThrow()
                iThrowTvListener?.onClaritySelectUser(selectIndex)
            }
        })
    }

    private fun hideRightControllerThrow() {
        if (binding.clarityControllerThrow.isShowing()) {
            binding.clarityControllerThrow.hideRightController()
        }
    }

    /**
     * Syncs the picker selection and both clarity labels to the given text, without notifying the
     * listener.
     */
    fun setCurrentClarityThrow(clarityStr:String){
        binding.clarityControllerThrow.refreshSelect(clarityStr)
        binding.tvClarityThrow.text= clarityStr
        binding.throwSwitchQualityTv.text = clarityStr
    }

    fun isCurrentThrowUI():Boolean{
        return binding.layoutTopThrow.visibility == View.VISIBLE
    }

    /**
     * Empties the list shared with the caller of updateQualityData before dropping the reference,
     * which disables the cast clarity button.
     */
    fun clear4Throw() {
        mQualityData4Throw?.clear()
        mQualityData4Throw = null
    }

    fun currentQualityStr():String{
        return  binding.tvClarityThrow.text.toString()
    }

    /**
     * A null leaves both labels unchanged. The picker selection is not refreshed, unlike
     * setCurrentClarityThrow.
     */
    fun restoreSelectQuality(currentQualityStr:String?){
        if(currentQualityStr!=null){
            binding.tvClarityThrow.text = currentQualityStr
            binding.throwSwitchQualityTv.text = currentQualityStr
        }
    }

    /**
     * Reports the TV play state as last set through throwTvPlay.
     */
    fun fetchPlayState():Boolean{
        return mTvPlaying
    }

}
