/*
 * Turns the player's state calls into visibility changes on one inflated view_live_control layout,
 * and turns user input into IPlayer calls or ILiveTvUrlChange requests. The host supplies the
 * player with setPlayer, the timer hook with setSendHandlerMsgListener, and the channel state with
 * fetchLiveDataList. Before those calls, the nullable calls reach nothing and previous or next
 * report no channel. Full screen and lock are shared state: the lock exists only in full screen, a
 * locked overlay shows just the lock button, and leaving full screen clears the lock.
 */
package com.sollano.main.live

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.sollano.common.tools.ActivityUtils
import com.sollano.main.R
import com.sollano.videoplayer.RightLiveControllerView
import com.sollano.videoplayer.VideoTrackInfo
import com.sollano.videoplayer.control.BaseLiveControlView
import com.sollano.videoplayer.databinding.ViewLiveControlBinding
import com.sollano.videoplayer.interfaces.IPlayer
import com.sollano.videoplayer.interfaces.OnSendHandlerMsgListener
import com.sollano.videoplayer.liveBean.LiveTvData

/**
 * Control overlay of the live player: title and back, play/pause, previous and next channel, and a
 * side panel listing the current channel's sources. Channel and source changes are not played here;
 * they go to the ILiveTvUrlChange listener, which starts the new url through the player view.
 * A tap on the overlay shows or hides the controls.
 */
class LiveControllerView(context: Context, attrs: AttributeSet?) : BaseLiveControlView(context, attrs), View.OnClickListener {

    companion object {
        /**
         * setScreenStatus treats only 1 as full screen; any other value, not just 0, means normal.
         */
        const val SCREEN_STATUS_NORMAL = 0
        const val SCREEN_STATUS_FULL = 1
    }

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child. Because it is
     * declared above init, it exists before bindEvent runs.
     */
    private val binding = DataBindingUtil.inflate<ViewLiveControlBinding>(
        LayoutInflater.from(context),
        com.sollano.videoplayer.R.layout.view_live_control,
        this,
        true
    )
    /**
     * Null until setPlayer; every use goes through ?., so control actions before that reach no
     * player.
     */
    private var player: IPlayer? = null
    private var listener: ILiveTvUrlChange? = null
    private var onSendHandlerMsgListener: OnSendHandlerMsgListener? = null

    private var isFullScreen = false
    private var isLockScreen = false
    private var screenStatus: Int = SCREEN_STATUS_NORMAL

    /**
     * Set only by fetchLiveDataList. sourcePosition marks the source playing, so the panel can
     * ignore a pick of the same one.
     */
    private var liveSources: ArrayList<LiveTvData>? = null
    private var sourcePosition: Int = 0
    private var channelPosition: Int = 0
    private var totalChannelSize: Int = 0

    /**
     * Starts with the controls hidden and the thumbnail shown; showController, prepared and
     * displayPlayLoadingStatus hide the thumbnail later.
     */
    init {
        bindEvent()
        hideController()
        showThumImage()
    }

    fun setListener(listener: ILiveTvUrlChange?) {
        this.listener = listener
    }

    private fun bindEvent() {
        // All ten views share this class as listener, and onClick tells them apart by identity.
        binding.viewBack.setOnClickListener(this)
        binding.tvVideoTitle.setOnClickListener(this)
        binding.playIv.setOnClickListener(this)
        binding.preIv.setOnClickListener(this)
        binding.nextIv.setOnClickListener(this)
        binding.tvClarity.setOnClickListener(this)
        binding.btnLock.setOnClickListener(this)
        binding.errorLayout.setOnClickListener(this)
        binding.retryBtn.setOnClickListener(this)
        binding.btnReplay.setOnClickListener(this)
    }

