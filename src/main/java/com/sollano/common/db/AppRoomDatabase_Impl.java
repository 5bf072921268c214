/*
 * Room database for a seven-table schema at version 2: it builds the SQLite open helper, registers
 * the tables for change tracking, empties them on request, and hands out six DAO implementations.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop and validate the
 * tables. The helper made by the configured factory is what the base class opens and queries. The
 * DAO fields are per-instance caches, each built at most once under a lock on this database
 * object. Table names are repeated in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, so a schema change must touch each of them.
 */
package com.sollano.common.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.sollano.common.db.dao.AdDao;
import com.sollano.common.db.dao.AdDao_Impl;
import com.sollano.common.db.dao.EpisodeDao;
import com.sollano.common.db.dao.EpisodeDao_Impl;
import com.sollano.common.db.dao.FavoriteDao;
import com.sollano.common.db.dao.FavoriteDao_Impl;
import com.sollano.common.db.dao.HistoryDao;
import com.sollano.common.db.dao.HistoryDao_Impl;
import com.sollano.common.db.dao.PlayHistoryDao;
import com.sollano.common.db.dao.PlayHistoryDao_Impl;
import com.sollano.common.db.dao.SearchKeywordsDao;
import com.sollano.common.db.dao.SearchKeywordsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * Each DAO field is null until its accessor first runs. It is volatile so the unlocked fast-path
   * read in the accessor sees an instance fully built inside the synchronized block.
   */
  private volatile AdDao _adDao;

  private volatile PlayHistoryDao _playHistoryDao;

  private volatile FavoriteDao _favoriteDao;

  private volatile SearchKeywordsDao _searchKeywordsDao;

  private volatile HistoryDao _historyDao;

  private volatile EpisodeDao _episodeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to Delegate is the schema version that RoomOpenHelper compares with the file's
    // version to decide between create, migrate or drop. The two hash strings passed after the
    // delegate are checked against the hash stored in room_master_table when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls this for a new file, and after dropAllTables. IF NOT EXISTS makes
        // each table statement a no-op when the table is already present. Keying on videoId allows
        // one row per video.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AlbumDownloadEntity` (`videoId` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `title` TEXT, `image` TEXT, PRIMARY KEY(`videoId`))");
        // _id is AUTOINCREMENT, so SQLite assigns rising ids that are not reused after deletes.
        // The other columns must match the expectations in validateMigration exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeDownloadEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `url` TEXT, `albumTitle` TEXT, `albumImage` TEXT, `episodeIndex` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `totalLength` INTEGER NOT NULL, `playProgress` INTEGER NOT NULL, `allM3u8Size` INTEGER, `isM3u8Source` INTEGER, `sourceWebUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ad_duration` INTEGER, `has_ad` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playHistory` (`videoId` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `sourceIndex` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vid` INTEGER, `name` TEXT, `data` INTEGER, `pic` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchKeywords` (`timestamp` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keywords` TEXT)");
        // The unique index allows each keywords string to be stored only once. How a duplicate
        // insert is resolved depends on the conflict strategy of the DAO statement that inserts
        // it.
        _db.execSQL("CREATE UNIQUE INDEX `index_searchKeywords_keywords` ON `searchKeywords` (`keywords`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `historyBean` (`albumId` INTEGER NOT NULL, `albumTitle` TEXT, `albumImg` TEXT, `episodes` INTEGER NOT NULL, `playbackProgress` TEXT, `playTimestamp` INTEGER, PRIMARY KEY(`albumId`))");
        // The master table holds a single row under a fixed id, and INSERT OR REPLACE overwrites
        // it. On later opens that row's hash is compared with the identity hash passed to
        // RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7eae90fb38fed0a5b92a480c2deba890\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when a destructive fallback replaces the schema; createAllTables runs afterwards.
        // Dropping searchKeywords also removes its index. room_master_table is not dropped,
        // because its row is overwritten on re-create.
        _db.execSQL("DROP TABLE IF EXISTS `AlbumDownloadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `EpisodeDownloadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AdConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `playHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `searchKeywords`");
        _db.execSQL("DROP TABLE IF EXISTS `historyBean`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to callbacks added through the database builder. mCallbacks is null when none
        // were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before the user callbacks
        // run, so both see the opened connection with change tracking already set up on it.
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
        // Runs after migrations. For each table it builds the expected TableInfo and compares it
        // with what TableInfo.read finds in the file. Any mismatch throws IllegalStateException
        // and aborts the open. Column arguments are name, type affinity, not-null flag and
        // primary-key position, where 0 means outside the key. For example, videoId ("INTEGER",
        // true, 1) matches "INTEGER NOT NULL" plus PRIMARY KEY(videoId).
        final HashMap<String, TableInfo.Column> _columnsAlbumDownloadEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsAlbumDownloadEntity.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 1));
        _columnsAlbumDownloadEntity.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
        _columnsAlbumDownloadEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsAlbumDownloadEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlbumDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlbumDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlbumDownloadEntity = new TableInfo("AlbumDownloadEntity", _columnsAlbumDownloadEntity, _foreignKeysAlbumDownloadEntity, _indicesAlbumDownloadEntity);
        final TableInfo _existingAlbumDownloadEntity = TableInfo.read(_db, "AlbumDownloadEntity");
        if (! _infoAlbumDownloadEntity.equals(_existingAlbumDownloadEntity)) {
          throw new IllegalStateException("Migration didn't properly handle AlbumDownloadEntity(com.sollano.common.db.entity.AlbumDownloadEntity).\n"
                  + " Expected:\n" + _infoAlbumDownloadEntity + "\n"
                  + " Found:\n" + _existingAlbumDownloadEntity);
        }
        // The map capacity of 14 equals the column count. _id is expected as not null with key
        // position 1 because it is declared INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsEpisodeDownloadEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsEpisodeDownloadEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsEpisodeDownloadEntity.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0));
        _columnsEpisodeDownloadEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsEpisodeDownloadEntity.put("albumTitle", new TableInfo.Column("albumTitle", "TEXT", false, 0));
        _columnsEpisodeDownloadEntity.put("albumImage", new TableInfo.Column("albumImage", "TEXT", false, 0));
        _columnsEpisodeDownloadEntity.put("episodeIndex", new TableInfo.Column("episodeIndex", "INTEGER", true, 0));
        _columnsEpisodeDownloadEntity.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
        _columnsEpisodeDownloadEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsEpisodeDownloadEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsEpisodeDownloadEntity.put("totalLength", new TableInfo.Column("totalLength", "INTEGER", true, 0));
        _columnsEpisodeDownloadEntity.put("playProgress", new TableInfo.Column("playProgress", "INTEGER", true, 0));
        // These two integer columns are nullable in the CREATE statement, so their not-null flag
        // is false. Declaring NOT NULL here without changing the table would fail validation.
        _columnsEpisodeDownloadEntity.put("allM3u8Size", new TableInfo.Column("allM3u8Size", "INTEGER", false, 0));
        _columnsEpisodeDownloadEntity.put("isM3u8Source", new TableInfo.Column("isM3u8Source", "INTEGER", false, 0));
        _columnsEpisodeDownloadEntity.put("sourceWebUrl", new TableInfo.Column("sourceWebUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeDownloadEntity = new TableInfo("EpisodeDownloadEntity", _columnsEpisodeDownloadEntity, _foreignKeysEpisodeDownloadEntity, _indicesEpisodeDownloadEntity);
        final TableInfo _existingEpisodeDownloadEntity = TableInfo.read(_db, "EpisodeDownloadEntity");
        if (! _infoEpisodeDownloadEntity.equals(_existingEpisodeDownloadEntity)) {
          throw new IllegalStateException("Migration didn't properly handle EpisodeDownloadEntity(com.sollano.common.db.entity.EpisodeDownloadEntity).\n"
                  + " Expected:\n" + _infoEpisodeDownloadEntity + "\n"
                  + " Found:\n" + _existingEpisodeDownloadEntity);
        }
        // AdConfig expects only its id to be non-null; ad_duration and has_ad may hold NULL.
        final HashMap<String, TableInfo.Column> _columnsAdConfig = new HashMap<String, TableInfo.Column>(3);
        _columnsAdConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAdConfig.put("ad_duration", new TableInfo.Column("ad_duration", "INTEGER", false, 0));
        _columnsAdConfig.put("has_ad", new TableInfo.Column("has_ad", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdConfig = new TableInfo("AdConfig", _columnsAdConfig, _foreignKeysAdConfig, _indicesAdConfig);
        final TableInfo _existingAdConfig = TableInfo.read(_db, "AdConfig");
        if (! _infoAdConfig.equals(_existingAdConfig)) {
          throw new IllegalStateException("Migration didn't properly handle AdConfig(com.sollano.common.db.entity.AdConfig).\n"
                  + " Expected:\n" + _infoAdConfig + "\n"
                  + " Found:\n" + _existingAdConfig);
        }
        // Every playHistory column is expected NOT NULL, and videoId alone forms the key, so a
        // video has at most one stored position.
        final HashMap<String, TableInfo.Column> _columnsPlayHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsPlayHistory.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 1));
        _columnsPlayHistory.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0));
        _columnsPlayHistory.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsPlayHistory.put("sourceIndex", new TableInfo.Column("sourceIndex", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayHistory = new TableInfo("playHistory", _columnsPlayHistory, _foreignKeysPlayHistory, _indicesPlayHistory);
        final TableInfo _existingPlayHistory = TableInfo.read(_db, "playHistory");
        if (! _infoPlayHistory.equals(_existingPlayHistory)) {
          throw new IllegalStateException("Migration didn't properly handle playHistory(com.sollano.common.db.entity.PlayHistory).\n"
                  + " Expected:\n" + _infoPlayHistory + "\n"
                  + " Found:\n" + _existingPlayHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsFavoriteEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsFavoriteEntity.put("vid", new TableInfo.Column("vid", "INTEGER", false, 0));
        _columnsFavoriteEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFavoriteEntity.put("data", new TableInfo.Column("data", "INTEGER", false, 0));
        _columnsFavoriteEntity.put("pic", new TableInfo.Column("pic", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteEntity = new TableInfo("FavoriteEntity", _columnsFavoriteEntity, _foreignKeysFavoriteEntity, _indicesFavoriteEntity);
        final TableInfo _existingFavoriteEntity = TableInfo.read(_db, "FavoriteEntity");
        if (! _infoFavoriteEntity.equals(_existingFavoriteEntity)) {
          throw new IllegalStateException("Migration didn't properly handle FavoriteEntity(com.sollano.common.db.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavoriteEntity + "\n"
                  + " Found:\n" + _existingFavoriteEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchKeywords = new HashMap<String, TableInfo.Column>(2);
        // timestamp is the autoincrement integer key, so it must be expected as not null at key
        // position 1.
        _columnsSearchKeywords.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1));
        _columnsSearchKeywords.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchKeywords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchKeywords = new HashSet<TableInfo.Index>(1);
        // The expected index must match the created one in name, unique flag and column list
        // ["keywords"]. Otherwise the index set differs and validation throws.
        _indicesSearchKeywords.add(new TableInfo.Index("index_searchKeywords_keywords", true, Arrays.asList("keywords")));
        final TableInfo _infoSearchKeywords = new TableInfo("searchKeywords", _columnsSearchKeywords, _foreignKeysSearchKeywords, _indicesSearchKeywords);
        final TableInfo _existingSearchKeywords = TableInfo.read(_db, "searchKeywords");
        if (! _infoSearchKeywords.equals(_existingSearchKeywords)) {
          throw new IllegalStateException("Migration didn't properly handle searchKeywords(com.sollano.common.db.entity.SearchKeywords).\n"
                  + " Expected:\n" + _infoSearchKeywords + "\n"
                  + " Found:\n" + _existingSearchKeywords);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoryBean = new HashMap<String, TableInfo.Column>(6);
        // albumId is the single key column. Of the remaining columns, only episodes is expected
        // NOT NULL.
        _columnsHistoryBean.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 1));
        _columnsHistoryBean.put("albumTitle", new TableInfo.Column("albumTitle", "TEXT", false, 0));
        _columnsHistoryBean.put("albumImg", new TableInfo.Column("albumImg", "TEXT", false, 0));
        _columnsHistoryBean.put("episodes", new TableInfo.Column("episodes", "INTEGER", true, 0));
        _columnsHistoryBean.put("playbackProgress", new TableInfo.Column("playbackProgress", "TEXT", false, 0));
        _columnsHistoryBean.put("playTimestamp", new TableInfo.Column("playTimestamp", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryBean = new TableInfo("historyBean", _columnsHistoryBean, _foreignKeysHistoryBean, _indicesHistoryBean);
        final TableInfo _existingHistoryBean = TableInfo.read(_db, "historyBean");
        if (! _infoHistoryBean.equals(_existingHistoryBean)) {
          throw new IllegalStateException("Migration didn't properly handle historyBean(com.sollano.common.db.entity.HistoryBean).\n"
                  + " Expected:\n" + _infoHistoryBean + "\n"
                  + " Found:\n" + _existingHistoryBean);
        }
      }
    }, "7eae90fb38fed0a5b92a480c2deba890", "3f647aea58120028cb7e898347de6a63");
    // The delegate callback is attached to the SQLite configuration along with the database name
    // from the builder. This is how the create, open and validate logic runs when the file is
    // opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the concrete helper is chosen there
    // and not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to the listed tables notify invalidation observers. A table left off this list
    // would change without notifying queries that observe it.
    return new InvalidationTracker(this, "AlbumDownloadEntity","EpisodeDownloadEntity","AdConfig","playHistory","FavoriteEntity","searchKeywords","historyBean");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction. If any statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every table back. No foreign keys are declared, so the
      // delete order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AlbumDownloadEntity`");
      _db.execSQL("DELETE FROM `EpisodeDownloadEntity`");
      _db.execSQL("DELETE FROM `AdConfig`");
      _db.execSQL("DELETE FROM `playHistory`");
      _db.execSQL("DELETE FROM `FavoriteEntity`");
      _db.execSQL("DELETE FROM `searchKeywords`");
      _db.execSQL("DELETE FROM `historyBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs after both commit and rollback. It checkpoints the write-ahead log
      // into the main file, then runs VACUUM to shrink the file. SQLite rejects VACUUM inside a
      // transaction, so it is skipped while an enclosing transaction is still open on this
      // connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AdDao adDao() {
    // Double-checked lazy creation, shared by all six accessors. For example, if two threads call
    // at once while the field is null, both pass this check. One enters the lock and builds the
    // DAO. The other then enters, finds the field set, and returns the same instance.
    if (_adDao != null) {
      return _adDao;
    } else {
      synchronized(this) {
        if(_adDao == null) {
          _adDao = new AdDao_Impl(this);
        }
        return _adDao;
      }
    }
  }

  @Override
  public PlayHistoryDao playHistoryDao() {
    // Same pattern as adDao; the lock is the database object, shared with the other accessors.
    if (_playHistoryDao != null) {
      return _playHistoryDao;
    } else {
      synchronized(this) {
        if(_playHistoryDao == null) {
          _playHistoryDao = new PlayHistoryDao_Impl(this);
        }
        return _playHistoryDao;
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    // Same pattern; a FavoriteDao_Impl bound to this database is created once and reused.
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao_Impl(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public SearchKeywordsDao searchKeywordsDao() {
    // Same pattern; builds a SearchKeywordsDao_Impl on first use.
    if (_searchKeywordsDao != null) {
      return _searchKeywordsDao;
    } else {
      synchronized(this) {
        if(_searchKeywordsDao == null) {
          _searchKeywordsDao = new SearchKeywordsDao_Impl(this);
        }
        return _searchKeywordsDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    // Same pattern; builds a HistoryDao_Impl on first use.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public EpisodeDao episodeDao() {
    // Same pattern; builds an EpisodeDao_Impl on first use.
    if (_episodeDao != null) {
      return _episodeDao;
    } else {
      synchronized(this) {
        if(_episodeDao == null) {
          _episodeDao = new EpisodeDao_Impl(this);
        }
        return _episodeDao;
      }
    }
  }
}
