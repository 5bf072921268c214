package com.sollano.main.interfaces

/**
 * Told when loading starts (true) or ends (false).
 */
interface OnLoadingListener {
    fun onLoading(isLoading: Boolean)
}
