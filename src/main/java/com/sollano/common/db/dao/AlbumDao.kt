/*
 * Accesses albumdownloadentity, looked up by videoId. REPLACE makes a re-insert of the same
 * primary key overwrite the row; the two delete forms remove either the row matching an entity's
 * primary key or every row with a given videoId.
 */
package com.sollano.common.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.sollano.common.db.entity.AlbumDownloadEntity

@Dao
interface AlbumDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(albumPlay: AlbumDownloadEntity)

    /**
     * Returns null when no row matches; if several rows share the videoId, only the first is
     * returned.
     */
    @Query("SELECT * FROM albumdownloadentity WHERE videoId = :videoId")
    fun queryAlbum(videoId: Int): AlbumDownloadEntity?

    @Query("SELECT * FROM albumdownloadentity")
    fun queryAlbums(): List<AlbumDownloadEntity>?

    @Update
    fun update(albumPlay: AlbumDownloadEntity)

    @Delete
    fun delete(albumPlay: AlbumDownloadEntity)

    @Query("DELETE FROM albumdownloadentity WHERE videoId= :id")
    fun delete(id:Int)

}
