/*
 * Defines the SQL text for the download database's three tables: breakPointTable holds per-episode
 * lengths, episodeTable holds episode metadata and status, and albumTable holds album metadata. It
 * also holds their column names and query strings. Each query is SQL_QUERY_ALL plus a WHERE clause
 * with ? placeholders, so callers must bind arguments in the order the clause lists them. DB_NAME
 * and DB_VERSION hold the same values DlDBHelper passes to its superclass.
 */
package com.tormeria.download.db;

public class SqlConstants {
    public static final String DB_NAME = "dl.db";
    /**
     * Matches the version literal in DlDBHelper's constructor; keep the two in step when changing
     * either.
     */
    public static final int DB_VERSION = 3;

    /**
     * 断点表
     * 记录当前下载文件长度（currentLength）和总文件长度(breakPointLength);
     */
    public static class BreakPointTable {
        public static final String TABLE_NAME = "breakPointTable";
        public static final String id = "id";
        public static final String episodeId = "episodeId";
        public static final String currentLength = "currentLength";
        public static final String breakPointLength = "breakPointLength";
        /**
         * LONG is not a SQLite type keyword; under SQLite's affinity rules these columns get
         * NUMERIC affinity, which still stores whole numbers as integers. Only id is unique, so
         * several rows may share an episodeId.
         */
        public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME + " ( "
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + episodeId + " INTEGER, "
                + currentLength + " LONG, "
                + breakPointLength + " LONG);";

        /**
         * SELECT * returns id, episodeId, currentLength and breakPointLength in that order.
         */
        public static final String SQL_QUERY_ALL = "SELECT * FROM " + TABLE_NAME;

        /**
         * Binds one episodeId; since episodeId is not unique, the cursor may hold more than one
         * row.
         */
        public static final String SQL_QUERY = SQL_QUERY_ALL + " WHERE " + episodeId + "=?";
    }

    /**
     * 视频表
     * 记录当前下载视频总大小
     */
    public static class EpisodeTable {
        public static final String TABLE_NAME = "episodeTable";
        public static final String id = "id";
        public static final String videoId = "videoId";
        public static final String episodeName = "episodeName";
        public static final String img = "img";
        public static final String url = "url";
        public static final String md5 = "md5";
        /**
         * The column text is value, not status; DlDBHelper.status uses the same text.
         */
        public static final String status = "value";
        public static final String breakPoint = "breakPoint";
        public static final String episode = "episode";
        public static final String size = "size";
        public static final String duration = "duration";
        public static final String currentProgress = "currentProgress";
        /**
         * Columns in table order are id, videoId, episodeName, img, url, md5, value, episode,
         * size, duration and currentProgress. SELECT * cursors return them in this order, so
         * index-based reads depend on it.
         */
        public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME + " ( "
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + videoId + " INTEGER, "
                + episodeName + " VARCHAR, "
                + img + " VARCHAR, "
                + url + " VARCHAR, "
                + md5 + " VARCHAR, "
                + status + " INTEGER, "
                + episode + " INTEGER, "
                + size + " LONG, "
                + duration + " LONG, "
                + currentProgress + " LONG, "
                + "FOREIGN KEY (" + id + ") "
                + " REFERENCES " + BreakPointTable.TABLE_NAME + "(" + BreakPointTable.episodeId + ")"
                + ");";


        public static final String SQL_QUERY_ALL = "SELECT * FROM " + TABLE_NAME;

        /**
         * Binds one videoId and returns every episode row of that video.
         */
        public static final String SQL_QUERY_EPISODES = SQL_QUERY_ALL + " WHERE " + videoId + "=?";

        /**
         * Bind videoId first, then the episode number, as the WHERE clause lists them;
         * SQL_QUERY_TASK below has identical text.
         */
        public static final String SQL_QUERY = SQL_QUERY_ALL + " WHERE " + videoId + "=? AND " + episode + "=?";

        //查询未完成的任务
        public static final String SQL_QUERY_UNFINISH = SQL_QUERY_ALL + " WHERE " + status + "<>?";

        //查询已完成的任务
        public static final String SQL_QUERY_FINISH = SQL_QUERY_ALL + " WHERE " + status + "=? AND " + videoId + "=?";

        public static final String SQL_QUERY_TASK = SQL_QUERY_ALL + " WHERE " + videoId + "=? AND " + episode + "=?";


        /**
         * Returns every episode row, across all videos, whose value column equals the single bound
         * argument.
         */
        public static final String SQL_QUERY_PAUSE = SQL_QUERY_ALL + " WHERE " + status + "=?";

        //查询一个专辑已完成的个数
        public static final String SQL_QUERY_COMPLETE_ALBUM = SQL_QUERY_ALL + " WHERE " + status + "=? AND " + videoId + "=?";

        //查询正在下载/等待中/准备中/缓存中的任务
        public static final String SQL_QUERY_WORKING = SQL_QUERY_ALL + " WHERE " + status + "=? OR " + status + "=? OR " + status + "=? OR " + status + "=?";

