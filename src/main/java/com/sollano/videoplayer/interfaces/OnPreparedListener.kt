/*
 * Told once the player has prepared its media and can start.
 */
package com.sollano.videoplayer.interfaces

interface OnPreparedListener {
    fun onPrepared()
}
