/*
 * Stores download state in three SQLite tables (albumTable, episodeTable and breakPointTable) and
 * maps their rows to Album, Episode, DownloadTask and BreakPoint objects. Each instance method
 * except close is synchronized on the one shared manager, so calls from different threads run one
 * at a time. Each query or update method obtains a database through the helper and wraps its
 * statements in beginTransaction, setTransactionSuccessful and endTransaction. In a finally block,
 * it passes the cursors and database it opened to IOUtil.closeAll. The private helpers that take
 * an SQLiteDatabase run on the caller's database and hand on only their own cursor, which lets a
 * public method chain episode and album lookups on one database. Failures are caught and printed,
 * so callers see null, -1, -2, a partly filled result or nothing, never an exception; episodeTable
 * rows are read by position as id, videoId, title, image, url, md5, status value, episode number,
 * size, duration and current progress.
 */
package com.tormeria.download.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tormeria.download.DLStatus;
import com.tormeria.download.bean.Album;
import com.tormeria.download.bean.BreakPoint;
import com.tormeria.download.bean.DownloadTask;
import com.tormeria.download.bean.Episode;
import com.tormeria.download.tool.DownloadContext;
import com.tormeria.download.tool.IOUtil;

import java.util.ArrayList;

/**
 * 数据库操作管理者，单例模式
 */
public class DlDaoManager {
    /**
     * Helper returned by DlDBHelper.getInstance, assigned once in the constructor; every method
     * obtains its database from it, and close() calls close on it directly.
     */
    private volatile DlDBHelper db;

    /**
     * Created lazily by getInstance; volatile so a thread that sees it non-null in the unlocked
     * check also sees the fully constructed manager and its helper.
     */
    private static volatile DlDaoManager instance;

    private static final String TAG = "dl";

    /**
     * Runs only once, on the first getInstance call. The helper is built from whatever
     * DownloadContext.context holds at that moment, so that context must be set before the manager
     * is first requested.
     */
    private DlDaoManager() {
        Log.e(TAG, "DlDaoManager............");
        db = DlDBHelper.getInstance(DownloadContext.context);
    }

