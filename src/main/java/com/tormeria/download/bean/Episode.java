/*
 * Holds one episode's ids, number, size, duration, progress, title, image, md5, url and DLStatus,
 * paralleling episodeTable's eleven columns.
 */
package com.tormeria.download.bean;

import com.tormeria.download.DLStatus;

public class Episode {
    public int id;
    public int videoId;
    public int episode;
    public long size;
    public long duration;
    public long currentProgress;
    public String title;
    public String img;
    public String md5;
    public String url;
    public DLStatus status;
}
