package com.tormeria.download.downloader;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

@Entity(indices = {@Index(value = {"url"}, unique = true)})
public class RxTask {
    //数据库id
    @PrimaryKey(autoGenerate = true)
    public long id;
    //缓冲网站
    public String sourceWebUrl;
    //下载url
    public String url;
    //文件名字： speed.zip
    public String fileName;
    //下载目录
    public String parentPath;

    public long totalLength;

    // Next byte to fetch; for block sub-tasks it is compared against the inclusive end held in
    // totalLength.
    public long totalOffset;

    public RxStatus status;

    //md5
    public String md5;

    //当前任务是否是M3U8文件任务，m3u8解析出的TS另外维护一个表作为task
    //0 不是  1是
    public Integer isM3u8Source = 0;
    //TS文件总共 -> m3u8文件是无法获取预先文件大小的，只能开始下载后校验
    public Integer m3u8Size = 0;
    //TS文件当前有多少个
    public Integer currentM3u8Size = 0;

    //错误code，不映射到数据库
    @Ignore
    public int errorCode;
    //当前下载速度，这里特别记录一下，没必要每500毫秒实时去计算速度，这样速度累加到这里，给UI一个获取速度的接口即可
    @Ignore
    public long speed;
    // Marked Ignore, like errorCode and speed, so Room does not store it.
    @Ignore
    public long breakPointId;

    public RxTask(){}

    // id is left at 0 so Room generates it on insert; m3u8Size becomes the TS list count when the
    // builder has an M3U8 with a list, and stays 0 otherwise.
    public RxTask(RxTaskBuilder builder){
        super();
        this.sourceWebUrl = builder.getSourceWebUrl();
        this.url = builder.getUrl();
        this.fileName = builder.getFileName();
        this.parentPath = builder.getParentPath();
        this.totalLength = builder.getTotalLength();
        this.totalOffset = builder.getTotalOffset();
        this.status = builder.getStatus();
        this.isM3u8Source = builder.isM3u8Source();
        if(builder.getM3u8()!=null && builder.getM3u8().getTsList()!=null){
            this.m3u8Size = builder.getM3u8().getTsList().size();
        }
    }

}
