/*
 * Stores download records in the SQLite table Downlaod_info through one shared StoreManager. Each
 * public data method is synchronized on that instance. Each one gets the DlDBHelper through initDb
 * and runs its work inside a transaction. In finally it ends any transaction still open, closes
 * the database and cursor, and calls close(), so the helper is fetched again on the next call.
 * Rows are identified by the pair videoId and episode, and insertOrReplace uses query to choose
 * between update and a new insert. Exceptions are caught and printed, so callers get -1 or null
 * instead of a thrown error.
 */
package com.tormeria.download.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.tormeria.download.DLStatus;
import com.tormeria.download.bean.DownloadInfo;
import com.tormeria.download.tool.DownloadContext;
import com.tormeria.download.tool.IOUtil;

import java.util.ArrayList;

public class StoreManager {

    private StoreManager() {
    }

    public static StoreManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Null until initDb runs, and set back to null by close() at the end of every data method, so
     * it only holds a helper while an operation is in progress.
     */
    private DlDBHelper db;

    /**
     * The holder class is initialized the first time getInstance reads INSTANCE, and JVM class
     * initialization guarantees that exactly one StoreManager is created even when threads race.
     */
    private static class Singleton {
        private static StoreManager INSTANCE = new StoreManager();
    }

    /**
     * Needed before every database access because close() clears db after each operation; it is
     * synchronized so two threads cannot both see null and fetch the helper twice.
     */
    private synchronized void initDb() {
        if (db == null) {
            db = DlDBHelper.getInstance(DownloadContext.context);
        }
    }

    /**
     * 插入一条记录，已存在相同videoId和episode的记录则更新，并返回id
     */
    public synchronized int insertOrReplace(DownloadInfo downloadInfo) {
        // A null record returns -1 without opening the database.
        if (downloadInfo == null) {
            return -1;
        }

        String videoId = downloadInfo.vimeoId;
        // Bound SQL arguments are strings, so the int episode is converted; a non-null result
        // means a row with this videoId and episode already exists.
        DownloadInfo queryDownloadInfo = query(videoId, String.valueOf(downloadInfo.episode));
        if (queryDownloadInfo != null) {
            update(downloadInfo);
            // The stored row is updated and its id, read back from the table, is returned.
            return queryDownloadInfo.Id;
        }
        // id keeps -1 if anything below throws, so a failed insert returns -1 just like a null
        // record.
        SQLiteDatabase db = null;
        long id = -1;

        try {
            initDb();
            db = this.db.getWritableDatabase();

            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("priority", downloadInfo.priority);
            values.put("totalLength", downloadInfo.totalLength);
            values.put("breakPointLength", downloadInfo.breakPointLength);
            values.put("fileName", downloadInfo.fileName);
            // albumTitle is written to the parentPath column, which query reads back into
            // albumTitle at position 5.
            values.put("parentPath", downloadInfo.albumTitle);
            values.put("url", downloadInfo.url);
            values.put("md5", downloadInfo.md5);
            values.put("videoId", downloadInfo.vimeoId);
            values.put("value", downloadInfo.status.status);
            values.put("episode", downloadInfo.episode);
            values.put("qualityIndex", downloadInfo.qualityIndex);
            values.put("albumImage", downloadInfo.albumImage);
            values.put("episodeImage", downloadInfo.episodeImage);


            // insertOrThrow raises on a constraint failure instead of returning -1; the catch
            // below absorbs it and leaves id at -1.
            id = db.insertOrThrow("Downlaod_info", null, values);

            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // On the normal path the transaction has already ended and this does nothing. If an
            // exception skipped setTransactionSuccessful, ending here without success makes SQLite
            // roll back the insert.
            endTransaction(db);
            IOUtil.closeAll(db);
            close();
        }
        // The long row id is narrowed to int, so an id above Integer.MAX_VALUE would wrap.
        return (int) id;
    }

