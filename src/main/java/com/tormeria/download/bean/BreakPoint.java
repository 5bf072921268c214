/*
 * Fields match breakPointTable's columns: id, episodeId, currentLength and breakPointLength.
 */
package com.tormeria.download.bean;

public class BreakPoint {
    public int id;
    public int episodeId;
    public long currentLength;
    public long breakPointLength;//总共下载量

    public BreakPoint() {

    }
}
