/*
 * Room row for one favorite; an _id left at 0 is assigned by Room on insert, and every other
 * column is nullable.
 */
package com.sollano.common.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.util.Date

@Entity
class FavoriteEntity {
    @PrimaryKey(autoGenerate = true)
    var _id: Int = 0
    var vid: Int? = null
    var name: String? = null
    var pic: String? = null
    var data: Date? = null
}
