/*
 * Room access to per-segment download rows in m3U8TsTask, each row tied to a downloadId and named
 * within that download by fileName. A batch of segments is inserted first. Progress, total size or
 * finish state is then updated for one segment, matched by downloadId plus fileName. Reads pick
 * finished rows (finishState=1) or a single unfinished row (finishState=0, limit 1). That query
 * has no ORDER BY, so which unfinished row comes back is not defined.
 */
package com.tormeria.download.m3u8.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

@Dao
interface M3U8TsTaskDao {

    /**
     * If a row with the same primary key already exists, it is replaced rather than rejected. The
     * returned row ids follow the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(m3u8Tasks: List<M3U8TsTask>): List<Long>

    @Update
    fun update(m3u8Task: M3U8TsTask)

    @Query("update m3U8TsTask set currentLength=:currentLength where downloadId=:downloadId AND fileName=:fileName")
    fun update(downloadId: Long, fileName: String, currentLength: Long)

    @Delete
    fun deleteList(tasks: List<M3U8TsTask>)

    /**
     * These keyed updates change every row matching both downloadId and fileName, and do nothing
     * if no row matches.
     */
    @Query("update m3U8TsTask set finishState=:finishState  where downloadId=:downloadId AND fileName=:fileName")
    fun updateState(downloadId: Long, fileName: String, finishState: Int)

    @Query("update m3U8TsTask set fileLength=:fileLength where downloadId=:downloadId AND fileName=:fileName")
    fun updateFileLength(downloadId: Long, fileName: String, fileLength: Long)

    @Query("SELECT * FROM m3U8TsTask WHERE _id= :id")
    fun queryBreakPoint(id: Long): M3U8TsTask?

    @Query("SELECT * FROM m3U8TsTask WHERE downloadId= :downloadId AND finishState=1")
    fun queryAllFinishTSByDownloadId(downloadId: Long): List<M3U8TsTask>?

    @Query("SELECT * FROM m3U8TsTask  where downloadId=:downloadId AND finishState=0 limit 1")
    fun queryOneTSUnFinish(downloadId: Long): M3U8TsTask?

    @Query("SELECT * FROM m3U8TsTask  where url=:url AND fileName=:fileName")
    fun queryTSByUrl(url: String, fileName: String): M3U8TsTask?

    @Query("SELECT * FROM m3U8TsTask  where downloadId=:downloadId AND fileName=:fileName")
    fun queryTS(downloadId: Long, fileName: String): M3U8TsTask?


    @Query("DELETE FROM m3U8TsTask where downloadId=:downloadId")
    fun deleteAllTsById(downloadId: Long)

    /**
     * Returns every segment of the download, whatever its finishState.
     */
    @Query("SELECT * FROM m3U8TsTask WHERE downloadId= :downloadId")
    fun queryAllTsByDownloadId(downloadId: Long): List<M3U8TsTask>?


}
