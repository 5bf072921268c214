/*
 * Holds one playable video's title, image, main URL and M3U8 flags, plus the download task's
 * status and id.
 */
package com.sollano.download.mvvm

import com.tormeria.download.downloader.RxStatus
import com.vimeo.networking.model.VideoFile

class VideoPlayBean {
    /**
     * Describes one downloadable rendition with its own URLs, quality, height, size and checksum.
     */
    class VideoUrlInfo {
        var type: String? = null
        var quality: VideoFile.VideoQuality? = null
        var height: Int? = null
        var size: Long? = null
        var urlSecure: String? = null
        var url: String? = null
        var md5: String? = null
        var iconUrl: String? = null
        var isM3u8: Boolean = false
    }

    var url: String? = null
    var title: String? = null
    var isM3u8: Boolean = false
    var imageUrl: String? = null
    var m3u8WebUrl: String? = null
    var downloadUrls: ArrayList<VideoUrlInfo>? = null
    var rxstatus: RxStatus? = null
    var downloadId: Int? = null
}
