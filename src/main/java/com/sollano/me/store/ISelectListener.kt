package com.sollano.me.store

/**
 * Told by StoreAdapter that a row's selection changed in edit mode.
 */
interface ISelectListener {
    fun selectNum(num: Int)
}
