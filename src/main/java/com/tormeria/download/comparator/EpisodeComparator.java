/*
 * Orders DownloadTasks by ascending episode number, so episode 2 sorts before episode 7.
 */
package com.tormeria.download.comparator;

import com.tormeria.download.bean.DownloadTask;

import java.util.Comparator;

public class EpisodeComparator implements Comparator<DownloadTask >{
    @Override
    public int compare(DownloadTask o1, DownloadTask o2) {
        return o1.episode - o2.episode;
    }
}
