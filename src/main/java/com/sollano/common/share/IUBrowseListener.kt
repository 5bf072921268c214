package com.sollano.common.share

/**
 * Result of a device search, delivered by LelinkHelper on the main thread: state 1 with
 * info = List<LelinkServiceInfo> found, 2 search failed (info null), 3 search done and nothing
 * found (info the empty list).
 */
interface IUBrowseListener {
    fun onUpdateText(msg: String?)

    fun onUpdateState(state: Int, info: Any?)
}
