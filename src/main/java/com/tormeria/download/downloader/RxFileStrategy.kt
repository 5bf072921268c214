/*
 * RxJava mapping step that fills in a task's size before download. Only when totalLength is 0 does
 * it send a synchronous GET, record the body length and the "md5" response header, close the body
 * unread and save the task. The call can throw IOException.
 */
package com.tormeria.download.downloader

import com.tormeria.download.downloader.db.RXDlRoomDatabase

import io.reactivex.functions.Function

import java.io.IOException

import okhttp3.Request

class RxFileStrategy : Function<RxTask, RxTask> {

    @Throws(IOException::class)
    override fun apply(it: RxTask): RxTask {
        if (it.totalLength == 0L) {
            val request = Request.Builder()
                    .url(it.url)
                    .build()
            val response = RxOkHttpHelper.getHttpClient().newCall(request).execute()
            if (response != null && response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val length = body.contentLength()

                    // A reported length of 0 is stored as -1, and OkHttp's -1 for an unknown
                    // length passes through unchanged.
                    it.totalLength = if (length == 0L) -1L else length
                }
                val headMd5 = response.header("md5")
                it.md5 = headMd5
            }
            response?.body()?.close()
            // This runs even when the request failed, so in that case the row is saved with
            // totalLength still 0.
            RXDlRoomDatabase.getInstance().rxDownloadDao.update(it)
        }
        return it
    }
}
