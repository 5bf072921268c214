/*
 * Room database "rxdl.db" at version 2, holding RxTask, RxBreakPoint and RxNetConfig rows, with
 * RxStatus converted by DlStatusConverter. getInstance lazily builds one shared instance from
 * DownloadContext.context, and its DAOs back the download code.
 */
package com.tormeria.download.downloader.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.content.Context

import com.tormeria.download.downloader.RxTask
import com.tormeria.download.tool.DownloadContext

@Database(entities = [RxTask::class, RxBreakPoint::class, RxNetConfig::class], version = 2)
@TypeConverters(DlStatusConverter::class)
abstract class RXDlRoomDatabase : RoomDatabase() {

    abstract val rxDownloadDao: RxDownloadDao
    abstract val rxBreakPointDao: RxBreakPointDao
    abstract val rxNetCongifDao: RxNetConfigDao

    companion object {
        @Volatile
        private var INSTANCE: RXDlRoomDatabase? = null

        /**
         * Double-checked locking: the volatile INSTANCE is read without a lock, and only a null
         * result enters the synchronized block, which checks again so that concurrent first calls
         * build a single database.
         */
        fun getInstance(): RXDlRoomDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        val context = DownloadContext.context
                        INSTANCE = buildDatabase(context)
                        return INSTANCE!!
                    }
                    return INSTANCE!!
                }
            }
            return INSTANCE!!
        }

        /**
         * Uses the application context, registers the 1-to-2 migration and permits main-thread
         * queries, so DAO calls do not throw on the UI thread.
         */
        private fun buildDatabase(context: Context): RXDlRoomDatabase {
            return Room
                    .databaseBuilder(context.applicationContext, RXDlRoomDatabase::class.java, "rxdl.db")
                    .addMigrations(MigrationRxdl1_2())
                    .allowMainThreadQueries()
                    .build()
        }
    }
}
