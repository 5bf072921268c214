/*
 * Logs any throwable it receives at debug level as a checkSource4Tv error.
 */
package com.sollano.main

import com.sollano.common.tools.LogCat
import io.reactivex.functions.Consumer

internal object FetchVimeoDetailData4TvErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogCat.d("checkSource4Tv error= " + throwable)
    }
}
