/*
 * Stores and reads episode download records in one SQLite table through Room, turning each row
 * into an EpisodeDownloadEntity with fourteen columns and back. The constructor builds five
 * reusable write statements against the shared RoomDatabase. insert, update and delete by entity
 * go through the entity adapters, while updateM3u8Length and delete by downloadId borrow a shared
 * prepared statement. Each write runs in its own transaction, which commits only if the statement
 * returns without throwing. Reads bind their arguments into a pooled RoomSQLiteQuery, map cursor
 * columns looked up by name, and close the cursor and release the query in finally.
 */
package com.sollano.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.sollano.common.db.entity.EpisodeDownloadEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter and statement fields below are declared with raw types, so this annotation silences
 * the unchecked warnings that calling them would raise.
 */
@SuppressWarnings("unchecked")
public class EpisodeDao_Impl implements EpisodeDao {
  /**
   * Every statement and query in this class runs against this database, and each write method
   * opens and ends its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call; it binds all fourteen columns
   * in the order the INSERT lists them.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEpisodeDownloadEntity;

  /**
   * Used only by delete(EpisodeDownloadEntity), and it matches rows on _id alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEpisodeDownloadEntity;

  /**
   * Used only by update; it binds the same fourteen columns as the insertion adapter, plus _id a
   * second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfEpisodeDownloadEntity;

  /**
   * Shared by calls to updateM3u8Length. acquire hands out the statement and release must follow
   * it, which is why release sits in that method's finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateM3u8Length;

  /**
   * Shared prepared statement for delete(long), which removes rows by downloadId rather than by
   * _id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Each adapter and statement here only supplies its SQL through createQuery and, where needed,
   * its binding; the base classes prepare and run the statement when the methods below call them.
   */
  public EpisodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass pairing the INSERT text with a bind method; the column order of the two
    // must agree position by position.
    this.__insertionAdapterOfEpisodeDownloadEntity = new EntityInsertionAdapter<EpisodeDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with a unique or primary key constraint replace
        // the existing row instead of failing. For example, inserting an entity with _id 7 when
        // row 7 exists overwrites row 7. nullif(?, 0) turns an _id of 0 into NULL, so an entity
        // whose _id is still 0 is not stored under key 0.
        return "INSERT OR REPLACE INTO `EpisodeDownloadEntity`(`_id`,`videoId`,`url`,`albumTitle`,`albumImage`,`episodeIndex`,`downloadId`,`title`,`image`,`totalLength`,`playProgress`,`allM3u8Size`,`isM3u8Source`,`sourceWebUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeDownloadEntity value) {
        // Placeholders are numbered from 1 in the column order of the INSERT above. Adding or
        // moving a column means renumbering every bind here and in the update adapter.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.videoId);
        // Object fields are checked for null and bound as SQL NULL, because bindString takes an
        // actual string; primitive fields such as videoId are bound directly.
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
        if (value.albumTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.albumTitle);
        }
        if (value.albumImage == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.albumImage);
        }
        stmt.bindLong(6, value.episodeIndex);
        stmt.bindLong(7, value.downloadId);
        if (value.title == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.title);
        }
        if (value.image == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.image);
        }
        stmt.bindLong(10, value.totalLength);
        stmt.bindLong(11, value.playProgress);
        // allM3u8Size and isM3u8Source are boxed, so they can be stored as NULL. The query methods
        // read them back with an isNull check to keep null distinct from 0.
        if (value.allM3u8Size == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.allM3u8Size);
        }
        if (value.isM3u8Source == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.isM3u8Source);
        }
        if (value.sourceWebUrl == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.sourceWebUrl);
        }
      }
    };
    this.__deletionAdapterOfEpisodeDownloadEntity = new EntityDeletionOrUpdateAdapter<EpisodeDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so the other fields of the entity passed to delete do not
        // affect which row is removed.
        return "DELETE FROM `EpisodeDownloadEntity` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeDownloadEntity value) {
        stmt.bindLong(1, value._id);
      }
    };
    this.__updateAdapterOfEpisodeDownloadEntity = new EntityDeletionOrUpdateAdapter<EpisodeDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and throw, after which update's
        // transaction is not marked successful and is rolled back. The SET list also rewrites _id
        // with the value taken from the same entity, so the key itself does not change.
        return "UPDATE OR ABORT `EpisodeDownloadEntity` SET `_id` = ?,`videoId` = ?,`url` = ?,`albumTitle` = ?,`albumImage` = ?,`episodeIndex` = ?,`downloadId` = ?,`title` = ?,`image` = ?,`totalLength` = ?,`playProgress` = ?,`allM3u8Size` = ?,`isM3u8Source` = ?,`sourceWebUrl` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeDownloadEntity value) {
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.videoId);
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
        if (value.albumTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.albumTitle);
        }
        if (value.albumImage == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.albumImage);
        }
        stmt.bindLong(6, value.episodeIndex);
        stmt.bindLong(7, value.downloadId);
        if (value.title == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.title);
        }
        if (value.image == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.image);
        }
        stmt.bindLong(10, value.totalLength);
        stmt.bindLong(11, value.playProgress);
        if (value.allM3u8Size == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.allM3u8Size);
        }
        if (value.isM3u8Source == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.isM3u8Source);
        }
        if (value.sourceWebUrl == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.sourceWebUrl);
        }
        // Placeholder 15 feeds the WHERE clause with the entity's _id. An entity whose _id matches
        // no row changes nothing and does not throw.
        stmt.bindLong(15, value._id);
      }
    };
    // Statement for updateM3u8Length, prepared once and reused across calls through acquire and
    // release.
    this.__preparedStmtOfUpdateM3u8Length = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 sets totalLength and placeholder 2 selects by downloadId. Every row
        // carrying that downloadId is updated, not just one. The lower-case table name still
        // matches because SQLite table names are case-insensitive.
        String _query = "update episodedownloadentity set totalLength=? where downloadId=?";
        return _query;
      }
    };
    // Statement for delete(long), reused across calls like the one above.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given downloadId, which may be none, one or several.
        String _query = "DELETE FROM episodedownloadentity WHERE downloadId= ?";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only if the adapter's insert returns normally.
   * endTransaction in finally then commits, or rolls back if an exception skipped that call.
   */
  @Override
  public void insert(EpisodeDownloadEntity episodeDownloadEntity) {
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE built in the constructor, with the entity's fields bound by its
      // bind method.
      __insertionAdapterOfEpisodeDownloadEntity.insert(episodeDownloadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose _id equals the entity's _id. An entity with no matching row leaves the
   * table unchanged and raises nothing.
   */
  @Override
  public void delete(EpisodeDownloadEntity episodeDownloadEntity) {
    __db.beginTransaction();
    try {
      // handle binds the entity through the deletion adapter's bind and executes the DELETE.
      __deletionAdapterOfEpisodeDownloadEntity.handle(episodeDownloadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insert. A constraint failure from OR ABORT reaches the
   * caller after the transaction rolls back.
   */
  @Override
  public void update(EpisodeDownloadEntity episodeDownloadEntity) {
    __db.beginTransaction();
    try {
      // handle binds all fifteen placeholders from one entity, so the row is found and rewritten
      // from the same object.
      __updateAdapterOfEpisodeDownloadEntity.handle(episodeDownloadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the second argument into totalLength for the rows whose downloadId equals the first
   * argument. The Java parameter order is the reverse of the placeholder order, which is why
   * playProgress is bound first.
   */
  @Override
  public void updateM3u8Length(long downloadId, long playProgress) {
    // The statement is acquired before the transaction begins and released only after
    // endTransaction. Because release is in finally, the statement is handed back even when the
    // update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateM3u8Length.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Placeholder 1 is the totalLength value in the SQL above.
      _stmt.bindLong(_argIndex, playProgress);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, downloadId);
      // The count of changed rows that executeUpdateDelete returns is discarded, so a downloadId
      // with no rows passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateM3u8Length.release(_stmt);
    }
  }

  @Override
  public void delete(long downloadId) {
    // Follows the same acquire, transaction and release sequence as updateM3u8Length.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, downloadId);
      // Every matching row is removed in one statement, inside the transaction begun above.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Looks up one row by videoId, episodeIndex and isM3u8Source. Because the WHERE clause uses =, a
   * row whose isM3u8Source is NULL never matches, whatever value is passed. If several rows match,
   * only the first the cursor yields is returned, and with no ORDER BY which one that is is not
   * fixed. No match gives null.
   */
  @Override
  public EpisodeDownloadEntity queryEpisodeMP4(int vId, int episode, int isM3u8Source) {
    final String _sql = "SELECT * FROM episodedownloadentity WHERE videoId = ? AND episodeIndex= ? AND isM3u8Source= ?";
    // The second argument is the number of placeholders and must equal the count of ? in the SQL.
    // The query object comes from a pool, so the release in finally has to run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, episode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, isM3u8Source);
    // Reads run outside any transaction, unlike the write methods above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if a column is absent from the result, which is how a
      // schema mismatch would surface here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfAlbumTitle = _cursor.getColumnIndexOrThrow("albumTitle");
      final int _cursorIndexOfAlbumImage = _cursor.getColumnIndexOrThrow("albumImage");
      final int _cursorIndexOfEpisodeIndex = _cursor.getColumnIndexOrThrow("episodeIndex");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfAllM3u8Size = _cursor.getColumnIndexOrThrow("allM3u8Size");
      final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
      final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
      final EpisodeDownloadEntity _result;
      // moveToFirst returns false on an empty result, and that is the only path that returns null.
      if(_cursor.moveToFirst()) {
        _result = new EpisodeDownloadEntity();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.url = _cursor.getString(_cursorIndexOfUrl);
        _result.albumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        _result.albumImage = _cursor.getString(_cursorIndexOfAlbumImage);
        _result.episodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _result.downloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _result.playProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        // The nullable columns are tested first, so a stored NULL becomes null in the entity
        // instead of a number.
        if (_cursor.isNull(_cursorIndexOfAllM3u8Size)) {
          _result.allM3u8Size = null;
        } else {
          _result.allM3u8Size = _cursor.getInt(_cursorIndexOfAllM3u8Size);
        }
        if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
          _result.isM3u8Source = null;
        } else {
          _result.isM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
        }
        // sourceWebUrl is the column that queryEpisodeM3u8 and queryEpisodesM3u8 filter on.
        _result.sourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool, on both the normal path and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches on videoId, episodeIndex and sourceWebUrl. url is the first Java parameter but is
   * bound to the third placeholder. A null url binds NULL, and sourceWebUrl = NULL is never true
   * in SQL, so a null url always returns null here.
   */
  @Override
  public EpisodeDownloadEntity queryEpisodeM3u8(String url, int vId, int episode) {
    final String _sql = "SELECT * FROM episodedownloadentity WHERE videoId = ? AND episodeIndex= ? AND sourceWebUrl =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, episode);
    _argIndex = 3;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // The arguments are all bound before the query runs; the statement object is not touched again
    // until its release.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfAlbumTitle = _cursor.getColumnIndexOrThrow("albumTitle");
      final int _cursorIndexOfAlbumImage = _cursor.getColumnIndexOrThrow("albumImage");
      final int _cursorIndexOfEpisodeIndex = _cursor.getColumnIndexOrThrow("episodeIndex");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfAllM3u8Size = _cursor.getColumnIndexOrThrow("allM3u8Size");
      final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
      final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
      final EpisodeDownloadEntity _result;
      // Uses the same row mapping as queryEpisodeMP4, and the two must be kept in step when a
      // column is added.
      if(_cursor.moveToFirst()) {
        _result = new EpisodeDownloadEntity();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.url = _cursor.getString(_cursorIndexOfUrl);
        _result.albumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        _result.albumImage = _cursor.getString(_cursorIndexOfAlbumImage);
        _result.episodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _result.downloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _result.playProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        if (_cursor.isNull(_cursorIndexOfAllM3u8Size)) {
          _result.allM3u8Size = null;
        } else {
          _result.allM3u8Size = _cursor.getInt(_cursorIndexOfAllM3u8Size);
        }
        if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
          _result.isM3u8Source = null;
        } else {
          _result.isM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
        }
        _result.sourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads a row by downloadId. updateM3u8Length and delete(long) act on every row with that id,
   * but this method returns only the first one the cursor yields, or null if none exists.
   */
  @Override
  public EpisodeDownloadEntity queryEpisode(long downloadId) {
    final String _sql = "SELECT * FROM episodedownloadentity WHERE downloadId = ?";
    // One placeholder, for downloadId, bound as a long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfAlbumTitle = _cursor.getColumnIndexOrThrow("albumTitle");
      final int _cursorIndexOfAlbumImage = _cursor.getColumnIndexOrThrow("albumImage");
      final int _cursorIndexOfEpisodeIndex = _cursor.getColumnIndexOrThrow("episodeIndex");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfAllM3u8Size = _cursor.getColumnIndexOrThrow("allM3u8Size");
      final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
      final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
      final EpisodeDownloadEntity _result;
      // Reads only the first row; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new EpisodeDownloadEntity();
        _result._id = _cursor.getInt(_cursorIndexOfId);
        _result.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.url = _cursor.getString(_cursorIndexOfUrl);
        _result.albumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        _result.albumImage = _cursor.getString(_cursorIndexOfAlbumImage);
        _result.episodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _result.downloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _result.playProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        if (_cursor.isNull(_cursorIndexOfAllM3u8Size)) {
          _result.allM3u8Size = null;
        } else {
          _result.allM3u8Size = _cursor.getInt(_cursorIndexOfAllM3u8Size);
        }
        if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
          _result.isM3u8Source = null;
        } else {
          _result.isM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
        }
        _result.sourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows of one video whose isM3u8Source equals the argument, sorted by episodeIndex
   * ascending. Rows with NULL in isM3u8Source are left out, as in queryEpisodeMP4, and rows that
   * tie on episodeIndex come back in no fixed order.
   */
  @Override
  public List<EpisodeDownloadEntity> queryEpisodes(int vId, int isM3u8) {
    // The ORDER BY makes the list order stable by episode number, which the single-row queries do
    // not guarantee.
    final String _sql = "SELECT * FROM episodedownloadentity WHERE videoId = ? AND isM3u8Source = ? ORDER BY episodeIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isM3u8);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfAlbumTitle = _cursor.getColumnIndexOrThrow("albumTitle");
      final int _cursorIndexOfAlbumImage = _cursor.getColumnIndexOrThrow("albumImage");
      final int _cursorIndexOfEpisodeIndex = _cursor.getColumnIndexOrThrow("episodeIndex");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfAllM3u8Size = _cursor.getColumnIndexOrThrow("allM3u8Size");
      final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
      final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
      // Capacity is taken from getCount so the list does not grow while filling. With no rows the
      // method returns an empty list, never null.
      final List<EpisodeDownloadEntity> _result = new ArrayList<EpisodeDownloadEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, in the ORDER
      // BY order.
      while(_cursor.moveToNext()) {
        final EpisodeDownloadEntity _item;
        _item = new EpisodeDownloadEntity();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.albumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        _item.albumImage = _cursor.getString(_cursorIndexOfAlbumImage);
        _item.episodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _item.downloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.playProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        if (_cursor.isNull(_cursorIndexOfAllM3u8Size)) {
          _item.allM3u8Size = null;
        } else {
          _item.allM3u8Size = _cursor.getInt(_cursorIndexOfAllM3u8Size);
        }
        if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
          _item.isM3u8Source = null;
        } else {
          _item.isM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
        }
        _item.sourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like queryEpisodes(int, int) without the isM3u8Source filter, so rows of both kinds,
   * including those with NULL in that column, come back.
   */
  @Override
  public List<EpisodeDownloadEntity> queryEpisodesAll(int vId) {
    final String _sql = "SELECT * FROM episodedownloadentity WHERE videoId = ? ORDER BY episodeIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfAlbumTitle = _cursor.getColumnIndexOrThrow("albumTitle");
      final int _cursorIndexOfAlbumImage = _cursor.getColumnIndexOrThrow("albumImage");
      final int _cursorIndexOfEpisodeIndex = _cursor.getColumnIndexOrThrow("episodeIndex");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfAllM3u8Size = _cursor.getColumnIndexOrThrow("allM3u8Size");
      final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
      final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
      // As in the other list queries, no matching rows leaves this list empty rather than null.
      final List<EpisodeDownloadEntity> _result = new ArrayList<EpisodeDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpisodeDownloadEntity _item;
        _item = new EpisodeDownloadEntity();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.albumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        _item.albumImage = _cursor.getString(_cursorIndexOfAlbumImage);
        _item.episodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _item.downloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.playProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        if (_cursor.isNull(_cursorIndexOfAllM3u8Size)) {
          _item.allM3u8Size = null;
        } else {
          _item.allM3u8Size = _cursor.getInt(_cursorIndexOfAllM3u8Size);
        }
        if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
          _item.isM3u8Source = null;
        } else {
          _item.isM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
        }
        _item.sourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * url is bound first here because sourceWebUrl leads this WHERE clause, the reverse of
   * queryEpisodeM3u8. A null url matches no row and yields an empty list.
   */
  @Override
  public List<EpisodeDownloadEntity> queryEpisodesM3u8(String url, int vId) {
    final String _sql = "SELECT * FROM episodedownloadentity WHERE sourceWebUrl = ? AND videoId = ? ORDER BY episodeIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, vId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfAlbumTitle = _cursor.getColumnIndexOrThrow("albumTitle");
      final int _cursorIndexOfAlbumImage = _cursor.getColumnIndexOrThrow("albumImage");
      final int _cursorIndexOfEpisodeIndex = _cursor.getColumnIndexOrThrow("episodeIndex");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfAllM3u8Size = _cursor.getColumnIndexOrThrow("allM3u8Size");
      final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
      final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
      // Rows are added in ascending episodeIndex order, as sorted by the query.
      final List<EpisodeDownloadEntity> _result = new ArrayList<EpisodeDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpisodeDownloadEntity _item;
        _item = new EpisodeDownloadEntity();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.albumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        _item.albumImage = _cursor.getString(_cursorIndexOfAlbumImage);
        _item.episodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _item.downloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.playProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        if (_cursor.isNull(_cursorIndexOfAllM3u8Size)) {
          _item.allM3u8Size = null;
        } else {
          _item.allM3u8Size = _cursor.getInt(_cursorIndexOfAllM3u8Size);
        }
        if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
          _item.isM3u8Source = null;
        } else {
          _item.isM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
        }
        _item.sourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in the table. With no ORDER BY, the order is whatever SQLite produces and
   * may not follow episodeIndex.
   */
  @Override
  public List<EpisodeDownloadEntity> queryEpisodes() {
    final String _sql = "SELECT * FROM episodedownloadentity";
    // The argument count is 0 because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfAlbumTitle = _cursor.getColumnIndexOrThrow("albumTitle");
      final int _cursorIndexOfAlbumImage = _cursor.getColumnIndexOrThrow("albumImage");
      final int _cursorIndexOfEpisodeIndex = _cursor.getColumnIndexOrThrow("episodeIndex");
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfAllM3u8Size = _cursor.getColumnIndexOrThrow("allM3u8Size");
      final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
      final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
      // Sized from the cursor count; an empty table yields an empty list.
      final List<EpisodeDownloadEntity> _result = new ArrayList<EpisodeDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpisodeDownloadEntity _item;
        _item = new EpisodeDownloadEntity();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.albumTitle = _cursor.getString(_cursorIndexOfAlbumTitle);
        _item.albumImage = _cursor.getString(_cursorIndexOfAlbumImage);
        _item.episodeIndex = _cursor.getInt(_cursorIndexOfEpisodeIndex);
        _item.downloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
        _item.playProgress = _cursor.getLong(_cursorIndexOfPlayProgress);
        if (_cursor.isNull(_cursorIndexOfAllM3u8Size)) {
          _item.allM3u8Size = null;
        } else {
          _item.allM3u8Size = _cursor.getInt(_cursorIndexOfAllM3u8Size);
        }
        if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
          _item.isM3u8Source = null;
        } else {
          _item.isM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
        }
        _item.sourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in every read above, the cursor is closed and the pooled query released even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
