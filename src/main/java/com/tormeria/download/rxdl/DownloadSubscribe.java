/*
 * Streams a byte range of a task's URL into its local file and emits the task after each chunk. It
 * also saves the breakpoint to the database about every half second. subscribe runs startDownload
 * in a loop. An HTTP/2 stream reset sets resetRetry, skips onComplete, and the loop requests again
 * from the advanced breakpoint. With no network, the download fails at once. The MD5 is checked
 * only when the task has one; otherwise the task is emitted a final time and completed.
 */
package com.tormeria.download.rxdl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tormeria.download.DLStatus;
import com.tormeria.download.bean.DownloadTask;
import com.tormeria.download.db.DlDaoManager;
import com.tormeria.download.tool.DLTools;
import com.tormeria.download.tool.DlFileUtils;
import com.tormeria.download.tool.IOUtil;
import com.tormeria.download.tool.MD5Util;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadSubscribe implements ObservableOnSubscribe<DownloadTask> {

    private DownloadTask downloadTask;
    private OkHttpClient httpClient;

    public int taskId;

    /**
     * Cleared before each attempt and set only in the stream-reset branch; it both repeats the
     * loop and keeps onComplete from firing.
     */
    private boolean resetRetry;

    public DownloadSubscribe(OkHttpClient httpClient, DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
        this.httpClient = httpClient;
        this.taskId = downloadTask.id;
    }


    @Override
    public void subscribe(ObservableEmitter<DownloadTask> emitter) {
        DLTools.log("下载准备工作完成，开启下载任务 -> " + "breakPointId=" + downloadTask.id + ", "
                + "range -> " + downloadTask.breakPointLength + "-" + downloadTask.totalLength);
        do {
            resetRetry = false;
            // Each pass builds a new Range header from breakPointLength as it was left by the
            // previous pass.
            startDownload(emitter);
        } while (resetRetry);
    }


    private void startDownload(ObservableEmitter<DownloadTask> emitter) {
        // Checked before anything is opened; the error is a NullPointerException with no message.
        if (!DLTools.isNetWorkAvailable()) {
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onError(new NullPointerException());
            }
            return;
        }

        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        try {
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadTask.breakPointLength
                            + "-" + downloadTask.totalLength)//确定下载的范围
                    .url(downloadTask.url)
                    .build();

            Response response = httpClient.newCall(request).execute();

            File file = DlFileUtils.getDownloadFile(downloadTask);

            // Mode "rwd" creates the file if it is absent and makes each write reach storage
            // before it returns.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            randomAccessFile.seek(downloadTask.breakPointLength);

            final ResponseBody responseBody = response.body();
            if (responseBody == null || responseBody.byteStream() == null) {
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onError(new NullPointerException("ResponseBody is null"));
                }
                return;
            }

            is = responseBody.byteStream();

            byte[] bytes = new byte[8 * 1024];
            int len;
            // A value of 0 means the timer is idle. For chunks at 0, 200 and 600 ms, the timer
            // starts at 0 and the breakpoint is saved at 600; the next chunk then starts the timer
            // again.
            long tempTime = 0;
            while ((len = is.read(bytes)) != -1) {
                randomAccessFile.write(bytes, 0, len);
                downloadTask.speed = len;
                downloadTask.breakPointLength += len;

                if (tempTime == 0) {
                    tempTime = SystemClock.uptimeMillis();
                } else if (SystemClock.uptimeMillis() - tempTime >= 500) {
                    //定时回写断点值
                    DlDaoManager.getInstance().updateBreakPoint(downloadTask);
                    tempTime = 0;
                }

                if (emitter != null && !emitter.isDisposed()) {
                    // The same mutable task instance is emitted after every chunk, so observers
                    // see its live values.
                    emitter.onNext(downloadTask);
                }
            }

            // The whole file is hashed; when md5 is empty, this step is skipped.
            if (!TextUtils.isEmpty(downloadTask.md5)) {
                String md5 = MD5Util.getFileMD5String(file);
                if (downloadTask.md5.equals(md5)) {
                    DLTools.log("MD5验证正确，下载完成  -> " + downloadTask.breakPointLength
                            + "-" + downloadTask.totalLength);

                    if (emitter != null && !emitter.isDisposed()) {
                        downloadTask.status = DLStatus.FINISH;
                        // On success the breakpoint is set to totalLength, so the task reads as
                        // fully downloaded.
                        downloadTask.breakPointLength = downloadTask.totalLength;
                        emitter.onNext(downloadTask);
                        //下载完成
                    }
                } else {
                    if (emitter != null && !emitter.isDisposed()) {
                        downloadTask.status = DLStatus.ERROR;
                        emitter.onError(new NullPointerException("md5 error"));
                    }
                }
            } else if (emitter != null && !emitter.isDisposed()) {
                emitter.onNext(downloadTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (emitter != null && !emitter.isDisposed()) {
                // An HTTP/2 stream reset is retried from the current
                // breakPointLength, with no limit on the number of retries.
                if (("stream was reset: PROTOCOL_ERROR").equals(e.getLocalizedMessage())
                        && downloadTask != null) {
                    DLTools.log("stream was reset...");
                    // The finally block still closes the stream and file, then skips onComplete,
                    // and subscribe's loop opens them again.
                    resetRetry = true;
                } else if (emitter != null && !emitter.isDisposed()) {
                    if (downloadTask != null) {
                        downloadTask.status = DLStatus.ERROR;
                    }
                    emitter.onError(e);
                }
            }
        } finally {
            // After onError the emitter reports itself disposed, so this completes only after a
            // normal end or a no-md5 final emit.
            if (!resetRetry && emitter != null && !emitter.isDisposed()) {
                emitter.onComplete();
            }
            IOUtil.closeAll(is, randomAccessFile);
            DLTools.log("************ finally ***********");
        }
    }
}
