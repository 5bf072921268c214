package com.sollano.common.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * The last play position of one video: which source and episode, and where in it. Public fields,
 * as PlayHistoryDao_Impl reads and writes them.
 */
@Entity(tableName = "playHistory")
class PlayHistory {
    @PrimaryKey
    @JvmField
    var videoId: Int = 0
    @JvmField
    var episode: Int = 0
    @JvmField
    var progress: Long = 0
    @JvmField
    var sourceIndex: Int = 0
}
