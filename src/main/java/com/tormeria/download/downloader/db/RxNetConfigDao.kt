/*
 * Room DAO for the RxNetConfig setting. queryNetConfig reads isAllowMobileDownload from the first
 * row Room returns, or returns null when the table is empty.
 */
package com.tormeria.download.downloader.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

@Dao
interface RxNetConfigDao {

    @Update
    fun update(rxNetConfig: RxNetConfig)

    @Delete
    fun delete(rxNetConfig: RxNetConfig)

    /**
     * Replaces any existing row that conflicts on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rxNetConfig: RxNetConfig)

    @Query("SELECT isAllowMobileDownload FROM rxnetconfig")
    fun queryNetConfig(): Boolean?
}
