/*
 * No-op RxJava Action whose run method does nothing when invoked.
 */
package com.sollano.download

import io.reactivex.functions.Action

internal object VideoDownloadActivityParseDetailLiveData5 : Action {

    override fun run() {
    }
}
