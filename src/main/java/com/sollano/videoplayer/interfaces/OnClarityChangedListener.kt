/*
 * Told when the selected video track changes, with the quality label of the new track.
 */
package com.sollano.videoplayer.interfaces

import com.sollano.videoplayer.VideoTrackInfo

interface OnClarityChangedListener {
    fun onClarityChanged(clarity: VideoTrackInfo?)
}
