/*
 * Wraps LelinkHelper calls for the download player, running the connect call and the follow-up
 * seek after fixed RxJava delays instead of immediately.
 */
package com.sollano.main.download

import android.arch.lifecycle.ViewModel
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.sollano.common.share.LelinkHelper
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class DownloadPlayerViewModle : ViewModel() {

    fun connectTv(event: LelinkServiceInfo) {
        // The connect call runs 650 ms later on RxJava's computation scheduler, after the caller
        // has already torn down the previous cast.
        Observable.just(1)
            .delay(650, TimeUnit.MILLISECONDS)
            .subscribe {
                LelinkHelper.getInstance().connect(event)
            }.isDisposed
    }

    fun performThrowTv(path: String, currentSeekToThrow: Int) {
        LelinkHelper.getInstance().playLocalMedia(path, 102, null)
        // A start position of zero or less skips the seek; otherwise seekTo runs one second after
        // local media playback is requested.
        if (currentSeekToThrow <= 0) return
        //延时1秒 去seekTo
        Observable.just(1).delay(1000, TimeUnit.MILLISECONDS).subscribe {
            LelinkHelper.getInstance().seekTo(currentSeekToThrow)
        }.isDisposed


    }

}
