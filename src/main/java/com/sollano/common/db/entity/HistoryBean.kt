/*
 * Room row in table historyBean keyed by albumId, so there is one row per album; the @Ignore
 * fields id, watchTime and isSelect live only in memory.
 */
package com.sollano.common.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "historyBean")
class HistoryBean {
    @PrimaryKey
    var albumId: Int = 0
    ///  详情id
    @Ignore
    var id: Int = -1
    //专辑名字
    var albumTitle: String? = null
    //专辑图片
    var albumImg: String? = null
    //播放时间戳
    var playTimestamp: Long? = null
    //播放进度
    var playbackProgress: String? = null
    //集数
    var episodes: Int = 0
    //观看时间
    @Ignore
    var watchTime: String? = null

    /**
     * Not stored, so it is false again on every row Room reads back.
     */
    @Ignore
    var isSelect = false
}