    public synchronized DownloadInfo query(String albumId, String cvid) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        DownloadInfo info = null;
        try {
            initDb();
            db = this.db.getReadableDatabase();
            db.beginTransaction();
            // Only the first matching row is read. If nothing matches, moveToNext is false and the
            // method returns null, which is also the result when an exception occurs.
            cursor = db.rawQuery("select * from Downlaod_info where videoId=? and episode=?", new String[]{albumId, cvid});
            Log.e("dl", "查询的记录数：" + cursor.getCount());
            if (cursor.moveToNext()) {
                info = new DownloadInfo();
                // Columns are read by position 0 to 14, so this mapping is only correct while the
                // table's column order is id, priority, totalLength, breakPointLength, fileName,
                // parentPath, url, md5, videoId, value, episode, qualityIndex, albumImage,
                // episodeImage, token.
                info.Id = cursor.getInt(0);
                info.priority = cursor.getInt(1);
                info.totalLength = cursor.getLong(2);
                info.breakPointLength = cursor.getLong(3);
                info.fileName = cursor.getString(4);
                info.albumTitle = cursor.getString(5);
                info.url = cursor.getString(6);
                info.md5 = cursor.getString(7);
                info.vimeoId = cursor.getString(8);
                // The status is stored as a number in the value column and converted back through
                // DLStatus.toDlStatus.
                info.status = DLStatus.toDlStatus(cursor.getInt(9));
                info.episode = cursor.getInt(10);
                info.qualityIndex = cursor.getInt(11);
                info.albumImage = cursor.getString(12);
                info.episodeImage = cursor.getString(13);
                info.token = cursor.getString(14);
            }

            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction(db);
            IOUtil.closeAll(db, cursor);
            close();
        }
        return info;
    }

    public synchronized ArrayList<DownloadInfo> queryList(String column, String selection) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<DownloadInfo> downloadInfos = null;

        try {
            initDb();
            db = this.db.getReadableDatabase();
            db.beginTransaction();

            // Only selection is bound as a parameter; column is pasted into the SQL text, so it
            // must be an exact column name such as videoId or value.
            cursor = db.rawQuery("select * from Downlaod_info where " + column + "=?", new String[]{selection});
            // The list is sized from the row count. No matches gives an empty list, while an
            // exception before this line leaves the result null.
            downloadInfos = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.Id = cursor.getInt(0);
                info.priority = cursor.getInt(1);
                info.totalLength = cursor.getLong(2);
                info.breakPointLength = cursor.getLong(3);
                info.fileName = cursor.getString(4);
                info.albumTitle = cursor.getString(5);
                info.url = cursor.getString(6);
                info.md5 = cursor.getString(7);
                info.vimeoId = cursor.getString(8);
                info.status = DLStatus.toDlStatus(cursor.getInt(9));
                info.episode = cursor.getInt(10);
                info.qualityIndex = cursor.getInt(11);
                info.albumImage = cursor.getString(12);
                info.episodeImage = cursor.getString(13);
                info.token = cursor.getString(14);
                downloadInfos.add(info);
            }

            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction(db);
            IOUtil.closeAll(cursor, db);
            close();
        }
        return downloadInfos;
    }

    public synchronized ArrayList<DownloadInfo> queryAll() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<DownloadInfo> downloadInfos = null;

        try {
            initDb();
            db = this.db.getReadableDatabase();
            db.beginTransaction();

            // Reads every row with no filter, using the same positional column mapping as query.
            cursor = db.rawQuery("select * from Downlaod_info", new String[]{});
            downloadInfos = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.Id = cursor.getInt(0);
                info.priority = cursor.getInt(1);
                info.totalLength = cursor.getLong(2);
                info.breakPointLength = cursor.getLong(3);
                info.fileName = cursor.getString(4);
                info.albumTitle = cursor.getString(5);
                info.url = cursor.getString(6);
                info.md5 = cursor.getString(7);
                info.vimeoId = cursor.getString(8);
                info.status = DLStatus.toDlStatus(cursor.getInt(9));
                info.episode = cursor.getInt(10);
                info.qualityIndex = cursor.getInt(11);
                info.albumImage = cursor.getString(12);
                info.episodeImage = cursor.getString(13);
                info.token = cursor.getString(14);
                downloadInfos.add(info);
            }

            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction(db);
            IOUtil.closeAll(cursor, db);
            close();
        }
        return downloadInfos;

    }

    /**
     * 更新一条记录
     */
    public synchronized int update(DownloadInfo downloadInfo) {
        // A null record returns -1 without opening the database.
        if (downloadInfo == null) {
            return -1;
        }
        SQLiteDatabase db = null;
        int count = -1;

        try {
            initDb();
            db = this.db.getWritableDatabase();

            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("priority", downloadInfo.priority);
            values.put("totalLength", downloadInfo.totalLength);
            values.put("breakPointLength", downloadInfo.breakPointLength);
            values.put("fileName", downloadInfo.fileName);
            values.put("parentPath", downloadInfo.albumTitle);
            values.put("url", downloadInfo.url);
            values.put("md5", downloadInfo.md5);
            values.put("videoId", downloadInfo.vimeoId);
            values.put("value", downloadInfo.status.getStatus());
            values.put("episode", downloadInfo.episode);
            values.put("qualityIndex", downloadInfo.qualityIndex);
            values.put("albumImage", downloadInfo.albumImage);
            values.put("episodeImage", downloadInfo.episodeImage);

            String videoId = downloadInfo.vimeoId;
            // Every row matching videoId and episode is overwritten. The returned count is 0 when
            // no row matches and stays -1 if an exception is thrown.
            count = db.update("Downlaod_info", values, "videoId=? and episode=?",
                    new String[]{videoId, String.valueOf(downloadInfo.episode)});

            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction(db);
            IOUtil.closeAll(db);
            close();
        }
        return count;

    }

    /**
     * Closes the helper and clears the field so the next initDb calls DlDBHelper.getInstance
     * again; each synchronized method calls it in finally.
     */
    public void close() {
        if (db != null) {
            this.db.close();
            db = null;
        }
    }

    /**
     * Lets every finally block end a transaction safely whether or not the try block already did.
     * The inTransaction check prevents a second endTransaction on a transaction that has already
     * been closed.
     */
    private static void endTransaction(SQLiteDatabase db) {
        if (db != null && db.inTransaction()) {
            db.endTransaction();
        }
    }

    /**
     * 删除一条记录
     */
    public synchronized int delete(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return -1;
        }

        SQLiteDatabase db = null;
        int count = -1;

        try {
            initDb();
            db = this.db.getWritableDatabase();

            db.beginTransaction();
            String videoId = downloadInfo.vimeoId;
            // Removes only the row for this videoId and episode; the other episodes of the same
            // videoId stay.
            count = db.delete("Downlaod_info", "videoId=? and episode=?", new String[]{videoId, String.valueOf(downloadInfo.episode)});

            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction(db);
            IOUtil.closeAll(db);
            close();
        }
        return count;
    }

    /**
     * 删除相册的下载完成的记录
     */
    public synchronized int deleteAlbum(String albumId) {
        // TextUtils.isEmpty treats null and "" alike, and both return -1 before any delete runs.
        if (TextUtils.isEmpty(albumId)) {
            return -1;
        }
        SQLiteDatabase db = null;
        int count = -1;

        try {
            initDb();
            db = this.db.getWritableDatabase();

            db.beginTransaction();
            String videoId = albumId;
            // Both conditions must hold, so rows for this videoId whose value is not the FINISH
            // status code are kept. For example, an album with three finished episodes and one
            // paused episode loses three rows.
            count = db.delete("Downlaod_info", "videoId=? and value=?", new String[]{videoId, String.valueOf(DLStatus.FINISH.status)});

            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction(db);
            IOUtil.closeAll(db);
            close();
        }
        return count;
    }

    /**
     * 清空表
     *
     * @return 删除的记录数，失败返回 -1
     */
    public synchronized int deleteAll() {
        SQLiteDatabase db = null;
        int count = -1;
        try {
            initDb();

            db = this.db.getWritableDatabase();

            db.beginTransaction();
            // A null where clause places no filter on the delete, so every row in Downlaod_info is
            // removed.
            count = db.delete("Downlaod_info", null, new String[]{});
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransaction(db);
            IOUtil.closeAll(db);
            close();
        }
        return count;
    }
}
