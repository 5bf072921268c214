/*
 * Holds one album's playback progress, title, image, episode count and play timestamp.
 */
package com.sollano.me.history

import com.sollano.me.net.BaseBean

class UploadHistoryBean(
    var albumId: Int,
    var albumTitle: String?,
    var albumImg: String?,
    var episodes: Int,
    var playbackProgress: String?,
    var playTimestamp: Long)
    : BaseBean(){
    }
