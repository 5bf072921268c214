/*
 * Holds an episode's title and url and writes them into a Parcel so the object can be rebuilt on
 * the other side, for example in an Intent extra.
 */
package com.sollano.main.mvvm.model;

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
        // Write order must match the read order in the Parcel constructor: title first, then url.
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public EpisodesResponse() {
    }

    protected EpisodesResponse(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<EpisodesResponse> CREATOR = new Parcelable.Creator<EpisodesResponse>() {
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
