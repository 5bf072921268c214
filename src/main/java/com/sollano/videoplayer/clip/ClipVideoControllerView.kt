/*
 * Draws a video player's control layer and turns touches on it into player commands. Taps show or
 * hide the controller, horizontal swipes seek, and vertical swipes on the left or right half of
 * the screen change window brightness or music volume, each with a small centered dialog showing
 * the value. The host drives it through the BaseControlView overrides (setPlayer, setDuration,
 * setProgress and the status show/hide calls); the view calls back into IPlayer and posts numeric
 * codes through OnSendHandlerMsgListener. The gesture mode is picked on the first large move and
 * stays fixed until the next ACTION_DOWN. Full screen moves the player's parent view and its
 * sibling into the activity's content view and back.
 */
package com.sollano.videoplayer.clip

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.databinding.DataBindingUtil
import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import com.sollano.common.tools.ActivityUtils
import com.sollano.common.tools.DisplayUtil
import com.sollano.common.tools.ScreenUtils
import com.sollano.common.tools.TimeUtils
import com.sollano.videoplayer.R
import com.sollano.videoplayer.VideoTrackInfo
import com.sollano.videoplayer.control.BaseControlView
import com.sollano.videoplayer.databinding.ViewVideoControlClipBinding
import com.sollano.videoplayer.interfaces.IPlayer
import com.sollano.videoplayer.interfaces.OnSendHandlerMsgListener

import java.util.Locale

/**
 * Silences deprecation warnings for the window and system UI visibility calls used by the
 * full-screen code below.
 */
@Suppress("DEPRECATION")
class ClipVideoControllerView(context: Context, attrs: AttributeSet?) : BaseControlView(context, attrs), View.OnClickListener {

    /**
     * Values accepted by setScreenStatus; of these, only SCREEN_STATUS_FULL changes anything in
     * showScreenUIByStatus.
     */
    companion object {
        const val SCREEN_STATUS_NORMAL = 0
        const val SCREEN_STATUS_FULL = 1
        const val SCREEN_STATUS_LIST = 2
    }


    private val binding: ViewVideoControlClipBinding
    private var player: IPlayer? = null

    /**
     * Set by enterFullScreen only after the views are moved, or directly by
     * setScreenStatus(SCREEN_STATUS_FULL). Swipe gestures in onTouchEvent work only while it is
     * true, and zoom reads it to pick a direction.
     */
    private var isFullScreen: Boolean = false


    /**
     * Uptime in milliseconds at ACTION_DOWN. A press held longer than 1000 ms does not toggle the
     * controller on ACTION_UP.
     */
    private var downTime: Long = 0

    /**
     * Grandparent of this view, saved on entering full screen so exitFullScreen can put the player
     * back into it.
     */
    private var videoPlayerViewParent: ViewGroup? = null

    /**
     * Player height before full screen. It stays null until the first enterFullScreen, and
     * exitFullScreen then falls back to 202dp.
     */
    private var playerViewHeight: Int? = null

    /**
     * System UI flags from before full screen; exitFullScreen writes them back only if they were
     * saved.
     */
    private var savedSystemUiVisibility: Int? = null

    private var mDialogVolumeProgressBar: ProgressBar? = null
    private var mDialogVolumeTextView: TextView? = null
    private var mDialogVolumeImageView: ImageView? = null

    /**
     * Touch-down point. Every ACTION_MOVE measures its delta from here, not from the previous
     * move, so values are absolute for the whole gesture.
     */
    private var mDownX: Float = 0.toFloat()
    private var mDownY: Float = 0.toFloat()
    /**
     * At most one of these is set per gesture, by the first move past threshold. All three are
     * cleared on ACTION_DOWN.
     */
    private var mChangePosition: Boolean = false
    private var mChangeVolume: Boolean = false
    private var mChangeBrightness: Boolean = false

    /**
     * Start values captured when a gesture mode is chosen: player position in ms, music stream
     * volume index, and brightness on a 0–255 scale.
     */
    private var mGestureDownPosition: Long = 0
    private var mGestureDownVolume: Int = 0
    private var mGestureDownBrightness: Float = 0.toFloat()

