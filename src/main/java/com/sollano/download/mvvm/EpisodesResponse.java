/*
 * Holds one episode's title and url and makes it Parcelable, so it can be passed in an Intent or
 * Bundle. writeToParcel and the Parcel constructor must handle the two strings in the same order.
 */
package com.sollano.download.mvvm;

import android.os.Parcel;
import android.os.Parcelable;

public class EpisodesResponse implements Parcelable {

    public String title;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public EpisodesResponse() {}

    /**
     * Reads title before url, mirroring writeToParcel. Swapping either order would swap the two
     * fields.
     */
    protected EpisodesResponse(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Creator<EpisodesResponse> CREATOR = new Creator<EpisodesResponse>() {
        @Override
        public EpisodesResponse createFromParcel(Parcel source) {
            return new EpisodesResponse(source);
        }

        @Override
        public EpisodesResponse[] newArray(int size) {
            return new EpisodesResponse[size];
        }
    };
}
