/*
 * Room table of search keywords; the unique index lets each keywords value appear in at most one
 * row.
 */
package com.sollano.common.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "searchKeywords", indices = [Index("keywords",unique = true)])
class SearchKeywords {
    @PrimaryKey(autoGenerate = true)
    var timestamp = 0L
    var keywords:String? = null

}
