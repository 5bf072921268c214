package com.tormeria.download.rxdl;

import com.tormeria.download.bean.DownloadTask;
import com.tormeria.download.tool.DLTools;

import io.reactivex.functions.Predicate;

/**
 * Lets a task through only while a network is available.
 */
public class NetPredicate implements Predicate<DownloadTask> {

    @Override
    public boolean test(DownloadTask task) throws Exception {
        return DLTools.isNetWorkAvailable();
    }
}
