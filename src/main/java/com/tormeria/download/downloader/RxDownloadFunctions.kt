package com.tormeria.download.downloader

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import com.sollano.common.tools.LogCat
import com.tormeria.download.downloader.db.RXDlRoomDatabase
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/*
 * The steps RxDownload chains for its downloads: the MP4 pipeline (probe, split into ranges, one
 * request per range), the empty completions, the break point updates and the service connection.
 */

/** Only a task with a url is downloaded. */
object RxDownloadExecuteMp4Filter : Predicate<RxTask> {
    override fun test(task: RxTask): Boolean = !TextUtils.isEmpty(task.url)
}

/** Probes the file length when it is not known yet. */
object RxDownloadExecuteMp4Map1 : Function<RxTask, RxTask> by RxFileStrategy()

/** Splits the task into its byte ranges, stored as break points. */
object RxDownloadExecuteMp4Map2 : Function<RxTask, Array<RxTask>> by RxBlockFunc()

/** One download observable per range. */
object RxDownloadExecuteMp4FlatMap : Function<Array<RxTask>, ObservableSource<Array<Observable<RxTask>>>> {
    override fun apply(tasks: Array<RxTask>): ObservableSource<Array<Observable<RxTask>>> {
        return Observable.just(Array(tasks.size) { Observable.create(RxDownloadSubscribe(tasks[it])) })
    }
}

object RxDownloadExecuteMp4InnerComplete : Action {
    override fun run() {}
}

object RxDownloadExecuteMp4OuterComplete : Action {
    override fun run() {}
}

object RxDownloadExecuteM3u8Complete : Action {
    override fun run() {}
}

/**
 * Stores a range's offset in its break point, the one of the task whose end matches the range's
 * end, and emits that break point's id.
 */
class RxDownloadUpdateBreakPointSource(private val task: RxTask) : ObservableOnSubscribe<Long> {
    override fun subscribe(emitter: ObservableEmitter<Long>) {
        val dao = RXDlRoomDatabase.getInstance().rxBreakPointDao
        val point = dao.queryBreakPoints(task.id)?.firstOrNull { it.totalLength == task.totalLength }
        if (point != null) {
            dao.update(point._id, task.totalOffset)
            emitter.onNext(point._id)
        }
        emitter.onComplete()
    }
}

object RxDownloadUpdateBreakPointConsumer : Consumer<Long> {
    override fun accept(id: Long) {}
}

/** An m3u8 task whose ts rows could not be reset is left as it is; the cause is logged. */
object M3u8FileErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        LogCat.e("handleM3u8FileError " + throwable.message)
    }
}

/** Connection to RxDownloadService. */
class RxDownloadConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        LogCat.d("RxDownloadService connected")
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        LogCat.d("RxDownloadService disconnected")
    }
}
