/*
 * Room migration from schema version 1 to 2 that adds four columns to RxTask. None of them is NOT
 * NULL, so existing rows read NULL for them.
 */
package com.tormeria.download.downloader.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

class MigrationRxdl1_2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE RxTask ADD COLUMN isM3u8Source INTEGER")
        database.execSQL("ALTER TABLE RxTask ADD COLUMN m3u8Size INTEGER")
        database.execSQL("ALTER TABLE RxTask ADD COLUMN currentM3u8Size INTEGER")
        database.execSQL("ALTER TABLE RxTask ADD COLUMN sourceWebUrl TEXT ")
    }

}
