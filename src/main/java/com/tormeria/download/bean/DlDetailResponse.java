/*
 * Pairs a list of running DownloadTasks with a list of finished Albums.
 */
package com.tormeria.download.bean;

import java.util.ArrayList;

public class DlDetailResponse {
    public ArrayList<DownloadTask> runningTasks;
    public ArrayList<Album> finishAlbums;
}
