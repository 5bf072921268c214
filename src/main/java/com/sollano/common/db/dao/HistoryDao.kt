/*
 * Keeps the viewing history in historyBean, listed newest first by playTimestamp.
 * queryHistoryBeansCount and deleteBatch let a caller see how many rows exist and drop the oldest
 * ones.
 */
package com.sollano.common.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import com.sollano.common.db.entity.HistoryBean

import io.reactivex.Maybe

import java.util.ArrayList

@Dao
interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyBean: HistoryBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyBeans: List<HistoryBean>)


    /**
     * Returns null when no row has that albumId.
     */
    @Query("SELECT * FROM historyBean WHERE albumId = :albumId")
    fun queryHistory(albumId: Int): HistoryBean?

    @Query("SELECT * FROM historyBean ORDER BY playTimestamp DESC")
    fun queryHistoryAll(): List<HistoryBean>?

    @Delete
    fun delete(historyBeans: ArrayList<HistoryBean>)

    /**
     * Deletes each row whose playTimestamp is among the limit oldest values, so ties go too: limit
     * 2 over timestamps 1, 2, 2, 3 removes three rows.
     */
    @Query("DELETE  FROM historyBean where playTimestamp in(select playTimestamp FROM historyBean ORDER BY  playTimestamp ASC LIMIT :limit)")
    fun deleteBatch(limit: Int)

    /**
     * Room runs the count when the Maybe is subscribed and emits one value, 0 for an empty table.
     */
    @Query("SELECT count(*) FROM historyBean")
    fun queryHistoryBeansCount(): Maybe<Long>?


}
