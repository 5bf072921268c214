/*
 * Holds a Parcelable snapshot of one episode download: priority, total and downloaded length,
 * speed, duration, progress, episode and album text and images, video id, episode number, quality
 * index, status and selection. Fields are written and read positionally, so writeToParcel and the
 * Parcel constructor must stay in the same order. Unlike DownloadInfo it carries no token, error
 * or string video id.
 */
package com.tormeria.download.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormeria.download.DLStatus;

public class DownloadTask implements Parcelable {
    public int id;

    public int priority;
    /**
     * 文件总大小
     */
    public long totalLength;
    /**
     * 已下载大小
     */
    public long breakPointLength;
    /**
     * 当前下载速度
     */
    public long speed;

    public long duration;

    public long currentProgress;

    public String episodeTitle;

    public String albumTitle;

    public String url;

    public String md5;

    public String episodeImage;

    public String albumImage;

    public int videoId;

    public int episode;

    public int qualityIndex;

    public DLStatus status;

    public boolean isSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.priority);
        dest.writeLong(this.totalLength);
        dest.writeLong(this.breakPointLength);
        dest.writeLong(this.speed);
        dest.writeLong(this.duration);
        dest.writeLong(this.currentProgress);
        dest.writeString(this.episodeTitle);
        dest.writeString(this.albumTitle);
        dest.writeString(this.url);
        dest.writeString(this.md5);
        dest.writeString(this.episodeImage);
        dest.writeString(this.albumImage);
        dest.writeInt(this.videoId);
        dest.writeInt(this.episode);
        dest.writeInt(this.qualityIndex);
        // A null status becomes -1 and any other uses its ordinal, which ties parceled data to
        // DLStatus's declaration order.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        // The flag travels as a byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public DownloadTask() {
    }

    /**
     * Reads in exactly writeToParcel's order: id and priority, five longs, six strings, three
     * ints, the status int, then the flag byte.
     */
    protected DownloadTask(Parcel in) {
        this.id = in.readInt();
        this.priority = in.readInt();
        this.totalLength = in.readLong();
        this.breakPointLength = in.readLong();
        this.speed = in.readLong();
        this.duration = in.readLong();
        this.currentProgress = in.readLong();
        this.episodeTitle = in.readString();
        this.albumTitle = in.readString();
        this.url = in.readString();
        this.md5 = in.readString();
        this.episodeImage = in.readString();
        this.albumImage = in.readString();
        this.videoId = in.readInt();
        this.episode = in.readInt();
        this.qualityIndex = in.readInt();
        int tmpStatus = in.readInt();
        // -1 maps back to null; other values index DLStatus.values() and throw if out of range.
        this.status = tmpStatus == -1 ? null : DLStatus.values()[tmpStatus];
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<DownloadTask> CREATOR = new Parcelable.Creator<DownloadTask>() {
        @Override
        public DownloadTask createFromParcel(Parcel source) {
            return new DownloadTask(source);
        }

        @Override
        public DownloadTask[] newArray(int size) {
            return new DownloadTask[size];
        }
    };
}