    /**
     * Double-checked locking: the unlocked test skips the class lock once the manager exists, and
     * the second test inside the lock stops two threads that both saw null from each building a
     * manager.
     */
    public static DlDaoManager getInstance() {
        if (instance == null) {
            synchronized (DlDaoManager.class) {
                if (instance == null) {
                    instance = new DlDaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询所有未下载完成的任务
     *
     * @return DownloadTask 数组
     */
    public synchronized ArrayList<DownloadTask> queryAllWorkingTasks() {
        // Returns null if the failure happens before the list is created, otherwise whatever tasks
        // were read before the failure, so a non-null list is not proof of a complete read.
        Cursor cursor = null;
        ArrayList<DownloadTask> list = null;

        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            // The transaction ends before the cursor is walked, so each queryAlbum call in the
            // loop begins and ends its own transaction on wdb rather than nesting inside this one.
            wdb.beginTransaction();
            // Matches every row whose stored value differs from FINISH's value, so all unfinished
            // states come back together in one list.
            cursor = wdb.rawQuery("SELECT * FROM episodeTable WHERE value<>?", new String[]{String.valueOf(DLStatus.FINISH.status)});
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
            // The capacity is the cursor's row count, so filling the list never makes it grow.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                task.id = cursor.getInt(0);
                task.videoId = cursor.getInt(1);

                task.episodeTitle = cursor.getString(2);
                task.episodeImage = cursor.getString(3);
                task.url = cursor.getString(4);
                task.md5 = cursor.getString(5);
                task.status = DLStatus.toDlStatus(cursor.getInt(6));
                task.episode = cursor.getInt(7);
                task.totalLength = cursor.getLong(8);
                task.duration = cursor.getLong(9);
                task.currentProgress = cursor.getLong(10);

                // Album title and image are joined per row through that row's own videoId; a task
                // whose album row is missing keeps its album fields unset instead of failing the
                // whole call.
                Album album = queryAlbum(wdb, task.videoId);
                if(album != null){
                    task.albumTitle = album.title;
                    task.albumImage = album.albumImg;
                }
                list.add(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database goes to IOUtil.closeAll along with the cursor, after all the queryAlbum
            // calls that shared wdb have finished; the next call obtains a database through db
            // again.
            IOUtil.closeAll(cursor, wdb);
        }
        return list;
    }

    /**
     * 查询专辑下面所有的任务
     *
     * @param videoId videoId
     * @return DownloadTask 数组
     */
    public synchronized ArrayList<DownloadTask> queryAlbumTasks(int videoId) {
        SQLiteDatabase wdb = null;
        Cursor cursor = null;
        ArrayList<DownloadTask> list = null;

        // Here the transaction stays open while rows are read and ends before the album lookup,
        // the opposite order from queryAllWorkingTasks.
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            // Returns rows of every status for this videoId, finished or not; an unknown videoId
            // yields an empty list.
            cursor = wdb.rawQuery("SELECT * FROM episodeTable WHERE videoId=?", new String[]{String.valueOf(videoId)});
            list = new  ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                task.id = cursor.getInt(0);
                task.videoId = cursor.getInt(1);
                task.episodeTitle = cursor.getString(2);
                task.episodeImage = cursor.getString(3);
                task.url = cursor.getString(4);
                task.md5 = cursor.getString(5);
                task.status = DLStatus.toDlStatus(cursor.getInt(6));
                task.episode = cursor.getInt(7);

                task.totalLength = cursor.getLong(8);
                task.duration = cursor.getLong(9);
                task.currentProgress = cursor.getLong(10);

                list.add(task);
            }

            wdb.setTransactionSuccessful();
            wdb.endTransaction();
            // An empty list skips the album lookup entirely and is returned as is.
            if(!list.isEmpty()){
                // A single lookup serves every task because all rows share this videoId. Unlike
                // the other methods, this step has no null check, so it expects an album row to
                // exist whenever episode rows do.
                Album album = queryAlbum(wdb, videoId);
                for(DownloadTask task: list){
                    task.albumTitle = album.title;
                    task.albumImage = album.albumImg;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }
        return list;
    }

    /**
     * Returns a DownloadTask even when nothing matches. The object is created before the cursor is
     * read, so with no match its fields keep their defaults, and with several matches the last row
     * read overwrites the earlier ones. It is null only if obtaining the database or running the
     * query fails first. Album fields are never filled here.
     */
    public synchronized DownloadTask queryTask(int videoId, int episode) {
        SQLiteDatabase wdb = null;
        Cursor cursor = null;
        DownloadTask task = null;

        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            cursor = wdb.rawQuery("SELECT * FROM episodeTable WHERE videoId=? AND episode=?", new String[]{String.valueOf(videoId), String.valueOf(episode)});
            task = new DownloadTask();
            while (cursor.moveToNext()) {
                task.id = cursor.getInt(0);
                task.videoId = cursor.getInt(1);
                task.episodeTitle = cursor.getString(2);
                task.episodeImage = cursor.getString(3);
                task.url = cursor.getString(4);
                task.md5 = cursor.getString(5);
                task.status = DLStatus.toDlStatus(cursor.getInt(6));
                task.episode = cursor.getInt(7);

                task.totalLength = cursor.getLong(8);
                task.duration = cursor.getLong(9);
                task.currentProgress = cursor.getLong(10);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }
        return task;
    }

    /**
     * Adds column 8 (the size column) over every episode row, whatever its status. For example,
     * rows with sizes 100, 250 and 0 give 350. An empty table, or a failure before the first row,
     * gives 0, and a failure partway through returns the partial sum.
     */
    public synchronized long queryDownloadStore() {
        long totalStore = 0;
        Cursor cursor = null;
        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            cursor = wdb.rawQuery("SELECT * FROM episodeTable", new String[0]);
            while (cursor.moveToNext()) {
                totalStore += cursor.getLong(8);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }

        return totalStore;
    }

    /**
     * 查询所有正在工作，排队等待，暂停和出错的任务
     *
     * @return DownloadTask 数组
     */
    public synchronized ArrayList<DownloadTask> queryWorkingOrReadyTasks() {
        Cursor cursor = null;
        ArrayList<DownloadTask> list = null;

        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            // Four stored values are matched: WORKING, READY, PAUSE and ERROR. Rows holding any
            // other value, FINISH included, are left out.
            cursor = wdb.rawQuery("SELECT * FROM episodeTable WHERE value=? OR value=? OR value=? OR value=?", new String[]{String.valueOf(DLStatus.WORKING.status), String.valueOf(DLStatus.READY.status), String.valueOf(DLStatus.PAUSE.status), String.valueOf(DLStatus.ERROR.status)});
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                task.id = cursor.getInt(0);
                task.videoId = cursor.getInt(1);

                task.episodeTitle = cursor.getString(2);
                task.episodeImage = cursor.getString(3);
                task.url = cursor.getString(4);
                task.md5 = cursor.getString(5);
                task.status = DLStatus.toDlStatus(cursor.getInt(6));
                task.episode = cursor.getInt(7);
                task.totalLength = cursor.getLong(8);
                task.duration = cursor.getLong(9);
                task.currentProgress = cursor.getLong(10);
                list.add(task);
            }

            // The transaction ends before the album lookups below, so each queryAlbum call runs
            // its own transaction on the same wdb.
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
            if(!list.isEmpty()){
                // Album info is looked up for each task by its own videoId.
                for(DownloadTask task: list){
                    Album album = queryAlbum(wdb, task.videoId);
                    if(album != null){
                        task.albumTitle = album.title;
                        task.albumImage = album.albumImg;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }
        return list;
    }

    /**
     * 查询专辑下所有下载完成的任务
     *
     * @param videoId videoId
     * @return DownloadTask 数组，专辑不存在时为 null
     */
    public synchronized ArrayList<DownloadTask> queryFinishTasks(int videoId) {
        Cursor cursor = null;
        ArrayList<DownloadTask> list = null;

        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            // The album is checked before any episode query. A missing album row returns null at
            // once, which callers must tell apart from an empty list (album present, nothing
            // finished). The finally block still runs on this early return, so the database still
            // reaches IOUtil.closeAll.
            Album album = queryAlbum(wdb, videoId);
            if(album == null){
                return null;
            }

            wdb.beginTransaction();
            // Both conditions must hold: the stored value equals FINISH's value and the row
            // belongs to this videoId.
            cursor = wdb.rawQuery("SELECT * FROM episodeTable WHERE value=? AND videoId=?", new String[]{String.valueOf(DLStatus.FINISH.status), String.valueOf(videoId)});
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                task.id = cursor.getInt(0);
                task.videoId = cursor.getInt(1);

                task.episodeTitle = cursor.getString(2);
                task.episodeImage = cursor.getString(3);
                task.url = cursor.getString(4);
                task.md5 = cursor.getString(5);
                task.status = DLStatus.toDlStatus(cursor.getInt(6));
                task.episode = cursor.getInt(7);
                task.totalLength = cursor.getLong(8);
                task.duration = cursor.getLong(9);
                task.currentProgress = cursor.getLong(10);

                // Every task shares the one album fetched before the query, so no per-row lookup
                // is needed.
                task.albumTitle = album.title;
                task.albumImage = album.albumImg;
                list.add(task);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }
        return list;
    }

    /**
     * 查询下载所有暂停的任务
     *
     * @return DownloadTask 数组
     */
    public synchronized ArrayList<DownloadTask> queryPauseTasks() {
        Cursor cursor = null;
        ArrayList<DownloadTask> list = null;

        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            // Only rows whose stored value equals PAUSE's; each gets album fields from its own
            // videoId lookup after the transaction ends, skipped when the album row is missing.
            cursor = wdb.rawQuery("SELECT * FROM episodeTable WHERE value=?", new String[]{String.valueOf(DLStatus.PAUSE.status)});
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                task.id = cursor.getInt(0);
                task.videoId = cursor.getInt(1);

                task.episodeTitle = cursor.getString(2);
                task.episodeImage = cursor.getString(3);
                task.url = cursor.getString(4);
                task.md5 = cursor.getString(5);
                task.status = DLStatus.toDlStatus(cursor.getInt(6));
                task.episode = cursor.getInt(7);
                task.totalLength = cursor.getLong(8);
                task.duration = cursor.getLong(9);
                task.currentProgress = cursor.getLong(10);

                list.add(task);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
            if(!list.isEmpty()){
                for(DownloadTask task: list){
                    Album album = queryAlbum(wdb, task.videoId);
                    if(album != null){
                        task.albumTitle = album.title;
                        task.albumImage = album.albumImg;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }
        return list;
    }

    /**
     * 查询含有下载完成剧集的专辑，并统计已完成剧集的数量和大小
     *
     * @return Album 数组
     */
    public synchronized ArrayList<Album> queryAllCompleteTasks() {
        // Walks every album row and, for each, queries that album's finished episodes, summing
        // their sizes into fileSize and counting them. Only albums that end with count above zero
        // are returned.
        SQLiteDatabase wdb = null;

        Cursor albumCursor = null;
        Cursor episodeCursor = null;
        ArrayList<Album> albumList = null;

        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            // This cursor stays open for the whole loop while one episode cursor per album is
            // opened on the same database.
            albumCursor = wdb.rawQuery("SELECT * FROM albumTable", new String[0]);
            wdb.setTransactionSuccessful();
            wdb.endTransaction();

            // Sized to the total number of album rows, although albums with no finished episode
            // are dropped below.
            albumList  = new ArrayList<>(albumCursor.getCount());
            while (albumCursor.moveToNext()) {
                Album album = new Album();
                album.id = albumCursor.getInt(0);
                album.title = albumCursor.getString(1);
                album.token = albumCursor.getString(2);
                album.albumImg = albumCursor.getString(3);
                album.videoId = albumCursor.getInt(4);

                // Reuses the same helper database for each album. The previous album's episode
                // cursor is closed here; the last one is closed in the finally block.
                IOUtil.closeAll(episodeCursor);
                wdb = db.getWritableDatabase();
                wdb.beginTransaction();
                // Only FINISH rows for this album's videoId are fetched; an album whose episodes
                // are all unfinished gets an empty cursor and is skipped at the count check.
                episodeCursor = wdb.rawQuery("SELECT * FROM episodeTable WHERE value=? AND videoId=?", new String[]{String.valueOf(DLStatus.FINISH.status), String.valueOf(album.videoId)});
                wdb.setTransactionSuccessful();
                wdb.endTransaction();

                while (episodeCursor.moveToNext()) {
                    Episode episode = new Episode();
                    episode.id = episodeCursor.getInt(0);
                    episode.videoId = episodeCursor.getInt(1);

                    episode.title = episodeCursor.getString(2);
                    episode.img = episodeCursor.getString(3);
                    episode.url = episodeCursor.getString(4);
                    episode.md5 = episodeCursor.getString(5);
                    episode.status = DLStatus.toDlStatus(episodeCursor.getInt(6));
                    episode.episode = episodeCursor.getInt(7);
                    episode.size = episodeCursor.getLong(8);
                    episode.duration = episodeCursor.getLong(9);
                    episode.currentProgress = episodeCursor.getLong(10);
                    // The SQL already filters on FINISH's stored value; this comparison counts a
                    // row only if DLStatus.toDlStatus maps that value back to FINISH.
                    if (DLStatus.FINISH == episode.status) {
                        // Example: finished rows of sizes 300 and 500 add 800 to fileSize and 2 to
                        // count on top of what a new Album holds.
                        album.fileSize += episode.size;
                        album.count++;
                    }
                }

                if (album.count > 0) {
                    albumList.add(album);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // On every exit, all three go to IOUtil.closeAll: the album cursor, the last album's
            // episode cursor and the database.
            IOUtil.closeAll(albumCursor, episodeCursor, wdb);
        }
        return albumList;
    }


    /**
     * 插入下载任务到数据库中
     *
     * @param task 任务
     * @return EpisodeTask Id，失败时为 -2
     */
    public synchronized int insertEpisode(DownloadTask task) {
        // A null task is rejected with -2 before any database is obtained.
        if(task == null){
            return -2;
        }
        SQLiteDatabase wdb = null;
        // The result stays -2 on any path where the new row's id cannot be read back, including
        // every caught exception.
        int episodeId = -2;
        try {
            wdb = db.getWritableDatabase();
            //查询一下该任务是否存在
            Episode episode = queryEpisode(wdb, task.videoId, task.episode);
            if(episode != null){
                // Duplicates are keyed on (videoId, episode): the existing row's id is returned
                // and none of the task's other fields are written.
                return episode.id;
            }
            // An album row is created from the task's album title, image and videoId only the
            // first time that videoId is seen. The insertAlbum result is not examined, so the
            // episode insert goes ahead either way.
            Album album = queryAlbum(wdb, task.videoId);
            if(album == null){
                insertAlbum(wdb, task);
            }
            insertEpisode(wdb, task);
            // The id is read back by querying (videoId, episode) again. If the insert failed, that
            // query finds nothing, reading episode.id throws, and the catch leaves -2 as the
            // result.
            episode = queryEpisode(wdb, task.videoId, task.episode);
            episodeId = episode.id;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(wdb);
        }
        return episodeId;
    }


    /**
     * 查询所有任务
     *
     * @return Episode 数组
     */
    public synchronized ArrayList<Episode> queryEpisodes() {
        // Returns every episode row with no status filter and no album data, in whatever order the
        // query yields; the result is null if the query itself fails.
        Cursor cursor = null;
        ArrayList<Episode> list = null;

        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            cursor = wdb.rawQuery("SELECT * FROM episodeTable", new String[0]);
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Episode episode = new Episode();
                episode.id = cursor.getInt(0);
                episode.videoId = cursor.getInt(1);
                episode.title = cursor.getString(2);
                episode.img = cursor.getString(3);
                episode.url = cursor.getString(4);
                episode.md5 = cursor.getString(5);
                episode.status = DLStatus.toDlStatus(cursor.getInt(6));
                episode.episode = cursor.getInt(7);
                episode.size = cursor.getLong(8);
                episode.duration = cursor.getLong(9);
                episode.currentProgress = cursor.getLong(10);
                list.add(episode);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }
        return list;
    }

    /**
     * Looks up one episode by (videoId, episode) on a database obtained through the helper. It
     * returns null when no row matches or the query fails, and returns the first row read when
     * several match, unlike queryTask, which keeps the last.
     */
    public synchronized Episode queryEpisode(int videoId, int episode) {
        Cursor cursor = null;
        Episode  task = null;
        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            cursor = wdb.rawQuery("SELECT * FROM episodeTable WHERE videoId=? AND episode=?", new String[]{String.valueOf(videoId), String.valueOf(episode)});
            if (cursor.moveToNext()) {
                task = new Episode();
                task.id = cursor.getInt(0);
                task.videoId = cursor.getInt(1);
                task.title = cursor.getString(2);
                task.img = cursor.getString(3);
                task.url = cursor.getString(4);
                task.md5 = cursor.getString(5);
                task.status = DLStatus.toDlStatus(cursor.getInt(6));
                task.episode = cursor.getInt(7);
                task.size = cursor.getLong(8);
                task.duration = cursor.getLong(9);
                task.currentProgress = cursor.getLong(10);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }
        return task;
    }

    /**
     * 查询专辑下的所有剧集
     *
     * @return Episode 数组
     */
    public synchronized ArrayList<Episode> queryEpisode(int videoId) {
        // Returns all episodes of one album, of any status, as Episode objects; an unknown videoId
        // gives an empty list and a failed query gives null.
        Cursor cursor = null;
        ArrayList<Episode> list = null;

        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            cursor = wdb.rawQuery("SELECT * FROM episodeTable WHERE videoId=?", new String[]{String.valueOf(videoId)});
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Episode episode = new Episode();
                episode.id = cursor.getInt(0);
                episode.videoId = cursor.getInt(1);
                episode.title = cursor.getString(2);
                episode.img = cursor.getString(3);
                episode.url = cursor.getString(4);
                episode.md5 = cursor.getString(5);
                episode.status = DLStatus.toDlStatus(cursor.getInt(6));
                episode.episode = cursor.getInt(7);
                episode.size = cursor.getLong(8);
                episode.duration = cursor.getLong(9);
                episode.currentProgress = cursor.getLong(10);
                list.add(episode);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }
        return list;
    }

    /**
     * Runs the same lookup as the public two-argument queryEpisode, but on the caller's database,
     * which it leaves to the caller; only its cursor goes to IOUtil.closeAll. Returns null when
     * nothing matches. insertEpisode uses it both to detect a duplicate and to read back the new
     * row's id.
     */
    private synchronized Episode queryEpisode(SQLiteDatabase wdb, int videoId, int episode) {
        Cursor cursor = null;
        Episode  task = null;
        try {
            wdb.beginTransaction();
            cursor = wdb.rawQuery("SELECT * FROM episodeTable WHERE videoId=? AND episode=?", new String[]{String.valueOf(videoId), String.valueOf(episode)});
            if (cursor.moveToNext()) {
                task = new Episode();
                task.id = cursor.getInt(0);
                task.videoId = cursor.getInt(1);
                task.title = cursor.getString(2);
                task.img = cursor.getString(3);
                task.url = cursor.getString(4);
                task.md5 = cursor.getString(5);
                task.status = DLStatus.toDlStatus(cursor.getInt(6));
                task.episode = cursor.getInt(7);
                task.size = cursor.getLong(8);
                task.duration = cursor.getLong(9);
                task.currentProgress = cursor.getLong(10);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor);
        }
        return task;
    }

    /**
     * 查询所有专辑
     *
     * @return Album 数组
     */
    public synchronized ArrayList<Album> queryAlbums() {
        Cursor cursor = null;
        ArrayList<Album> list = null;

        SQLiteDatabase wdb = null;
        try {
            // This is the only method that asks for the readable database. Album rows are read by
            // position as id, title, token, image and videoId.
            wdb = db.getReadableDatabase();
            wdb.beginTransaction();
            cursor = wdb.rawQuery("SELECT * FROM albumTable", new String[0]);
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Album album = new Album();
                album.id = cursor.getInt(0);
                album.title = cursor.getString(1);
                album.token = cursor.getString(2);
                album.albumImg = cursor.getString(3);
                album.videoId = cursor.getInt(4);
                list.add(album);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }
        return list;
    }

    /**
     * Finds the album row for a videoId on the caller's database and hands only its own cursor to
     * IOUtil.closeAll. Returns null when no row exists or the query fails, and the first row when
     * several match. Every per-videoId album lookup in this class goes through it.
     */
    private synchronized Album queryAlbum(SQLiteDatabase wdb, int videoId){
        Cursor cursor = null;
        Album album = null;
        try {
            wdb.beginTransaction();
            cursor = wdb.rawQuery("SELECT * FROM albumTable WHERE videoId=?", new String[]{String.valueOf(videoId)});
            if (cursor.moveToNext()) {
                album = new Album();
                album.id = cursor.getInt(0);
                album.title = cursor.getString(1);
                album.token = cursor.getString(2);
                album.albumImg = cursor.getString(3);
                album.videoId = cursor.getInt(4);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor);
        }
        return album;
    }

    /**
     * Writes title, image and videoId from the task; token is not set. insertOrThrow raises on a
     * failed insert, and the catch turns that into the -1 result; otherwise the new row id is
     * returned. The caller owns wdb and disposes of it.
     */
    private synchronized long insertAlbum(SQLiteDatabase wdb, DownloadTask task) {
        long id = -1;
        try {
            wdb.beginTransaction();
            ContentValues outValues = new ContentValues();
            outValues.put("title", task.albumTitle);
            outValues.put("albumImg", task.albumImage);
            outValues.put("videoId", task.videoId);
            id = wdb.insertOrThrow("albumTable", null, outValues);
            wdb.setTransactionSuccessful();
            wdb.endTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Inserts one episodeTable row from the task, storing totalLength in the size column. Returns
     * the new row id, or -1 when insertOrThrow raises, and leaves wdb to the caller.
     */
    private synchronized long insertEpisode(SQLiteDatabase wdb, DownloadTask task) {
        long id = -1;
        try {
            wdb.beginTransaction();
            ContentValues outValues = new ContentValues();
            outValues.put("videoId", task.videoId);
            outValues.put("episodeName", task.episodeTitle);
            outValues.put("img", task.episodeImage);
            outValues.put("url", task.url);
            outValues.put("md5", task.md5);
            if (task.status == null) {
                // A null status is stored as IDLE and also written back into task.status, so the
                // caller's object matches the stored row.
                outValues.put("value", DLStatus.IDLE.status);
                task.status = DLStatus.IDLE;
            } else {
                outValues.put("value", task.status.status);
            }
            outValues.put("episode", task.episode);
            outValues.put("size", task.totalLength);
            outValues.put("duration", task.duration);
            outValues.put("currentProgress", task.currentProgress);

            id = wdb.insertOrThrow("episodeTable", null, outValues);
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 更新数据库中的下载信息
     *
     * @param task 下载的文件任务
     * @return 状态
     */
    public synchronized long updateEpisode(DownloadTask task) {
        // Rewrites every episode column of the row whose id equals task.id. Returns the number of
        // rows changed, so 0 means no such id and -1 means the update threw.
        SQLiteDatabase wdb = null;
        long status = -1;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            ContentValues outValues = new ContentValues();
            outValues.put("videoId", task.videoId);
            outValues.put("episodeName", task.episodeTitle);
            outValues.put("img", task.episodeImage);
            outValues.put("url", task.url);
            outValues.put("md5", task.md5);
            // A null status is stored as IDLE here too, but unlike the insert path the task object
            // keeps its null.
            if (task.status == null) {
                outValues.put("value", DLStatus.IDLE.status);
            } else {
                outValues.put("value", task.status.status);
            }
            outValues.put("episode", task.episode);
            outValues.put("size", task.totalLength);
            outValues.put("duration", task.duration);
            outValues.put("currentProgress", task.currentProgress);

            status = wdb.update("episodeTable", outValues, "id=?", new String[]{String.valueOf(task.id)});
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(wdb);
        }
        return status;
    }

    /**
     * Returns every breakpoint row for one episode id, read by position as id, episodeId,
     * currentLength and breakPointLength. An episode with none gives an empty list; a failed query
     * gives null.
     */
    public synchronized ArrayList<BreakPoint> queryBreakPoint(int episodeId) {
        ArrayList<BreakPoint> list = null;
        Cursor cursor = null;

        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            cursor = wdb.rawQuery("SELECT * FROM breakPointTable WHERE episodeId=?", new String[]{String.valueOf(episodeId)});
            list = new ArrayList<BreakPoint>(cursor.getCount());
            while (cursor.moveToNext()) {
                BreakPoint breakPoint = new BreakPoint();
                breakPoint.id = cursor.getInt(0);
                breakPoint.episodeId = cursor.getInt(1);
                breakPoint.currentLength = cursor.getLong(2);
                breakPoint.breakPointLength = cursor.getLong(3);
                list.add(breakPoint);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }
        return list;
    }

    /**
     * Returns breakpoint rows for all episodes with the same column mapping; the int overload
     * narrows this to one episode.
     */
    public synchronized ArrayList<BreakPoint> queryBreakPoint() {
        ArrayList<BreakPoint> list = null;
        Cursor cursor = null;

        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            cursor = wdb.rawQuery("SELECT * FROM breakPointTable", new String[0]);
            list = new ArrayList<BreakPoint>(cursor.getCount());
            while (cursor.moveToNext()) {
                BreakPoint breakPoint = new BreakPoint();
                breakPoint.id = cursor.getInt(0);
                breakPoint.episodeId = cursor.getInt(1);
                breakPoint.currentLength = cursor.getLong(2);
                breakPoint.breakPointLength = cursor.getLong(3);
                list.add(breakPoint);
            }
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(cursor, wdb);
        }
        return list;
    }

    /**
     * Stores one breakpoint for breakPoint.episodeId. It uses insert rather than insertOrThrow, so
     * a failed insert shows up as -1 in the return value instead of an exception. The long row id
     * is narrowed to int for the caller.
     */
    public synchronized int insertBreakPoint(BreakPoint breakPoint) {
        SQLiteDatabase wdb = null;
        int id = -1;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            ContentValues outValues = new ContentValues();
            outValues.put("episodeId", breakPoint.episodeId);
            outValues.put("currentLength", breakPoint.currentLength);
            outValues.put("breakPointLength", breakPoint.breakPointLength);
            id = (int) wdb.insert("breakPointTable", null, outValues);
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(wdb);
        }
        return id;
    }

    /**
     * 更新数据库中的断点信息
     *
     * @param task 下载的文件任务
     * @return 状态
     */
    public synchronized long updateBreakPoint(DownloadTask task) {
        SQLiteDatabase wdb = null;
        long status = -1;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            ContentValues outValues = new ContentValues();
            // The breakPointTable row whose id equals task.id receives task.totalLength as its
            // currentLength and task.breakPointLength as its breakPointLength.
            outValues.put("currentLength", task.totalLength);
            outValues.put("breakPointLength", task.breakPointLength);
            // The return value is the number of rows changed: 0 when no breakpoint has that id,
            // and -1 if the update threw.
            status = wdb.update("breakPointTable", outValues, "id=?", new String[]{String.valueOf(task.id)});
            wdb.setTransactionSuccessful();
            wdb.endTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(wdb);
        }
        return status;
    }

    /**
     * 更新数据库中的下载状态
     *
     * @param task 下载的文件任务
     * @return 状态
     */
    public synchronized long updateDownloadTask(DownloadTask task) {

        // Changes only the status column of the episode row with id task.id. task.status must be
        // non-null, because its status field is read without a check; a null ends in the catch and
        // a -1 result.
        SQLiteDatabase wdb = null;
        long status = -1;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            ContentValues outValues = new ContentValues();
            outValues.put("value", task.status.status);
            status = wdb.update("episodeTable", outValues, "id=?", new String[]{String.valueOf(task.id)});
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(wdb);
        }
        return status;
    }

    /**
     * Removes every breakpoint row for the episode id; when no row matches, nothing happens and no
     * error is raised.
     */
    public synchronized void deleteBreakPoint(int episodeId) {
        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            wdb.delete("breakPointTable", "episodeId=?", new String[]{String.valueOf(episodeId)});
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(wdb);
        }
    }


    /**
     * Deletes the episode rows matching (videoId, episode). The album row and any breakpoint rows
     * for the episode are left as they are.
     */
    public synchronized void deleteEpisode(int videoId, int episode) {
        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            wdb.delete("episodeTable", "videoId=? AND episode=?", new String[]{String.valueOf(videoId), String.valueOf(episode)});
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(wdb);
        }
    }

    /**
     * Deletes only the album row for videoId; episode rows with that videoId stay in episodeTable.
     */
    public synchronized void deleteAlbum(int videoId) {
        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            wdb.delete("albumTable", "videoId=?", new String[]{String.valueOf(videoId)});
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(wdb);
        }
    }

    /**
     * Removes every episode row whose stored value differs from FINISH's, the same set
     * queryAllWorkingTasks returns. Finished rows, albums and breakpoints are kept.
     */
    public synchronized void deleteUnFinishTask() {
        SQLiteDatabase wdb = null;
        try {
            wdb = db.getWritableDatabase();
            wdb.beginTransaction();
            // The string concatenation produces the same text as String.valueOf, matching how the
            // queries bind this value.
            wdb.delete("episodeTable", "value<>? ", new String[]{"" + DLStatus.FINISH.status});
            wdb.setTransactionSuccessful();
            wdb.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeAll(wdb);
        }
    }


    /**
     * Not synchronized, so it can run while another thread is inside a synchronized method. It
     * calls close on the shared helper rather than on any single database, and does nothing when
     * the helper is null.
     */
    public void close() {

        if (db != null) {
            db.close();
        }
    }

}
