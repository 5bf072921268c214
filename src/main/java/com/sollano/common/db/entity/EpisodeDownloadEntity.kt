package com.sollano.common.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

/**
 * One downloaded (or downloading) episode of an album. The columns are public fields, read and
 * written by EpisodeDao_Impl; the @Ignore fields carry the running task's state for the download
 * lists and are never stored.
 */
@Entity
class EpisodeDownloadEntity {
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var _id: Int = 0
    @JvmField
    var videoId: Int = 0
    @JvmField
    var url: String? = null
    @JvmField
    var albumTitle: String? = null
    @JvmField
    var albumImage: String? = null
    @JvmField
    var episodeIndex: Int = 0
    @JvmField
    var downloadId: Long = 0
    @JvmField
    var title: String? = null
    @JvmField
    var image: String? = null
    @JvmField
    var totalLength: Long = 0
    //播放进度
    @JvmField
    var playProgress: Long = 0
    //m3u8 分片总数
    @JvmField
    var allM3u8Size: Int? = null
    //1 m3u8 资源
    @JvmField
    var isM3u8Source: Int? = null
    @JvmField
    var sourceWebUrl: String? = null

    //下载状态
    @Ignore
    @JvmField
    var status: Int = 0
    @Ignore
    @JvmField
    var speed: Long = 0
    @Ignore
    @JvmField
    var totalOffset: Long = 0
    @Ignore
    @JvmField
    var currentM3u8Size: Int = 0
    @Ignore
    @JvmField
    var errorCode: Int = 0
    @Ignore
    @JvmField
    var isSelected: Boolean = false
    //专辑下已完成剧集的总大小和个数
    @Ignore
    @JvmField
    var albumTotalLength: Long = 0
    @Ignore
    @JvmField
    var albumCount: Int = 0
}
