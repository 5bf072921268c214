/*
 * An RxJava completion action whose run does nothing.
 */
package com.sollano.main

import io.reactivex.functions.Action

internal object FetchVimeoDetailData4TvCompleteAction : Action {
    override fun run() {

    }
}
