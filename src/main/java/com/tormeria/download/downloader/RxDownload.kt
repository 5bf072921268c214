/*
 * Runs one download at a time, either a plain file fetched as parallel pieces or an M3U8 stream,
 * and keeps each task's state in Room while posting every change as a sticky EventBus event. A
 * task enters through addTask and is started by onStart, which checks any existing output and the
 * network policy before execute opens a one-second UI ticker and the download streams. Progress
 * returns through onWorking, and onComplete or onError clear runningTask and call resume, which
 * picks the next unfinished task from the database. All subscriptions live in two disposables that
 * disposeDownload tears down before any new run. Public entry points are synchronized on the
 * singleton, so callbacks from different schedulers change runningTask one at a time.
 */
package com.tormeria.download.downloader

import android.text.TextUtils
import com.tormeria.download.downloader.db.RXDlRoomDatabase
import com.tormeria.download.m3u8.M3U8
import com.tormeria.download.m3u8.M3U8DownloadManager
import com.tormeria.download.m3u8.MUtils
import com.tormeria.download.m3u8.db.M3DlRoomDatabase
import com.tormeria.download.tool.DLTools
import com.tormeria.download.tool.MD5Util
import com.sollano.common.base.BaseApplication
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.NetworkUtils
import com.sollano.common.tools.SPUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * Singleton with a private constructor; callers obtain it through getInstance in the companion.
 */
class RxDownload private constructor() {

    private var mService: RxDownloadService? = null
    /**
     * The single active task, or null when idle. It is Volatile so isDownloading, which is not
     * synchronized, sees current writes; only this class assigns it.
     */
    @Volatile
    var runningTask: RxTask? = null
        private set
    /**
     * Holds every download-stream subscription; it is recreated in execute and nulled by
     * disposeDownload. Piece error handlers test it to ignore errors that arrive after teardown.
     */
    private var downloadDisposable: CompositeDisposable? = null
    /**
     * One-second ticker that drives toUIObservable; disposed together with the download streams.
     */
    private var uiDisposable: Disposable? = null

    private val mConnection = RxDownloadConnection()

