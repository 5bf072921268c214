/*
 * Carries one download's state so it can be sorted by priority and sent through an Android Parcel:
 * priority, lengths and speed, file, album and episode identifiers, status and error. Parcel reads
 * are positional, so writeToParcel and the Parcel constructor must keep the same field order and
 * types. CREATOR is how Android reaches that constructor.
 */
package com.tormeria.download.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.tormeria.download.DLStatus;

public class DownloadInfo implements Parcelable, Comparable<DownloadInfo> {

    public int Id;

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

    public String fileName;

    public String albumTitle;

    public String url;

    public String md5;


    public String episodeImage;

    public String albumImage;

    public String token;

    public String vimeoId;

    public int episode;

    public int qualityIndex;

    public DLStatus status;

    public Throwable error;

    public boolean isSelected;

    /**
     * Orders by priority, higher priority first.
     */
    @Override
    public int compareTo(@NonNull DownloadInfo downloadInfo) {
        // The arguments are swapped relative to natural order: for this.priority 2 and other 5,
        // Integer.compare(5, 2) is 1, so the priority-5 item sorts first.
        return Integer.compare(downloadInfo.priority, this.priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.priority);
        dest.writeLong(this.totalLength);
        dest.writeLong(this.breakPointLength);
        dest.writeLong(this.speed);
        dest.writeString(this.fileName);
        dest.writeString(this.albumTitle);
        dest.writeString(this.url);
        dest.writeString(this.md5);
        dest.writeString(this.episodeImage);
        dest.writeString(this.albumImage);
        dest.writeString(this.token);
        dest.writeString(this.vimeoId);
        dest.writeInt(this.episode);
        dest.writeInt(this.qualityIndex);
        // A null status is written as -1 and any other as its ordinal, so the reading side must
        // see the same DLStatus constant order.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        // Throwable is Serializable, so the error goes through Java serialization together with
        // its cause and stack trace.
        dest.writeSerializable(this.error);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public DownloadInfo() {
    }

    /**
     * Reads back in writeToParcel's order: two ints, three longs, eight strings, two ints, the
     * status int, the serialized error, then the flag byte.
     */
    protected DownloadInfo(Parcel in) {
        this.Id = in.readInt();
        this.priority = in.readInt();
        this.totalLength = in.readLong();
        this.breakPointLength = in.readLong();
        this.speed = in.readLong();
        this.fileName = in.readString();
        this.albumTitle = in.readString();
        this.url = in.readString();
        this.md5 = in.readString();
        this.episodeImage = in.readString();
        this.albumImage = in.readString();
        this.token = in.readString();
        this.vimeoId = in.readString();
        this.episode = in.readInt();
        this.qualityIndex = in.readInt();
        int tmpStatus = in.readInt();
        // -1 restores null; any other value indexes DLStatus.values(), so an ordinal beyond the
        // enum's size throws.
        this.status = tmpStatus == -1 ? null : DLStatus.values()[tmpStatus];
        this.error = (Throwable) in.readSerializable();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
