/*
 * Maps download task records between RxTask objects and the rxtask SQLite table using Room's
 * statement and query helpers. Each write (insert, update, and both deletes) runs inside a
 * transaction opened and closed on the shared RoomDatabase. Writes bind RxTask fields to numbered
 * placeholders in one fixed column order. Each read acquires a pooled RoomSQLiteQuery, looks up
 * column indexes by name, and copies rows into new RxTask objects, with nullable integer columns
 * kept as null Integers. Single-row reads return null when nothing matches, and list reads return
 * an empty list. The status is written as an int and read back through the same DlStatusConverter,
 * and several queries filter on fixed status numbers, so the stored integers must stay stable.
 */
package com.tormeria.download.downloader.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.tormeria.download.downloader.RxTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO implementation: all database access goes through the one RoomDatabase passed to
 * the constructor, and the write adapters are built once there and reused for every call.
 */
public class RxDownloadDao_Impl implements RxDownloadDao {
    /**
     * Shared by every method; it opens the write transactions and runs all the read queries.
     */
    private final RoomDatabase __db;

    /**
     * Prepared once and reused for each insert; its SQL replaces an existing row instead of
     * failing when the key already exists.
     */
    private final EntityInsertionAdapter __insertionAdapterOfRxTask;

    /**
     * Deletes by primary key only, so only the id of the passed task matters.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRxTask;

    /**
     * Rewrites every column of the row whose id matches the task's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfRxTask;

    /**
     * Reusable statement behind delete(long); callers must acquire it before binding and release
     * it afterwards so it can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * One converter instance serves both directions: converterDate turns a status into the int
     * stored in the column, and revertDate turns that int back into a status. Both must agree for
     * rows to round-trip.
     */
    private final DlStatusConverter __dlStatusConverter = new DlStatusConverter();

