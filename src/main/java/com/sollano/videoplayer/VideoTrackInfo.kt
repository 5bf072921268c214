/*
 * Ties an ExoPlayer track's group and track index to a quality label and an optional selection
 * override.
 */
package com.sollano.videoplayer

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

class VideoTrackInfo {
    var groupIndex:Int = 0
    var trackIndex : Int = 0
    var quality : String ?= null
    var override: DefaultTrackSelector.SelectionOverride?= null
}