    /**
     * 当前只允许同时只有一个下载～
     */
    @Synchronized
    fun addTask(sourceWebUrl: String?, url: String, fileName: String, path: String, m3U8: M3U8?, vararg totalLength: Long?): Long {
        // Returns the built task's id, or -1 when building throws. With no totalLength argument,
        // totalLength[0] throws and the catch also yields -1.
        var id: Long = -1

        try {
            // A null first length counts as 0.
            val length = totalLength[0] ?: 0L
            // Flag 1 marks an M3U8 task, 0 a plain file; onStart, execute, onWorking and
            // toUIObservable all branch on it.
            val m3u8Source = if (m3U8 == null) 0 else 1
            val rxTask = RxTaskBuilder().setSourceWebUrl(sourceWebUrl).setUrl(url).setFileName(fileName).setParentPath(path).setTotalLength(length).setM3u8(m3U8).setM3u8Source(m3u8Source).build()

            id = rxTask.id!!
            DLTools.log("addTask -> " + rxTask.id!!)
            // The new task becomes runningTask only when nothing runs, and it is not started here,
            // so the caller must call onStart. Otherwise it is marked IDLE and posted so listeners
            // see it queued.
            if (runningTask == null) {
                disposeDownload()
                runningTask = rxTask
            } else {
                rxTask.status = RxStatus.IDLE
                EventBus.getDefault().postSticky(rxTask)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return id
    }

    @Synchronized
    fun onStart() {
        if (runningTask == null) {
            LogCat.e("runningTask is null in error value")
            return
        }
        if (runningTask?.isM3u8Source == 1) {
            onStartM3u8()
        } else {
            onStartMp4()
        }
    }

    /**
     * Reconciles the recorded offset with the file on disk, then either finishes the task or
     * starts it under the network policy.
     */
    private fun onStartMp4() {
        if (runningTask == null) {
            LogCat.e("runningTask is null in error value")
            return
        }
        runningTask?.let {
            val file = File(it.parentPath, it.fileName)
            val totalLength = it.totalLength
            val totalOffset = it.totalOffset

            // A task whose offset has reached or passed its length is checked against the file
            // on disk. A partial task whose file is gone starts again from byte 0.
            if (totalOffset >= totalLength || !file.exists()) {
                // 已有文件与记录的进度不符时清除断点和文件
                var isDelete = false
                // This branch is reached only with totalOffset >= totalLength, so the COMPLETE
                // test below never deletes. An empty file, or one longer than totalLength, is
                // always cleared.
                if (file.exists()) {
                    isDelete = if (file.length() <= totalLength && file.length() > 0) {
                        if (it.status == RxStatus.COMPLETE) {
                            totalOffset < totalLength
                        } else {
                            // Tolerates up to 2 bytes of overshoot. With totalLength 1000, an
                            // offset of 1002 is kept and 1003 clears the file and breakpoint.
                            totalOffset > totalLength + 3 - 1
                        }
                    } else {
                        true
                    }

                } else {
                    // With the file missing, only a partial offset is reset. An offset already at
                    // or past the length keeps its breakpoint.
                    isDelete = totalOffset < totalLength
                }
                if (isDelete) {

                    // Resets the offset, removes the breakpoint row keyed by task id, and removes
                    // the file (deleteRecursively also handles a directory).
                    it.totalOffset = 0
                    val id = runningTask?.id
                    RXDlRoomDatabase.getInstance().rxBreakPointDao.delete(id!!)
                    if (file.exists()) {
                        file.deleteRecursively()
                    }
                }
            }
            val status = runningTask?.status ?: RxStatus.IDLE

            // onComplete clears runningTask and calls resume, so a finished task hands over to the
            // next one.
            if (status == RxStatus.COMPLETE) {
                onComplete()
            } else {
                // READY is posted before the network check. On mobile data the stored net config
                // must be true. In the IDLE outcomes runningTask stays set, so resume will not
                // pick another task and isDownloading returns false.
                updateRxTask(RxStatus.READY)
                DLTools.log("onStart -> ")
                if (DLTools.isNetWorkAvailable()) {
                    if (DLTools.isMobileNet()) {
                        if (RXDlRoomDatabase.getInstance().rxNetCongifDao.queryNetConfig() == true) {
                            execute()
                        } else {
                            updateRxTask(RxStatus.IDLE)
                        }
                    } else {
                        execute()
                    }
                } else {
                    updateRxTask(RxStatus.IDLE)
                }
            }
        }
    }

    /**
     * Unlike the plain-file path, no offset check is made. A COMPLETE task with a non-empty output
     * only has its temp directory removed, and a missing or empty output goes to
     * handleM3u8FileError.
     */
    private fun onStartM3u8() {
        if (runningTask == null) {
            LogCat.e("onStartM3u8 runningTask is null in error value")
            return
        }
        runningTask?.let {
            val status = runningTask?.status ?: RxStatus.IDLE
            val file = File(it.parentPath, it.fileName)
            if (status == RxStatus.COMPLETE) {
                if (file.exists() && file.length() > 0) {
                    // The temp directory is parentPath/"temp" + fileName, with no separator
                    // between "temp" and the name.
                    deleteM3u8TempFileAndTsDb()
                    onComplete()
                } else {
                    handleM3u8FileError()
                }
            } else {
                updateRxTask(RxStatus.READY)
                DLTools.log("onStart -> ")
                if (DLTools.isNetWorkAvailable()) {
                    if (DLTools.isMobileNet()) {
                        if (RXDlRoomDatabase.getInstance().rxNetCongifDao.queryNetConfig() == true) {
                            execute()
                        } else {
                            updateRxTask(RxStatus.IDLE)
                        }
                    } else {
                        execute()
                    }
                } else {
                    updateRxTask(RxStatus.IDLE)
                }
            }
        }
    }

    /**删除下载过程中的临时文件*/
    private fun deleteM3u8TempFileAndTsDb() {
        // The directory is removed only when the url maps to a stored task id. The id itself is
        // not used further.
        val url = runningTask!!.url
        val id = queryTaskId(url!!)
        if (id != null) {
            MUtils.deleteDir(File(runningTask?.parentPath + File.separator + "temp" + runningTask?.fileName))
        } else {
            LogCat.d("没有查到大任务的id  url=" + runningTask!!.url)
        }
    }

    private fun handleM3u8FileError() {
        // Runs on the computation scheduler. It removes the temp directory, checks the stored
        // segment rows and rewrites them, then restarts the task on the main thread.
        val disposable = Observable.create(ObservableOnSubscribe<Int> {
            val url = runningTask!!.url
            val downloadId = queryTaskId(url!!)
            // A null or negative id sends an error to M3u8FileErrorConsumer, and nothing is
            // deleted or reset.
            if (downloadId == null || downloadId < 0) {
                it.onError(Throwable("queryTaskId ==null url=" + runningTask!!.url))
                return@ObservableOnSubscribe
            }
            val m3U8TsTaskDao = M3DlRoomDatabase.instance.getM3U8TsTaskDao()

            MUtils.deleteDir(File(runningTask?.parentPath + File.separator + "temp" + runningTask?.fileName))
            val tsTaskList = m3U8TsTaskDao.queryAllTsByDownloadId(downloadId)
            if (tsTaskList != null) {
                val tsSize = tsTaskList?.size!!
                // The segment row count must equal the recorded m3u8Size. For example, 120 rows
                // against an m3u8Size of 118 raises an error, and no row is changed.
                if (runningTask!!.m3u8Size == null || tsSize != runningTask!!.m3u8Size) {
                    it.onError(Throwable("onStartM3u8 tsTaskList.size 不等" + tsTaskList?.size + "，runningTask!!.m3u8Size" + runningTask?.m3u8Size))
                    return@ObservableOnSubscribe
                }
                // Sets finishState to 0 on every segment row and writes each row back.
                tsTaskList?.forEach {
                    it.finishState = 0
                    m3U8TsTaskDao.update(it)
                }
                // The single emission triggers the same READY and network-gated start used by
                // onStartMp4.
                it.onNext(1)
            } else {
                it.onError(Throwable("onStartM3u8 tsTaskList 为空=" + runningTask?.url))
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    updateRxTask(RxStatus.READY)
                    DLTools.log("onStart -> ")
                    if (DLTools.isNetWorkAvailable()) {
                        if (DLTools.isMobileNet()) {
                            if (RXDlRoomDatabase.getInstance().rxNetCongifDao.queryNetConfig() == true) {
                                execute()
                            } else {
                                updateRxTask(RxStatus.IDLE)
                            }
                        } else {
                            execute()
                        }
                    } else {
                        updateRxTask(RxStatus.IDLE)
                    }
                }, M3u8FileErrorConsumer)
        if (!disposable.isDisposed) {
        }
    }

    @Synchronized
    fun onError(ex: Throwable) {
        // Errors that arrive after the task was cleared are ignored.
        if (runningTask == null) {
            return
        }
        ex.printStackTrace()
        if (runningTask?.isM3u8Source == 1) {
            // A "-2000" message only records the code and skips the delayed pause below.
            if ("-2000" == ex.message) {
                runningTask?.errorCode = -2000
            } else {
                val id = runningTask?.id
                // The id is captured before runningTask is cleared below. After 200 ms, on Wi-Fi,
                // or on mobile data with mobile download allowed, pause(id) is called. Its effect
                // depends on runningTask at that moment: if nothing else has started, pause loads
                // this task and starts it.
                Observable.just(1)
                        .delay(200, TimeUnit.MILLISECONDS)
                        .subscribe(Consumer<Int> {
                            if (id!=null){
                                if (NetworkUtils.isWifi(BaseApplication.getApplication())) {
                                    pause(id!!.toLong())
                                } else if (NetworkUtils.isNetMobile(BaseApplication.getApplication()) && SPUtils.getInstance().isMobileDownload()) {
                                    pause(id!!.toLong())
                                }
                            }
                        })
            }
        } else if (ex.message == "410") {
            runningTask?.errorCode = 410
        }
        // ERROR is persisted while runningTask is still set, because updateRxTask returns early on
        // null. The streams are disposed before the task is cleared.
        updateRxTask(RxStatus.ERROR)
        disposeDownload()
        runningTask = null
        DLTools.log("onError ->")
        // resume skips ERROR tasks, so the failed one is not reselected here. resume runs only
        // when the stored net config is true, whatever the connection type.
        if (DLTools.isNetWorkAvailable()) {
            val netConfig = RXDlRoomDatabase.getInstance().rxNetCongifDao.queryNetConfig()
            if (netConfig == true) {
                resume()
            }
        }
    }

    @Synchronized
    fun onComplete() {
        // The same order as onError applies: persist the status, dispose, clear, then resume the
        // next unfinished task.
        updateRxTask(RxStatus.COMPLETE)
        disposeDownload()
        runningTask = null
        DLTools.log("onComplete -> ")
        resume()
    }

    private fun onWorkingM3u8(value: RxTask) {
        if (runningTask == null) {
            DLTools.log("runningTask is null in error value")
            return
        }
        // The segment count is copied as an absolute value. Speed accumulates into runningTask
        // until the UI tick zeroes it, and value.speed is zeroed after it is added.
        runningTask!!.currentM3u8Size = value.currentM3u8Size
        runningTask!!.speed += value.speed
        value.speed = 0
        LogCat.d("onWorking........m3u8Size=" + runningTask!!.m3u8Size + ", currentM3u8Size=" + runningTask!!.currentM3u8Size)
    }

    @Synchronized
    fun onWorking(value: RxTask) {
        // The branch uses the reported value's flag, not runningTask's.
        if (value.isM3u8Source == 1) {
            onWorkingM3u8(value)
        } else {
            onWorkingMp4(value)
        }

    }

    private fun onWorkingMp4(value: RxTask) {
        if (runningTask == null) {
            DLTools.log("runningTask is null in error value")
            return
        }
        // value.speed is treated as a byte delta; a piece reporting 4096 advances totalOffset by
        // 4096. Pieces run on different threads, and this method is reached only through the
        // synchronized onWorking.
        runningTask!!.totalOffset += value.speed
        runningTask!!.speed += value.speed
        value.speed = 0
        // Persists the piece's record asynchronously through updateBreakPoint.
        updateBreakPoint(value)
        LogCat.e("onWorking........totalLength=" + runningTask!!.totalLength + ", totalOffset=" + runningTask!!.totalOffset)
        // Completion is decided by the offset reaching or passing totalLength; a server md5 is
        // the whole file's, so it is checked only then.
        if (runningTask!!.totalLength <= runningTask!!.totalOffset) {
            val md5 = runningTask!!.md5
            // An empty md5 skips the check. A mismatch goes through onError with the message "md5
            // error", which is not "410", so errorCode is left unchanged.
            if (TextUtils.isEmpty(md5) || md5 == MD5Util.getFileMD5String(File(runningTask!!.parentPath, runningTask!!.fileName))) {
                onComplete()
            } else {
                onError(NullPointerException("md5 error"))
            }
        }
    }

    /**
     * Called once per second by the ticker set up in execute.
     */
    private fun toUIObservable() {
        if (runningTask == null) {
            LogCat.d("toUIObservable 当前运行的任务居然为null")
            return
        }
        if (runningTask?.isM3u8Source == 1) {
            toUIObservableM3U8()
        } else {
            toUIObservableMP4()
        }
    }

    /**UI接口回调处理 */
    private fun toUIObservableMP4() {
        val totalOffset = runningTask?.totalOffset ?: 0
        val totalLength = runningTask?.totalLength ?: 0
        // Until the first bytes arrive, nothing is posted and speed is not reset.
        if (totalOffset == 0L) {
            return
        }
        if (totalLength <= totalOffset) {//下载已经完成
            updateRxTask(RxStatus.COMPLETE)
        } else {
            // Zero has already returned, so this branch only catches a negative offset.
            if (totalOffset <= 0) {//下载准备中
                updateRxTask(RxStatus.READY)
            } else {//下载进行中
                updateRxTask(RxStatus.RUNNING)
            }
        }
        // Zeroing speed each tick makes the posted speed the amount gathered in the last second.
        runningTask?.speed = 0
    }

    /**UI接口回调处理 */
    private fun toUIObservableM3U8() {
        val currentM3u8Size = runningTask?.currentM3u8Size ?: 0
        // Status is derived from the completed-segment count; a stored COMPLETE is re-posted
        // unchanged.
        if (runningTask!!.status === RxStatus.COMPLETE) {
            updateRxTask(RxStatus.COMPLETE)
        } else if (currentM3u8Size <= 0) {
            updateRxTask(RxStatus.READY)
        } else {
            updateRxTask(RxStatus.RUNNING)
        }
        runningTask?.speed = 0
    }

    /**执行MP4下载 */
    private fun executeMp4() {
        // Filter and maps run on the computation scheduler and flatMap runs on io. flatMap yields
        // an array of per-piece observables, which is expected to hold 3 entries, the same count
        // as MAX_THREAD_SIZE.
        val disposable = Observable.just(runningTask!!)
                .filter(RxDownloadExecuteMp4Filter)
                .subscribeOn(Schedulers.computation())
                .map(RxDownloadExecuteMp4Map1)
                .map(RxDownloadExecuteMp4Map2)
                .observeOn(Schedulers.io())
                .flatMap(RxDownloadExecuteMp4FlatMap)
                .subscribe(Consumer<Array<Observable<RxTask>>> {
                    // Any other count logs the problem and starts nothing. runningTask stays set
                    // and the UI ticker keeps running.
                    if (it.size != 3) {
                        DLTools.log("下载分开出错 -> " + it.size)
                        return@Consumer
                    }
                    if (runningTask?.status !== RxStatus.RUNNING) {
                        updateRxTask(RxStatus.RUNNING)
                    }
                    // Each piece downloads on io and reports on computation. The synchronized
                    // onWorking serializes their updates.
                    it.forEach {
                        it?.subscribeOn(Schedulers.io())
                                ?.observeOn(Schedulers.computation())
                                ?.subscribe(Consumer<RxTask> {
                                    onWorking(it)
                                }, Consumer {
                                    // disposeDownload nulls downloadDisposable, so errors from
                                    // pieces torn down by a sibling's failure or by a pause are
                                    // dropped.
                                    if (downloadDisposable != null && !downloadDisposable!!.isDisposed) {
                                        if (runningTask != null) {
                                            onError(it)
                                        }
                                    }
                                }, RxDownloadExecuteMp4InnerComplete, Consumer<Disposable> {
                                    // Registering each piece in the composite lets disposeDownload
                                    // cancel all of them at once.
                                    downloadDisposable?.add(it)
                                })
                    }
                }, Consumer {
                    onError(it)
                }, RxDownloadExecuteMp4OuterComplete, Consumer<Disposable> {
                    downloadDisposable?.add(it)
                })
        if (!disposable.isDisposed) {
        }
    }

    /**执行M3U8下载 */
    private fun executeM3u8() {
        if (runningTask == null) {
            LogCat.d("executeM3u8 runningTask==null error")
            return
        }
        if (runningTask!!.url == null) {
            LogCat.d("executeM3u8 runningTask.url==null error")
            return
        }
        val disposable = Observable.create(ObservableOnSubscribe<RxTask> {
            // M3U8DownloadManager emits into this emitter and receives the composite. The
            // composite must exist, which execute guarantees before calling here.
            M3U8DownloadManager.instance.doDownLoad(runningTask!!.url!!, downloadDisposable!!, it)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<RxTask> {
                    // A COMPLETE emission finishes the task; every other emission is treated as
                    // progress.
                    if (it.status == RxStatus.COMPLETE) {
                        onComplete()
                    } else {
                        onWorking(it)
                    }
                }, Consumer {
                    onError(it)
                }, RxDownloadExecuteM3u8Complete, Consumer<Disposable> {
                    downloadDisposable?.add(it)
                })
        if (!disposable.isDisposed) {
        }
    }

    @Synchronized
    private fun execute() {

        if (runningTask == null) {
            LogCat.d("execute runningTask==null error")
            return
        }

        // Old streams are torn down before the new composite is created, and the composite must
        // exist before the executeMp4 or executeM3u8 subscriptions add themselves to it.
        disposeDownload()

        downloadDisposable = CompositeDisposable()
        // 每秒向界面推送一次进度
        uiDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> {
                    toUIObservable()
                }, Consumer {
                    onError(it)
                })

        if (runningTask!!.isM3u8Source == 1) {
            executeM3u8()
        } else {
            executeMp4()
        }
    }

    fun isDownloading(): Boolean {
        // A task held back as IDLE by the network policy has runningTask set but no composite, so
        // it reports false.
        return runningTask != null && downloadDisposable != null && !downloadDisposable!!.isDisposed
    }

    @Synchronized
    fun pause(id: Long) {
        // An unknown id does nothing.
        val task = RXDlRoomDatabase.getInstance().rxDownloadDao.queryTask(id)
        if (task == null) {
            return
        }
        // With nothing running, pause starts the requested task instead.
        if (runningTask == null) {
            runningTask = task
            onStart()
        } else {
            // Pausing the running task marks it CANCEL and starts the first unfinished task that
            // is neither this one nor cancelled. onStart is called even when none qualifies; it
            // then logs and returns.
            if (runningTask?.id == id) {
                disposeDownload()
                updateRxTask(RxStatus.CANCEL)
                runningTask = null
                RXDlRoomDatabase.getInstance().rxDownloadDao.queryUnFinishedTasks()?.let {
                    val length = it.size
                    for (i in 0 until length) {
                        if (it[i].id != id && it[i].status != RxStatus.CANCEL) {
                            runningTask = it[i]
                            break
                        }
                    }
                    onStart()
                }
                return
            }
            // While another task runs, a cancelled task is only requeued as IDLE and posted; it
            // does not start.
            if (task.status == RxStatus.CANCEL) {
                task.status = RxStatus.IDLE
                RXDlRoomDatabase.getInstance().rxDownloadDao.update(task)
                EventBus.getDefault()?.postSticky(task)
            } else {
                // Otherwise the running task is demoted to IDLE and the requested one replaces it
                // and starts immediately.
                disposeDownload()
                updateRxTask(RxStatus.IDLE)
                runningTask = null
                runningTask = task
                onStart()
            }
        }

    }

    @Synchronized
    fun resume() {
        // Does nothing while a task is running.
        if (runningTask != null) {
            return
        }

        val tasks = RXDlRoomDatabase.getInstance().rxDownloadDao.queryUnFinishedTasks()
        if (tasks == null || tasks.isEmpty()) {
            DLTools.log("没有下载任务")
            return
        }
        var task: RxTask? = null
        val size = tasks.size
        // Takes the first unfinished task, in DAO order, that is neither CANCEL nor ERROR.
        for (i in 0 until size) {
            task = tasks[i]
            if (task.status != RxStatus.CANCEL && task.status != RxStatus.ERROR) {
                runningTask = task
                break
            }
        }
        if (runningTask == null) {
            // When every unfinished task is cancelled or failed, the first one is posted without
            // being started.
            val rxTask = tasks[0]
            EventBus.getDefault().postSticky(rxTask)
        } else {
            onStart()
        }

    }

    @Synchronized
    fun delete(id: Long) {
        // For the running task, its file is removed before the streams are disposed, then its M3U8
        // leftovers are removed. Other ids use the stored record, and a missing record makes both
        // deletes no-ops.
        if (runningTask != null && id == runningTask!!.id) {
            deleteFile(runningTask)
            disposeDownload()
            deleteM3u8Ts(runningTask)
            runningTask = null
        } else {
            val task = RXDlRoomDatabase.getInstance().rxDownloadDao.queryTask(id)
            deleteFile(task)
            deleteM3u8Ts(task)
        }

        // Both the task row and its breakpoint are removed before resume picks the next task.
        RXDlRoomDatabase.getInstance().rxDownloadDao.delete(id)
        RXDlRoomDatabase.getInstance().rxBreakPointDao.delete(id)

        resume()
    }

    private fun deleteM3u8Ts(task: RxTask?) {

        if (task == null) {
            return
        }
        // Only M3U8 tasks have a temp directory and segment rows to remove.
        if (task.isM3u8Source != 1) {
            return
        }

        MUtils.deleteDir(File(task.parentPath + File.separator + "temp" + task.fileName))
        M3DlRoomDatabase.instance.getM3U8TsTaskDao().deleteAllTsById(task.id)
    }

    private fun deleteFile(task: RxTask?) {
        task?.let {
            val file = File(it.parentPath, it.fileName)
            // File.delete returns false on failure and the result is ignored; a non-empty
            // directory is not removed.
            file.delete()
        }
    }

    @Synchronized
    private fun disposeDownload() {
        // Each disposable is nulled after disposing, so repeated calls do nothing. The null
        // composite also makes executeMp4's error handlers skip late errors.
        if (downloadDisposable != null) {
            downloadDisposable!!.dispose()
        }
        downloadDisposable = null

        if (uiDisposable != null) {
            uiDisposable!!.dispose()
        }
        uiDisposable = null

    }

    private fun insertRxTask(task: RxTask) {
        RXDlRoomDatabase.getInstance().rxDownloadDao.insert(task)
    }

    @Synchronized
    private fun updateRxTask(status: RxStatus) {
        if (runningTask == null) {
            return
        }
        // The status is written and the task posted on every call, even when the status is
        // unchanged, so the per-second UI ticks re-post the current progress.
        if (runningTask?.status !== status) {
            runningTask?.status = status
        }
        RXDlRoomDatabase.getInstance().rxDownloadDao.update(runningTask!!)
        EventBus.getDefault()?.postSticky(runningTask)
    }

    private fun updateBreakPoint(task: RxTask) {
        // Both the work and its result run on the computation scheduler, and the write is not
        // awaited.
        val disposable = Observable.create(RxDownloadUpdateBreakPointSource(task))
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(RxDownloadUpdateBreakPointConsumer)

        if (!disposable.isDisposed) {
        }
    }

    private fun queryTask(url: String): RxTask? {
        return RXDlRoomDatabase.getInstance().rxDownloadDao.queryTask(url)
    }

    private fun queryTaskId(url: String): Long? {
        return RXDlRoomDatabase.getInstance().rxDownloadDao.queryTaskId(url)
    }

    companion object {

        @Volatile
        private var instance: RxDownload? = null

        const val MAX_THREAD_SIZE = 3

        /**
         * Double-checked locking; the Volatile instance field makes the object's construction
         * visible to the unlocked first check.
         */
        fun getInstance(): RxDownload {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = RxDownload()
                    }
                }
            }
            return instance!!
        }
    }

}
