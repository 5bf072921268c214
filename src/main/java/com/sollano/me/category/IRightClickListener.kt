package com.sollano.me.category

/**
 * Callback raised when the right-hand (search) button of the toolbar is tapped.
 */
interface IRightClickListener {
    fun onClick()
}
