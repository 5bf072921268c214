/*
 * Prepares a task before it is downloaded. It marks the task READY, fetches the content length and
 * the md5 header when totalLength is 0, and clamps breakPointLength to the local file's real size.
 * It then saves the task through DlDaoManager and returns the same, mutated instance.
 */
package com.tormeria.download.rxdl;

import com.tormeria.download.DLStatus;
import com.tormeria.download.bean.DownloadTask;
import com.tormeria.download.db.DlDaoManager;
import com.tormeria.download.tool.DLTools;
import com.tormeria.download.tool.DlFileUtils;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Description: 获取文件大小，md5等相关信息
 */

public class DlFileFunc implements Function<DownloadTask, DownloadTask> {

    @Override
    public DownloadTask apply(@io.reactivex.annotations.NonNull DownloadTask info) throws Exception {
        DLTools.log("准备文件的相关信息，比如文件大小和MD5 -> " + info.totalLength);
        info.status = DLStatus.READY;
        // Only a length of 0 triggers the request; a stored -1 (unknown) is not fetched again.
        if (info.totalLength == 0) {
            info = getContentLength(info);
        }

        //如果断点超过文件长度，修正之
        File tempFile = DlFileUtils.getDownloadFile(info);
        // For example, a 400-byte file with a breakpoint of 1000 resumes at 400. A file that does
        // not exist has length 0, so the download restarts from the beginning.
        if (tempFile.length() < info.breakPointLength) {
            DLTools.log("修正下载文件的断点位置" + info.breakPointLength);
            info.breakPointLength = tempFile.length();
        }

        DlDaoManager.getInstance().updateEpisode(info);
        return info;
    }

    private DownloadTask getContentLength(DownloadTask info) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        // A full GET with no Range header; only its headers and length are used, and the body is
        // closed unread.
        Response response = builder.build().newCall(new Request.Builder()
                .url(info.url)
                .build()
        ).execute();

        if (response != null && response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                long length = body.contentLength();
                response.close();
                // OkHttp reports -1 for an unknown length, so a length of 0 and an unknown length
                // both become -1.
                info.totalLength = length == 0 ? -1 : length;
            }
            // Headers remain readable after the body is closed; the value is null when the server
            // sends no md5 header.
            info.md5 = response.header("md5");
        } else if (response != null) {
            response.close();
        }
        return info;
    }
}
