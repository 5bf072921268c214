package com.sollano.common.share

/**
 * Playback state of the cast receiver, delivered by LelinkHelper on the main thread: 20 playing,
 * 21 paused, 22 completed, 23 stopped, 25 position with info = LongArray[total s, current s];
 * for the other states info is a short description. Messages that change no state go to
 * onUpdateText.
 */
interface IUIUpdateListener {
    fun onUpdateState(state: Int, info: Any)

    fun onUpdateText(msg: String)
}
