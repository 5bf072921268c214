/*
 * Reads and updates episodedownloadentity, whose rows are found by downloadId, by videoId with
 * episodeIndex, or by sourceWebUrl. List queries sort by episodeIndex so episodes come back in
 * order. isM3u8Source is passed as an Int because the column is INTEGER. updateM3u8Length changes
 * only totalLength, leaving the other columns of the row untouched.
 */
package com.sollano.common.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.sollano.common.db.entity.EpisodeDownloadEntity

@Dao
interface EpisodeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(episode: EpisodeDownloadEntity)

    /**
     * Single-row queries return null when nothing matches. Rows kept from version 1 hold NULL in
     * isM3u8Source and sourceWebUrl, and NULL never equals a parameter, so such rows show up only
     * in queryEpisodesAll and the no-argument queryEpisodes.
     */
    @Query("SELECT * FROM episodedownloadentity WHERE downloadId = :downloadId")
    fun queryEpisode(downloadId: Long): EpisodeDownloadEntity?

    @Query("SELECT * FROM episodedownloadentity WHERE videoId = :videoId ORDER BY episodeIndex")
    fun queryEpisodesAll(videoId: Int): List<EpisodeDownloadEntity>?

    @Query("SELECT * FROM episodedownloadentity WHERE videoId = :videoId AND isM3u8Source = :isM3u8Source ORDER BY episodeIndex")
    fun queryEpisodes(videoId: Int, isM3u8Source: Int): List<EpisodeDownloadEntity>?

    @Query("SELECT * FROM episodedownloadentity WHERE videoId = :videoId AND episodeIndex= :episode AND isM3u8Source= :isM3u8Source")
    fun queryEpisodeMP4(videoId: Int, episode: Int, isM3u8Source: Int): EpisodeDownloadEntity?

    @Query("SELECT * FROM episodedownloadentity WHERE videoId = :videoId AND episodeIndex= :episode AND sourceWebUrl =:sourceWebUrl")
    fun queryEpisodeM3u8(sourceWebUrl: String, videoId: Int, episode: Int): EpisodeDownloadEntity?

    @Query("SELECT * FROM episodedownloadentity WHERE sourceWebUrl = :sourceWebUrl AND videoId = :videoId ORDER BY episodeIndex")
    fun queryEpisodesM3u8(sourceWebUrl: String, videoId: Int): List<EpisodeDownloadEntity>?

    @Query("SELECT * FROM episodedownloadentity")
    fun queryEpisodes(): List<EpisodeDownloadEntity>?

    @Query("update episodedownloadentity set totalLength=:totalLength where downloadId=:downloadId")
    fun updateM3u8Length(downloadId: Long, totalLength: Long)

    /**
     * Update and delete match by the entity's primary key and change nothing when no row has it.
     */
    @Update
    fun update(episode: EpisodeDownloadEntity)

    @Delete
    fun delete(episode: EpisodeDownloadEntity)


    /**
     * Deletes by downloadId alone, so a caller without the loaded entity can still remove the row.
     */
    @Query("DELETE FROM episodedownloadentity WHERE downloadId= :downloadId")
    fun delete(downloadId: Long)

}
