package com.tormeria.download.m3u8

import android.text.TextUtils

import com.tormeria.download.downloader.RxOkHttpHelper
import com.tormeria.download.downloader.RxStatus
import com.tormeria.download.downloader.RxTask
import com.tormeria.download.downloader.db.RXDlRoomDatabase
import com.tormeria.download.m3u8.db.M3DlRoomDatabase
import com.tormeria.download.m3u8.db.M3U8TsTask
import com.tormeria.download.tool.DLTools
import com.tormeria.download.tool.IOUtil
import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.tools.LogCat

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile

import okhttp3.Request

/**
 * A single shared instance comes from the companion's instance property, because the constructor
 * is private; the task, ts and episode tables it uses are reached through their database
 * singletons.
 */
class M3U8DownloadManager private constructor() {

    private val rxDlRoomDatabase = RXDlRoomDatabase.getInstance().rxDownloadDao; //目前任务下载数据库
    private val m3U8TsTaskDao = M3DlRoomDatabase.instance.getM3U8TsTaskDao(); //ts分片任务数据库
    /**
     * This one OkHttp client serves every segment request, and each request runs with execute() on
     * the calling io thread.
     */
    private val httpClient = RxOkHttpHelper.getHttpClient();


    /**
     * A missing task row is reported to the caller as ERROR_DELETE. Otherwise the segment chain
     * runs on Schedulers.io(), and each event is passed on to the outer emitter while that emitter
     * is still live. No shown path calls onComplete, so the caller sees the end as an RxTask whose
     * status is COMPLETE.
     */
    fun doDownLoad(url: String, downloadDisposable: CompositeDisposable, observableEmitter: ObservableEmitter<RxTask>?) {
        val queryTask = rxDlRoomDatabase.queryTask(url)
        if (queryTask == null) {
            LogCat.d("runningTask查询到位null,url=$url")
            if (observableEmitter != null && !observableEmitter.isDisposed) {
                observableEmitter.onError(Throwable(ERROR_DELETE))
            }
            return
        }
        LogCat.d("doDownLoad 准备下载的url=" + queryTask.url + ",fileName=" + queryTask.fileName)
        // The body runs once per subscription on an io thread, and the whole segment chain, merge
        // included, runs inside this single call.
        val disposable = Observable.create<RxTask> {
            LogCat.d("doDownLoad 准备下载的任务:  fileName=" + queryTask.fileName + ",ts 数量=" + queryTask.m3u8Size)
            toDownload(queryTask, it)
        }
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            if (observableEmitter != null && !observableEmitter.isDisposed) {
                                observableEmitter.onNext(it)
                            }
                        },
                        {
                            if (observableEmitter != null && !observableEmitter.isDisposed) {
                                observableEmitter.onError(it)
                            }
                            LogCat.d("doDownLoad 下载出现异常，异常信息 $it")
                        },
                        {},
                        {
                            // onSubscribe adds the subscription to the caller's composite, so
                            // clearing that composite disposes the inner emitter; every emit below
                            // checks isDisposed before it fires.
                            downloadDisposable.add(it)
                        }
                )
        if (disposable.isDisposed) {
            return
        }
    }

    private fun toDownload(runningTask: RxTask, it: ObservableEmitter<RxTask>) {
        val m3U8TsTaskDao = M3DlRoomDatabase.instance.getM3U8TsTaskDao()
        val id = runningTask.id
        // A task with no positive id cannot be matched to its ts rows, so it is reported as
        // ERROR_DELETE.
        if (id <= 0) {
            //找不到要下载的文件，不管了，删除
            if (!it.isDisposed) {
                it.onError(Throwable(ERROR_DELETE))
            }
            LogCat.d("runningTask id 为null fileName=" + runningTask.fileName)
            return
        }
        // A null result means no unfinished segment row is left, so the code tries to rebuild the
        // final file from the segments already on disk.
        val m3u8TsTask = m3U8TsTaskDao.queryOneTSUnFinish(id)
        if (m3u8TsTask == null) {
            // The segment folder is parentPath + separator + "temp" + fileName; for example "/d"
            // and "a.mp4" give "/d/tempa.mp4". mergeM3u8File and mergeSuccess build the same path,
            // so all three must stay in step.
            val temp = File(runningTask.parentPath + File.separator + "temp" + runningTask.fileName);
            val localFile = File(runningTask.parentPath, runningTask.fileName)
            // Any existing output is removed so that the merge below starts from an empty file.
            if (localFile.exists()) {
                localFile.delete()
            }
            if (!temp.exists()) {
                LogCat.d("查询到的m3U8TsTask 为null 没有更多ts下载了 fileName=" + runningTask.fileName + " queryTask  status=" + runningTask.status)
                val finishTSs = m3U8TsTaskDao.queryAllFinishTSByDownloadId(id)
                val allTs = m3U8TsTaskDao.queryAllTsByDownloadId(id)
                LogCat.d("查询到的m3U8TsTask finishTs的size=${finishTSs?.size},allTs的size=${allTs?.size}")
                if (!it.isDisposed) {
                    it.onError(Throwable(ERROR_DELETE))
                }
                return
            } else {
                // listFiles() returns null when the path is not a directory or cannot be read, and
                // that case is treated like a missing folder.
                val tsTotalNum = temp.listFiles()
                if (tsTotalNum == null) {
                    LogCat.d("查询到的m3U8TsTask 为null 没有更多ts下载了 fileName=" + runningTask.fileName + " queryTask  status=" + runningTask.status)
                    val finishTSs = m3U8TsTaskDao.queryAllFinishTSByDownloadId(id)
                    val allTs = m3U8TsTaskDao.queryAllTsByDownloadId(id)
                    LogCat.d("查询到的m3U8TsTask finishTs的size=${finishTSs?.size},allTs的size=${allTs?.size}")
                    if (!it.isDisposed) {
                        it.onError(Throwable(ERROR_DELETE))
                    }
                    return
                } else {
                    val num = tsTotalNum.size
                    // The merge is retried only when the folder holds exactly m3u8Size entries.
                    // For example, 119 files for a 120-segment task give ERROR_DELETE.
                    if (runningTask.m3u8Size == null || num != runningTask.m3u8Size) {
                        LogCat.d("查询到的m3U8TsTask 为null 没有更多ts下载了 fileName=" + runningTask.fileName + " queryTask  status=" + runningTask.status)
                        val finishTSs = m3U8TsTaskDao.queryAllFinishTSByDownloadId(id)
                        val allTs = m3U8TsTaskDao.queryAllTsByDownloadId(id)
                        LogCat.d("查询到的m3U8TsTask finishTs的size=${finishTSs?.size},allTs的size=${allTs?.size}")
                        if (!it.isDisposed) {
                            it.onError(Throwable(ERROR_DELETE))
                        }
                        return
                    } else {
                        LogCat.d("ts文件数量都够，认为是之前合并文件出错了，这里重新合并,fileName=" + runningTask.fileName)
                        if (!localFile.exists()) {
                            localFile.createNewFile()
                        }
                        try {
                            MUtils.mergeM3u8(localFile, temp);
                        } catch (e: java.lang.Exception) {
                            if (!it.isDisposed()) {
                                it.onError(Throwable("mergeM3u8 " + e.message))
                            }
                            return
                        }
                        // After a merge that produces data, the byte count is stored on the task
                        // and in the episode table before the task is marked complete.
                        if (localFile.exists() && localFile.length() > 0) {
                            LogCat.d("文件合并完成！！！")
                            runningTask.totalLength = localFile.length()
                            val dao = AppRoomDatabase.instance.episodeDao();
                            dao.updateM3u8Length(runningTask.id, localFile.length())
                            mergeSuccess(runningTask, it);
                            return
                        }
                    }
                    // This point is reached only when the retried merge left the output file
                    // empty.
                    LogCat.d("查询到的m3U8TsTask 为null 没有更多ts下载了 fileName=" + runningTask.fileName + " queryTask  status=" + runningTask.status)
                    val finishTSs = m3U8TsTaskDao.queryAllFinishTSByDownloadId(id)
                    val allTs = m3U8TsTaskDao.queryAllTsByDownloadId(id)
                    LogCat.d("查询到的m3U8TsTask finishTs的size=${finishTSs?.size},allTs的size=${allTs?.size}")
                    if (!it.isDisposed) {
                        it.onError(Throwable(ERROR_DELETE))
                    }
                    return
                }
            }
        }
        realDownload(runningTask, m3u8TsTask, it);
    }

    /**
     * tsDone and resetRetry are read only after finally has closed the stream and the file. That
     * way neither the next segment nor a retry opens the same file while it is still held.
     */
    private fun realDownload(runningTask: RxTask, m3U8TsTask: M3U8TsTask, it: ObservableEmitter<RxTask>) {
        var inputStream: InputStream? = null;
        var randomAccessFile: RandomAccessFile? = null
        var tsDone = false
        var resetRetry = false
        try {
            LogCat.d("当前下载的文件： $m3U8TsTask")
            val baseUrl = m3U8TsTask.baseUrl
            if (TextUtils.isEmpty(baseUrl)) {
                if (!it.isDisposed) {
                    it.onError(Throwable(ERROR_DELETE))
                }
                LogCat.d("查询到的baseUrl为null fileName=" + runningTask.fileName + ",url=" + runningTask.url)
                return
            }
            var fileName = m3U8TsTask.fileName
            if (TextUtils.isEmpty(fileName)) {
                if (!it.isDisposed) {
                    it.onError(Throwable(ERROR_DELETE))
                }
                LogCat.d("查询到的baseUrl为null fileName=" + runningTask.fileName + ",url=" + runningTask.url)
                return
            }
            // Both paths are made canonical, so a ts name that contains ".." or a symlink that
            // leads outside parentPath is refused before any request is made.
            if (!isInsideDir(File(m3U8TsTask.parentPath, "."), File(m3U8TsTask.parentPath, m3U8TsTask.fileName))) {
                if (!it.isDisposed) {
                    it.onError(Throwable(ERROR_DELETE))
                }
                LogCat.d("ts文件路径不在下载目录内 fileName=" + runningTask.fileName + ",url=" + runningTask.url)
                return
            }
            val tmp = fileName.substring(0, 4);
            if ("http" != tmp) {
                fileName = baseUrl + fileName;
            }
            val request: Request
            var isFristRequest: Boolean = false;//第一次请求
            // There are three cases. A known length with a partial offset resumes with a Range
            // request. A known length whose offset has reached that length resets the row, deletes
            // the file and starts over. An unknown length makes a full request.
            if (m3U8TsTask.fileLength > 0) {
                if (m3U8TsTask.currentLength < m3U8TsTask.fileLength) {
                    LogCat.d("该ts不是第一次请求数据 name=${m3U8TsTask.fileName}RANGE： ${m3U8TsTask.currentLength}--${m3U8TsTask.fileLength}")
                    //如果是不是第一次请求，则文件不为空，文件大小大于0
                    request = Request.Builder()
                            .get()
                            .url(fileName)
                            .addHeader("RANGE", "bytes=${m3U8TsTask.currentLength}-${m3U8TsTask.fileLength}")
                            .build();
                } else {
                    isFristRequest = true;
                    m3U8TsTask.currentLength = 0L
                    m3U8TsTask.fileLength = 0L
                    m3U8TsTask.finishState = 0
                    // The old bytes are deleted so that a full download does not mix with data
                    // left from an earlier attempt.
                    val file = File(m3U8TsTask.parentPath, m3U8TsTask.fileName)
                    if (file.exists()) {
                        file.delete()
                    }
                    m3U8TsTaskDao.update(m3U8TsTask)
                    LogCat.d("该ts第一次请求数据 name=${m3U8TsTask.fileName}")
                    request = Request.Builder()
                            .get()
                            .url(fileName)
                            .build();
                }
            } else {
                isFristRequest = true;
                // The row is written only when a stale offset is present, so the seek below starts
                // at 0.
                if (m3U8TsTask.currentLength != 0L) {
                    m3U8TsTask.finishState = 0
                    m3U8TsTask.currentLength = 0L
                    m3U8TsTaskDao.update(m3U8TsTask)
                }
                LogCat.d("该ts第一次请求数据 name=${m3U8TsTask.fileName}")
                //文件不存在，第一次请求
                request = Request.Builder()
                        .get()
                        .url(fileName)
                        .build();
            }
            val response = httpClient.newCall(request).execute();
            if (!response.isSuccessful) {
                response.close()
                if (!it.isDisposed) {
                    it.onError(Throwable("realDownload net error failed"))
                }
                return
            }
            val body = response.body()
            if (body == null) {
                response.close()
                if (!it.isDisposed) {
                    it.onError(Throwable("net error body==null"))
                }
                return
            }
            // Only a full response gives the segment's whole size. It is saved to the row, not to
            // the in-memory m3U8TsTask; downloadTsSuccess re-reads the row to get it. OkHttp
            // reports -1 when the length is unknown.
            if (isFristRequest) {
                LogCat.d("该ts第一次请求数据，保存该ts大小 name=${m3U8TsTask.fileName}")
                val contentLength = body.contentLength();
                m3U8TsTaskDao.updateFileLength(runningTask.id, m3U8TsTask.fileName, contentLength)
            }
            inputStream = body.byteStream()
            if (inputStream == null) {
                if (!it.isDisposed) {
                    it.onError(Throwable("net error byteStream==null"))
                }
                return
            }
            val localFile = File(m3U8TsTask.parentPath, m3U8TsTask.fileName)
            // Mode "rwd" writes file content through to storage on each write. seek places new
            // bytes at the saved offset, which is 0 for a first request.
            randomAccessFile = RandomAccessFile(localFile, "rwd")
            randomAccessFile.seek(m3U8TsTask.currentLength)
            val buffer = ByteArray(8192)
            var length: Int = -1
            var lastTime = 0L;
            while (inputStream.read(buffer).also { length = it } != -1) {
                randomAccessFile.write(buffer, 0, length)
                // speed grows by every byte received here; nothing in this class sets it back.
                runningTask.speed += length.toLong()
                // The first chunk only starts the clock. Offsets are saved and progress is sent
                // once more than 500 ms have passed since that first chunk.
                if (lastTime == 0L) {
                    lastTime = System.currentTimeMillis()
                } else {
                    if (System.currentTimeMillis() - lastTime > 500) {
                        // The stored offset is the current file position, covering everything
                        // written so far; a resumed Range request starts from this stored value,
                        // and the file position is set from it before writing.
                        m3U8TsTaskDao.update(runningTask.id, m3U8TsTask.fileName, randomAccessFile.filePointer)
                        if (!it.isDisposed) {
                            it.onNext(runningTask)
                        }
                    }
                }
            }
            // Reached only when read() returns -1, which means the server closed the body
            // normally.
            tsDone = true
        } catch (e: Exception) {
            // Only this exact OkHttp message counts as a resettable stream; every other exception
            // ends the chain with a "net exception" error.
            if (("stream was reset: PROTOCOL_ERROR" == e.localizedMessage)) {
                //下载意外停止  stream was reset
                DLTools.log("stream was reset...");
                // A reset stream is retried from the same ts without limit, once this attempt has
                // closed its file; currentLength of the in-memory task is unchanged, so the retry
                // seeks to the old offset.
                resetRetry = true
            } else {
                if (!it.isDisposed) {
                    it.onError(Throwable("net exception $e"))
                }
            }
            e.printStackTrace()
        } finally {
            IOUtil.closeAll(randomAccessFile, inputStream)
        }
        // Each finished segment starts the next through nested calls, so the whole playlist
        // downloads within one call stack.
        if (tsDone) {
            downloadTsSuccess(runningTask, m3U8TsTask, it);
        } else if (resetRetry) {
            realDownload(runningTask, m3U8TsTask, it)
        }
    }

    /**
     * Walks up the canonical parents of file until it reaches base. For example, base "/d/t" and
     * file "/d/t/../x.ts" resolve to "/d/x.ts", whose parents "/d" and "/" never match, so the
     * result is false. The file itself is not compared with base, only its parents.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val base = dir.canonicalFile
        var parent: File? = file.canonicalFile.parentFile
        while (parent != null) {
            if (parent == base) {
                return true
            }
            parent = parent.parentFile
        }
        return false
    }

    private fun downloadTsSuccess(runningTask: RxTask, m3U8TsTask: M3U8TsTask, it: ObservableEmitter<RxTask>) {
        val id = runningTask.id;
        // The row is read again because realDownload stored the segment's length in the database,
        // not in the object it was given.
        val task = m3U8TsTaskDao.queryTS(runningTask.id, m3U8TsTask.fileName)
        if (task == null) {
            LogCat.d("没有查询到 m3U8TsTask： ${m3U8TsTask.fileName}");
            return;
        }
        val file = File(task.parentPath, task.fileName)
        // A file shorter than the stored length returns with nothing emitted, so the chain stops
        // with neither onNext nor onError.
        if (!file.exists() || file.length() < task.fileLength) {
            return;
        }
        // State 1 is written when a segment completes; realDownload sets it back to 0 when it
        // restarts a segment.
        m3U8TsTaskDao.updateState(id, m3U8TsTask.fileName, 1)
        // The count goes up in memory first, and then the whole task row is saved, so the stored
        // count matches what is emitted.
        runningTask.currentM3u8Size = runningTask.currentM3u8Size + 1//更新进度
        rxDlRoomDatabase.update(runningTask);
        if (!it.isDisposed) {
            it.onNext(runningTask)
        }
        val queryTS = m3U8TsTaskDao.queryOneTSUnFinish(id);
        if (queryTS != null) {
            LogCat.d("realDownload 下个要下载的url=${queryTS}.url")
            realDownload(runningTask, queryTS, it);
        } else {
            // Despite its name, this list holds the finished rows from
            // queryAllFinishTSByDownloadId.
            val queryUnFinishTS = m3U8TsTaskDao.queryAllFinishTSByDownloadId(id)
            if (queryUnFinishTS == null || queryUnFinishTS.isEmpty()) {
                LogCat.d("查询下载完成的ts finishedTSs isNullOrEmpty fileName=" + runningTask.fileName + ",url=" + runningTask.url)
                if (!it.isDisposed) {
                    it.onError(Throwable(ERROR_DELETE))
                }
                return;
            } else if (queryUnFinishTS.size != runningTask.m3u8Size) {
                LogCat.d("queryUnFinishTS.size != queryTask.tsSize fileName=" + runningTask.fileName + ",url=" + runningTask.url)
                if (!it.isDisposed) {
                    it.onError(Throwable(ERROR_DELETE))
                }
            } else {
                //下载完成
                LogCat.d("下载完成了，开始合并！！！文件名=" + runningTask.fileName)
                mergeM3u8File(runningTask, it);
            }
        }
    }

    private fun mergeM3u8File(runningTask: RxTask, it: ObservableEmitter<RxTask>) {
        LogCat.d("下载完成，开始合并文件,fileName=" + runningTask.fileName)
        val temp = File(runningTask.parentPath + File.separator + "temp" + runningTask.fileName);
        val localFile = File(runningTask.parentPath, runningTask.fileName)
        // An empty output file is created first so that MUtils.mergeM3u8 always gets an existing
        // target.
        if (!localFile.exists()) {
            localFile.createNewFile()
        }
        if (temp.exists()) {
            try {
                MUtils.mergeM3u8(localFile, temp);
            } catch (e: java.lang.Exception) {
                if (!it.isDisposed) {
                    it.onError(Throwable("mergeM3u8 " + e.message))
                }
                return
            }
            // If the merge leaves the output empty, the method returns without emitting anything.
            if (localFile.exists() && localFile.length() > 0) {
                LogCat.d("文件合并完成！！！")
                runningTask.totalLength = localFile.length()
                val dao = AppRoomDatabase.instance.episodeDao();
                dao.updateM3u8Length(runningTask.id, localFile.length())
                mergeSuccess(runningTask, it);
                return
            }
        } else {
            LogCat.d("创建的文件夹不存在,可能被删除了" + runningTask.parentPath + File.separator + "temp" + runningTask.fileName)
            if (!it.isDisposed) {
                it.onError(Throwable(ERROR_DELETE))
            }
        }
    }

    /**
     * COMPLETE is saved before the temp folder is deleted. If the deletion does not finish, the
     * stored task still shows the download as done.
     */
    private fun mergeSuccess(runningTask: RxTask, it: ObservableEmitter<RxTask>) {
        runningTask.status = RxStatus.COMPLETE;
        rxDlRoomDatabase.update(runningTask);
        MUtils.deleteDir(File(runningTask.parentPath + File.separator + "temp" + runningTask.fileName))
        if (!it.isDisposed) {
            it.onNext(runningTask)
        }
    }


    /**
     * Parses the playlist with MUtils.parseIndex and emits the result only if it has a url, a
     * basepath and at least one ts entry. Each failed check emits its own error message.
     */
    fun fetchM3U8SizeRX(url: String?, it: ObservableEmitter<M3U8>?) {
        if (TextUtils.isEmpty(url)) {
            if (it != null && !it.isDisposed) {
                it.onError(Throwable("fetchM3U8Size url == null"))
            }
            return;
        }
        val parseIndex = MUtils.parseIndex(url, null)
        if (parseIndex == null) {
            if (it != null && !it.isDisposed) {
                it.onError(Throwable("fetchM3U8Size error code 1"))
            }
            return;
        }
        val m3U8 = parseIndex
        if (TextUtils.isEmpty(m3U8.url)) {
            if (it != null && !it.isDisposed) {
                it.onError(Throwable("fetchM3U8Size m3U8.url为空"))
            }
            return;
        }
        if (TextUtils.isEmpty(m3U8.basepath)) {
            if (it != null && !it.isDisposed) {
                it.onError(Throwable("fetchM3U8Size m3U8.basepath为空"))
            }
            return;
        }
        val tsList = m3U8.tsList
        if (tsList == null || tsList.isEmpty()) {
            if (it != null && !it.isDisposed) {
                it.onError(Throwable("fetchM3U8Size m3U8.tsList为空"))
            }
            return;
        }
        // For a playlist flagged isReset, the url is replaced with the one that was requested. If
        // the first segment's name has a directory part, that part moves into basepath. For
        // example, "seg/1.ts" adds "seg/" to basepath and leaves the file as "1.ts".
        if (m3U8.isReset) {
            //更新url
            LogCat.d("特殊的m3u8，更新url")
            m3U8.url = url;
            val childSpecial = tsList[0].originalFile
            if (!TextUtils.isEmpty(childSpecial) && childSpecial.contains("/")) {
                //表示ts文件有携带相对路径
                val substring = childSpecial.substring(0, childSpecial.lastIndexOf("/") + 1)
                m3U8.basepath = m3U8.basepath + substring
                // Every entry is cut at the index of the first entry's last "/", so this assumes
                // all entries share the same directory prefix.
                for (task in m3U8.tsList) {
                    task.file = task.originalFile.substring(childSpecial.lastIndexOf("/") + 1)
                }
            }
        }
        var totalNum = 270 + (100 * Math.random())
        m3U8.totalLength = ((totalNum * 1024 * 1024).toLong())
        if (it != null && !it.isDisposed) {
            it.onNext(m3U8)
        }
    }

    /**
     * The instance is created lazily, with a second check inside synchronized so that two threads
     * starting together still share a single instance.
     */
    companion object {
        private var cachedInstance: M3U8DownloadManager? = null;
        val instance
            get() = cachedInstance ?: synchronized(this) {
                cachedInstance ?: M3U8DownloadManager().also { cachedInstance = it }
            }
        /**
         * This string is the Throwable message used for every failure where the task's rows or
         * files are missing; ERROR_DELETE_NUM is the same code as an integer.
         */
        const val ERROR_DELETE = "-2000";
        const val ERROR_DELETE_NUM = -2000;
    }
}
