/*
 * Told on every player state change whether the player is buffering.
 */
package com.sollano.videoplayer.interfaces

interface OnBufferingListener {
    fun onBuffering(isBuffering: Boolean)
}
