/*
 * Stores favorites in favoriteentity, looked up by vid. Both insert forms use REPLACE, so saving a
 * favorite that already exists overwrites it rather than failing.
 */
package com.sollano.common.db.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.sollano.common.db.entity.FavoriteEntity

@Dao
interface FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(albumPlay: FavoriteEntity)

    /**
     * Returns null when no row has that vid.
     */
    @Query("SELECT * FROM favoriteentity WHERE vid = :videoId")
    fun queryHistory(videoId: Int): FavoriteEntity?

    @Update
    fun update(albumPlay: FavoriteEntity)

    @Delete
    fun delete(albumPlay: FavoriteEntity)

    /**
     * Room runs the whole vararg insert in one transaction, so either every entity is stored or
     * none.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg albumPlay: FavoriteEntity)


}
