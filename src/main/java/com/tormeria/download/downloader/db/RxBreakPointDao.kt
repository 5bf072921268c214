/*
 * Room DAO for RxBreakPoint rows, each keyed by _id and linked to a download through downloadId
 * with a totalOffset. The single-row queries return null when nothing matches.
 */
package com.tormeria.download.downloader.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

@Dao
interface RxBreakPointDao {
    @Insert
    fun insert(rxBreakPoint: RxBreakPoint)

    @Delete
    fun delete(rxBreakPoint: RxBreakPoint)

    /**
     * Removes every break point that belongs to one download in a single statement.
     */
    @Query("DELETE FROM RXBREAKPOINT WHERE downloadId = :downloadId")
    fun delete(downloadId: Long)

    @Update
    fun update(rxBreakPoint: RxBreakPoint)

    /**
     * Changes only totalOffset of the row with this _id and leaves the other columns untouched.
     */
    @Query("update rxbreakpoint set totalOffset=:totalOffset where _id=:id")
    fun update(id: Long, totalOffset: Long)

    @Query("SELECT * FROM rxbreakpoint WHERE _id= :id")
    fun queryBreakPoint(id: Long): RxBreakPoint?

    @Query("SELECT * FROM rxbreakpoint WHERE downloadId= :downloadId AND totalOffset= :totalOffset")
    fun queryBreakPoint(downloadId: Long, totalOffset: Long): RxBreakPoint?

    @Query("SELECT * FROM rxbreakpoint WHERE downloadId= :downloadId")
    fun queryBreakPoints(downloadId: Long): List<RxBreakPoint>?
}
