/*
 * Wraps an ExoPlayer SimpleExoPlayer inside a data-bound view and implements the BasePlayerView
 * controls: play, pause, seek, stop, speed and clarity. play builds the player if it does not
 * exist yet, picks a media source from the URI (DASH, SmoothStreaming, HLS, RTMP or progressive)
 * and prepares it paused; start only sets playWhenReady. The inner PlayerEventListener turns
 * ExoPlayer callbacks into the registered listeners. On track changes it rebuilds
 * videoTrackInfoList from the video renderer's track groups, and setClarity turns an index into
 * that list into a selection override on the DefaultTrackSelector. Resume state (window, position,
 * track parameters) is captured on completion and before release, and clearTrackData resets the
 * track state.
 */
package com.sollano.videoplayer

import android.content.Context
import android.databinding.DataBindingUtil
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.sollano.videoplayer.databinding.ViewExoplayerBinding
import com.sollano.videoplayer.interfaces.OnBufferingListener
import com.sollano.videoplayer.interfaces.OnClarityChangedListener
import com.sollano.videoplayer.interfaces.OnCompletedListener
import com.sollano.videoplayer.interfaces.OnErrorListener
import com.sollano.videoplayer.interfaces.OnPreparedListener
import com.sollano.videoplayer.player.BasePlayerView

import java.util.ArrayList