    /**
     * Keeps the channel's sources for the side panel; pos is the source now playing, and
     * channelPosition / totalChannelSize decide whether a previous or next channel exists.
     */
    override fun fetchLiveDataList(dataList: ArrayList<LiveTvData>, pos: Int, channelPosition: Int, totalChannelSize: Int) {
        liveSources = dataList
        sourcePosition = pos
        this.channelPosition = channelPosition
        this.totalChannelSize = totalChannelSize
        // An out-of-range pos gives an empty label, and the same empty string is passed to the
        // panel as the current entry.
        val current = dataList.getOrNull(pos)?.title ?: ""
        binding.tvClarity.text = current
        binding.clarityController.setTitle(context.getString(R.string.live_sources))
        binding.clarityController.initRightController(current, dataList, object : RightLiveControllerView.OnItemCheckedListener {
            override fun onItemChecked(pos: Int) {
                binding.clarityController.hideRightController()
                // The panel closes on every pick. An index past the list, or one equal to
                // sourcePosition, stops there, and a null url is sent as an empty string.
                // sourcePosition itself changes only on the next fetchLiveDataList.
                val source = liveSources?.getOrNull(pos) ?: return
                if (pos == sourcePosition) return
                listener?.onLiveTvUrlChanged(source.url ?: "", pos)
            }
        })
    }

    override fun onClick(v: View) {
        // Every tap restarts the countdown that hides the controls.
        onSendHandlerMsgListener?.onSendHandlerMsg(0)
        when (v) {
            binding.viewBack, binding.tvVideoTitle -> back()
            // start takes the state to enter, so a playing stream is paused and a paused one
            // started. With no player yet, isPlaying counts as false and the tap calls
            // start(true).
            binding.playIv -> start(!(player?.isPlaying() ?: false))
            // The target index goes to the listener even when it is out of range, with isOK false.
            // At channelPosition 0 the call is (false, -1); with 5 channels and position 4, next
            // gives (false, 5).
            binding.preIv -> listener?.onLiveTvNextOrPre(channelPosition - 1 >= 0, channelPosition - 1)
            binding.nextIv -> listener?.onLiveTvNextOrPre(channelPosition + 1 < totalChannelSize, channelPosition + 1)
            binding.tvClarity -> {
                // The return leaves onClick when there is no source to list, after only the
                // message above has been sent.
                if (liveSources.isNullOrEmpty()) return
                hideController()
                binding.clarityController.toggleRightController()
            }
            binding.btnLock -> {
                // Locking is refused outside full screen, where the lock button is also gone.
                if (!isFullScreen) return
                lockScreen()
            }
            binding.errorLayout, binding.retryBtn -> {
                // Both the error area and its retry button land here. The retry happens only while
                // the error area is visible; it shows the spinner first and then sends message 1.
                if (binding.errorLayout.visibility == View.VISIBLE) {
                    showLoading(true)
                    hideErrorStatus()
                    player?.retry()
                    onSendHandlerMsgListener?.onSendHandlerMsg(1)
                }
            }
            binding.btnReplay -> {
                // Same sequence for replay after completion, guarded by the replay button being
                // visible.
                if (binding.btnReplay.visibility == View.VISIBLE) {
                    showLoading(true)
                    hideCompleteStatus()
                    player?.retry()
                    onSendHandlerMsgListener?.onSendHandlerMsg(1)
                }
            }
        }
    }

    /**
     * A tap shows or hides the controls; an open source panel takes the tap and only closes.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        // Only the finger lift acts, but every non-null event returns true, so the overlay keeps
        // receiving the gesture through to ACTION_UP.
        if (event.action == MotionEvent.ACTION_UP) {
            if (binding.clarityController.isShowing) {
                binding.clarityController.hideRightController()
                return true
            }
            // When locked, the controls stay invisible, so the lock button's visibility tells
            // whether the overlay is showing.
            val isShowing = if (isLockScreen) binding.btnLock.visibility == View.VISIBLE
            else binding.controllerView.visibility == View.VISIBLE
            if (isShowing) {
                hideController()
            } else {
                showController()
                onSendHandlerMsgListener?.onSendHandlerMsg(0)
            }
        }
        return true
    }

    override fun setPlayer(player: IPlayer) {
        this.player = player
    }

    override fun showController() {
        if (isLockScreen) {
            // Locked, the controls stay hidden and only the lock button appears, and that only in
            // full screen.
            binding.controllerView.visibility = View.INVISIBLE
        } else {
            binding.controllerView.visibility = View.VISIBLE
        }
        binding.btnLock.visibility = if (isFullScreen) View.VISIBLE else View.GONE
        hideThumImage()
    }

    override fun hideController() {
        binding.controllerView.visibility = View.INVISIBLE
        // In full screen, the lock button keeps its space as INVISIBLE; otherwise it is GONE. An
        // open source panel closes together with the controls.
        binding.btnLock.visibility = if (isFullScreen) View.INVISIBLE else View.GONE
        if (binding.clarityController.isShowing) {
            binding.clarityController.hideRightController()
        }
    }

    override fun isFullScreen() = isFullScreen

    /**
     * The live screen has no zoom button; the screen mode comes only from setScreenStatus.
     */
    override fun zoom() {
    }

