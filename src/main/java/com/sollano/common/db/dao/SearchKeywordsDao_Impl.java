/*
 * Keeps a list of search keywords in the searchKeywords table, with timestamp as the column that
 * writes match on and order by. Writes go through an insertion adapter, an update adapter and two
 * shared DELETE statements, each run inside a transaction on the one RoomDatabase. Reads return
 * RxJava types. The two Flowable queries are registered with RxRoom on the searchKeywords table,
 * so they re-run when it changes, while the count is a Maybe computed per subscription. Each
 * reactive query acquires its statement when the method is called and releases it only in its
 * callable's finalize.
 */
package com.sollano.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.sollano.common.db.entity.SearchKeywords;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class SearchKeywordsDao_Impl implements SearchKeywordsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfSearchKeywords;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSearchKeywords;

    /**
     * Reusable statement for trimming the oldest entries; acquired and released around each
     * deleteBatch call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBatch;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SearchKeywordsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchKeywords = new EntityInsertionAdapter<SearchKeywords>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of a zero timestamp, so what an unset timestamp
                // becomes depends on the column definition. A nonzero timestamp equal to an
                // existing one replaces that row.
                return "INSERT OR REPLACE INTO `searchKeywords`(`timestamp`,`keywords`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchKeywords value) {
                stmt.bindLong(1, value.getTimestamp());
                // A null keyword is stored as SQL NULL via bindNull rather than handed to
                // bindString.
                if (value.getKeywords() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKeywords());
                }
            }
        };
        this.__updateAdapterOfSearchKeywords = new EntityDeletionOrUpdateAdapter<SearchKeywords>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `searchKeywords` SET `timestamp` = ?,`keywords` = ? WHERE `timestamp` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchKeywords value) {
                stmt.bindLong(1, value.getTimestamp());
                if (value.getKeywords() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKeywords());
                }
                // The WHERE key is the same timestamp as the SET value, so update rewrites only
                // the keywords of the row with that timestamp.
                stmt.bindLong(3, value.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteBatch = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the count oldest rows, because the subquery picks the smallest
                // timestamps. For example, with timestamps 10, 20, 30 and 40 and count 2, rows 10
                // and 20 are deleted. In SQLite a negative LIMIT means no limit, so it deletes
                // every row, and 0 deletes none.
                final String _query = "DELETE  FROM searchKeywords where timestamp in(select timestamp FROM searchKeywords ORDER BY  timestamp ASC LIMIT ?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM searchKeywords";
                return _query;
            }
        };
    }

    @Override
    public void insert(SearchKeywords keywords) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchKeywords.insert(keywords);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(SearchKeywords keywords) {
        __db.beginTransaction();
        try {
            __updateAdapterOfSearchKeywords.handle(keywords);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteBatch(int count) {
        // The shared statement is handed back to its owner in finally only after the transaction
        // ends, so it is returned even if execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBatch.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, count);
            // The number of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBatch.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Flowable<List<SearchKeywords>> queryKeywords() {
        final String _sql = "SELECT * FROM searchKeywords";
        // The statement is acquired once per method call, not per subscription. The callable
        // re-runs it for every emission, so it must stay alive until the callable itself is
        // discarded.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Listing searchKeywords makes any write to that table, including insert, update and both
        // deletes here, push a freshly queried list to subscribers.
        return RxRoom.createFlowable(__db, new String[]{"searchKeywords"}, new Callable<List<SearchKeywords>>() {
            @Override
            public List<SearchKeywords> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                    final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
                    final List<SearchKeywords> _result = new ArrayList<SearchKeywords>(_cursor.getCount());
                    // The query has no ORDER BY, so rows arrive in whatever order SQLite returns.
                    while(_cursor.moveToNext()) {
                        final SearchKeywords _item;
                        _item = new SearchKeywords();
                        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                        _item.setKeywords(_cursor.getString(_cursorIndexOfKeywords));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run; the statement is kept for later
                    // re-queries.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<Long> queryKeywordsCount() {
        final String _sql = "SELECT count(*) FROM searchKeywords";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Unlike the Flowable queries, this does not watch the table. It queries once per
        // subscription, and a null result completes the Maybe empty instead of emitting.
        return Maybe.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Long _result;
                    // count(*) returns exactly one non-null row, so an empty table emits 0.
                    if (_cursor.moveToFirst()) {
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
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<String>> queryKeywordsLimit(int limit) {
        // Newest first: with timestamps 10 to 50 and limit 3, the keywords of rows 50, 40 and 30
        // come back in that order.
        final String _sql = "SELECT keywords FROM searchKeywords ORDER BY timestamp DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The limit is bound once at call time, so every re-emission of this Flowable uses it. A
        // different limit needs a new call.
        _statement.bindLong(_argIndex, limit);
        return RxRoom.createFlowable(__db, new String[]{"searchKeywords"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // Column 0 is keywords, the only selected column. A NULL keyword comes
                        // back as a null entry in the list.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled statement only when the callable is finalized, which is the
                // one release point for this query's statement.
                _statement.release();
            }
        });
    }
}
