/*
 * Reads and writes the adconfig table. insert with REPLACE overwrites a row with the same primary
 * key, and queryStore returns the first row, or null when the table is empty.
 */
package com.sollano.common.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.sollano.common.db.entity.AdConfig

@Dao
interface AdDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(adConfig: AdConfig)

    @Query("SELECT * FROM adconfig")
    fun queryStore(): AdConfig?

    @Update
    fun update(adConfig: AdConfig)

    @Delete
    fun delete(adConfig: AdConfig)

}