        /**
         * Same text as SQL_QUERY_EPISODES: all episode rows for one bound videoId.
         */
        public static final String SQL_QUERY_ALBUMS = SQL_QUERY_ALL + " WHERE " + videoId + "=?";
        /**
         * Lists episode fields together with the album's title, token, image and videoId, keeping
         * rows whose episode value differs from the one bound argument.
         */
        public static final String queryAllUnFinish = "SELECT e." + id
                + ", a." + AlbumTable.title
                + ", a." + AlbumTable.token
                + ", a." + AlbumTable.albumImg
                + ", a." + AlbumTable.videoId
                + ", e." + episodeName
                + ", e." + img
                + ", e." + url
                + ", e." + md5
                + ", e." + status
                + ", e." + episode
                + ", e." + size
                + ", e." + duration
                + ", e." + currentProgress
                + " FROM " + TABLE_NAME + " e right JOIN " + AlbumTable.TABLE_NAME
                + " a, " + BreakPointTable.TABLE_NAME
                + " b ON a." + videoId + "=e." + videoId
                + " WHERE e." + status + "<>?";

    }

    /**
     * @des 专辑表
     * 存储当前视频所属专辑
     */
    public static class AlbumTable {
        public static final String TABLE_NAME = "albumTable";
        public static final String id = "id";
        public static final String videoId = "videoId";
        public static final String title = "title";
        public static final String token = "token";
        public static final String albumImg = "albumImg";
        public static final String episode = "episode";
        /**
         * videoId links an album row to its episodeTable rows, and SQL_QUERY below finds albums by
         * that single bound videoId.
         */
        public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME + " ( "
                + id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + title + " VARCHAR, "
                + token + " VARCHAR, "
                + albumImg + " VARCHAR, "
                + videoId + " INTEGER, "
                + "FOREIGN KEY(" + videoId + ") REFERENCES "
                + EpisodeTable.TABLE_NAME + "(" + videoId + "));";

        /**
         * SELECT * returns id, title, token, albumImg and videoId in creation order.
         */
        public static final String SQL_QUERY_ALL = "SELECT * FROM " + TABLE_NAME;

        public static final String SQL_QUERY = SQL_QUERY_ALL + " WHERE " + videoId + "=?";

    }

    /**
     * 视频表创建触发器
     * 负责在断点表插入、更新。视频表插入时同步更新
     */
    public static class Trigger {
        public static final String INSERT_TRIGGER_NAME = "breakPointInsert";

        public static final String UPDATE_TRIGGER_NAME = "breakPointUpdate";

        public static final String INSERT_ALBUM_TRIGGER_NAME = "albumInsert";

        /**
         * These strings are joined with no separator of their own, so the spaces inside each
         * literal are what keep keywords and names apart.
         */
        public static final String CREATE_TRIGGER_INSERT_EPISODE = "CREATE TRIGGER " + INSERT_TRIGGER_NAME
                + " ON " + EpisodeTable.TABLE_NAME
                + " AFTER INSERT "
                + "AS begin "
                + "declare @episodeId int; "
                + "select @episodeId = " + BreakPointTable.id + " from " + BreakPointTable.TABLE_NAME + " "
                + "if exists (select " + EpisodeTable.id + " from " + EpisodeTable.TABLE_NAME + " where " + EpisodeTable.breakPoint + "=@episodeId) "
                + "update " + EpisodeTable.TABLE_NAME + " set " + EpisodeTable.episode + " =@episodeId;"
                + " end";

        public static final String CREATE_TRIGGER_UPDATE_EPISODE = "CREATE TRIGGER " + UPDATE_TRIGGER_NAME
                + " ON " + EpisodeTable.TABLE_NAME
                + " AFTER UPDATE "
                + "AS begin "
                + "declare @episodeId int; "
                + "select @episodeId = " + BreakPointTable.id + " from " + BreakPointTable.TABLE_NAME + " "
                + "if exists (select " + EpisodeTable.id + " from " + EpisodeTable.TABLE_NAME + " where " + EpisodeTable.breakPoint + "=@episodeId) "
                + "update " + EpisodeTable.TABLE_NAME + " set " + EpisodeTable.breakPoint + " =@episodeId; "
                + "end";

        //关联专辑（当新插入专辑时，如果改专辑所属视频不存在，那么插入）
        public static final String CREATE_TRIGGER_ALBUM = "CREATE TRIGGER " + INSERT_ALBUM_TRIGGER_NAME
                + " ON " + AlbumTable.TABLE_NAME
                + " AFTER INSERT "
                + "AS begin "
                + "declare @episodeId int; "
                + "select @episodeId = " + BreakPointTable.id + " from " + BreakPointTable.TABLE_NAME + " "
                + "if not exists (select " + EpisodeTable.id + " from " + EpisodeTable.TABLE_NAME + " where " + EpisodeTable.breakPoint + "=@episodeId) "
                + "insertEpisode" + " into " + EpisodeTable.TABLE_NAME + " (" + EpisodeTable.breakPoint + ") "
                + "values(@episodeId); "
                + "update " + EpisodeTable.TABLE_NAME + " set " + EpisodeTable.breakPoint + " =@episodeId; "
                + "end";
    }


}
