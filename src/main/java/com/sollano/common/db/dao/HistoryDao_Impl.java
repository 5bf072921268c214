/*
 * Keeps a playback history of albums in the historyBean table through Room. Writes go through
 * three paths: an insert adapter that replaces conflicting rows, a delete adapter keyed on
 * albumId, and a shared prepared statement that trims the oldest entries by playTimestamp. Each
 * write runs in its own transaction. Reads map cursor rows back to HistoryBean: one album by
 * albumId, every entry newest first, and a row count delivered lazily as an RxJava Maybe.
 */
package com.sollano.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.sollano.common.db.entity.HistoryBean;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHistoryBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistoryBean;

  /**
   * A compiled DELETE reused across deleteBatch calls. Each call must acquire it and release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBatch;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryBean = new EntityInsertionAdapter<HistoryBean>(__db) {
      @Override
      public String createQuery() {
        // albumId is bound as given, with no nullif, so an id of 0 is stored as 0. OR REPLACE
        // means a row that conflicts on a unique key is replaced by the new one.
        return "INSERT OR REPLACE INTO `historyBean`(`albumId`,`albumTitle`,`albumImg`,`episodes`,`playbackProgress`,`playTimestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBean value) {
        stmt.bindLong(1, value.getAlbumId());
        if (value.getAlbumTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlbumTitle());
        }
        if (value.getAlbumImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbumImg());
        }
        stmt.bindLong(4, value.getEpisodes());
        if (value.getPlaybackProgress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlaybackProgress());
        }
        // playTimestamp is a nullable Long and is stored as NULL when unset. Such rows sort last
        // in queryHistoryAll and are never removed by deleteBatch.
        if (value.getPlayTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPlayTimestamp());
        }
      }
    };
    this.__deletionAdapterOfHistoryBean = new EntityDeletionOrUpdateAdapter<HistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `historyBean` WHERE `albumId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBean value) {
        stmt.bindLong(1, value.getAlbumId());
      }
    };
    this.__preparedStmtOfDeleteBatch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the size smallest playTimestamp values, and the outer DELETE removes
        // every row holding one of them. For example, with timestamps 10, 20, 20, 30 and size 2,
        // the subquery yields 10 and 20, so three rows go. NULL timestamps sort first and can fill
        // the limit, yet never match IN.
        final String _query = "DELETE  FROM historyBean where playTimestamp in(select playTimestamp FROM historyBean ORDER BY  playTimestamp ASC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HistoryBean bean) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<HistoryBean> bean) {
    // The whole list is inserted in one transaction, so a failure on any element rolls back all of
    // them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<HistoryBean> bean) {
    __db.beginTransaction();
    try {
      // handleMultiple deletes each bean by its albumId inside the one transaction. A bean with no
      // matching row deletes nothing.
      __deletionAdapterOfHistoryBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBatch(int size) {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next deleteBatch call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBatch.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // In SQLite a negative LIMIT means no limit, so a negative size deletes every row with a
      // non-null timestamp. A size of 0 deletes nothing.
      _stmt.bindLong(_argIndex, size);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBatch.release(_stmt);
    }
  }

  @Override
  public HistoryBean queryHistory(int albumId) {
    // Looks up by albumId and returns the first matching row, or null when the album has no
    // history.
    final String _sql = "SELECT * FROM historyBean WHERE albumId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, albumId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfAlbumTitle = _cursor.getColumnIndexOrThrow("albumTitle");
      final int _cursorIndexOfAlbumImg = _cursor.getColumnIndexOrThrow("albumImg");
      final int _cursorIndexOfEpisodes = _cursor.getColumnIndexOrThrow("episodes");
      final int _cursorIndexOfPlaybackProgress = _cursor.getColumnIndexOrThrow("playbackProgress");
      final int _cursorIndexOfPlayTimestamp = _cursor.getColumnIndexOrThrow("playTimestamp");
      final HistoryBean _result;
      if(_cursor.moveToFirst()) {
        _result = new HistoryBean();
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _result.setAlbumId(_tmpAlbumId);
        final String _tmpAlbumTitle;
        _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        _result.setAlbumTitle(_tmpAlbumTitle);
        final String _tmpAlbumImg;
        _tmpAlbumImg = _cursor.getString(_cursorIndexOfAlbumImg);
        _result.setAlbumImg(_tmpAlbumImg);
        final int _tmpEpisodes;
        _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
        _result.setEpisodes(_tmpEpisodes);
        final String _tmpPlaybackProgress;
        _tmpPlaybackProgress = _cursor.getString(_cursorIndexOfPlaybackProgress);
        _result.setPlaybackProgress(_tmpPlaybackProgress);
        final Long _tmpPlayTimestamp;
        // The NULL check keeps an unset play time as null rather than turning it into a number.
        if (_cursor.isNull(_cursorIndexOfPlayTimestamp)) {
          _tmpPlayTimestamp = null;
        } else {
          _tmpPlayTimestamp = _cursor.getLong(_cursorIndexOfPlayTimestamp);
        }
        _result.setPlayTimestamp(_tmpPlayTimestamp);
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
  public List<HistoryBean> queryHistoryAll() {
    // Newest entries come first. An empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM historyBean ORDER BY playTimestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfAlbumTitle = _cursor.getColumnIndexOrThrow("albumTitle");
      final int _cursorIndexOfAlbumImg = _cursor.getColumnIndexOrThrow("albumImg");
      final int _cursorIndexOfEpisodes = _cursor.getColumnIndexOrThrow("episodes");
      final int _cursorIndexOfPlaybackProgress = _cursor.getColumnIndexOrThrow("playbackProgress");
      final int _cursorIndexOfPlayTimestamp = _cursor.getColumnIndexOrThrow("playTimestamp");
      // Presized to the cursor's row count, so the list does not need to grow while rows are
      // added.
      final List<HistoryBean> _result = new ArrayList<HistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryBean _item;
        _item = new HistoryBean();
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final String _tmpAlbumTitle;
        _tmpAlbumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        _item.setAlbumTitle(_tmpAlbumTitle);
        final String _tmpAlbumImg;
        _tmpAlbumImg = _cursor.getString(_cursorIndexOfAlbumImg);
        _item.setAlbumImg(_tmpAlbumImg);
        final int _tmpEpisodes;
        _tmpEpisodes = _cursor.getInt(_cursorIndexOfEpisodes);
        _item.setEpisodes(_tmpEpisodes);
        final String _tmpPlaybackProgress;
        _tmpPlaybackProgress = _cursor.getString(_cursorIndexOfPlaybackProgress);
        _item.setPlaybackProgress(_tmpPlaybackProgress);
        final Long _tmpPlayTimestamp;
        if (_cursor.isNull(_cursorIndexOfPlayTimestamp)) {
          _tmpPlayTimestamp = null;
        } else {
          _tmpPlayTimestamp = _cursor.getLong(_cursorIndexOfPlayTimestamp);
        }
        _item.setPlayTimestamp(_tmpPlayTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<Long> queryHistoryBeansCount() {
    final String _sql = "SELECT count(*) FROM historyBean";
    // The statement is built now, but the query runs only when the Maybe is subscribed, and again
    // on each subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // count(*) always yields one non-null row, so the count is emitted. If the callable did
          // return null, RxJava's fromCallable would complete the Maybe empty instead of emitting.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per call; the statement stays alive for later subscriptions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
