/*
 * Stores and reads FavoriteEntity rows through Room, turning the entity's data field into a long
 * and back with one DateConverter. The constructor prepares insert, delete and update adapters on
 * the one RoomDatabase. Each write method runs its adapter in a transaction that commits only if
 * the adapter returns normally. queryHistory looks a favorite up by vid and maps the first
 * matching row back into an entity, or returns null.
 */
package com.sollano.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.sollano.common.db.converter.DateConverter;
import com.sollano.common.db.entity.FavoriteEntity;

public class FavoriteDao_Impl implements FavoriteDao {
  private final RoomDatabase __db;

  /**
   * One converter instance serves both the write adapters and queryHistory. The long stored for
   * data is therefore exactly what revertDate receives on read.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityInsertionAdapter __insertionAdapterOfFavoriteEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavoriteEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFavoriteEntity;

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // An _id of 0 is bound as NULL through nullif, so a new favorite is inserted without an
        // explicit key. A nonzero _id, together with OR REPLACE, overwrites the existing row.
        return "INSERT OR REPLACE INTO `FavoriteEntity`(`_id`,`vid`,`name`,`data`,`pic`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
        stmt.bindLong(1, value.get_id());
        if (value.getVid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // data is always bound as a number via converterDate, never as NULL. By contrast, vid,
        // name and pic bind NULL when absent.
        stmt.bindLong(4, __dateConverter.converterDate(value.getData()));
        if (value.getPic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPic());
        }
      }
    };
    this.__deletionAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on _id. The other fields of the passed entity are ignored, and an
        // _id with no row deletes nothing.
        return "DELETE FROM `FavoriteEntity` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FavoriteEntity` SET `_id` = ?,`vid` = ?,`name` = ?,`data` = ?,`pic` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteEntity value) {
        stmt.bindLong(1, value.get_id());
        if (value.getVid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, __dateConverter.converterDate(value.getData()));
        if (value.getPic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPic());
        }
        // The last placeholder is the WHERE _id, so the row holding the entity's current _id is
        // rewritten in place and keeps that key.
        stmt.bindLong(6, value.get_id());
      }
    };
  }

  @Override
  public void insert(final FavoriteEntity favoriteEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(favoriteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final FavoriteEntity... favoriteEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(favoriteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteEntity favoriteEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteEntity.handle(favoriteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FavoriteEntity favoriteEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteEntity.handle(favoriteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FavoriteEntity queryHistory(int vid) {
    // Matches on vid, not on _id. If several rows share a vid, only the first the cursor returns
    // is used, since there is no ordering.
    final String _sql = "SELECT * FROM favoriteentity WHERE vid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfVid = _cursor.getColumnIndexOrThrow("vid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
      final FavoriteEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new FavoriteEntity();
        _result.set_id(_cursor.getInt(_cursorIndexOf_id));
        final Integer _tmpVid;
        // vid is nullable, so a NULL column is mapped to null instead of a number.
        if (_cursor.isNull(_cursorIndexOfVid)) {
          _tmpVid = null;
        } else {
          _tmpVid = _cursor.getInt(_cursorIndexOfVid);
        }
        _result.setVid(_tmpVid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmp;
        // The stored long is handed to revertDate to rebuild the data value, reversing the
        // converterDate call in the adapters.
        _tmp = _cursor.getLong(_cursorIndexOfData);
        _result.setData(__dateConverter.revertDate(_tmp));
        final String _tmpPic;
        _tmpPic = _cursor.getString(_cursorIndexOfPic);
        _result.setPic(_tmpPic);
      } else {
        // No favorite with this vid gives null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released in finally, so both happen even if a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