    /**
     * Builds the three entity adapters and the shared delete statement against the given database.
     * No SQL runs here; each adapter supplies its SQL through createQuery and prepares it when
     * first used.
     */
    public RxDownloadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRxTask = new EntityInsertionAdapter<RxTask>(__db) {
          public String createQuery() {
            // nullif(?, 0) sends an id of 0 as NULL instead of a literal 0, so a task that has
            // never been saved does not claim key 0. INSERT OR REPLACE deletes and rewrites a row
            // that conflicts on a unique key. For example, inserting a task whose id is 5 while
            // row 5 exists overwrites row 5.
            return "INSERT OR REPLACE INTO `RxTask`(`id`,`url`,`fileName`,`parentPath`,`totalLength`,`totalOffset`,`md5`,`status`,`isM3u8Source`,`m3u8Size`,`currentM3u8Size`,`sourceWebUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
          }

          // Fills the twelve placeholders in the same order as the column list in createQuery.
          // Strings and boxed Integers are checked first because bindString rejects null and
          // intValue() on a null Integer throws, so absent values are bound with bindNull.
          public void bind(SupportSQLiteStatement stmt, RxTask value) {
            // Primitive long, so it is never null; the value 0 is turned into NULL by the SQL, not
            // here.
            stmt.bindLong(1, value.id);
            if (value.url == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.url);
            }
            if (value.fileName == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.fileName);
            }
            if (value.parentPath == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.parentPath);
            }
            stmt.bindLong(5, value.totalLength);
            stmt.bindLong(6, value.totalOffset);
            if (value.md5 == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, value.md5);
            }
            // Status is stored as the converter's int. The read queries filter on status 1, 2 and
            // 3, so this mapping decides which lists a task appears in.
            stmt.bindLong(8, __dlStatusConverter.converterDate(value.status));
            if (value.isM3u8Source == null) {
              stmt.bindNull(9);
            } else {
              // The boxed Integer is unwrapped only after the null check above; the SQLite column
              // receives it as a long.
              stmt.bindLong(9, value.isM3u8Source.intValue());
            }
            if (value.m3u8Size == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindLong(10, value.m3u8Size.intValue());
            }
            if (value.currentM3u8Size == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindLong(11, value.currentM3u8Size.intValue());
            }
            if (value.sourceWebUrl == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, value.sourceWebUrl);
            }
          }
        };
        this.__deletionAdapterOfRxTask = new EntityDeletionOrUpdateAdapter<RxTask>(__db) {
          public String createQuery() {
            // Matches on id alone. A task whose id is not in the table deletes nothing and raises
            // no error.
            return "DELETE FROM `RxTask` WHERE `id` = ?";
          }

          // Only the key is bound; every other field of the task is ignored.
          public void bind(SupportSQLiteStatement stmt, RxTask value) {
            stmt.bindLong(1, value.id);
          }
        };
        this.__updateAdapterOfRxTask = new EntityDeletionOrUpdateAdapter<RxTask>(__db) {
          public String createQuery() {
            // Thirteen placeholders: twelve SET values plus the WHERE id. OR ABORT makes a
            // constraint conflict fail the statement, which then propagates out of update() before
            // the transaction is marked successful.
            return "UPDATE OR ABORT `RxTask` SET `id` = ?,`url` = ?,`fileName` = ?,`parentPath` = ?,`totalLength` = ?,`totalOffset` = ?,`md5` = ?,`status` = ?,`isM3u8Source` = ?,`m3u8Size` = ?,`currentM3u8Size` = ?,`sourceWebUrl` = ? WHERE `id` = ?";
          }

          public void bind(SupportSQLiteStatement stmt, RxTask value) {
            // Placeholders 1 to 12 follow the same order and null handling as the insert binder;
            // the two must change together if a column is added.
            stmt.bindLong(1, value.id);
            if (value.url == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.url);
            }
            if (value.fileName == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.fileName);
            }
            if (value.parentPath == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.parentPath);
            }
            stmt.bindLong(5, value.totalLength);
            stmt.bindLong(6, value.totalOffset);
            if (value.md5 == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, value.md5);
            }
            // Same converter call as on insert, so an updated row filters the same way in the
            // status queries.
            stmt.bindLong(8, __dlStatusConverter.converterDate(value.status));
            if (value.isM3u8Source == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindLong(9, value.isM3u8Source.intValue());
            }
            if (value.m3u8Size == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindLong(10, value.m3u8Size.intValue());
            }
            if (value.currentM3u8Size == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindLong(11, value.currentM3u8Size.intValue());
            }
            if (value.sourceWebUrl == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, value.sourceWebUrl);
            }
            // The WHERE key is the same id that was written to the id column, so the update never
            // moves a row to another key. If no row has this id, nothing changes.
            stmt.bindLong(13, value.id);
          }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
          public String createQuery() {
            return "DELETE FROM rxtask WHERE id=?";
          }
        };
    }

    /**
     * Inserts or replaces the task and returns the rowid SQLite assigns. For a new task with id 0,
     * the returned id is the generated key the caller needs for later lookups by id.
     */
    @Override
    public long insert(final RxTask task) {
        __db.beginTransaction();
        try {
            // insertAndReturnId yields the rowid of the inserted row. The task object's id field
            // is not updated here, so callers must use the returned value.
            long _result = __insertionAdapterOfRxTask.insertAndReturnId(task);
            // Must come after the insert succeeds; if the insert throws, this is skipped and
            // endTransaction rolls the change back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Always runs, committing only when marked successful, so the transaction is never
            // left open after an exception.
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row with the task's id inside a transaction. Its effect matches delete(long)
     * with the same id.
     */
    @Override
    public void delete(final RxTask task) {
        __db.beginTransaction();
        try {
            // handle returns the number of affected rows, which is ignored here, so callers cannot
            // tell whether a row existed.
            __deletionAdapterOfRxTask.handle(task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes every field of the task over the row with the same id. No row is created when the id
     * is missing, unlike insert.
     */
    @Override
    public void update(final RxTask task) {
        __db.beginTransaction();
        try {
            // The affected-row count is dropped, so an update of an unknown id passes silently.
            __updateAdapterOfRxTask.handle(task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes by raw id without needing an RxTask, using the shared prepared statement instead of
     * an entity adapter.
     */
    @Override
    public void delete(final long id) {
        // Acquired before the transaction and returned in the finally block so the shared
        // statement is handed back even if binding or execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, id);
            // Runs the DELETE; the returned row count is ignored, and an id with no row is a
            // no-op.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the statement is not handed out again while this
            // call is still using it.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Finds the task stored under an exact url, returning null when there is none.
     */
    @Override
    public RxTask queryTask(final String url) {
        final String _sql = "SELECT * FROM rxtask WHERE url=?";
        // Borrows a pooled query holding one bind argument; it is given back through release() in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null url binds NULL, and in SQL url=NULL is never true, so a null url always yields a
        // null result.
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        // Runs the query directly on the database, outside any transaction.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indexes are resolved by name once, before reading rows. getColumnIndexOrThrow fails
            // fast if the table lacks any expected column instead of reading the wrong field.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
            final int _cursorIndexOfTotalOffset = _cursor.getColumnIndexOrThrow("totalOffset");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
            final int _cursorIndexOfM3u8Size = _cursor.getColumnIndexOrThrow("m3u8Size");
            final int _cursorIndexOfCurrentM3u8Size = _cursor.getColumnIndexOrThrow("currentM3u8Size");
            final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
            final RxTask _result;
            // Only the first row is used; with no ORDER BY, which row wins when several share a
            // url is not fixed by this query.
            if(_cursor.moveToFirst()) {
                _result = new RxTask();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.url = _cursor.getString(_cursorIndexOfUrl);
                _result.fileName = _cursor.getString(_cursorIndexOfFileName);
                _result.parentPath = _cursor.getString(_cursorIndexOfParentPath);
                _result.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _result.totalOffset = _cursor.getLong(_cursorIndexOfTotalOffset);
                _result.md5 = _cursor.getString(_cursorIndexOfMd5);
                final int _tmp;
                // Read as int and turned back into a status by the same converter used when
                // writing.
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _result.status = __dlStatusConverter.revertDate(_tmp);
                final Integer _tmpIsM3u8Source;
                // Checked before getInt, because getInt on a NULL column would read as a number
                // and lose the difference between absent and zero.
                if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
                    _tmpIsM3u8Source = null;
                } else {
                    _tmpIsM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
                }
                _result.isM3u8Source = _tmpIsM3u8Source;
                final Integer _tmpM3u8Size;
                if (_cursor.isNull(_cursorIndexOfM3u8Size)) {
                    _tmpM3u8Size = null;
                } else {
                    _tmpM3u8Size = _cursor.getInt(_cursorIndexOfM3u8Size);
                }
                _result.m3u8Size = _tmpM3u8Size;
                final Integer _tmpCurrentM3u8Size;
                if (_cursor.isNull(_cursorIndexOfCurrentM3u8Size)) {
                    _tmpCurrentM3u8Size = null;
                } else {
                    _tmpCurrentM3u8Size = _cursor.getInt(_cursorIndexOfCurrentM3u8Size);
                }
                _result.currentM3u8Size = _tmpCurrentM3u8Size;
                _result.sourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
            } else {
                // No matching row: the caller gets null, not an empty RxTask.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor closed first, then the pooled query is returned, on both the success and the
            // exception path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one task by primary key; returns null if the id is unknown. Row mapping is
     * identical to the url lookup.
     */
    @Override
    public RxTask queryTask(final long id) {
        final String _sql = "SELECT * FROM rxtask WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a long, so there is no null case here, unlike the url variant.
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
            final int _cursorIndexOfTotalOffset = _cursor.getColumnIndexOrThrow("totalOffset");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
            final int _cursorIndexOfM3u8Size = _cursor.getColumnIndexOrThrow("m3u8Size");
            final int _cursorIndexOfCurrentM3u8Size = _cursor.getColumnIndexOrThrow("currentM3u8Size");
            final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
            final RxTask _result;
            // At most one row can match a primary key, so taking the first row loses nothing.
            if(_cursor.moveToFirst()) {
                _result = new RxTask();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.url = _cursor.getString(_cursorIndexOfUrl);
                _result.fileName = _cursor.getString(_cursorIndexOfFileName);
                _result.parentPath = _cursor.getString(_cursorIndexOfParentPath);
                _result.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _result.totalOffset = _cursor.getLong(_cursorIndexOfTotalOffset);
                _result.md5 = _cursor.getString(_cursorIndexOfMd5);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _result.status = __dlStatusConverter.revertDate(_tmp);
                final Integer _tmpIsM3u8Source;
                if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
                    _tmpIsM3u8Source = null;
                } else {
                    _tmpIsM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
                }
                _result.isM3u8Source = _tmpIsM3u8Source;
                final Integer _tmpM3u8Size;
                if (_cursor.isNull(_cursorIndexOfM3u8Size)) {
                    _tmpM3u8Size = null;
                } else {
                    _tmpM3u8Size = _cursor.getInt(_cursorIndexOfM3u8Size);
                }
                _result.m3u8Size = _tmpM3u8Size;
                final Integer _tmpCurrentM3u8Size;
                if (_cursor.isNull(_cursorIndexOfCurrentM3u8Size)) {
                    _tmpCurrentM3u8Size = null;
                } else {
                    _tmpCurrentM3u8Size = _cursor.getInt(_cursorIndexOfCurrentM3u8Size);
                }
                _result.currentM3u8Size = _tmpCurrentM3u8Size;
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
     * Returns all stored tasks in ascending id order, which for generated keys follows insertion
     * order. An empty table yields an empty list.
     */
    @Override
    public List<RxTask> queryTasks() {
        final String _sql = "SELECT * FROM rxtask ORDER BY id";
        // Zero bind arguments, since the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
            final int _cursorIndexOfTotalOffset = _cursor.getColumnIndexOrThrow("totalOffset");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
            final int _cursorIndexOfM3u8Size = _cursor.getColumnIndexOrThrow("m3u8Size");
            final int _cursorIndexOfCurrentM3u8Size = _cursor.getColumnIndexOrThrow("currentM3u8Size");
            final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
            // Sized to the row count up front so adding every row does not force the list to grow.
            final List<RxTask> _result = new ArrayList<RxTask>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops after the last.
            while(_cursor.moveToNext()) {
                final RxTask _item;
                _item = new RxTask();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.parentPath = _cursor.getString(_cursorIndexOfParentPath);
                _item.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _item.totalOffset = _cursor.getLong(_cursorIndexOfTotalOffset);
                _item.md5 = _cursor.getString(_cursorIndexOfMd5);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _item.status = __dlStatusConverter.revertDate(_tmp);
                final Integer _tmpIsM3u8Source;
                if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
                    _tmpIsM3u8Source = null;
                } else {
                    _tmpIsM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
                }
                _item.isM3u8Source = _tmpIsM3u8Source;
                final Integer _tmpM3u8Size;
                if (_cursor.isNull(_cursorIndexOfM3u8Size)) {
                    _tmpM3u8Size = null;
                } else {
                    _tmpM3u8Size = _cursor.getInt(_cursorIndexOfM3u8Size);
                }
                _item.m3u8Size = _tmpM3u8Size;
                final Integer _tmpCurrentM3u8Size;
                if (_cursor.isNull(_cursorIndexOfCurrentM3u8Size)) {
                    _tmpCurrentM3u8Size = null;
                } else {
                    _tmpCurrentM3u8Size = _cursor.getInt(_cursorIndexOfCurrentM3u8Size);
                }
                _item.currentM3u8Size = _tmpCurrentM3u8Size;
                _item.sourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
                _result.add(_item);
            }
            // Never null; the caller checks isEmpty() rather than testing for null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns tasks whose stored status int is 1 or 2, in id order, using the same row mapping as
     * queryTasks.
     */
    @Override
    public List<RxTask> queryWorkingTasks() {
        // Compares raw stored ints, so these literals must match what
        // DlStatusConverter.converterDate produces for the intended statuses.
        final String _sql = "SELECT * FROM rxtask WHERE status = 1 OR status = 2  ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
            final int _cursorIndexOfTotalOffset = _cursor.getColumnIndexOrThrow("totalOffset");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
            final int _cursorIndexOfM3u8Size = _cursor.getColumnIndexOrThrow("m3u8Size");
            final int _cursorIndexOfCurrentM3u8Size = _cursor.getColumnIndexOrThrow("currentM3u8Size");
            final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
            final List<RxTask> _result = new ArrayList<RxTask>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RxTask _item;
                _item = new RxTask();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.parentPath = _cursor.getString(_cursorIndexOfParentPath);
                _item.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _item.totalOffset = _cursor.getLong(_cursorIndexOfTotalOffset);
                _item.md5 = _cursor.getString(_cursorIndexOfMd5);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _item.status = __dlStatusConverter.revertDate(_tmp);
                final Integer _tmpIsM3u8Source;
                if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
                    _tmpIsM3u8Source = null;
                } else {
                    _tmpIsM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
                }
                _item.isM3u8Source = _tmpIsM3u8Source;
                final Integer _tmpM3u8Size;
                if (_cursor.isNull(_cursorIndexOfM3u8Size)) {
                    _tmpM3u8Size = null;
                } else {
                    _tmpM3u8Size = _cursor.getInt(_cursorIndexOfM3u8Size);
                }
                _item.m3u8Size = _tmpM3u8Size;
                final Integer _tmpCurrentM3u8Size;
                if (_cursor.isNull(_cursorIndexOfCurrentM3u8Size)) {
                    _tmpCurrentM3u8Size = null;
                } else {
                    _tmpCurrentM3u8Size = _cursor.getInt(_cursorIndexOfCurrentM3u8Size);
                }
                _item.currentM3u8Size = _tmpCurrentM3u8Size;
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
     * Returns every task whose stored status int is not 3, in id order.
     */
    @Override
    public List<RxTask> queryUnFinishedTasks() {
        // Rows whose status is NULL are excluded too, since NULL <> 3 is not true in SQL. Every
        // write here binds a non-null status, though.
        final String _sql = "SELECT * FROM rxtask WHERE status <> 3 ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
            final int _cursorIndexOfTotalOffset = _cursor.getColumnIndexOrThrow("totalOffset");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
            final int _cursorIndexOfM3u8Size = _cursor.getColumnIndexOrThrow("m3u8Size");
            final int _cursorIndexOfCurrentM3u8Size = _cursor.getColumnIndexOrThrow("currentM3u8Size");
            final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
            final List<RxTask> _result = new ArrayList<RxTask>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RxTask _item;
                _item = new RxTask();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.parentPath = _cursor.getString(_cursorIndexOfParentPath);
                _item.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _item.totalOffset = _cursor.getLong(_cursorIndexOfTotalOffset);
                _item.md5 = _cursor.getString(_cursorIndexOfMd5);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _item.status = __dlStatusConverter.revertDate(_tmp);
                final Integer _tmpIsM3u8Source;
                if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
                    _tmpIsM3u8Source = null;
                } else {
                    _tmpIsM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
                }
                _item.isM3u8Source = _tmpIsM3u8Source;
                final Integer _tmpM3u8Size;
                if (_cursor.isNull(_cursorIndexOfM3u8Size)) {
                    _tmpM3u8Size = null;
                } else {
                    _tmpM3u8Size = _cursor.getInt(_cursorIndexOfM3u8Size);
                }
                _item.m3u8Size = _tmpM3u8Size;
                final Integer _tmpCurrentM3u8Size;
                if (_cursor.isNull(_cursorIndexOfCurrentM3u8Size)) {
                    _tmpCurrentM3u8Size = null;
                } else {
                    _tmpCurrentM3u8Size = _cursor.getInt(_cursorIndexOfCurrentM3u8Size);
                }
                _item.currentM3u8Size = _tmpCurrentM3u8Size;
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
     * Returns the task with this id only if its stored status is 3; otherwise null.
     */
    @Override
    public RxTask queryCompleteTask(final long id) {
        // Both conditions must hold: a row with this id but any other status gives no result.
        final String _sql = "SELECT * FROM rxtask WHERE status = 3 AND id = ? ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfParentPath = _cursor.getColumnIndexOrThrow("parentPath");
            final int _cursorIndexOfTotalLength = _cursor.getColumnIndexOrThrow("totalLength");
            final int _cursorIndexOfTotalOffset = _cursor.getColumnIndexOrThrow("totalOffset");
            final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfIsM3u8Source = _cursor.getColumnIndexOrThrow("isM3u8Source");
            final int _cursorIndexOfM3u8Size = _cursor.getColumnIndexOrThrow("m3u8Size");
            final int _cursorIndexOfCurrentM3u8Size = _cursor.getColumnIndexOrThrow("currentM3u8Size");
            final int _cursorIndexOfSourceWebUrl = _cursor.getColumnIndexOrThrow("sourceWebUrl");
            final RxTask _result;
            if(_cursor.moveToFirst()) {
                _result = new RxTask();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.url = _cursor.getString(_cursorIndexOfUrl);
                _result.fileName = _cursor.getString(_cursorIndexOfFileName);
                _result.parentPath = _cursor.getString(_cursorIndexOfParentPath);
                _result.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _result.totalOffset = _cursor.getLong(_cursorIndexOfTotalOffset);
                _result.md5 = _cursor.getString(_cursorIndexOfMd5);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _result.status = __dlStatusConverter.revertDate(_tmp);
                final Integer _tmpIsM3u8Source;
                if (_cursor.isNull(_cursorIndexOfIsM3u8Source)) {
                    _tmpIsM3u8Source = null;
                } else {
                    _tmpIsM3u8Source = _cursor.getInt(_cursorIndexOfIsM3u8Source);
                }
                _result.isM3u8Source = _tmpIsM3u8Source;
                final Integer _tmpM3u8Size;
                if (_cursor.isNull(_cursorIndexOfM3u8Size)) {
                    _tmpM3u8Size = null;
                } else {
                    _tmpM3u8Size = _cursor.getInt(_cursorIndexOfM3u8Size);
                }
                _result.m3u8Size = _tmpM3u8Size;
                final Integer _tmpCurrentM3u8Size;
                if (_cursor.isNull(_cursorIndexOfCurrentM3u8Size)) {
                    _tmpCurrentM3u8Size = null;
                } else {
                    _tmpCurrentM3u8Size = _cursor.getInt(_cursorIndexOfCurrentM3u8Size);
                }
                _result.currentM3u8Size = _tmpCurrentM3u8Size;
                _result.sourceWebUrl = _cursor.getString(_cursorIndexOfSourceWebUrl);
            } else {
                // Null covers two cases the caller cannot tell apart: the id does not exist, or it
                // exists with a status other than 3.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only the id for a url, or null when no row matches or the url is null.
     */
    @Override
    public Long queryTaskId(final String url) {
        // Only one column is selected, so it is read at cursor index 0 without a name lookup.
        final String _sql = "SELECT id FROM rxtask WHERE url=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final Long _result;
            if(_cursor.moveToFirst()) {
                final Long _tmp;
                // Guards against a NULL id so the boxed result stays null instead of 0.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                // No row for this url; the null Long must be checked before unboxing.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sums totalLength over tasks whose status is not 3. For example, lengths 100 (status 1), 250
     * (status 2) and 400 (status 3) give 350.
     */
    @Override
    public Long queryTaskTotalLength() {
        // SUM over integer values makes SQLite raise an error instead of wrapping if the total
        // exceeds the 64-bit range.
        final String _sql = "SELECT SUM(totalLength) FROM rxtask WHERE status <> 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final Long _result;
            // An aggregate without GROUP BY always returns exactly one row, so this branch runs
            // even when no task matches.
            if(_cursor.moveToFirst()) {
                final Long _tmp;
                // SUM over zero rows is NULL in SQLite, so with no matching tasks the method
                // returns null, not 0.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            // Callers must handle null before unboxing, because an empty match gives null instead
            // of a zero total.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
