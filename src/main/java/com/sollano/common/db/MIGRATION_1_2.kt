/*
 * Moves the schema from version 1 to 2 by adding three columns to EpisodeDownloadEntity; existing
 * rows get NULL in each.
 */
package com.sollano.common.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

class MIGRATION_1_2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Names and types must match what Room expects for EpisodeDownloadEntity at version 2, or
        // Room rejects the schema after migrating.
        database.execSQL("ALTER TABLE EpisodeDownloadEntity ADD COLUMN allM3u8Size INTEGER")
        database.execSQL("ALTER TABLE EpisodeDownloadEntity ADD COLUMN isM3u8Source INTEGER ")
        database.execSQL("ALTER TABLE EpisodeDownloadEntity ADD COLUMN sourceWebUrl TEXT ")

    }
}
