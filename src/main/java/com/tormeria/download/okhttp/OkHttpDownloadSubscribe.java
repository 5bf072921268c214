/*
 * Copies one byte range of a task's URL into the task's local file at its breakpoint offset,
 * emitting the task as it goes. subscribe runs the whole blocking transfer on the subscribing
 * thread. It requests bytes breakPointLength-totalLength and writes each chunk through a
 * RandomAccessFile. After each chunk it advances breakPointLength and emits the same task object.
 * At the end it optionally checks the MD5 and completes. Setting isCancel from another thread
 * stops the loop without completing, and an HTTP/2 stream reset restarts the request recursively
 * from the advanced breakpoint.
 */
package com.tormeria.download.okhttp;

import android.text.TextUtils;

import com.tormeria.download.DLStatus;
import com.tormeria.download.bean.DownloadTask;
import com.tormeria.download.tool.DLTools;
import com.tormeria.download.tool.DlFileUtils;
import com.tormeria.download.tool.IOUtil;
import com.tormeria.download.tool.MD5Util;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpDownloadSubscribe implements ObservableOnSubscribe<DownloadTask> {

    private DownloadTask downloadTask;
    private OkHttpClient httpClient;

    public int taskId;
    /**
     * Volatile so that a write from another thread is seen by the read loop, which checks it once
     * after each read returns.
     */
    public volatile boolean isCancel = false;

    public OkHttpDownloadSubscribe(OkHttpClient httpClient, DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
        this.httpClient = httpClient;
        this.taskId = downloadTask.id;
    }


    @Override
    public void subscribe(ObservableEmitter<DownloadTask> emitter) {
        DLTools.log("下载准备工作完成，开启下载任务 -> " + "breakPointId=" + downloadTask.id + ", "
                + "range -> " + downloadTask.breakPointLength + "-" + downloadTask.totalLength);
        startDownload(emitter);
    }


    private void startDownload(ObservableEmitter<DownloadTask> emitter) {
        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        Response response = null;
        // Set only by a cancel or dispose in the read loop; it keeps the finally block from
        // calling onComplete.
        boolean cancelled = false;
        try {
            // The range runs from the current breakpoint to totalLength: for example,
            // breakPointLength 100 and totalLength 999 send bytes=100-999.
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadTask.breakPointLength
                            + "-" + downloadTask.totalLength)//确定下载的范围
                    .url(downloadTask.url)
                    .build();

            response = httpClient.newCall(request).execute();

            // When resuming (breakPointLength > 0), any status other than 206 is rejected. A 200
            // would return the file from byte 0, and writing that at the seek offset would
            // misplace every byte.
            if (!response.isSuccessful() || (response.code() != HttpURLConnection.HTTP_PARTIAL
                    && downloadTask.breakPointLength > 0)) {
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onError(new IllegalStateException("unexpected response code " + response.code()));
                }
                return;
            }

            File file = DlFileUtils.getDownloadFile(downloadTask);

            // The file must already exist, since nothing here creates it; a missing file or a
            // directory fails with FileNotFoundException.
            if (!file.exists() || file.isDirectory()) {
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onError(new FileNotFoundException("下载文件创建失败！"));
                }
                return;
            }

            randomAccessFile = new RandomAccessFile(file, "rwd");
            // Seeking to the breakpoint makes each byte land at the same offset as its position in
            // the requested range.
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
            while ((len = is.read(bytes)) != -1) {
                // The check comes after a read but before the write, so the last chunk read is
                // dropped. breakPointLength is not advanced for it, which keeps it equal to the
                // bytes actually on disk.
                if (isCancel || (emitter != null && emitter.isDisposed())) {
                    cancelled = true;
                    return;
                }
                randomAccessFile.write(bytes, 0, len);

                if (downloadTask != null) {
                    // Holds the size of the last chunk in bytes, up to 8192, not a rate.
                    downloadTask.speed = len;
                    downloadTask.breakPointLength += len;

                    if (emitter != null && !emitter.isDisposed()) {
                        // The same mutable task instance is emitted every time, so observers see
                        // its live values.
                        emitter.onNext(downloadTask);
                    }
                } else {
                    break;
                }
            }

            // The whole file is hashed, not just this range; the check is skipped when md5 is null
            // or empty.
            if (null != downloadTask && !TextUtils.isEmpty(downloadTask.md5)) {
                String md5 = MD5Util.getFileMD5String(file);
                if (downloadTask.md5.equals(md5)) {
                    DLTools.log("MD5验证正确，下载完成  -> " + downloadTask.breakPointLength
                            + "-" + downloadTask.totalLength);

                    if (emitter != null && !emitter.isDisposed()) {
                        downloadTask.status = DLStatus.FINISH;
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
                // Without an md5, the task is emitted once more with its status unchanged, and
                // completion follows in finally.
                emitter.onNext(downloadTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (emitter != null && !emitter.isDisposed()) {
                // Matches the exact exception message. The nested call requests again from the
                // advanced breakpoint while this call's stream and file stay open until its own
                // finally runs.
                if (("stream was reset: PROTOCOL_ERROR").equals(e.getLocalizedMessage())
                        && downloadTask != null) {
                    DLTools.log("stream was reset...");
                    startDownload(emitter);
                } else if (emitter != null && !emitter.isDisposed()) {
                    downloadTask.status = DLStatus.ERROR;
                    emitter.onError(e);
                }
            }
        } finally {
            // onComplete is called even after onError or a disposed emitter; the isDisposed check
            // keeps it from firing a second time, and a cancelled read does not complete.
            if (!cancelled && emitter != null && !emitter.isDisposed()) {
                emitter.onComplete();
            }
            // The stream and file are closed first, and then the response is closed to release its
            // connection.
            IOUtil.closeAll(is, randomAccessFile);
            if (response != null) {
                response.close();
            }
            DLTools.log("************ finally ***********");
        }
    }
}
