/*
 * Callbacks for a download's lifecycle: start, progress as a byte count or as a task, finish,
 * cancel, and failure with a code.
 */
package com.tormeria.download.okhttp;

import com.tormeria.download.bean.DownloadTask;

public interface DownloadListener {
    void onProgress(long readLength);

    void onStartDownload();

    void onFinishDownload();

    void onCancel();

    void onFail(int code, Throwable throwable);

    void onProgress(DownloadTask downloadTask);
}
