/*
 * Provides one shared SQLiteOpenHelper for the download database. getInstance builds it lazily
 * under double-checked locking. onCreate creates the breakpoint, episode and album tables from
 * SqlConstants, and onUpgrade rebuilds them. The public string constants name a table and its
 * columns.
 */
package com.tormeria.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DlDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "uu_dl.db";
    private static final int DB_VERSION = 2;

    public static final String TABLE_NAME = "Downlaod_info";
    public static final String Id = "Id";
    public static final String priority = "priority";
    public static final String totalLength = "totalLength";
    public static final String breakPointLength = "breakPointLength";
    public static final String fileName = "fileName";
    public static final String url = "url";
    public static final String md5 = "md5";
    public static final String parentPath = "parentPath";
    /**
     * The Java name vimeoId maps to the column text videoId, and status maps to value; SQL must
     * use the strings, not the field names.
     */
    public static final String vimeoId = "videoId";
    public static final String episodeImage = "episodeImage";
    public static final String albumImage = "albumImage";
    public static final String episode = "episode";
    public static final String qualityIndex = "qualityIndex";
    public static final String status = "value";

    /**
     * volatile lets the assignment in getInstance publish a fully built helper to threads that
     * skip the lock.
     */
    private volatile static DlDBHelper uniqueInstance;

    public static DlDBHelper getInstance(Context context) {
        //双重检测锁，防止并发导致实例被多次实例化
        if (uniqueInstance == null) {
            synchronized (DlDBHelper.class) {
                if (uniqueInstance == null) {
                    // Only the first caller's context is used; later calls return this instance
                    // and ignore their argument.
                    uniqueInstance = new DlDBHelper(context);
                    Log.e("dl", "DlDBHelper............");
                }
            }
        }
        return uniqueInstance;
    }

    private DlDBHelper(Context context) {
        // Opens dl.db at version 3, the same values as SqlConstants.DB_NAME and DB_VERSION;
        // raising the version makes existing installs run onUpgrade.
        super(context, "dl.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("PRAGMA foreign_keys = ON;");
        // Creation order follows the foreign-key references: episodeTable names breakPointTable,
        // and albumTable names episodeTable.
        sqLiteDatabase.execSQL(SqlConstants.BreakPointTable.SQL_CREATE_TABLE);
        sqLiteDatabase.execSQL(SqlConstants.EpisodeTable.SQL_CREATE_TABLE);
        sqLiteDatabase.execSQL(SqlConstants.AlbumTable.SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not examined: every upgrade drops all three tables, losing
        // stored breakpoints, episodes and albums, then recreates them empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + SqlConstants.BreakPointTable.TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + SqlConstants.EpisodeTable.TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + SqlConstants.AlbumTable.TABLE_NAME);
        onCreate(sqLiteDatabase);
    }
}
