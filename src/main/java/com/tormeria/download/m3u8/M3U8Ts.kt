package com.tormeria.download.m3u8

/**
 * One ts entry of a playlist: the name as written in the playlist and the name it is fetched by.
 */
class M3U8Ts(var originalFile: String) {
    var file: String = originalFile

    fun getFileName(): String = file
}
