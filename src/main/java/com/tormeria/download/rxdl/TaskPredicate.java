/*
 * Filters new download tasks against the running task and the queue, rejecting any task whose
 * videoId and episode match one of them.
 */
package com.tormeria.download.rxdl;

import com.tormeria.download.bean.DownloadTask;

import java.util.ArrayList;

import io.reactivex.functions.Predicate;

/**
 * Lets a task through only when the same episode of the same video is neither running nor queued.
 */
public class TaskPredicate implements Predicate<DownloadTask> {

    private DownloadTask runningTask;
    private ArrayList<DownloadTask> taskList;

    public TaskPredicate(DownloadTask runningTask, ArrayList<DownloadTask> taskList) {
        this.runningTask = runningTask;
        this.taskList = taskList;
    }

    @Override
    public boolean test(DownloadTask task) throws Exception {
        if (isSame(runningTask, task)) {
            return false;
        }
        // A null queue counts as empty.
        if (taskList != null) {
            for (DownloadTask item : taskList) {
                if (isSame(item, task)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isSame(DownloadTask a, DownloadTask b) {
        // A null a never matches, so a null running task rejects nothing; b is dereferenced, so
        // the tested task must not be null. E.g. queued video 7 episode 2 rejects 7/2 but passes
        // 7/3.
        return a != null && a.videoId == b.videoId && a.episode == b.episode;
    }
}
