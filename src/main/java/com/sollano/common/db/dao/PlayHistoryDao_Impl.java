/*
 * Stores and reads PlayHistory rows in the playHistory table through Room, matching rows on
 * videoId. The constructor builds three statement adapters that all share the one RoomDatabase: an
 * insert that replaces a conflicting row, and a delete and an update that both locate rows by
 * videoId. Each write method wraps its adapter call in a transaction. The two read methods run a
 * query, copy every column into new PlayHistory objects, and then close the cursor and release the
 * pooled statement in a finally block.
 */
package com.sollano.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.sollano.common.db.entity.PlayHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PlayHistoryDao_Impl implements PlayHistoryDao {
    /**
     * Every adapter and query below runs against this handle, and each write method begins and
     * ends its transaction on it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfPlayHistory;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPlayHistory;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfPlayHistory;

    public PlayHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayHistory = new EntityInsertionAdapter<PlayHistory>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing one overwrite it instead
                // of failing, so insert also works as an upsert. The four placeholders are filled
                // by bind in this column order.
                return "INSERT OR REPLACE INTO `playHistory`(`videoId`,`episode`,`progress`,`sourceIndex`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayHistory value) {
                // Indices are 1-based and must follow the column order in the INSERT text.
                // Reordering one side without the other would store values in the wrong columns.
                stmt.bindLong(1, value.videoId);
                stmt.bindLong(2, value.episode);
                stmt.bindLong(3, value.progress);
                stmt.bindLong(4, value.sourceIndex);
            }
        };
        this.__deletionAdapterOfPlayHistory = new EntityDeletionOrUpdateAdapter<PlayHistory>(__db) {
            @Override
            public String createQuery() {
                // Only videoId is bound, so the row with that videoId is removed whatever the
                // other fields of the passed object hold.
                return "DELETE FROM `playHistory` WHERE `videoId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayHistory value) {
                stmt.bindLong(1, value.videoId);
            }
        };
        this.__updateAdapterOfPlayHistory = new EntityDeletionOrUpdateAdapter<PlayHistory>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement rather than replace
                // another row.
                return "UPDATE OR ABORT `playHistory` SET `videoId` = ?,`episode` = ?,`progress` = ?,`sourceIndex` = ? WHERE `videoId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayHistory value) {
                stmt.bindLong(1, value.videoId);
                stmt.bindLong(2, value.episode);
                stmt.bindLong(3, value.progress);
                stmt.bindLong(4, value.sourceIndex);
                // The fifth placeholder is the WHERE key, and it comes from the same videoId. The
                // update therefore rewrites the row already stored under that id and can never
                // move it to a new id.
                stmt.bindLong(5, value.videoId);
            }
        };
    }

    @Override
    public void insert(PlayHistory playHistory) {
        // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPlayHistory.insert(playHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(PlayHistory playHistory) {
        __db.beginTransaction();
        try {
            // handle binds the object and runs the DELETE. It returns the number of affected rows,
            // which is ignored here, so a videoId with no row is a silent no-op.
            __deletionAdapterOfPlayHistory.handle(playHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(PlayHistory playHistory) {
        __db.beginTransaction();
        try {
            // When no row has this videoId, zero rows change and no error is raised.
            __updateAdapterOfPlayHistory.handle(playHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public PlayHistory queryHistory(int videoId) {
        final String _sql = "SELECT * FROM playHistory WHERE videoId = ?";
        // Takes a pooled statement sized for one argument; the finally block returns it to the
        // pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, videoId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Throws IllegalArgumentException if the table lacks the column, even when no row
            // matches.
            final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
            final int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("episode");
            final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            final int _cursorIndexOfSourceIndex = _cursor.getColumnIndexOrThrow("sourceIndex");
            final PlayHistory _result;
            // Only the first row is read. No match gives null, so callers must handle a video with
            // no history.
            if (_cursor.moveToFirst()) {
                _result = new PlayHistory();
                _result.videoId = _cursor.getInt(_cursorIndexOfVideoId);
                _result.episode = _cursor.getInt(_cursorIndexOfEpisode);
                _result.progress = _cursor.getLong(_cursorIndexOfProgress);
                _result.sourceIndex = _cursor.getInt(_cursorIndexOfSourceIndex);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement here, on every path including
            // exceptions, keeps cursors and pool entries from leaking.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PlayHistory> queryHistoryAll() {
        final String _sql = "SELECT * FROM playHistory ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
            final int _cursorIndexOfEpisode = _cursor.getColumnIndexOrThrow("episode");
            final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
            final int _cursorIndexOfSourceIndex = _cursor.getColumnIndexOrThrow("sourceIndex");
            // getCount only pre-sizes the list. An empty table yields an empty list, never null.
            final List<PlayHistory> _result = new ArrayList<PlayHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PlayHistory _item;
                _item = new PlayHistory();
                _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
                _item.episode = _cursor.getInt(_cursorIndexOfEpisode);
                _item.progress = _cursor.getLong(_cursorIndexOfProgress);
                _item.sourceIndex = _cursor.getInt(_cursorIndexOfSourceIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
