/*
 * Builds the SQLite-backed store for download tasks, break points and network settings, and hands
 * out one shared DAO of each kind. createOpenHelper wraps a RoomOpenHelper delegate that creates
 * or drops the three tables, notifies registered callbacks, and after a migration checks that each
 * table's columns and indices have the expected shape. The helper itself is built through the
 * factory held by the configuration. createInvalidationTracker registers the same three table
 * names so observers hear of changes. Each DAO is created on first request, cached in a volatile
 * field and bound to this database instance.
 */
package com.tormeria.download.downloader.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class RXDlRoomDatabase_Impl extends RXDlRoomDatabase {
  /**
   * Each of these three cached DAOs stays null until its getter first runs. Volatile lets the
   * unlocked fast-path read in the getter see a fully built instance.
   */
  private volatile RxDownloadDao _rxDownloadDao;

  private volatile RxBreakPointDao _rxBreakPointDao;

  private volatile RxNetConfigDao _rxNetConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version handed to RoomOpenHelper. The two strings passed after the
    // delegate are identity values that RoomOpenHelper checks against the row stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id, totalLength and totalOffset are NOT NULL; every other task column may hold
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RxTask` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `fileName` TEXT, `parentPath` TEXT, `totalLength` INTEGER NOT NULL, `totalOffset` INTEGER NOT NULL, `md5` TEXT, `status` INTEGER, `isM3u8Source` INTEGER, `m3u8Size` INTEGER, `currentM3u8Size` INTEGER, `sourceWebUrl` TEXT)");
        // The unique index makes a second task with an equal non-null url fail on insert. SQLite
        // treats NULLs as distinct here, so several tasks with a NULL url are allowed.
        _db.execSQL("CREATE UNIQUE INDEX `index_RxTask_url` ON `RxTask` (`url`)");
        // downloadId has no foreign key to RxTask, so removing a task leaves its break points in
        // place unless they are deleted separately.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RxBreakPoint` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `downloadId` INTEGER NOT NULL, `totalLength` INTEGER NOT NULL, `totalOffset` INTEGER NOT NULL)");
        // _id is a plain primary key with no autoincrement, so the caller chooses the id of each
        // config row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RxNetConfig` (`_id` INTEGER NOT NULL, `isAllowMobileDownload` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed key keeps exactly one identity row, even if this step runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8179e25293f282e2cf9380b375d58969\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `RxTask`");
        _db.execSQL("DROP TABLE IF EXISTS `RxBreakPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `RxNetConfig`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. The loop runs by index over a size
        // read once.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before tracker setup and the callbacks, so both can already use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk. The first table that differs stops validation with an IllegalStateException
        // that prints both shapes. Tables are checked in the order RxTask, RxBreakPoint,
        // RxNetConfig.
        final HashMap<String, TableInfo.Column> _columnsRxTask = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, type, NOT NULL, and position in the primary key. For example,
        // id is INTEGER, NOT NULL, key position 1; url is TEXT, nullable, 0 (not a key column).
        _columnsRxTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRxTask.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsRxTask.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsRxTask.put("parentPath", new TableInfo.Column("parentPath", "TEXT", false, 0));
        _columnsRxTask.put("totalLength", new TableInfo.Column("totalLength", "INTEGER", true, 0));
        _columnsRxTask.put("totalOffset", new TableInfo.Column("totalOffset", "INTEGER", true, 0));
        _columnsRxTask.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsRxTask.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsRxTask.put("isM3u8Source", new TableInfo.Column("isM3u8Source", "INTEGER", false, 0));
        _columnsRxTask.put("m3u8Size", new TableInfo.Column("m3u8Size", "INTEGER", false, 0));
        _columnsRxTask.put("currentM3u8Size", new TableInfo.Column("currentM3u8Size", "INTEGER", false, 0));
        _columnsRxTask.put("sourceWebUrl", new TableInfo.Column("sourceWebUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRxTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRxTask = new HashSet<TableInfo.Index>(1);
        // This must match the unique index created in createAllTables. A migrated table without it
        // fails the comparison below.
        _indicesRxTask.add(new TableInfo.Index("index_RxTask_url", true, Arrays.asList("url")));
        final TableInfo _infoRxTask = new TableInfo("RxTask", _columnsRxTask, _foreignKeysRxTask, _indicesRxTask);
        final TableInfo _existingRxTask = TableInfo.read(_db, "RxTask");
        // TableInfo.equals compares the name, columns, foreign keys and indices together.
        if (! _infoRxTask.equals(_existingRxTask)) {
          throw new IllegalStateException("Migration didn't properly handle RxTask(com.tormeria.download.downloader.RxTask).\n"
                  + " Expected:\n" + _infoRxTask + "\n"
                  + " Found:\n" + _existingRxTask);
        }
        final HashMap<String, TableInfo.Column> _columnsRxBreakPoint = new HashMap<String, TableInfo.Column>(4);
        _columnsRxBreakPoint.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsRxBreakPoint.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
        _columnsRxBreakPoint.put("totalLength", new TableInfo.Column("totalLength", "INTEGER", true, 0));
        _columnsRxBreakPoint.put("totalOffset", new TableInfo.Column("totalOffset", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRxBreakPoint = new HashSet<TableInfo.ForeignKey>(0);
        // RxBreakPoint expects no indices, so lookups by downloadId scan the table.
        final HashSet<TableInfo.Index> _indicesRxBreakPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRxBreakPoint = new TableInfo("RxBreakPoint", _columnsRxBreakPoint, _foreignKeysRxBreakPoint, _indicesRxBreakPoint);
        final TableInfo _existingRxBreakPoint = TableInfo.read(_db, "RxBreakPoint");
        if (! _infoRxBreakPoint.equals(_existingRxBreakPoint)) {
          throw new IllegalStateException("Migration didn't properly handle RxBreakPoint(com.tormeria.download.downloader.db.RxBreakPoint).\n"
                  + " Expected:\n" + _infoRxBreakPoint + "\n"
                  + " Found:\n" + _existingRxBreakPoint);
        }
        final HashMap<String, TableInfo.Column> _columnsRxNetConfig = new HashMap<String, TableInfo.Column>(2);
        _columnsRxNetConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsRxNetConfig.put("isAllowMobileDownload", new TableInfo.Column("isAllowMobileDownload", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRxNetConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRxNetConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRxNetConfig = new TableInfo("RxNetConfig", _columnsRxNetConfig, _foreignKeysRxNetConfig, _indicesRxNetConfig);
        final TableInfo _existingRxNetConfig = TableInfo.read(_db, "RxNetConfig");
        if (! _infoRxNetConfig.equals(_existingRxNetConfig)) {
          throw new IllegalStateException("Migration didn't properly handle RxNetConfig(com.tormeria.download.downloader.db.RxNetConfig).\n"
                  + " Expected:\n" + _infoRxNetConfig + "\n"
                  + " Found:\n" + _existingRxNetConfig);
        }
      }
    }, "8179e25293f282e2cf9380b375d58969", "2f810687ab6c47ad706795ae8d3926f5");
    // Combines the context, the database file name and the open callback into the helper
    // configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration decides which SQLite helper implementation opens
    // the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must equal the created table names, because observers are keyed by table name.
    return new InvalidationTracker(this, "RxTask","RxBreakPoint","RxNetConfig");
  }

  @Override
  public void clearAllTables() {
    // Refuses calls on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All three DELETEs share one transaction. If any of them throws, endTransaction rolls back
    // and no table is emptied.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RxTask`");
      _db.execSQL("DELETE FROM `RxBreakPoint`");
      _db.execSQL("DELETE FROM `RxNetConfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM sit in finally, so they run even after a failed delete. VACUUM
      // is skipped while an outer transaction is still open, because SQLite cannot vacuum inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RxDownloadDao getRxDownloadDao() {
    // Double-checked locking: the unlocked read serves the common case. The second check under
    // synchronized(this) ensures that two racing threads create only one DAO.
    if (_rxDownloadDao != null) {
      return _rxDownloadDao;
    } else {
      synchronized(this) {
        if(_rxDownloadDao == null) {
          _rxDownloadDao = new RxDownloadDao_Impl(this);
        }
        return _rxDownloadDao;
      }
    }
  }

  @Override
  public RxBreakPointDao getRxBreakPointDao() {
    if (_rxBreakPointDao != null) {
      return _rxBreakPointDao;
    } else {
      synchronized(this) {
        if(_rxBreakPointDao == null) {
          _rxBreakPointDao = new RxBreakPointDao_Impl(this);
        }
        return _rxBreakPointDao;
      }
    }
  }

  @Override
  public RxNetConfigDao getRxNetCongifDao() {
    if (_rxNetConfigDao != null) {
      return _rxNetConfigDao;
    } else {
      synchronized(this) {
        if(_rxNetConfigDao == null) {
          _rxNetConfigDao = new RxNetConfigDao_Impl(this);
        }
        return _rxNetConfigDao;
      }
    }
  }
}
