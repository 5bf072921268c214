/*
 * Stores the mobile-download permission flag in the RxNetConfig table. insert replaces any row
 * with the same _id, while update and delete match on _id, each inside its own transaction. The
 * flag is written as 1 or 0. queryNetConfig reads the flag from the first row returned and gives
 * null when the table is empty, which callers can tell apart from false.
 */
package com.tormeria.download.downloader.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

public class RxNetConfigDao_Impl implements RxNetConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRxNetConfig;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRxNetConfig;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRxNetConfig;

  public RxNetConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRxNetConfig = new EntityInsertionAdapter<RxNetConfig>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes inserting an existing _id overwrite that row rather than fail.
        return "INSERT OR REPLACE INTO `RxNetConfig`(`_id`,`isAllowMobileDownload`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RxNetConfig value) {
        stmt.bindLong(1, value._id);
        final int _tmp;
        // The boolean is stored in the NOT NULL INTEGER column as 1 for true and 0 for false.
        _tmp = value.isAllowMobileDownload ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfRxNetConfig = new EntityDeletionOrUpdateAdapter<RxNetConfig>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RxNetConfig` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RxNetConfig value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfRxNetConfig = new EntityDeletionOrUpdateAdapter<RxNetConfig>(__db) {
      @Override
      public String createQuery() {
        // _id is bound as both the new key and the match key. An _id with no row changes nothing.
        return "UPDATE OR ABORT `RxNetConfig` SET `_id` = ?,`isAllowMobileDownload` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RxNetConfig value) {
        stmt.bindLong(1, value._id);
        final int _tmp;
        _tmp = value.isAllowMobileDownload ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value._id);
      }
    };
  }

  @Override
  public void insert(RxNetConfig config) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRxNetConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RxNetConfig config) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRxNetConfig.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RxNetConfig config) {
    __db.beginTransaction();
    try {
      __updateAdapterOfRxNetConfig.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Boolean queryNetConfig() {
    // Reads every row but keeps only the first the cursor returns; with no ORDER BY, which row
    // that is among several is unspecified.
    final String _sql = "SELECT isAllowMobileDownload FROM rxnetconfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Boolean _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // A NULL column value gives a null result. Otherwise any nonzero integer maps to true, so
        // a stored 1 returns true and 0 returns false.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp == null ? null : _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
