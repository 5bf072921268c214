/*
 * Holds one album's display data, episode count, total size and a selection flag.
 */
package com.tormeria.download.bean;

public class Album {
    public int videoId;
    public String title;
    public String token;
    public String albumImg;
    public int count;
    public boolean isSelected;
    public long fileSize;

    public int id;
}
