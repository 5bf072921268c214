/*
 * Groups an album's DownloadInfo entries with its title, image, count, status, total size and
 * selection flag.
 */
package com.tormeria.download.bean;

import java.util.ArrayList;

public class DownloadAlbum {
    public String vimeoId;
    public String albumTitle;
    public int count;

    public int status;
    public boolean isSelected;

    public String image;

    public long fileSize;
    public ArrayList<DownloadInfo> downloads;
}