class ExoPlayerView(context: Context, attrs: AttributeSet?) : BasePlayerView(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's exoPlayerView becomes a child of this view;
     * initializePlayer later attaches the player to it.
     */
    private val playerBinding: ViewExoplayerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_exoplayer, this, true)

    /**
     * Null until the first play and again after releasePlayer; every use is a safe call, so
     * queries before play return 0 or false and controls do nothing.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null

    private var startAutoPlay: Boolean = false
    /**
     * Together with startPosition this is the resume point; play and seekTo only seek when it
     * differs from C.INDEX_UNSET, and clearTrackData resets it to 0.
     */
    private var startWindow: Int = 0
    private var startPosition: Long = 0

    private var trackSelector: DefaultTrackSelector? = null
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null

    /**
     * Cleared by play, stop, completion and release, and set on the first STATE_READY after that,
     * so onPrepared fires once per load.
     */
    private var isPrepared: Boolean = false
    private var isHlsType: Boolean = false
    private var onClarityChangedListener: OnClarityChangedListener? = null
    private var onError: OnErrorListener? = null
    private var onBuffering: OnBufferingListener? = null
    private var onCompleted: OnCompletedListener? = null
    private var onPrepared: OnPreparedListener? = null

    /**
     * Video renderer state captured by initVideoTrackList and read by changeVideoTrackSelection;
     * rendererIndex and trackGroups must describe the current mapping for an override to apply.
     */
    private var isDisabled: Boolean = false
    private var rendererIndex: Int = 0
    private var override: DefaultTrackSelector.SelectionOverride? = null
    private var trackGroups: TrackGroupArray? = null
    private var videoTrackInfoList: ArrayList<VideoTrackInfo>? = null

    /**
     * Both buffer queries return 0 when no player exists.
     */
    override fun getBufferedPosition(): Long {
        return simpleExoPlayer?.bufferedPosition ?: 0
    }

    override fun getBufferedPercentage(): Int {
        return simpleExoPlayer?.bufferedPercentage ?: 0
    }

    override fun setOnClarityChangedListener(onClarityChangedListener: OnClarityChangedListener?) {
        this.onClarityChangedListener = onClarityChangedListener
    }

    override fun setOnErrorListener(onError: OnErrorListener?) {
        this.onError = onError
    }

    override fun setOnBufferingListener(onBuffering: OnBufferingListener?) {
        this.onBuffering = onBuffering
    }

    override fun setOnCompleteListener(onCompleted: OnCompletedListener?) {
        this.onCompleted = onCompleted
    }


    override fun setOnPreparedListener(onPrepared: OnPreparedListener?) {
        this.onPrepared = onPrepared
    }


    override fun retry() {
        simpleExoPlayer?.retry()
    }

    override fun setClarity(pos: Int) {
        changeVideoTrackSelection(pos)
    }

    /**
     * The surface argument is ignored; video is rendered through the bound exoPlayerView.
     */
    override fun setSurface(surface: Surface) {

    }

    override fun isPrepared(): Boolean {
        return isPrepared
    }

    /**
     * Does nothing when a player already exists, so repeated play calls reuse one player. The
     * allocator hands out 64 * 1024 = 65536-byte segments, and trims on reset. The built-in
     * controller is hidden and playWhenReady starts false, so playback waits for start(). Default
     * track parameters are stored only when a new player is built.
     */
    private fun initializePlayer() {
        if (simpleExoPlayer == null) {
            val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
            trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
            val loadControl = DefaultLoadControl.Builder().setAllocator(DefaultAllocator(true, 64 * 1024)).build()
            val rendererFactory = DefaultRenderersFactory(context)
            simpleExoPlayer =
                SimpleExoPlayer.Builder(context, rendererFactory).setTrackSelector(trackSelector!!).setLoadControl(loadControl).build()
            simpleExoPlayer?.addListener(PlayerEventListener())
            simpleExoPlayer?.addAnalyticsListener(EventLogger(trackSelector as MappingTrackSelector?))
            playerBinding.exoPlayerView.player = simpleExoPlayer
            playerBinding.exoPlayerView.useController = false
            simpleExoPlayer?.playWhenReady = false
            trackSelectorParameters = DefaultTrackSelector.ParametersBuilder().build()
        }
    }

    /**
     * Keeps the screen on only while a loaded source is in use; stop, completion and errors turn
     * it off again.
     */
    private fun onPrepared() {
        isPrepared = true
        keepScreenOn = true
        onPrepared?.onPrepared()
    }

    /**
     * Parameters and position are saved before listeners run. Clearing isPrepared means the next
     * STATE_READY reports onPrepared again.
     */
    private fun onComplete() {
        isPrepared = false
        isHlsType = false
        keepScreenOn = false
        updateTrackSelectorParameters()
        updateStartPosition()
        onCompleted?.onCompleted()
    }

    /**
     * stop(false) skips clearTrackData, so the clarity list survives the error.
     */
    private fun onError(type: Int) {
        stop(false)
        keepScreenOn = false
        onError?.onError(type)
    }


    /**
     * State is saved before release, because once the player is null updateStartPosition does
     * nothing. clearTrackData runs even without a player; it resets startWindow but leaves
     * startPosition.
     */
    private fun releasePlayer() {
        if (simpleExoPlayer != null) {
            updateTrackSelectorParameters()
            updateStartPosition()
            simpleExoPlayer?.release()
            simpleExoPlayer = null
            trackSelector = null
            isPrepared = false
            isHlsType = false
        }
        clearTrackData()
    }

    /**
     * The let only guards against a null selector; the parameters are read from the selector
     * itself.
     */
    private fun updateTrackSelectorParameters() {
        trackSelector?.let {
            trackSelectorParameters = trackSelector?.parameters
        }
    }

    /**
     * Reads nothing when no player exists, leaving the previous resume point. The position is
     * clamped to at least 0.
     */
    private fun updateStartPosition() {
        if (simpleExoPlayer != null) {
            startAutoPlay = simpleExoPlayer?.playWhenReady ?: false
            startWindow = simpleExoPlayer?.currentWindowIndex ?: 0
            startPosition = Math.max(0L, simpleExoPlayer?.contentPosition ?: 0L)
        }
    }

    private fun buildMediaSource(uri: Uri): MediaSource? {
        // 5 marks RTMP streams, outside the content types inferred from the uri (0 to 4 in ExoPlayer 2.14)
        val type = if (uri.toString().startsWith("rtmp://", true)) {
            5
        } else Util.inferContentType(uri, null)

        // The HTTP source uses 8 * 1000 = 8000 ms connect and read timeouts and allows
        // cross-protocol redirects.
        val dataSourceFactory = DefaultDataSourceFactory(
            context, null,
            DefaultHttpDataSourceFactory(
                Util.getUserAgent(context, "movies"),
                null,
                8 * 1000,
                8 * 1000,
                true
            )
        )
        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_HLS -> {
                isHlsType = true
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
            5 -> {
                ProgressiveMediaSource.Factory(RtmpDataSourceFactory()).createMediaSource(uri)
            }
            else -> {
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
        }
    }


    /**
     * A null or empty URL is ignored.
     */
    override fun play(url: String?) {
        if (!url.isNullOrEmpty()) {
            isPrepared = false
            initializePlayer()
            videoTrackInfoList?.clear()
            val uri = Uri.parse(url)
            val mediaSource = buildMediaSource(uri)
            mediaSource?.let {
                // With a stored window, prepare is told not to reset the position, so a pending
                // seek survives. Example: startPosition 30000 ms left from an earlier call seeks
                // there before preparing.
                val haveStartPosition = startWindow != C.INDEX_UNSET
                if (startPosition > 0) {
                    seekTo(startPosition)
                }
                simpleExoPlayer?.playWhenReady = false
                simpleExoPlayer?.prepare(it, !haveStartPosition, true)
            }
        }
    }


    override fun start() {
        simpleExoPlayer?.playWhenReady = true
    }

    override fun pause() {
        simpleExoPlayer?.playWhenReady = false
    }

    /**
     * Stores the position even with no player, so it takes effect on the next play.
     */
    override fun seekTo(seekToParams: Long) {
        startPosition = seekToParams
        val hasStartPosition = startWindow != C.INDEX_UNSET
        if (hasStartPosition) {
            simpleExoPlayer?.seekTo(startWindow, seekToParams)
        }
    }

    /**
     * Only resetSource true drops the track list and renderer state, matching ExoPlayer's
     * stop(reset) which then discards the source.
     */
    override fun stop(resetSource: Boolean) {
        isPrepared = false
        isHlsType = false
        keepScreenOn = false
        if (resetSource) {
            clearTrackData()
        }
        simpleExoPlayer?.stop(resetSource)
    }

    /**
     * Stops with a reset, then releases; the player is rebuilt on the next play.
     */
    override fun stopPlayBack() {
        stop(true)
        releasePlayer()
    }


    override fun getCurrentPosition(): Long {
        return simpleExoPlayer?.contentPosition ?: 0
    }

    override fun getDuration(): Long {
        return simpleExoPlayer?.contentDuration ?: 0
    }

    /**
     * Reports playWhenReady, so this is also true while buffering or before the first frame after
     * start().
     */
    override fun isPlaying(): Boolean {
        return simpleExoPlayer?.playWhenReady ?: false
    }

    /**
     * Pitch stays at 1. PlaybackParameters rejects a non-positive speed, and that exception is
     * printed, not thrown.
     */
    override fun setSpeed(speed: Float) {
        try {
            if (simpleExoPlayer != null) {
                val parameters = PlaybackParameters(speed, 1f)
                simpleExoPlayer?.playbackParameters = parameters
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Inner so callbacks can update the view's state and reach its listeners.
     */
    inner class PlayerEventListener : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            onError(error?.type ?: 0)
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            super.onPlaybackParametersChanged(playbackParameters)
        }

        /**
         * The buffering flag is sent on every state change, so listeners also receive false when
         * buffering ends.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            if (!isPrepared && playbackState == Player.STATE_READY) {
                onPrepared()
            } else if (Player.STATE_ENDED == playbackState) {
                onComplete()
            }
            onBuffering?.onBuffering(playbackState == Player.STATE_BUFFERING)
        }

        /**
         * Selection indices match renderer indices, which is why getRendererType(index) identifies
         * the video slot. Example: a selected 720-high format rebuilds the list and reports "超清".
         */
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            super.onTracksChanged(trackGroups, trackSelections)
            for (index in 0 until (trackSelections?.length ?: 0)) {
                val trackSelection = trackSelections?.get(index) as? ExoTrackSelection
                val selectedFormat = trackSelection?.selectedFormat ?: null
                if (selectedFormat != null && simpleExoPlayer?.getRendererType(index) == C.TRACK_TYPE_VIDEO) {
                    initVideoTrackList()
                    val videoTrackInfo = VideoTrackInfo()
                    videoTrackInfo.quality = selectedFormat.getVideoQuality()
                    onClarityChangedListener?.onClarityChanged(videoTrackInfo)
                }
            }
        }

        /**
         * Only when the player holds an error is the resume point refreshed.
         */
        override fun onPositionDiscontinuity(reason: Int) {
            super.onPositionDiscontinuity(reason)
            if (simpleExoPlayer?.playerError != null) {
                updateStartPosition()
            }

        }


    }


    /**
     * Uses only the first video renderer (the break). It copies its disabled flag and current
     * override, then flattens all its groups into one list. Example: one group with heights 360,
     * 720 and 1080 gives entries 0 to 2, all with groupIndex 0 and trackIndex 0 to 2. Returns
     * without change if there is no selector or mapping yet.
     */
    private fun initVideoTrackList() {
        if (trackSelector == null) {
            return
        }
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
        mappedTrackInfo?.let {
            for (i in 0 until mappedTrackInfo.rendererCount) {
                if (simpleExoPlayer != null && simpleExoPlayer!!.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    rendererIndex = i
                    trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                    val trackSelectorParameters = trackSelector?.parameters
                    isDisabled = if (trackSelectorParameters != null) {
                        trackSelectorParameters.getRendererDisabled(rendererIndex)
                    } else {
                        false
                    }
                    override = if (trackSelectorParameters != null) {
                        trackSelectorParameters.getSelectionOverride(rendererIndex, trackGroups!!)
                    } else {
                        null
                    }
                    val length = trackGroups?.length ?: 0
                    if (videoTrackInfoList != null) {
                        videoTrackInfoList?.clear()
                    }
                    // The list is created once for the video renderer, so after the loop it holds
                    // the tracks of every group. The capacity is the group count, not the track
                    // count.
                    videoTrackInfoList = ArrayList(length)
                    for (j in 0 until length) {
                        val trackGroup = trackGroups?.get(j)
                        for (trackIndex in 0 until (trackGroup?.length ?: 0)) {
                            val videoTrackInfo = VideoTrackInfo()
                            val quality: String = trackGroup?.getFormat(trackIndex)?.getVideoQuality()
                                ?: throw NullPointerException()
                            videoTrackInfo.quality = quality
                            videoTrackInfo.trackIndex = trackIndex
                            videoTrackInfo.groupIndex = j
                            videoTrackInfoList?.add(videoTrackInfo)
                        }

                    }
                    break
                }
            }
        }

    }

    /**
     * Returns the first video renderer's current selection. Returns null if there is no player or
     * video renderer, or after a printed exception.
     */
    private fun getCurrentVideoTrackSelection(): ExoTrackSelection? {
        try {
            for (i in 0 until (simpleExoPlayer?.rendererCount ?: 0)) {
                if (simpleExoPlayer != null && simpleExoPlayer!!.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    return simpleExoPlayer?.currentTrackSelections?.get(i) as? ExoTrackSelection
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * pos indexes videoTrackInfoList, so any listed track of the video renderer can be chosen. An
     * out-of-range pos is ignored.
     */
    private fun changeVideoTrackSelection(pos: Int) {
        if (videoTrackInfoList.isNullOrEmpty()) {
            return
        }
        // Example: pos 2 from the list above builds SelectionOverride(0, 2), pinning group 0,
        // track 2.
        if (pos < (videoTrackInfoList?.size ?: 0)) {
            val videoTrackInfo = videoTrackInfoList?.get(pos)
            val i = videoTrackInfo?.groupIndex ?: 0
            val ints = intArrayOf(videoTrackInfo?.trackIndex ?: throw NullPointerException())
            override = DefaultTrackSelector.SelectionOverride(i, *ints)
            val parametersBuilder = trackSelector?.buildUponParameters()
            // Reapplies the disabled flag captured in initVideoTrackList, so changing clarity does
            // not toggle the renderer.
            parametersBuilder?.setRendererDisabled(rendererIndex, isDisabled)
            if (override != null) {
                parametersBuilder?.setSelectionOverride(rendererIndex, trackGroups!!, override)
            } else {
                parametersBuilder?.clearSelectionOverrides(rendererIndex)
            }
            // Setting parameters makes the selector re-select tracks; onTracksChanged then reports
            // the new quality.
            trackSelector?.setParameters(parametersBuilder!!)
        }
    }


    /**
     * startPosition and the saved selector parameters are left untouched.
     */
    private fun clearTrackData() {
        isDisabled = false
        rendererIndex = 0
        override = null
        trackGroups = null
        videoTrackInfoList?.clear()
        videoTrackInfoList = null
        startAutoPlay = false
        startWindow = 0
    }


    /**
     * Null when no player or no video selection exists.
     */
    fun getVideoTrackQuality(): String? {
        return getCurrentVideoTrackSelection()?.selectedFormat?.getVideoQuality()
    }


    /**
     * Returns the live list, which play, initVideoTrackList and clearTrackData clear or replace.
     */
    override fun getVideoTrackInfoList(): ArrayList<VideoTrackInfo>? {
        return videoTrackInfoList
    }

    /**
     * The chained conditions reduce to upper bounds 360, 560, 720, 1440 and 2160. Example: height
     * 1080 gives "蓝光", 2160 gives "2K". Anything above 2160 falls back to the same label as 360.
     */
    private fun Format.getVideoQuality(): String {
        val videoHeight = this.getVideoHeight()
        return when {
            videoHeight == 0 -> "NO_VALUE"
            videoHeight<= 144 || videoHeight <= 240 || videoHeight<= 360 -> "标清"
            videoHeight<=480 || videoHeight<=560 -> "高清"
            videoHeight<=720 -> "超清"
            videoHeight<=1080 || videoHeight<=1440 -> "蓝光"
            videoHeight<=2160 -> "2K"
            else -> "标清"
        }
    }

    /**
     * Maps Format.NO_VALUE to 0 so getVideoQuality returns "NO_VALUE" for formats without a
     * height.
     */
    private fun Format.getVideoHeight(): Int {
        return if (height == Format.NO_VALUE) 0 else height
    }


}
