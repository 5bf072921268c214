package com.tormeria.download.m3u8.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One ts segment of an m3u8 download, stored in table m3U8TsTask.
 */
@Entity(tableName = "m3U8TsTask")
public class M3U8TsTask {
    @PrimaryKey(autoGenerate = true)
    public long _id;
    public String baseUrl;
    public String url;
    public String parentPath;
    public String fileName;
    public long fileLength;
    public long downloadId;
    public long currentLength;
    //0 unfinished, 1 finished
    public int finishState;
}
