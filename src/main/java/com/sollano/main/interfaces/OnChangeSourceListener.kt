package com.sollano.main.interfaces

/**
 * Told which play source (its index in play_info) the user picked.
 */
interface OnChangeSourceListener {
    fun onChangeSource(source: Int)
}
