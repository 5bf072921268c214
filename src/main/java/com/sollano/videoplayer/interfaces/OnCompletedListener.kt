/*
 * Told when the player reaches the end of its media.
 */
package com.sollano.videoplayer.interfaces

interface OnCompletedListener {
    fun onCompleted()
}
