/*
 * Creates and opens the m3u8 segment database through Room. createOpenHelper wires a version-1
 * delegate that builds the table and a master row on first open and checks the table's shape after
 * a migration. On each open the delegate records the database and starts invalidation tracking
 * before running registered callbacks. The tracker watches m3U8TsTask, clearAllTables empties it
 * away from the main thread, and getM3U8TsTaskDao lazily builds one DAO that all callers share.
 */
package com.tormeria.download.m3u8.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of the m3u8 database (rxdlmu.db, version 1): builds the m3U8TsTask table,
 * checks its shape on open and hands out one DAO per database object.
 */
public class M3DlRoomDatabase_Impl extends M3DlRoomDatabase {
  /**
   * volatile, so a DAO built by one thread is fully visible to threads that read it outside the
   * lock.
   */
  private volatile M3U8TsTaskDao _m3U8TsTaskDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version. The identity hash given here must match the row createAllTables
    // writes, or Room reports a schema change when it opens the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `m3U8TsTask` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `baseUrl` TEXT, `url` TEXT, `parentPath` TEXT, `fileName` TEXT, `fileLength` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `currentLength` INTEGER NOT NULL, `finishState` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema hash that Room compares against on every later open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f516f27dc5ead32cefdec7f2770e3f5f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `m3U8TsTask`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database and invalidation tracker are set up before the registered callbacks run,
        // since those may already read or write the table.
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
        // The expected shape has nine columns: _id is the primary key, the four other INTEGER
        // columns are NOT NULL, and the four TEXT columns are nullable. There are no foreign keys
        // or indices.
        final HashMap<String, TableInfo.Column> _columnsM3U8TsTask = new HashMap<String, TableInfo.Column>(9);
        _columnsM3U8TsTask.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsM3U8TsTask.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", false, 0));
        _columnsM3U8TsTask.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsM3U8TsTask.put("parentPath", new TableInfo.Column("parentPath", "TEXT", false, 0));
        _columnsM3U8TsTask.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsM3U8TsTask.put("fileLength", new TableInfo.Column("fileLength", "INTEGER", true, 0));
        _columnsM3U8TsTask.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
        _columnsM3U8TsTask.put("currentLength", new TableInfo.Column("currentLength", "INTEGER", true, 0));
        _columnsM3U8TsTask.put("finishState", new TableInfo.Column("finishState", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysM3U8TsTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesM3U8TsTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoM3U8TsTask = new TableInfo("m3U8TsTask", _columnsM3U8TsTask, _foreignKeysM3U8TsTask, _indicesM3U8TsTask);
        final TableInfo _existingM3U8TsTask = TableInfo.read(_db, "m3U8TsTask");
        // Any difference in columns, types, nullability, keys or indices aborts the open, with
        // both shapes in the message.
        if (! _infoM3U8TsTask.equals(_existingM3U8TsTask)) {
          throw new IllegalStateException("Migration didn't properly handle m3U8TsTask(com.tormeria.download.m3u8.db.M3U8TsTask).\n"
                  + " Expected:\n" + _infoM3U8TsTask + "\n"
                  + " Found:\n" + _existingM3U8TsTask);
        }
      }
    }, "f516f27dc5ead32cefdec7f2770e3f5f", "f516f27dc5ead32cefdec7f2770e3f5f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only this table is tracked, so observers hear of writes to m3U8TsTask alone.
    return new InvalidationTracker(this, "m3U8TsTask");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `m3U8TsTask`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after the transaction ends: the checkpoint folds the write-ahead log back into
      // the file. VACUUM, which SQLite refuses inside a transaction, is skipped while an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public M3U8TsTaskDao getM3U8TsTaskDao() {
    if (_m3U8TsTaskDao != null) {
      return _m3U8TsTaskDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both pass the first check still build
        // only one DAO.
        if(_m3U8TsTaskDao == null) {
          _m3U8TsTaskDao = new M3U8TsTaskDao_Impl(this);
        }
        return _m3U8TsTaskDao;
      }
    }
  }
}
