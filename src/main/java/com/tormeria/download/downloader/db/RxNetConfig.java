package com.tormeria.download.downloader.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * 网络配置实体
 */
@Entity
public class RxNetConfig {
    //主键
    @PrimaryKey
    public long _id;
    //是否允许在移动网络下载
    public boolean isAllowMobileDownload = false;
}
