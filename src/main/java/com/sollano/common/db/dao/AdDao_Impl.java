/*
 * Persists AdConfig rows through Room. The constructor builds three statement adapters on the one
 * RoomDatabase, and insert, delete and update each run one adapter inside its own transaction.
 * has_ad is written as 1, 0 or NULL. queryStore reads the columns back into the entity's nullable
 * fields and returns at most one config.
 */
package com.sollano.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.sollano.common.db.entity.AdConfig;

public class AdDao_Impl implements AdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAdConfig;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAdConfig;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAdConfig;

  public AdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdConfig = new EntityInsertionAdapter<AdConfig>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a fresh config with the default id is inserted
        // without an explicit key. With OR REPLACE, a config whose id already exists overwrites
        // that row.
        return "INSERT OR REPLACE INTO `AdConfig`(`id`,`ad_duration`,`has_ad`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdConfig value) {
        stmt.bindLong(1, value.getId());
        if (value.getAd_duration() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAd_duration());
        }
        final Integer _tmp;
        // The Boolean is stored as an integer: true becomes 1 and false becomes 0. A null flag
        // stays NULL so it can be read back as null.
        _tmp = value.getHas_ad() == null ? null : (value.getHas_ad() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfAdConfig = new EntityDeletionOrUpdateAdapter<AdConfig>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AdConfig` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdConfig value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAdConfig = new EntityDeletionOrUpdateAdapter<AdConfig>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement and throw, which rolls back the
        // transaction opened in update.
        return "UPDATE OR ABORT `AdConfig` SET `id` = ?,`ad_duration` = ?,`has_ad` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdConfig value) {
        stmt.bindLong(1, value.getId());
        if (value.getAd_duration() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAd_duration());
        }
        final Integer _tmp;
        _tmp = value.getHas_ad() == null ? null : (value.getHas_ad() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // The fourth placeholder is the WHERE id. Binding the same id there and in SET keeps the
        // row's key unchanged, and an entity whose id matches no row updates nothing.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insert(final AdConfig config) {
    // setTransactionSuccessful runs only if the adapter returns normally. If the adapter throws,
    // endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AdConfig config) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAdConfig.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AdConfig config) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAdConfig.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AdConfig queryStore() {
    // There is no WHERE or ORDER BY, so if the table holds several configs, only whichever row the
    // cursor yields first is returned.
    final String _sql = "SELECT * FROM adconfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAdDuration = _cursor.getColumnIndexOrThrow("ad_duration");
      final int _cursorIndexOfHasAd = _cursor.getColumnIndexOrThrow("has_ad");
      final AdConfig _result;
      if(_cursor.moveToFirst()) {
        _result = new AdConfig();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpAd_duration;
        // The NULL check comes first so a missing duration stays null instead of being read as a
        // number.
        if (_cursor.isNull(_cursorIndexOfAdDuration)) {
          _tmpAd_duration = null;
        } else {
          _tmpAd_duration = _cursor.getInt(_cursorIndexOfAdDuration);
        }
        _result.setAd_duration(_tmpAd_duration);
        final Boolean _tmpHas_ad;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasAd)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasAd);
        }
        // Any nonzero integer reads as true: 1 gives true, 0 gives false, and NULL gives null.
        _tmpHas_ad = _tmp == null ? null : _tmp != 0;
        _result.setHas_ad(_tmpHas_ad);
      } else {
        // An empty table yields null, so callers must handle a missing config.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally happens even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
