/*
 * Saves, changes and reads rows of the RxBreakPoint table through a shared RoomDatabase. The
 * constructor builds one reusable statement holder for each kind of write: entity insert, delete
 * and update, offset update by _id, and bulk delete by downloadId. Each write method runs in its
 * own transaction, so a throw rolls it back. Each query binds its ids into a pooled
 * RoomSQLiteQuery and maps cursor columns by name onto new RxBreakPoint objects. Every query
 * closes its cursor and releases its statement in finally. Single-row lookups return null when
 * nothing matches.
 */
package com.tormeria.download.downloader.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class RxBreakPointDao_Impl implements RxBreakPointDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRxBreakPoint;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRxBreakPoint;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRxBreakPoint;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RxBreakPointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRxBreakPoint = new EntityInsertionAdapter<RxBreakPoint>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an _id of 0, the default of a new object, into NULL so SQLite assigns the
        // next autoincrement id. A nonzero _id is inserted as given, and OR ABORT fails if that id
        // already exists. The assigned id is not written back into the object.
        return "INSERT OR ABORT INTO `RxBreakPoint`(`_id`,`downloadId`,`totalLength`,`totalOffset`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RxBreakPoint value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.downloadId);
        stmt.bindLong(3, value.totalLength);
        stmt.bindLong(4, value.totalOffset);
      }
    };
    this.__deletionAdapterOfRxBreakPoint = new EntityDeletionOrUpdateAdapter<RxBreakPoint>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id only, so an object whose _id is still 0 deletes nothing.
        return "DELETE FROM `RxBreakPoint` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RxBreakPoint value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfRxBreakPoint = new EntityDeletionOrUpdateAdapter<RxBreakPoint>(__db) {
      @Override
      public String createQuery() {
        // The object's _id is bound twice, at positions 1 and 5, both as the new key and to find
        // the row. An _id that is not stored changes no row.
        return "UPDATE OR ABORT `RxBreakPoint` SET `_id` = ?,`downloadId` = ?,`totalLength` = ?,`totalOffset` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RxBreakPoint value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.downloadId);
        stmt.bindLong(3, value.totalLength);
        stmt.bindLong(4, value.totalOffset);
        stmt.bindLong(5, value._id);
      }
    };
    // A SharedSQLiteStatement reuses one compiled statement, so every acquire must be paired with
    // a release.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so rxbreakpoint matches the RxBreakPoint table.
        final String _query = "update rxbreakpoint set totalOffset=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every break point of one download. A downloadId with no rows deletes nothing and
        // raises no error.
        final String _query = "DELETE FROM RXBREAKPOINT WHERE downloadId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(RxBreakPoint breakPoint) {
    // Even a single statement is wrapped in a transaction. If insert throws,
    // setTransactionSuccessful is never reached and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRxBreakPoint.insert(breakPoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RxBreakPoint point) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRxBreakPoint.handle(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RxBreakPoint point) {
    __db.beginTransaction();
    try {
      __updateAdapterOfRxBreakPoint.handle(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(long _id, long totalOffset) {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Bind order follows the SQL: the new offset is placeholder 1 and the row _id is placeholder
      // 2.
      _stmt.bindLong(_argIndex, totalOffset);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, _id);
      // An _id with no row updates zero rows and is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void delete(long downloadId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, downloadId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<RxBreakPoint> queryBreakPoints(long downloadId) {
    final String _sql = "SELECT * FROM rxbreakpoint WHERE downloadId= ?";
    // The pooled query is sized for one argument and released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if SELECT * lacks the column, so a
      // table shape mismatch fails here rather than yielding zeros.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
      final int _cursorIndexOfTotalOffset = _cursor.getColumnIndexOrThrow("totalOffset");
      // The list is pre-sized by the row count. With no rows the caller gets an empty list, not
      // null.
      final List<RxBreakPoint> _result = new ArrayList<RxBreakPoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RxBreakPoint _item;
        _item = new RxBreakPoint();
        _item._id = _cursor.getLong(_cursorIndexOfId);
        _item.downloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.totalOffset = _cursor.getLong(_cursorIndexOfTotalOffset);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RxBreakPoint queryBreakPoint(long _id) {
    // _id is the primary key, so at most one row can match.
    final String _sql = "SELECT * FROM rxbreakpoint WHERE _id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, _id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
      final int _cursorIndexOfTotalOffset = _cursor.getColumnIndexOrThrow("totalOffset");
      final RxBreakPoint _result;
      // moveToFirst returns false on an empty cursor, which leads to the null result.
      if(_cursor.moveToFirst()) {
        _result = new RxBreakPoint();
        _result._id = _cursor.getLong(_cursorIndexOfId);
        _result.downloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _result.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _result.totalOffset = _cursor.getLong(_cursorIndexOfTotalOffset);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RxBreakPoint queryBreakPoint(long downloadId, long startPoint) {
    // Matches a break point whose stored totalOffset equals startPoint exactly. For example,
    // downloadId 5 with startPoint 1024 finds the row of download 5 whose offset is 1024. With no
    // ORDER BY, if several rows match, which one the cursor returns first is unspecified, and only
    // that one is used.
    final String _sql = "SELECT * FROM rxbreakpoint WHERE downloadId= ? AND totalOffset= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startPoint);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
      final int _cursorIndexOfTotalOffset = _cursor.getColumnIndexOrThrow("totalOffset");
      final RxBreakPoint _result;
      if(_cursor.moveToFirst()) {
        _result = new RxBreakPoint();
        _result._id = _cursor.getLong(_cursorIndexOfId);
        _result.downloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _result.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _result.totalOffset = _cursor.getLong(_cursorIndexOfTotalOffset);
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
