/*
 * Room database with a single entity table, M3U8TsTask, reached through getM3U8TsTaskDao. One
 * instance per process is created lazily with double-checked locking on a volatile field, using
 * BaseApplication.application. That application field must therefore be set before first access.
 * Main-thread queries are allowed.
 */
package com.tormeria.download.m3u8.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.content.Context

import com.tormeria.download.downloader.db.DlStatusConverter
import com.sollano.common.base.BaseApplication

/**
 * Room refuses to open a database whose schema changed without a higher version and a migration.
 * Any change to the entity fields must bump this number.
 */
@Database(entities = [M3U8TsTask::class], version = 1)
@TypeConverters(DlStatusConverter::class)
abstract class M3DlRoomDatabase : RoomDatabase() {
    abstract fun getM3U8TsTaskDao(): M3U8TsTaskDao

    companion object {
        @Volatile
        private var dbInstance: M3DlRoomDatabase? = null

        val instance: M3DlRoomDatabase
            get() = dbInstance ?: synchronized(this) {
                    dbInstance ?: buildDatabase(BaseApplication.application).also { dbInstance = it }
                }

        private fun buildDatabase(context: Context): M3DlRoomDatabase {
            return Room.databaseBuilder(context.applicationContext,
                    M3DlRoomDatabase::class.java, "rxdlmu.db").allowMainThreadQueries()
                    .build()
        }
    }
}
