package com.tormeria.download.m3u8

/**
 * A parsed playlist: its url, the base path the ts names are joined to, and its ts entries.
 */
class M3U8 {
    var url: String? = null
    var basepath: String? = null
    var tsList: MutableList<M3U8Ts> = ArrayList()
    // Set when the playlist's ts names carry a relative path that belongs to basepath.
    var isReset: Boolean = false
    var totalLength: Long = 0
}
