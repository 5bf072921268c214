/*
 * Collects download settings through chained setters and turns them into a stored RxTask. build
 * checks that url, fileName and parentPath are set and creates the directory if needed. It then
 * returns the stored row for the url, or inserts a new IDLE task when there is none. For M3U8
 * tasks it also saves one TS task per playlist segment, only when none are stored yet for that
 * download id, so the segment list is saved once.
 */
package com.tormeria.download.downloader;

import android.text.TextUtils;

import com.tormeria.download.downloader.db.RXDlRoomDatabase;
import com.tormeria.download.m3u8.M3U8;
import com.tormeria.download.m3u8.M3U8Ts;
import com.tormeria.download.m3u8.db.M3DlRoomDatabase;
import com.tormeria.download.m3u8.db.M3U8TsTask;
import com.tormeria.download.m3u8.db.M3U8TsTaskDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RxTaskBuilder {

    private String sourceWebUrl;
    /**
     * Used only for the TS list count and for creating the TS task rows in build.
     */
    private M3U8 m3u8;
    private String url;
    private String fileName;
    private String parentPath;
    private long totalLength;
    private long totalOffset;
    private String md5;
    private RxStatus  status;
    /**
     * 1 marks an M3U8 source and is copied to RxTask.isM3u8Source; 0 is the default.
     */
    private int m3u8Source = 0;

    public String getSourceWebUrl() {
        return sourceWebUrl;
    }

    public RxTaskBuilder setSourceWebUrl(String sourceWebUrl) {
        this.sourceWebUrl = sourceWebUrl;
        return this;
    }

    public M3U8 getM3u8() {
        return m3u8;
    }

    public RxTaskBuilder setM3u8(M3U8 m3u8) {
        this.m3u8 = m3u8;
        return this;
    }

    public int isM3u8Source() {
        return m3u8Source;
    }

    public RxTaskBuilder setM3u8Source(int m3u8Source) {
        this.m3u8Source = m3u8Source;
        return this;
    }

    public RxTaskBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RxTaskBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public RxTaskBuilder setParentPath(String parentPath) {
        this.parentPath = parentPath;
        return this;
    }

    public RxTaskBuilder setTotalLength(long totalLength) {
        this.totalLength = totalLength;
        return this;
    }

    public RxTaskBuilder setTotalOffset(long totalOffset) {
        this.totalOffset = totalOffset;
        return this;
    }

    public RxTaskBuilder setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public RxTaskBuilder setStatus(RxStatus status) {
        this.status = status;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getParentPath() {
        return parentPath;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getTotalOffset() {
        return totalOffset;
    }

    public String getMd5() {
        return md5;
    }

    public RxStatus getStatus(){
        return status;
    }

    /**
     * synchronized locks only this builder, so it orders calls on one builder instance and not
     * across builders.
     */
    public synchronized RxTask build() throws Exception {

        if(TextUtils.isEmpty(url)){
            throw new Exception("url is null");
        }

        if(TextUtils.isEmpty(fileName)){
            throw new Exception("fileName is null");
        }

        if(TextUtils.isEmpty(parentPath)){
            throw new Exception("path is null");
        }

        File path = new File(parentPath);

        // An existing path must be a directory; a missing one is created with its parents, and a
        // false result from mkdirs aborts the build.
        if(path.exists()){
            if(!path.isDirectory()){
                throw new Exception("path is not directory");
            }
        } else {
            if(!path.mkdirs()){
                throw new Exception("path make failed");
            }
        }

        // When a row for the url already exists it is returned as stored, so the offsets, status
        // and other values set on this builder do not apply to it.
        RxTask task = RXDlRoomDatabase.Companion.getInstance().getRxDownloadDao().queryTask(url);

        if(task == null){
            // Status is set on the builder first so the new task copies IDLE, replacing any status
            // the caller set.
            setStatus(RxStatus.IDLE);
            task = new RxTask(this);
            // insert returns the new row id, and any id of 0 or less is treated as a failed
            // insert.
            task.id = RXDlRoomDatabase.Companion.getInstance().getRxDownloadDao().insert(task);
            if(task.id<=0){
                throw new Exception("sql id is exception id<=0");
            }
        }

        //M3U8任务：保存TS分片任务
        if (Integer.valueOf(1).equals(task.isM3u8Source)){
            // The id is read back by url, which gives the same row for a task that was just
            // inserted and for one that already existed.
            Long downloadId = RXDlRoomDatabase.Companion.getInstance().getRxDownloadDao().queryTaskId(url);
            if (downloadId != null && downloadId > 0) {
                M3U8TsTaskDao taskDao = M3DlRoomDatabase.Companion.getInstance().getM3U8TsTaskDao();
                List<M3U8TsTask> taskList = taskDao.queryAllTsByDownloadId(downloadId);
                // TS rows are only created when none exist for this download and the builder holds
                // an M3U8 with a non-empty TS list, so repeated builds do not add duplicates.
                if (taskList == null || taskList.isEmpty()) {
                    if (m3u8 != null && m3u8.getTsList() != null
                            && m3u8.getTsList().size() > 0) {
                        //先存入数据库，保证不会重复解析出TS列表
                        List<M3U8TsTask> tsTaskList = new ArrayList<>();
                        for (M3U8Ts item : m3u8.getTsList()) {
                            M3U8TsTask tsTask = new M3U8TsTask();

                            tsTask.fileName = item.getFileName();
                            tsTask.baseUrl = m3u8.getBasepath();
                            tsTask.downloadId = downloadId;
                            // Every segment shares one directory named "temp" plus the file name;
                            // for example, parentPath /dl with fileName a.m3u8 gives
                            // /dl/tempa.m3u8.
                            File path0 = new File(task.parentPath + File.separator + "temp" + task.fileName);
                            if (!path0.exists()) {
                                path0.mkdirs();
                            }

                            tsTask.parentPath = path0.getAbsolutePath();
                            // All segments store the playlist url and base path, and they differ
                            // only by fileName.
                            tsTask.url = m3u8.getUrl();
                            tsTaskList.add(tsTask);
                        }
                        // The whole list is inserted in one call.
                        taskDao.insert(tsTaskList);
                    }
                }
            }
        }

        return task;
    }



}
