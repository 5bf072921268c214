package com.sollano.me.history

/**
 * Told by HistoryAdapter that a row's selection changed in edit mode.
 */
interface ISelectListener {
    fun selectNum(num: Int)
}