    override fun start(isPlaying: Boolean) {
        // isPlaying is the state to enter; while playing, the icon shows pause.
        if (isPlaying) {
            binding.playIv.setImageResource(com.sollano.videoplayer.R.drawable.video_ic_pause)
            player?.start()
        } else {
            binding.playIv.setImageResource(com.sollano.videoplayer.R.drawable.video_ic_play)
            player?.pause()
        }
    }

    /**
     * A live stream shows no position or length, so progress, duration and seek leave the
     * controls as they are.
     */
    override fun seekTo(progress: Long) {
    }

    override fun setProgress(progress: Long) {
    }

    override fun setDuration(duration: Long) {
    }

    override fun setScreenStatus(status: Int) {
        screenStatus = status
        isFullScreen = screenStatus == SCREEN_STATUS_FULL
        // Leaving full screen drops the lock. btnLock is gone there and its clicks are ignored, so
        // the lock could not be undone.
        if (!isFullScreen && isLockScreen) {
            isLockScreen = false
            changeButtonLockImage()
        }
        binding.btnLock.visibility = if (isFullScreen) View.INVISIBLE else View.GONE
    }

    override fun back() {
        // Does nothing when no activity is found for the context.
        ActivityUtils.findActivity(context)?.onBackPressed()
    }

    override fun setTitle(title: String?) {
        binding.setTitle(title)
    }

    override fun prepared() {
        // Shows the pause icon since playback is under way once prepared, and clears the error,
        // replay, thumbnail and spinner layers.
        binding.playIv.setImageResource(com.sollano.videoplayer.R.drawable.video_ic_pause)
        hideErrorStatus()
        hideCompleteStatus()
        hideThumImage()
        showLoading(false)
    }

    override fun showErrorStatus() {
        binding.errorLayout.visibility = View.VISIBLE
    }

    override fun hideErrorStatus() {
        binding.errorLayout.visibility = View.GONE
    }

    override fun showCompleteStatus() {
        binding.btnReplay.visibility = View.VISIBLE
    }

    override fun hideCompleteStatus() {
        binding.btnReplay.visibility = View.GONE
    }

    override fun showLoading(isShowLoading: Boolean) {
        binding.loading.visibility = if (isShowLoading) View.VISIBLE else View.GONE
    }

    override fun displayPlayLoadingStatus() {
        // Clears every other status layer and the source panel, so only the spinner shows while
        // the stream loads.
        hideThumImage()
        hideCompleteStatus()
        hideErrorStatus()
        if (binding.clarityController.isShowing) {
            binding.clarityController.hideRightController()
        }
        showLoading(true)
    }

    override fun setSendHandlerMsgListener(onSendHandlerMsgListener: OnSendHandlerMsgListener?) {
        this.onSendHandlerMsgListener = onSendHandlerMsgListener
    }

    /**
     * The source button names the channel's source, not a video track, so track changes leave it
     * as it is.
     */
    override fun setCurrentClarity(clarity: VideoTrackInfo?) {
    }

    override fun lockScreen() {
        // Toggles the lock, then showController redraws: a locked overlay shows only the lock
        // button, an unlocked one the full controls.
        isLockScreen = !isLockScreen
        changeButtonLockImage()
        showController()
    }

    private fun changeButtonLockImage() {
        binding.btnLock.setBackgroundResource(
            if (isLockScreen) com.sollano.videoplayer.R.drawable.video_ic_lock_screen
            else com.sollano.videoplayer.R.drawable.video_ic_unlock_screen
        )
    }

    override fun isLockScreen() = isLockScreen

    override fun showThumImage() {
        binding.ivVideo.visibility = View.VISIBLE
    }

    override fun hideThumImage() {
        binding.ivVideo.visibility = View.GONE
    }
}
