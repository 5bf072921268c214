/*
 * Stores per-video playback records in playHistory, looked up by videoId. insert replaces a row
 * with the same primary key, while update and delete match by primary key and affect nothing when
 * it is absent.
 */
package com.sollano.common.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.sollano.common.db.entity.PlayHistory

@Dao
interface PlayHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(albumPlay: PlayHistory)

    /**
     * Returns null when no row has that videoId; queryHistoryAll has no ORDER BY, so its order is
     * not fixed.
     */
    @Query("SELECT * FROM playHistory WHERE videoId = :videoId")
    fun queryHistory(videoId: Int): PlayHistory?

    @Query("SELECT * FROM playHistory ")
    fun queryHistoryAll(): List<PlayHistory>?

    @Update
    fun update(albumPlay: PlayHistory)

    @Delete
    fun delete(albumPlay: PlayHistory)

}
