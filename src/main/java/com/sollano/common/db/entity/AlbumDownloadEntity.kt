package com.sollano.common.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A downloaded album, keyed by its video id.
 */
@Entity
class AlbumDownloadEntity {
    @PrimaryKey
    @JvmField
    var videoId: Int = 0
    @JvmField
    var downloadId: Long = 0
    @JvmField
    var title: String? = null
    @JvmField
    var image: String? = null
}
