/*
 * Integer status codes for a download, from idle through running to complete, cancel or error,
 * matching the values in RxStatus; Status is a source-only marker annotation.
 */
package com.tormeria.download.downloader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RxDlStatus {

    public final static int IDLE = 0;
    public final static int READY = 1;
    public final static int RUNNING = 2;
    public final static int COMPLETE = 3;
    public final static int CANCEL = 4;
    public final static int ERROR = 5;


    @Retention(RetentionPolicy.SOURCE)
    public @interface Status{}
}
