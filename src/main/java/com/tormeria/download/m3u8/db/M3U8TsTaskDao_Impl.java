/*
 * Persists per-segment download records in the m3U8TsTask table and reads them back. Each row ties
 * one file (fileName, url, parentPath) to a downloadId, together with a fileLength, a
 * currentLength and a finishState. The constructor prepares each write statement once against the
 * RoomDatabase, and the write methods reuse those statements inside a transaction that commits
 * only if no exception escapes. The read methods acquire a pooled query per call, walk the cursor
 * and copy every column into a new M3U8TsTask. Rows are matched either by _id or by the pair
 * downloadId and fileName: the pair updates change every matching row, while the pair lookup
 * returns only the first match.
 */
package com.tormeria.download.m3u8.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state is the database handle and the statement holders, all final and set in the
 * constructor, so methods can be called in any order once the object exists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class M3U8TsTaskDao_Impl implements M3U8TsTaskDao {
    // Every statement and transaction in this class runs against this database.
    private final RoomDatabase __db;
    // Writes whole entities with INSERT OR REPLACE, so an entity whose _id equals an existing row
    // overwrites that row instead of failing.
    private final EntityInsertionAdapter __insertionAdapterOfM3U8TsTask;
    // Deletes entities by primary key alone.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfM3U8TsTask;
    // Rewrites all nine columns of the row whose _id matches the entity.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfM3U8TsTask;
    // Reusable statement that sets fileLength on rows matched by downloadId and fileName; it is
    // acquired before binding and released after use so the compiled statement can be handed out
    // again.
    private final SharedSQLiteStatement __updateFileLengthAsdownloadIdAndfileName;
    // Same pattern as the fileLength statement, but it writes currentLength.
    private final SharedSQLiteStatement __updateCurrentLengthAsdownloadIdAndfileName;
    // Same pattern again, writing finishState.
    private final SharedSQLiteStatement __updateStateAsdownloadIdAndfileName;
    // Removes every row of one download in a single statement.
    private final SharedSQLiteStatement __deleteAllTsAsdownloadId;

    // Only builds the adapters and statement holders here; no SQL runs until a DAO method is
    // called.
    public M3U8TsTaskDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfM3U8TsTask = new EntityInsertionAdapter<M3U8TsTask>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an _id of 0 into NULL, which makes SQLite assign a new rowid;
                // any other value is used as is. An entity with _id 0 therefore gets a fresh id,
                // while one with _id 7 replaces row 7 if that row exists.
                return "INSERT OR REPLACE INTO `m3U8TsTask`(`_id`,`baseUrl`,`url`,`parentPath`,`fileName`,`fileLength`,`downloadId`,`currentLength`,`finishState`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3U8TsTask value) {
                // Placeholder indexes follow the column list of the query, from 1 for _id to 9 for
                // finishState.
                stmt.bindLong(1, value._id);
                // Text columns bind NULL explicitly when the field is null, so a null field is
                // stored as SQL NULL.
                if (value.baseUrl == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.baseUrl);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                if (value.parentPath == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.parentPath);
                }
                if (value.fileName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.fileName);
                }
                // The numeric fields are primitives and always bind as values, so this adapter
                // never stores them as NULL.
                stmt.bindLong(6, value.fileLength);
                stmt.bindLong(7, value.downloadId);
                stmt.bindLong(8, value.currentLength);
                stmt.bindLong(9, value.finishState);
            }
        };
        this.__deletionAdapterOfM3U8TsTask = new EntityDeletionOrUpdateAdapter<M3U8TsTask>(__db) {
            @Override
            public String createQuery() {
                // Only _id identifies the row. The other fields of the passed entity are ignored,
                // and an entity whose _id matches no row deletes nothing.
                return "DELETE FROM `m3U8TsTask` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3U8TsTask value) {
                stmt.bindLong(1, value._id);
            }
        };
        this.__updateAdapterOfM3U8TsTask = new EntityDeletionOrUpdateAdapter<M3U8TsTask>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and throw, which
                // leaves the enclosing transaction to roll back. _id is set to the same value it
                // is matched on, so the key of the row never moves.
                return "UPDATE OR ABORT `m3U8TsTask` SET `_id` = ?,`baseUrl` = ?,`url` = ?,`parentPath` = ?,`fileName` = ?,`fileLength` = ?,`downloadId` = ?,`currentLength` = ?,`finishState` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3U8TsTask value) {
                // Parameters 1 to 9 bind exactly as in the insertion adapter, so both statements
                // store the same field in the same column.
                stmt.bindLong(1, value._id);
                if (value.baseUrl == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.baseUrl);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                if (value.parentPath == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.parentPath);
                }
                if (value.fileName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.fileName);
                }
                stmt.bindLong(6, value.fileLength);
                stmt.bindLong(7, value.downloadId);
                stmt.bindLong(8, value.currentLength);
                stmt.bindLong(9, value.finishState);
                // Parameter 10 is the WHERE key and repeats the _id bound at parameter 1.
                stmt.bindLong(10, value._id);
            }
        };
        this.__updateFileLengthAsdownloadIdAndfileName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter order for the three single-column updates is the new value, then
                // downloadId, then fileName, and the update methods bind in that order.
                return "update m3U8TsTask set fileLength=? where downloadId=? AND fileName=?";
            }
        };
        this.__updateCurrentLengthAsdownloadIdAndfileName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update m3U8TsTask set currentLength=? where downloadId=? AND fileName=?";
            }
        };
        this.__updateStateAsdownloadIdAndfileName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update m3U8TsTask set finishState=?  where downloadId=? AND fileName=?";
            }
        };
        this.__deleteAllTsAsdownloadId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The only parameter is the downloadId whose rows are all removed.
                return "DELETE FROM m3U8TsTask where downloadId=?";
            }
        };
    }

    // Inserts all entities in one transaction, so either every row is written or, if any insert
    // throws, none are. The returned ids follow the input order, and an entity sent with _id 0
    // gets back the rowid that SQLite chose for it.
    @Override
    public List<Long> insert(final List<? extends M3U8TsTask> infoList) {
        __db.beginTransaction();
        try {
            List<Long> resultList = __insertionAdapterOfM3U8TsTask.insertAndReturnIdsList(infoList);
            // Marking success before endTransaction is what commits. If an exception skips this
            // line, endTransaction rolls back everything written in the block.
            __db.setTransactionSuccessful();
            return resultList;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteList(final List<? extends M3U8TsTask> infoList) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfM3U8TsTask.handleMultiple(infoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final M3U8TsTask info) {
        __db.beginTransaction();
        try {
            __updateAdapterOfM3U8TsTask.handle(info);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateFileLength(long downloadId, String fileName, long fileLength) {
        // The statement is acquired before the transaction and released only in finally, after
        // endTransaction, so it is returned even when binding or execution throws.
        final SupportSQLiteStatement __stmt = __updateFileLengthAsdownloadIdAndfileName.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            __stmt.bindLong(_argIndex, fileLength);
            _argIndex = 2;
            __stmt.bindLong(_argIndex, downloadId);
            _argIndex = 3;
            // A null fileName binds NULL, and because fileName = NULL is never true in SQL, no row
            // changes in that case.
            if (fileName == null) {
                __stmt.bindNull(_argIndex);
            } else {
                __stmt.bindString(_argIndex, fileName);
            }
            // executeUpdateDelete returns the number of changed rows, and this method ignores that
            // count.
            __stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateFileLengthAsdownloadIdAndfileName.release(__stmt);
        }
    }

    @Override
    public void update(long downloadId, String fileName, long currentLength) {
        final SupportSQLiteStatement __stmt = __updateCurrentLengthAsdownloadIdAndfileName.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            __stmt.bindLong(_argIndex, currentLength);
            _argIndex = 2;
            __stmt.bindLong(_argIndex, downloadId);
            _argIndex = 3;
            // As in updateFileLength, a null fileName matches no row.
            if (fileName == null) {
                __stmt.bindNull(_argIndex);
            } else {
                __stmt.bindString(_argIndex, fileName);
            }
            __stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateCurrentLengthAsdownloadIdAndfileName.release(__stmt);
        }
    }

    @Override
    public void updateState(long downloadId, String fileName, int state) {
        final SupportSQLiteStatement __stmt = __updateStateAsdownloadIdAndfileName.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The int state is widened to long for binding, so every int value is stored
            // unchanged.
            __stmt.bindLong(_argIndex, state);
            _argIndex = 2;
            __stmt.bindLong(_argIndex, downloadId);
            _argIndex = 3;
            if (fileName == null) {
                __stmt.bindNull(_argIndex);
            } else {
                __stmt.bindString(_argIndex, fileName);
            }
            __stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateStateAsdownloadIdAndfileName.release(__stmt);
        }
    }

    @Override
    public void deleteAllTsById(long downloadId) {
        final SupportSQLiteStatement __stmt = __deleteAllTsAsdownloadId.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            __stmt.bindLong(_argIndex, downloadId);
            __stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAllTsAsdownloadId.release(__stmt);
        }
    }

    @Override
    public List<M3U8TsTask> queryAllFinishTSByDownloadId(long downloadId) {
        final String _sql = "SELECT * FROM m3U8TsTask WHERE downloadId= ? AND finishState=1";
        // The second argument is the number of placeholders. The pooled query is released in
        // finally so it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, downloadId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the result lacks a column, so a schema mismatch fails loudly instead of
            // filling the wrong field.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfBaseUrl = _cursor.getColumnIndexOrThrow("baseUrl");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfFileLength = _cursor.getColumnIndexOrThrow("fileLength");
            final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
            final int _cursorIndexOfCurrentLength = _cursor.getColumnIndexOrThrow("currentLength");
            final int _cursorIndexOfFinishState = _cursor.getColumnIndexOrThrow("finishState");
            // Sizing the list by the row count means it does not have to grow while rows are
            // copied.
            final List<M3U8TsTask> _result = new ArrayList<M3U8TsTask>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and the loop body never runs for an empty result.
            while (_cursor.moveToNext()) {
                final M3U8TsTask _item;
                _item = new M3U8TsTask();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item._id = _tmpId;
                final String _tmpBaseUrl;
                // getString gives null for a NULL column, so the text fields of a returned task
                // can be null.
                _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
                _item.baseUrl = _tmpBaseUrl;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.url = _tmpUrl;
                final String _tmpParentPath;
                _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                _item.parentPath = _tmpParentPath;
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.fileName = _tmpFileName;
                final long _tmpFileLength;
                _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
                _item.fileLength = _tmpFileLength;
                final long _tmpDownloadId;
                _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
                _item.downloadId = _tmpDownloadId;
                final long _tmpCurrentLength;
                _tmpCurrentLength = _cursor.getLong(_cursorIndexOfCurrentLength);
                _item.currentLength = _tmpCurrentLength;
                final int _tmpFinishState;
                _tmpFinishState = _cursor.getInt(_cursorIndexOfFinishState);
                _item.finishState = _tmpFinishState;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping throws partway through.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<M3U8TsTask> queryAllTsByDownloadId(long downloadId) {
        final String _sql = "SELECT * FROM m3U8TsTask WHERE downloadId= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, downloadId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfBaseUrl = _cursor.getColumnIndexOrThrow("baseUrl");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfFileLength = _cursor.getColumnIndexOrThrow("fileLength");
            final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
            final int _cursorIndexOfCurrentLength = _cursor.getColumnIndexOrThrow("currentLength");
            final int _cursorIndexOfFinishState = _cursor.getColumnIndexOrThrow("finishState");
            final List<M3U8TsTask> _result = new ArrayList<M3U8TsTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final M3U8TsTask _item;
                _item = new M3U8TsTask();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item._id = _tmpId;
                final String _tmpBaseUrl;
                _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
                _item.baseUrl = _tmpBaseUrl;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.url = _tmpUrl;
                final String _tmpParentPath;
                _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                _item.parentPath = _tmpParentPath;
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.fileName = _tmpFileName;
                final long _tmpFileLength;
                _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
                _item.fileLength = _tmpFileLength;
                final long _tmpDownloadId;
                _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
                _item.downloadId = _tmpDownloadId;
                final long _tmpCurrentLength;
                _tmpCurrentLength = _cursor.getLong(_cursorIndexOfCurrentLength);
                _item.currentLength = _tmpCurrentLength;
                final int _tmpFinishState;
                _tmpFinishState = _cursor.getInt(_cursorIndexOfFinishState);
                _item.finishState = _tmpFinishState;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public M3U8TsTask queryBreakPoint(long _id) {
        final String _sql = "SELECT * FROM m3U8TsTask WHERE _id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, _id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfBaseUrl = _cursor.getColumnIndexOrThrow("baseUrl");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfFileLength = _cursor.getColumnIndexOrThrow("fileLength");
            final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
            final int _cursorIndexOfCurrentLength = _cursor.getColumnIndexOrThrow("currentLength");
            final int _cursorIndexOfFinishState = _cursor.getColumnIndexOrThrow("finishState");
            final M3U8TsTask _result;
            // moveToFirst returns false on an empty result, which is the only path to a null
            // return.
            if (_cursor.moveToFirst()) {
                _result = new M3U8TsTask();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result._id = _tmpId;
                final String _tmpBaseUrl;
                _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
                _result.baseUrl = _tmpBaseUrl;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.url = _tmpUrl;
                final String _tmpParentPath;
                _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                _result.parentPath = _tmpParentPath;
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _result.fileName = _tmpFileName;
                final long _tmpFileLength;
                _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
                _result.fileLength = _tmpFileLength;
                final long _tmpDownloadId;
                _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
                _result.downloadId = _tmpDownloadId;
                final long _tmpCurrentLength;
                _tmpCurrentLength = _cursor.getLong(_cursorIndexOfCurrentLength);
                _result.currentLength = _tmpCurrentLength;
                final int _tmpFinishState;
                _tmpFinishState = _cursor.getInt(_cursorIndexOfFinishState);
                _result.finishState = _tmpFinishState;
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
    public M3U8TsTask queryTS(long downloadId, String fileName) {
        final String _sql = "SELECT * FROM m3U8TsTask  where downloadId=? AND fileName=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, downloadId);
        _argIndex = 2;
        // A null fileName binds NULL, which never matches, so the result is then always null.
        if (fileName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileName);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfBaseUrl = _cursor.getColumnIndexOrThrow("baseUrl");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfFileLength = _cursor.getColumnIndexOrThrow("fileLength");
            final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
            final int _cursorIndexOfCurrentLength = _cursor.getColumnIndexOrThrow("currentLength");
            final int _cursorIndexOfFinishState = _cursor.getColumnIndexOrThrow("finishState");
            final M3U8TsTask _result;
            // Only the first row is read, and any further matches are left in the cursor unread.
            if (_cursor.moveToFirst()) {
                _result = new M3U8TsTask();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result._id = _tmpId;
                final String _tmpBaseUrl;
                _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
                _result.baseUrl = _tmpBaseUrl;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.url = _tmpUrl;
                final String _tmpParentPath;
                _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                _result.parentPath = _tmpParentPath;
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _result.fileName = _tmpFileName;
                final long _tmpFileLength;
                _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
                _result.fileLength = _tmpFileLength;
                final long _tmpDownloadId;
                _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
                _result.downloadId = _tmpDownloadId;
                final long _tmpCurrentLength;
                _tmpCurrentLength = _cursor.getLong(_cursorIndexOfCurrentLength);
                _result.currentLength = _tmpCurrentLength;
                final int _tmpFinishState;
                _tmpFinishState = _cursor.getInt(_cursorIndexOfFinishState);
                _result.finishState = _tmpFinishState;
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
    public M3U8TsTask queryOneTSUnFinish(long downloadId) {
        // limit 1 keeps at most one row. Without ORDER BY, which unfinished segment comes back is
        // up to SQLite, so repeated calls are not guaranteed to pick segments in any particular
        // sequence.
        final String _sql = "SELECT * FROM m3U8TsTask  where downloadId=? AND finishState=0 limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, downloadId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfBaseUrl = _cursor.getColumnIndexOrThrow("baseUrl");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfFileLength = _cursor.getColumnIndexOrThrow("fileLength");
            final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
            final int _cursorIndexOfCurrentLength = _cursor.getColumnIndexOrThrow("currentLength");
            final int _cursorIndexOfFinishState = _cursor.getColumnIndexOrThrow("finishState");
            final M3U8TsTask _result;
            // As in the other single-row lookups, an empty cursor yields null.
            if (_cursor.moveToFirst()) {
                _result = new M3U8TsTask();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result._id = _tmpId;
                final String _tmpBaseUrl;
                _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
                _result.baseUrl = _tmpBaseUrl;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.url = _tmpUrl;
                final String _tmpParentPath;
                _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                _result.parentPath = _tmpParentPath;
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _result.fileName = _tmpFileName;
                final long _tmpFileLength;
                _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
                _result.fileLength = _tmpFileLength;
                final long _tmpDownloadId;
                _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
                _result.downloadId = _tmpDownloadId;
                final long _tmpCurrentLength;
                _tmpCurrentLength = _cursor.getLong(_cursorIndexOfCurrentLength);
                _result.currentLength = _tmpCurrentLength;
                final int _tmpFinishState;
                _tmpFinishState = _cursor.getInt(_cursorIndexOfFinishState);
                _result.finishState = _tmpFinishState;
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
    public M3U8TsTask queryTSByUrl(String url, String filePath) {
        final String _sql = "SELECT * FROM m3U8TsTask  where url=? AND fileName=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Either argument being null binds NULL, and that comparison never matches, so the lookup
        // then returns null.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        _argIndex = 2;
        if (filePath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filePath);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfBaseUrl = _cursor.getColumnIndexOrThrow("baseUrl");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfFileLength = _cursor.getColumnIndexOrThrow("fileLength");
            final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
            final int _cursorIndexOfCurrentLength = _cursor.getColumnIndexOrThrow("currentLength");
            final int _cursorIndexOfFinishState = _cursor.getColumnIndexOrThrow("finishState");
            final M3U8TsTask _result;
            // Only the first matching row is mapped, and null is returned when the url and name
            // pair has no row.
            if (_cursor.moveToFirst()) {
                _result = new M3U8TsTask();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result._id = _tmpId;
                final String _tmpBaseUrl;
                _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
                _result.baseUrl = _tmpBaseUrl;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.url = _tmpUrl;
                final String _tmpParentPath;
                _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                _result.parentPath = _tmpParentPath;
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _result.fileName = _tmpFileName;
                final long _tmpFileLength;
                _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
                _result.fileLength = _tmpFileLength;
                final long _tmpDownloadId;
                _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
                _result.downloadId = _tmpDownloadId;
                final long _tmpCurrentLength;
                _tmpCurrentLength = _cursor.getLong(_cursorIndexOfCurrentLength);
                _result.currentLength = _tmpCurrentLength;
                final int _tmpFinishState;
                _tmpFinishState = _cursor.getInt(_cursorIndexOfFinishState);
                _result.finishState = _tmpFinishState;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // As in every query here, the cursor and the pooled statement are freed whether
            // mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
