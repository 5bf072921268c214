/*
 * Room table row holding ad settings; an id left at 0 gets a key assigned by Room on insert.
 */
package com.sollano.common.db.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
class AdConfig {
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0

    var has_ad:Boolean? = null

    var ad_duration:Int? = null
}
