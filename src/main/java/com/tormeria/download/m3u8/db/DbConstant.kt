/*
 * Holds the string "temp" as a constant for the m3u8 database code.
 */
package com.tormeria.download.m3u8.db

class DbConstant {
    companion object {
        const val M3U8_TEMP_TS: String = "temp"
    }
}