    private var mDialogBrightnessTextView: TextView? = null
    private var mDialogBrightnessProgressBar: ProgressBar? = null

    private var mAudioManager: AudioManager? = null

    /**
     * Assigned only the first time showProgressDialog runs and read only after that, inside the
     * same method.
     */
    private lateinit var mDialogTotalTime: TextView
    private lateinit var mDialogSeekTime: TextView
    private lateinit var mDialogIcon: ImageView
    private lateinit var mDialogProgressBar: ProgressBar

    /**
     * Each dialog is built lazily on first use and kept; dismiss hides it, and the same instance
     * is shown again later.
     */
    private var mProgressDialog: Dialog? = null
    private var mVolumeDialog: Dialog? = null
    private var mBrightnessDialog: Dialog? = null


    /**
     * Receives bare integer codes (0, 1, 2) at control and seek points; this view gives them no
     * further meaning.
     */
    private var onSendHandlerMsgListener: OnSendHandlerMsgListener? = null

    private var isLockScreen: Boolean = false

    /**
     * Child at index 1 of videoPlayerViewParent, moved together with the player in and out of full
     * screen.
     */
    private var adViewRoot: View? = null

    private var screenStatus: Int = SCREEN_STATUS_NORMAL

    /**
     * Formatted total time set by setDuration. While it is null, setProgress shows "00:00" as the
     * total.
     */
    private var durationStr: String? = null

    /**
     * Stores the status and applies it at once. Only the full status acts: it sets isFullScreen
     * without moving any views, which also makes zoom ignore later calls.
     */
    override fun setScreenStatus(status: Int) {
        screenStatus = status
        showScreenUIByStatus()
    }

    private fun showScreenUIByStatus() {
        when (screenStatus) {
            SCREEN_STATUS_FULL -> {
                isFullScreen = true
                displayButtonLock()
            }
        }
    }

    /**
     * The binding must exist before bindEvent attaches listeners to it. hideController also hides
     * the thumbnail, so showThumImage has to come after it for the thumbnail to start visible.
     * With the default NORMAL status, the last call changes nothing.
     */
    init {
        binding = DataBindingUtil.inflate<ViewVideoControlClipBinding>(LayoutInflater.from(context), R.layout.view_video_control_clip, this, true)
        requestFocusFromTouch()
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        bindEvent()
        hideController()
        showThumImage()
        showScreenUIByStatus()
    }

