/*
 * An RxJava completion action that does nothing when it runs.
 */
package com.sollano.main

import io.reactivex.functions.Action

internal object FetchVimeoDetailData4TvRestoreCompleteAction : Action {
    override fun run() {

    }
}
