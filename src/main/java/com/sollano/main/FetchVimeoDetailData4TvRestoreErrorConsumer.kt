/*
 * Logs any throwable it receives at debug level as a fetchVimeoDetailData4TvRestore error.
 */
package com.sollano.main

import com.sollano.common.tools.LogCat
import io.reactivex.functions.Consumer

internal object FetchVimeoDetailData4TvRestoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogCat.d("fetchVimeoDetailData4TvRestore error= " + throwable)
    }
}
