/*
 * Room DAO for RxTask rows. Status 3 splits the queries: queryCompleteTask requires it,
 * queryUnFinishedTasks and queryTaskTotalLength exclude it, and queryWorkingTasks takes statuses 1
 * and 2. queryTaskTotalLength returns null when no row qualifies, and a -1 length stored by
 * RxFileStrategy lowers the sum.
 */
package com.tormeria.download.downloader.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.tormeria.download.downloader.RxTask

@Dao
interface RxDownloadDao {

    /**
     * REPLACE deletes any row that conflicts on a unique key and then inserts this one; the
     * returned Long is the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rxTask: RxTask): Long

    @Delete
    fun delete(rxTask: RxTask)

    @Query("DELETE FROM rxtask WHERE id=:id")
    fun delete(id: Long)

    @Update
    fun update(rxTask: RxTask)

    @Query("SELECT * FROM rxtask WHERE status = 3 AND id = :id ORDER BY id")
    fun queryCompleteTask(id: Long): RxTask?

    @Query("SELECT * FROM rxtask WHERE url=:url")
    fun queryTask(url: String): RxTask?

    @Query("SELECT * FROM rxtask WHERE status <> 3 ORDER BY id")
    fun queryUnFinishedTasks(): List<RxTask>?

    @Query("SELECT * FROM rxtask WHERE status = 1 OR status = 2  ORDER BY id")
    fun queryWorkingTasks(): List<RxTask>?

    @Query("SELECT id FROM rxtask WHERE url=:url")
    fun queryTaskId(url: String): Long?

    @Query("SELECT * FROM rxtask WHERE id=:id")
    fun queryTask(id: Long): RxTask?

    @Query("SELECT * FROM rxtask ORDER BY id")
    fun queryTasks(): List<RxTask>?

    @Query("SELECT SUM(totalLength) FROM rxtask WHERE status <> 3")
    fun queryTaskTotalLength(): Long?
}
