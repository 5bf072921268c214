/*
 * Keeps search keywords in searchKeywords. The Flowable queries are observed: Room re-runs them
 * and emits a fresh list whenever the table changes, so an insert, deleteAll or deleteBatch
 * reaches every subscriber. queryKeywordsLimit yields only the keyword strings of the limit newest
 * rows by timestamp.
 */
package com.sollano.common.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.sollano.common.db.entity.SearchKeywords

import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface SearchKeywordsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(searchKeywords: SearchKeywords)

    @Query("SELECT * FROM searchKeywords")
    fun queryKeywords(): Flowable<List<SearchKeywords>>?

    @Query("SELECT keywords FROM searchKeywords ORDER BY timestamp DESC LIMIT :limit")
    fun queryKeywordsLimit(limit: Int): Flowable<List<String>>?

    @Update
    fun update(searchKeywords: SearchKeywords)

    @Query("DELETE FROM searchKeywords")
    fun deleteAll()

    /**
     * Removes rows whose timestamp is among the limit oldest; rows tied on a timestamp go
     * together, so limit 1 over timestamps 5, 5, 9 removes two rows.
     */
    @Query("DELETE  FROM searchKeywords where timestamp in(select timestamp FROM searchKeywords ORDER BY  timestamp ASC LIMIT :limit)")
    fun deleteBatch(limit: Int)

    /**
     * Runs when subscribed and emits a single count, 0 when the table is empty.
     */
    @Query("SELECT count(*) FROM searchKeywords")
    fun queryKeywordsCount(): Maybe<Long>?

}
