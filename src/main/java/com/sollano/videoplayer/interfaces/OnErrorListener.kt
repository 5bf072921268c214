/*
 * Told when playback fails; type is the engine's error type.
 */
package com.sollano.videoplayer.interfaces

interface OnErrorListener {
    fun onError(type: Int)
}
