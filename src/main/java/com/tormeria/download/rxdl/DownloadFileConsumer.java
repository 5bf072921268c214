/*
 * An RxJava consumer that writes a response body into the task's download file from its breakpoint
 * onward, then verifies the MD5 when one is set. It runs on the thread that delivers the body, and
 * the listener receives chunk sizes on that same thread. The result is left in the task's fields
 * rather than thrown.
 */
package com.tormeria.download.rxdl;

import android.text.TextUtils;

import com.tormeria.download.DLStatus;
import com.tormeria.download.bean.DownloadTask;
import com.tormeria.download.okhttp.DownloadListener;
import com.tormeria.download.tool.DLTools;
import com.tormeria.download.tool.DlFileUtils;
import com.tormeria.download.tool.MD5Util;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

/**
 * Description: 真正需要下载
 */
public class DownloadFileConsumer implements Consumer<ResponseBody> {

    private DownloadTask task;
    private DownloadListener listener;

    public DownloadFileConsumer(DownloadTask task, DownloadListener listener) {
        this.task = task;
        this.listener = listener;
    }

    /**
     * Appends the body at task.breakPointLength and reports each chunk through onProgress; the
     * file and the body are closed once writing ends.
     */
    @Override
    public void accept(@io.reactivex.annotations.NonNull ResponseBody body) throws Exception {
        DLTools.log("doOnNext -> 下载文件");

        File tempFile = DlFileUtils.getDownloadFile(task);
        RandomAccessFile randomAccessFile = null;
        try {
            // Mode "rwd" makes each write reach storage before it returns.
            randomAccessFile = new RandomAccessFile(tempFile, "rwd");
            //声明数据流seek位置
            randomAccessFile.seek(task.breakPointLength);
            //开始读取
            byte[] bytes = new byte[8 * 1024];
            int len;
            while ((len = body.byteStream().read(bytes)) != -1) {
                randomAccessFile.write(bytes, 0, len);
                // breakPointLength keeps the absolute file offset of the next byte to write.
                task.breakPointLength += len;
                task.speed = len;
                if (listener != null) {
                    listener.onProgress((long) len);
                }
            }
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            body.close();
        }
        // A mismatch only sets status to ERROR and throws nothing, so callers must check status.
        // With no md5 set, the task is treated as complete.
        if (!TextUtils.isEmpty(task.md5) && !task.md5.equals(MD5Util.getFileMD5String(tempFile))) {
            task.status = DLStatus.ERROR;
        } else {
            DLTools.log("MD5验证正确，下载完成  -> " + task.breakPointLength + "-" + task.totalLength);
            task.breakPointLength = task.totalLength;
        }
    }
}
