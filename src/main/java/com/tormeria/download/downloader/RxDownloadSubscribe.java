/*
 * Downloads one byte range of a file over HTTP into its place in the target file and reports
 * progress through an RxJava emitter. subscribe calls startDownload, which requests the bytes from
 * task.totalOffset through task.totalLength, writes the body at that offset, and advances the
 * shared task's offset and speed counter as bytes arrive. Progress is emitted at least 500 ms
 * apart and once more at the end, optionally after a whole-file MD5 check. Failures go to onError,
 * except an HTTP/2 PROTOCOL_ERROR stream reset, which makes subscribe try again from the offset
 * reached so far.
 */
package com.tormeria.download.downloader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tormeria.download.tool.DLTools;
import com.tormeria.download.tool.IOUtil;
import com.tormeria.download.tool.MD5Util;
import com.sollano.common.tools.LogCat;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxDownloadSubscribe implements ObservableOnSubscribe<RxTask> {

    /**
     * task 包含下载的状态
     */
    private RxTask task;
    private OkHttpClient httpClient;

    /**
     * Only the stream-reset branch of the catch block sets this; subscribe clears it before each
     * attempt and repeats while it is true.
     */
    private boolean resetRetry;

    public RxDownloadSubscribe(RxTask task) {
        this.task = task;
        this.httpClient = RxOkHttpHelper.Companion.getHttpClient();
    }

    @Override
    public void subscribe(ObservableEmitter<RxTask> e) {
        DLTools.log("下载准备工作完成，开启下载任务 -> breakPointId=" + task.id
                + ", range -> " + task.totalOffset + "-" + task.totalLength);
        do {
            resetRetry = false;
            startDownload(e);
        } while (resetRetry);
    }

    private void startDownload(ObservableEmitter<RxTask> e) {

        InputStream is = null;
        RandomAccessFile accessFile = null;
        Response response = null;

        try {

            // Both ends of the range are inclusive, and because totalOffset has moved forward
            // after a reset, a retried request asks only for the bytes still missing.
            Request request = new Request.Builder()
                    .addHeader("RANGE", String.format(Locale.getDefault(),
                            "bytes=%d-%d", task.totalOffset, task.totalLength))
                    .url(task.url)
                    .build();

            response = httpClient.newCall(request).execute();

            // A 410 response is reported as an error without opening or writing the file.
            if (response.code() == 410) {
                if (e != null && !e.isDisposed()) {
                    try {
                        e.onError(new NullPointerException("410"));
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }

            } else {

                File file = new File(task.parentPath, task.fileName);
                // rw modes do not truncate an existing file, so blocks that other sub-tasks write
                // into the same file are kept; the d flag writes content to storage on each write.
                accessFile = new RandomAccessFile(file, "rwd");

                // Seeking to the block's start offset keeps each sub-task inside its own region of
                // the file.
                accessFile.seek(task.totalOffset);

                ResponseBody body = response.body();

                if (body != null && body.byteStream() != null) {
                    is = body.byteStream();

                    byte[] buffer = new byte[8192];
                    int len;

                    long lastTime = 0;

                    while ((len = is.read(buffer)) != -1) {
                        accessFile.write(buffer, 0, len);
                        // speed only grows here, as a running count of bytes received.
                        task.speed += len;
                        task.totalOffset += len;

                        // The first read starts a window, and the first read at least 500 ms later
                        // emits and clears lastTime so the next read starts a new window; a range
                        // read in under 500 ms gets only the final emission below.
                        if (lastTime == 0) {
                            lastTime = SystemClock.uptimeMillis();
                        } else {
                            if (SystemClock.uptimeMillis() - lastTime >= 500) {
                                if (e != null && !e.isDisposed()) {
                                    e.onNext(task);
                                }
                                lastTime = 0;
                            }
                        }
                    }

                    // Block sub-tasks have no md5, so they take this branch and emit their final
                    // offset; the isDisposed check stops a callback after a cancel that arrives
                    // too late.
                    if (TextUtils.isEmpty(task.md5)) {
                        LogCat.INSTANCE.e("完成下载 " + (task.totalOffset - task.totalLength));
                        //队列结束，如果网络稍慢，下载可以结束了，cancel也没用，这里必须做个判断，防止对外回调
                        if (e != null && !e.isDisposed()) {
                            e.onNext(task);
                        }
                    } else {
                        //md5 验证
                        if (task.md5.equals(MD5Util.getFileMD5String(file))) {
                            DLTools.log("MD5验证正确，下载完成 " + " -> " + task.totalOffset + "-" + task.totalLength);
                            if (e != null && !e.isDisposed()) {
                                task.totalOffset = task.totalLength;
                                e.onNext(task);
                            }
                        } else {
                            if (e != null && !e.isDisposed()) {
                                e.onError(new NullPointerException("md5 error"));
                            }
                        }
                    }

                } else {
                    //这里其实也算是一种错误
                    if (e != null && !e.isDisposed()) {
                        e.onError(new NullPointerException("ResponseBody is null"));
                    }
                }

            }

        } catch (Exception error) {

            // Once disposed, the error is only printed, not reported.
            if (e != null && !e.isDisposed()) {
                String des = error.getLocalizedMessage();
                //HTTP/2 流被重置时，从当前进度重新发起下载
                if ("stream was reset: PROTOCOL_ERROR".equals(des) && task != null) {
                    DLTools.log("stream was reset...");
                    // Retries from the current offset once this attempt has closed its streams; the
                    // request is rebuilt with the advanced range start.
                    resetRetry = true;
                } else {
                    e.onError(error);
                }
            }
            error.printStackTrace();

        } finally {
            // Runs for every exit path, before a retry starts.
            IOUtil.closeAll(is, accessFile);
            if (response != null) {
                // Closing the response releases its connection even when the body was never read.
                response.close();
            }
        }
    }
}
