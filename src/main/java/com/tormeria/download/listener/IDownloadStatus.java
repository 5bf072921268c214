package com.tormeria.download.listener;

import com.tormeria.download.bean.DownloadTask;

/**
 * Callbacks of the older download engine as its running task changes state.
 */
public interface IDownloadStatus {

    void onReady();

    void onWorking();

    void onPause();

    void onError(int errorId, Throwable throwable);

    void onCancel();

    void onFinish();

    void onReset();

    boolean isDownloading();

    DownloadTask getRunningTask();
}
