/*
 * Static helpers shared by the download engines: debug and verbose logs under one tag, network
 * checks through DownloadContext.context, which must be set before they run, and task copies.
 */
package com.tormeria.download.tool;

import android.os.Parcel;
import android.util.Log;

import com.sollano.common.tools.NetworkUtils;
import com.tormeria.download.bean.DownloadTask;

/**
 * Logging, network state and task copies for the download engines.
 */
public class DLTools {

    private static final String TAG = "download";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logProgress(String msg) {
        Log.v(TAG, msg);
    }

    public static boolean isNetWorkAvailable() {
        return NetworkUtils.INSTANCE.isNetworkConnected(DownloadContext.context);
    }

    public static boolean isMobileNet() {
        return NetworkUtils.INSTANCE.isNetMobile(DownloadContext.context);
    }

    /**
     * A copy of the task made through its Parcelable form.
     */
    public static DownloadTask cloneDlInfo(DownloadTask task) {
        Parcel parcel = Parcel.obtain();
        try {
            task.writeToParcel(parcel, 0);
            // Rewinds to the start; otherwise reading would begin past the written data.
            parcel.setDataPosition(0);
            return DownloadTask.CREATOR.createFromParcel(parcel);
        } finally {
            // Returns the parcel to the pool even when writing or reading throws.
            parcel.recycle();
        }
    }
}
