/*
 * Each RxBreakPoint table row holds one break point; RxBreakPointDao_Impl reads and writes its
 * four stored fields.
 */
package com.tormeria.download.downloader.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

/**
 * 断点实体
 * 一条数据记录一个断点
 */
@Entity
public class RxBreakPoint {
    @PrimaryKey(autoGenerate = true)
    public long _id;
    //下载任务id
    public long downloadId;
    //下载文件总长度
    public long totalLength;
    //下载所偏移值
    public long totalOffset;

    /**
     * Not a column, so loaded rows leave it 0.
     */
    @Ignore
    public long speed;

}
