/*
 * Declares the playback engine that a player view exposes. Callers load a URL with play and
 * register nullable callbacks for prepared, completed, error, buffering and clarity changes. They
 * then drive playback with start, pause, seek, stop, speed and clarity calls, and read duration,
 * position and buffering.
 */
package com.sollano.videoplayer.interfaces

import android.view.Surface
import com.sollano.videoplayer.VideoTrackInfo

interface IPlayer {
    fun play(url: String?)

    fun setOnPreparedListener(onPrepared: OnPreparedListener?)

    fun setOnCompleteListener(onCompleted: OnCompletedListener?)

    fun setOnErrorListener(onError: OnErrorListener?)

    fun setOnBufferingListener(onBuffering: OnBufferingListener?)

    fun setOnClarityChangedListener(onClarityChangedListener: OnClarityChangedListener?)

    fun start()

    fun pause()

    fun stopPlayBack()

    fun isPlaying(): Boolean

    fun retry()

    fun getDuration(): Long

    fun getCurrentPosition(): Long

    fun seekTo(seekToParams: Long)

    /**
     * Unlike the listener setters, this one takes a non-null argument.
     */
    fun setSurface(surface: Surface)

    fun isPrepared(): Boolean

    fun stop(resetSource: Boolean)

    // Gets the buffered position
    fun getBufferedPosition(): Long

    // Gets the percentage of buffered values
    fun getBufferedPercentage(): Int

    fun getVideoTrackInfoList(): ArrayList<VideoTrackInfo>?

    fun setClarity(pos: Int)

    fun setSpeed(speed: Float)
}