    ////////////////////////////事件处理////////////////////////////////
    private fun bindEvent() {
        binding.pauseCenterIv.setOnClickListener(this)
        binding.layoutPlay.setOnClickListener(this)

        binding.errorLayout.setOnClickListener(this)
        binding.btnRetryLayout.setOnClickListener(this)
        // Seek bar values are in milliseconds, because setDuration sets max to the duration and
        // setProgress writes the position.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, isDragging: Boolean) {
                // setProgress itself assigns seekBar.progress, which calls back here with
                // isDragging false. Filtering on the user flag keeps only drags updating the time
                // text and avoids re-entry.
                if (isDragging) {
                    setProgress(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                onSendHandlerMsgListener?.onSendHandlerMsg(2)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The player seeks once, on release, to the bar's value; a null bar seeks to 0.
                // Dragging before that only moves the text and the thumb.
                player?.seekTo(seekBar?.progress?.toLong() ?: 0)
                onSendHandlerMsgListener?.onSendHandlerMsg(1)
                onSendHandlerMsgListener?.onSendHandlerMsg(0)
            }
        })
    }

    /**
     * Movement in pixels that either axis must pass before onTouchEvent commits to a seek, volume
     * or brightness gesture.
     */
    private val threshold = 80

    /**
     * While locked, the controller is forced invisible instead of shown. In both cases the
     * thumbnail is hidden.
     */
    override fun showController() {
        if (isLockScreen) {
            if (binding.controllerView.visibility != View.INVISIBLE) {
                binding.controllerView.visibility = View.INVISIBLE
            }
        } else {
            if (binding.controllerView.visibility != View.VISIBLE) {
                binding.controllerView.visibility = View.VISIBLE
            }
        }
        hideThumImage()
    }

    /**
     * Only the volume dialog is dismissed here; brightness and progress dialogs are closed by the
     * touch handler.
     */
    override fun hideController() {
        if (binding.controllerView.visibility != View.INVISIBLE) {
            binding.controllerView.visibility = View.INVISIBLE
        }
        dismissVolumeDialog()
        hideThumImage()
    }

    /**
     * The flag is the desired state, not the current one. true swaps both icons to pause and
     * starts the player; false shows play icons and pauses it.
     */
    override fun start(isPlaying: Boolean) {
        if (isPlaying) {
            binding.viewPlay.setBackgroundResource(R.drawable.video_ic_pause)
            binding.pauseCenterIv.setBackgroundResource(R.mipmap.clip_pause)
            player?.start()
        } else {
            binding.viewPlay.setBackgroundResource(R.drawable.video_ic_play)
            binding.pauseCenterIv.setBackgroundResource(R.mipmap.clip_play)
            player?.pause()
        }
    }


    override fun setCurrentClarity(clarity: VideoTrackInfo?) {

    }

    override fun prepared() {

    }

    /**
     * Shows "current/total" and moves both the primary and secondary (buffered) bars. For example,
     * progress 65000 with durationStr "02:00" gives text built from getHMSTime(65000) plus
     * "/02:00".
     */
    override fun setProgress(progress: Long) {
        val time = String.format(Locale.getDefault(), "%s/%s", TimeUtils.getHMSTime(progress), durationStr
                ?: "00:00")
        binding.tvVideoTime.text = time
        binding.seekBar.progress = progress.toInt()
        binding.seekBar.secondaryProgress = player?.getBufferedPosition()?.toInt() ?: 0
    }

    /**
     * Both the max and later progress values go through toInt, so positions are in integer
     * milliseconds.
     */
    override fun setDuration(duration: Long) {
        durationStr = TimeUtils.getHMSTime(duration)
        binding.seekBar.max = duration.toInt()
    }

    override fun seekTo(progress: Long) {
        setProgress(progress)
    }

    override fun setTitle(title: String?) {

    }

    /**
     * The order matters. toggleControlVisibility runs with the old lock state, then the flag
     * flips, and showController applies the new state. When locking, the controller ends
     * invisible; when unlocking, it ends visible.
     */
    override fun lockScreen() {
        toggleControlVisibility()

        isLockScreen = !isLockScreen
        showController()

        changeButtonLockImage()
    }

    override fun isFullScreen(): Boolean {
        return isFullScreen
    }

    /**
     * 切换全屏
     */
    override fun zoom() {
        //已处于全屏状态时，禁用手动切换
        if (screenStatus == SCREEN_STATUS_FULL) return
        // Enter and exit each check isFullScreen again and return early if already in the target
        // state.
        if (isFullScreen) {
            exitFullScreen()
        } else {
            enterFullScreen()
        }
        displayButtonLock()
    }

    override fun setSendHandlerMsgListener(onSendHandlerMsgListener: OnSendHandlerMsgListener?) {
        this.onSendHandlerMsgListener = onSendHandlerMsgListener
    }

    override fun setPlayer(player: IPlayer) {
        this.player = player
    }


    /**
     * Clears every overlay (thumbnail, complete, error and both gesture dialogs) before the
     * loading indicator appears.
     */
    override fun displayPlayLoadingStatus() {
        hideThumImage()
        hideCompleteStatus()
        hideErrorStatus()
        dismissVolumeDialog()
        dismissBrightnessDialog()
        showLoading(true)
    }

    override fun showCompleteStatus() {
        binding.btnRetryLayout.visibility = View.VISIBLE
    }

    override fun hideCompleteStatus() {
        binding.btnRetryLayout.visibility = View.GONE
    }

    override fun showErrorStatus() {
        binding.errorLayout.visibility = View.VISIBLE
    }

    override fun hideErrorStatus() {
        binding.errorLayout.visibility = View.GONE
    }

    override fun isLockScreen(): Boolean {
        return isLockScreen
    }

    private fun changeButtonLockImage() {
        if (isLockScreen) {
        } else {
        }
    }

    override fun hideThumImage() {
        binding.ivVideo.visibility = View.GONE
    }

    override fun showThumImage() {
        binding.ivVideo.visibility = View.VISIBLE
    }

    /**
     * After the base handling, the hosting activity, if one is found from the context, gets a back
     * press.
     */
    override fun back() {
        super.back()
        ActivityUtils.findActivity(context)?.onBackPressed()
    }

    private fun displayButtonLock() {
    }

    override fun showLoading(isShowLoading: Boolean) {
        if (isShowLoading) {
            binding.loading.visibility = View.VISIBLE
        } else {
            binding.loading.visibility = View.GONE
        }
    }

    /**
     * Taps toggle the controller in any screen mode. Swipes act only in unlocked full screen, and
     * the first move past threshold fixes the gesture type for the rest of the touch.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only an explicit false stops handling; with no player set the comparison is null, so
        // touches are still processed.
        if (player?.isPrepared() == false){
            return false
        }
        if (event == null){
            return false
        }
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = x
                mDownY = y
                downTime = SystemClock.uptimeMillis()
                mChangeVolume = false
                mChangeBrightness = false
                mChangePosition = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Returning false on a move outside full screen or while locked lets the event go
                // to other handlers.
                if (!isFullScreen || isLockScreen)
                    return false
                var deltaX = x - mDownX
                var deltaY = y - mDownY
                val absDeltaX = Math.abs(deltaX)
                val absDeltaY = Math.abs(deltaY)

                val context = context
                val screenSize = ScreenUtils.getScreenSize(context)

                // Mode is chosen once per gesture. A horizontal move of at least threshold wins,
                // even if the vertical move is larger; otherwise the down point's side picks the
                // mode. Thumbnail and controller are hidden when the choice is made.
                if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                    if (absDeltaX > threshold || absDeltaY > threshold) {
                        hideThumImage()
                        hideController()
                        if (absDeltaX >= threshold) {
                            onSendHandlerMsgListener?.onSendHandlerMsg(2)
                            mChangePosition = true
                            mGestureDownPosition = player?.getCurrentPosition() ?: 0
                        } else if (absDeltaX < threshold) {
                            // screenSize[0] is used as the width: down points in its left half
                            // adjust brightness, points in the right half adjust volume.
                            if (mDownX < screenSize[0] * 0.5f) {//左侧改变亮度
                                mChangeBrightness = true
                                val attributes = ActivityUtils.findActivity(context)?.window?.attributes
                                // A negative window brightness means the window follows the system
                                // setting, so the start value is read from the system value on its
                                // 0–255 scale.
                                if (attributes!!.screenBrightness < 0) {
                                    try {
                                        mGestureDownBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat()
                                    } catch (e: Settings.SettingNotFoundException) {
                                        e.printStackTrace()
                                    }

                                } else {
                                    // A window override is stored as 0..1, so it is scaled to the
                                    // same 0–255 range as the system setting.
                                    mGestureDownBrightness = attributes.screenBrightness * 255
                                }
                            } else {//右侧改变声音
                                mChangeVolume = true
                                mGestureDownVolume = mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
                            }
                        }
                    }
                }
                // The swipe range is the time left to the end, capped at 10 minutes. Example:
                // duration 1,800,000 ms, start 1,500,000 ms, so the range is 300,000; a 540 px
                // swipe on a 1080 px screen gives 0.5, and the position becomes 1,650,000 ms.
                if (mChangePosition) {
                    val duration = player?.getDuration() ?: 0
                    val toPosition: Long
                    val max = 10 * 60 * 1000
                    toPosition = if (duration - mGestureDownPosition < max) {
                        duration - mGestureDownPosition
                    } else {
                        max.toLong()
                    }
                    // With a zero width, a fixed fraction is used instead of dividing by zero.
                    val scrollProgressX = if (screenSize[0] > 0) deltaX / screenSize[0] else 0.005f
                    var position = (mGestureDownPosition + toPosition * scrollProgressX).toInt().toLong()
                    // The position is clamped to the range 0..duration, so a leftward swipe
                    // never gives a negative position.
                    if (position > duration) {
                        position = duration
                    }
                    if (position < 0) {
                        position = 0
                    }
                    showProgressDialog(deltaX, TimeUtils.getHMSTime(position), position, TimeUtils.getHMSTime(duration), duration)
                }
                // Upward movement is made positive, and a full screen-width of travel changes the
                // volume by half the stream maximum. Example: max 15, start 5, 216 px up on a 1080
                // px screen: 216/1080·15/2 = 1.5, so the volume is set to 6 (6.5 truncated) and
                // the dialog shows 43%.
                if (mChangeVolume) {
                    deltaY = -deltaY
                    val max = mAudioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    if (max == null) throw NullPointerException()
                    else {
                        val mMax = max.toFloat()
                        val deltaV = deltaY / screenSize[0] * mMax / 2
                        mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, (mGestureDownVolume + deltaV).toInt(), 0)
                        // 对话框设置音量百分比
                        val progress = ((mGestureDownVolume + deltaV) * 100 / mMax).toInt()
                        showVolumeDialog(progress)
                    }
                }
                // Brightness uses the same scaling with 255 as the maximum. Example: start 128,
                // 540 px up on a 1080 px screen adds 63.75, so screenBrightness becomes 191.75/255
                // ≈ 0.75.
                if (mChangeBrightness) {
                    deltaY = -deltaY
                    val deltaV = deltaY / screenSize[0] * 255.0f / 2
                    val activity = ActivityUtils.findActivity(context)
                    if (activity != null) {
                        val attributes = activity.window.attributes
                        // The window value is clamped to 0.01..1 here, because brightness, unlike
                        // the volume call, takes whatever value is written.
                        if ((mGestureDownBrightness + deltaV) / 255 >= 1) {//这和声音有区别，必须自己过滤一下负值
                            attributes?.screenBrightness = 1f
                        } else if ((mGestureDownBrightness + deltaV) / 255 <= 0) {
                            attributes?.screenBrightness = 0.01f
                        } else {
                            attributes?.screenBrightness = (mGestureDownBrightness + deltaV) / 255
                        }
                        activity.window.attributes = attributes
                        // 对话框设置亮度百分比
                        val brightnessPercent = ((mGestureDownBrightness + deltaV) * 100 / 255).toInt()
                        showBrightnessDialog(brightnessPercent)
                    }
                }
            }

            // A cancelled gesture only closes the dialogs and never toggles the controller.
            MotionEvent.ACTION_CANCEL -> {
                dismissVolumeDialog()
                dismissBrightnessDialog()
                dismissProgressDialog()
            }

            // Dialogs always close. The controller toggles only for a press of at most 1000 ms
            // that never became a seek, volume or brightness gesture.
            MotionEvent.ACTION_UP -> {
                dismissVolumeDialog()
                dismissBrightnessDialog()
                dismissProgressDialog()
                if (SystemClock.uptimeMillis() - downTime > 1000) return true
                if ((mChangeVolume || mChangeBrightness || mChangePosition)) {
                    return true
                }
                toggleControlVisibility()
            }
        }
        return true

    }

    /**
     * Showing the controller also sends code 0; hiding sends nothing.
     */
    private fun toggleControlVisibility() {
        if (binding.controllerView.visibility == View.VISIBLE) {
            hideController()
        } else {
            showController()
            onSendHandlerMsgListener?.onSendHandlerMsg(0)
        }
    }

    /**
     * The mute or add icon is chosen from the raw percent before clamping, so any value at or
     * below 0 shows the mute icon.
     */
    private fun showVolumeDialog(volumeProgress: Int) {
        var percent = volumeProgress
        if (mVolumeDialog == null) {
            val localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_volume, null)
            mDialogVolumeImageView = localView.findViewById(R.id.volume_image_tip)
            mDialogVolumeTextView = localView.findViewById(R.id.tv_volume)
            mDialogVolumeProgressBar = localView.findViewById(R.id.volume_progressbar)
            mVolumeDialog = createDialogWithView(localView)
        }
        if (mVolumeDialog != null && !mVolumeDialog!!.isShowing) {
            if (mVolumeDialog != null) {
                mVolumeDialog!!.show()
            }
        }
        if (percent <= 0) {
            if (mDialogVolumeImageView != null) {
                mDialogVolumeImageView!!.setBackgroundResource(R.drawable.jz_close_volume)
            }
        } else {
            if (mDialogVolumeImageView != null) {
                mDialogVolumeImageView!!.setBackgroundResource(R.drawable.jz_add_volume)
            }
        }
        if (percent > 100) {
            percent = 100
        } else if (percent < 0) {
            percent = 0
        }
        if (mDialogVolumeTextView != null) {
            mDialogVolumeTextView!!.text = percent.toString() + "%"
        }
        if (mDialogVolumeProgressBar != null) {
            mDialogVolumeProgressBar!!.progress = percent
        }
    }

    private fun dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            if (mVolumeDialog != null) {
                mVolumeDialog!!.dismiss()
            }
        }
    }

    /**
     * The window is made non-focusable and non-touchable, so the dialog does not take focus and
     * touches keep reaching this view while a swipe goes on. It is centered and sized to its
     * content.
     */
    private fun createDialogWithView(localView: View): Dialog {
        val dialog = Dialog(context, R.style.jz_style_dialog_progress)
        dialog.setContentView(localView)
        val window = dialog.window
        if (window == null) throw NullPointerException()
        else {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val params = window.attributes
            params.gravity = Gravity.CENTER
            window.attributes = params
            return dialog
        }
    }

    private fun showBrightnessDialog(brightnessPercent: Int) {
        var percent = brightnessPercent
        if (mBrightnessDialog == null) {
            val localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_brightness, null)
            mDialogBrightnessTextView = localView.findViewById(R.id.tv_brightness)
            mDialogBrightnessProgressBar = localView.findViewById(R.id.brightness_progressbar)
            mBrightnessDialog = createDialogWithView(localView)
        }
        if (mBrightnessDialog != null && !mBrightnessDialog!!.isShowing) {
            if (mBrightnessDialog != null) {
                mBrightnessDialog!!.show()
            }
        }
        if (percent > 100) {
            percent = 100
        } else if (percent < 0) {
            percent = 0
        }
        mDialogBrightnessTextView?.text = "$percent%"
        mDialogBrightnessProgressBar?.progress = percent
    }

    private fun dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            if (mBrightnessDialog != null) {
                mBrightnessDialog!!.dismiss()
            }
        }
    }

    /**
     * Called on every seek move. Besides updating the dialog, it sends code 1, refreshes the bar
     * and seeks the player right away, so playback follows the finger during the swipe.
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
        if (mProgressDialog != null && !mProgressDialog!!.isShowing) {
            if (mProgressDialog != null) {
                mProgressDialog!!.show()
            }
        }
        mDialogSeekTime.text = seekTime
        mDialogTotalTime.text = " / $totalTime"
        // Percent of the total. A zero or negative duration shows 0, which avoids dividing by
        // zero.
        mDialogProgressBar.progress = if (totalTimeDuration <= 0) 0 else (seekTimePosition * 100 / totalTimeDuration).toInt()
        // The icon follows the sign of the whole displacement from the down point, not the latest
        // step.
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.jz_forward_icon)
        } else {
            mDialogIcon.setBackgroundResource(R.drawable.jz_backward_icon)
        }
        //seek
        onSendHandlerMsgListener?.onSendHandlerMsg(1)
        setProgress(seekTimePosition)
        player?.seekTo(seekTimePosition)
    }

    private fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
    }


    /**
     * Code 0 is sent for every click, before the clicked view is checked.
     */
    override fun onClick(v: View) {
        onSendHandlerMsgListener?.onSendHandlerMsg(0)
        if (v === binding.layoutPlay) {
            start(!(player?.isPlaying() ?: false))
        } else if (v === binding.pauseCenterIv) {
            start(!(player?.isPlaying() ?: false))
        } else if (v === binding.errorLayout) {
            // The visibility checks mean a click on a hidden error or complete layout does
            // nothing.
            if (binding.errorLayout.visibility == View.VISIBLE) {
                showLoading(true)
                hideErrorStatus()
                player?.retry()
                onSendHandlerMsgListener?.onSendHandlerMsg(1)
            }
        } else if (v === binding.btnRetryLayout) {
            // Replaying after completion resets the shown progress and seeks the player to 0
            // before retrying, so playback restarts from the beginning.
            if (binding.btnRetryLayout.visibility == View.VISIBLE) {
                //调准位置
                setProgress(0)
                showLoading(true)
                hideCompleteStatus()
                player?.seekTo(0)
                player?.retry()
                onSendHandlerMsgListener?.onSendHandlerMsg(1)
            }
        }
    }

    /**
     * 进入全屏
     */
    private fun enterFullScreen() {
        // Any exception during the move is printed and swallowed. isFullScreen is set only at the
        // end, so a failed attempt leaves it false.
        if (isFullScreen) return
        try {
            val activity = ActivityUtils.findActivity(context) ?: return
            //1 更改windowManager的flag，隐藏状态栏
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            //2 更改SystemUI ,
            savedSystemUiVisibility = activity.window.decorView.systemUiVisibility
            // API 19 and newer add immersive sticky, so the hidden navigation bar stays hidden
            // after the user swipes it back briefly.
            val uiFlag: Int
            if (Build.VERSION.SDK_INT >= 19) {
                uiFlag = activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                activity.window.decorView.systemUiVisibility = uiFlag
            } else {
                uiFlag = activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                activity.window.decorView.systemUiVisibility = uiFlag
            }
            // The sensor-landscape orientation allows either landscape side.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            //3 根布局替换到顶部
            val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
            //把自己和父容器 移除
            videoPlayerViewParent = parent.parent as ViewGroup
            // The controller's direct parent is the player view that moves. Its own parent is the
            // container that is saved for the way back.
            val playerView = parent as View
            // The sibling is taken by position, so the container is expected to hold the player at
            // index 0 and this view at index 1.
            adViewRoot = videoPlayerViewParent?.getChildAt(1)
            //记录自己的高度为了退出全屏时重新设置
            playerViewHeight = playerView.height
            // Both views must leave their old parent before addView, because a view can belong to
            // only one parent.
            videoPlayerViewParent?.removeView(playerView)
            videoPlayerViewParent?.removeView(adViewRoot)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            contentView.addView(playerView, params)
            contentView.addView(adViewRoot, params)
            // The flag flips only after both views have been added to the content view.
            isFullScreen = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    ////////////////////////////全屏切换////////////////////////////////

    /**
     * 退出全屏
     */
    private fun exitFullScreen() {
        // Reverses enterFullScreen: UI flags, orientation and window flags first, then the views
        // move back to their old container. Errors are printed and leave isFullScreen true.
        if (!isFullScreen) return

        try {
            val activity = ActivityUtils.findActivity(context) ?: return
            //1 恢复SystemUI、屏幕方向和windowManager的flag
            if (savedSystemUiVisibility != null) {
                val uiFlag = savedSystemUiVisibility ?: throw NullPointerException()
                activity.window.decorView.systemUiVisibility = uiFlag
            }
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val attrs = activity.window.attributes
            // Only the FLAG_FULLSCREEN bit is cleared; all other window flags are kept.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            activity.window.attributes = attrs
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            //2 根布局中移除
            val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
            val playerView = parent as View

            // The views must be removed from the content view first so they can be re-added to
            // their original container.
            contentView.removeView(playerView)
            contentView.removeView(adViewRoot)

            //3 还原到原来的父容器
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, playerViewHeight
                    ?: DisplayUtil.dp2px(context, 202f))
            // The views go back at indices 0 and 1, matching where enterFullScreen found them.
            // Both get the saved player height.
            videoPlayerViewParent?.addView(playerView, 0, params)
            videoPlayerViewParent?.addView(adViewRoot, 1, params)
            isFullScreen = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
