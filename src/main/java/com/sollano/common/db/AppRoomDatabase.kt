/*
 * Declares the Room database holding the download, ad, play history, favorite, search keyword and
 * history tables, and hands out one shared instance of it. Callers get the database through
 * getInstance() or instance, then call one of the DAO accessors; Room generates the code behind
 * both the database class and the DAOs. The instance is built lazily from
 * BaseApplication.application on first use. Version 2 is reached from version 1 through
 * MIGRATION_1_2.
 */
package com.sollano.common.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.content.Context
import com.sollano.common.base.BaseApplication
import com.sollano.common.db.converter.DateConverter
import com.sollano.common.db.dao.AdDao
import com.sollano.common.db.dao.EpisodeDao
import com.sollano.common.db.dao.FavoriteDao
import com.sollano.common.db.dao.HistoryDao
import com.sollano.common.db.dao.PlayHistoryDao
import com.sollano.common.db.dao.SearchKeywordsDao
import com.sollano.common.db.entity.AdConfig
import com.sollano.common.db.entity.AlbumDownloadEntity
import com.sollano.common.db.entity.EpisodeDownloadEntity
import com.sollano.common.db.entity.FavoriteEntity
import com.sollano.common.db.entity.HistoryBean
import com.sollano.common.db.entity.PlayHistory
import com.sollano.common.db.entity.SearchKeywords

/**
 * Raising version needs a matching Migration added in buildDatabase; without one, Room fails to
 * open a file left at the older version.
 */
@Database(
        entities = arrayOf(AlbumDownloadEntity::class, EpisodeDownloadEntity::class,
                AdConfig::class, PlayHistory::class, FavoriteEntity::class,
                SearchKeywords::class, HistoryBean::class),

        version = 2)
/**
 * DateConverter lets entity fields of type Date be stored as Long columns.
 */
@TypeConverters(DateConverter::class)
abstract class AppRoomDatabase : RoomDatabase() {
    abstract fun episodeDao(): EpisodeDao
    abstract fun adDao(): AdDao
    abstract fun playHistoryDao(): PlayHistoryDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun searchKeywordsDao(): SearchKeywordsDao
    abstract fun historyDao(): HistoryDao


    companion object {
        /**
         * Volatile makes a write from one thread visible to threads that read INSTANCE outside the
         * lock.
         */
        @Volatile
        private var INSTANCE: AppRoomDatabase? = null

        /**
         * The first read skips the lock once INSTANCE is set; the second read inside synchronized
         * stops two threads that both saw null from building two databases.
         */
        fun getInstance(): AppRoomDatabase =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: buildDatabase(BaseApplication.application).also { INSTANCE = it }
                }

        /**
         * [getInstance] in the property form some Kotlin callers use.
         */
        val instance: AppRoomDatabase
            /**
             * JvmName renames the getter for Java, where its default name getInstance would clash
             * with the method above.
             */
            @JvmName("instanceOf") get() = getInstance()

        private fun buildDatabase(context: Context): AppRoomDatabase {

            // The application context keeps the database from holding an Activity;
            // allowMainThreadQueries lets the DAOs' plain-value methods run on the UI thread
            // without Room throwing; renaming appRoom.db would open a new, empty file.
            return Room.databaseBuilder(context.applicationContext,
                    AppRoomDatabase::class.java, "appRoom.db")
                    .addMigrations(MIGRATION_1_2())
                    .allowMainThreadQueries()
                    .build()
        }
    }

}
