package com.sollano.main.utils

import android.util.Base64
import com.google.gson.Gson
import com.sollano.main.live.ListDataBean
import com.sollano.main.live.LiveDataBean

/**
 * Turns the `data` string of the live-TV answers into beans: the string is the Base64 of the
 * utf-8 JSON of the bean. A string that does not decode gives null.
 */
object KeyUtils {

    fun fetchLiveDataBean(data: String): LiveDataBean? = decode(data, LiveDataBean::class.java)

    fun fetchListDataBean(data: String): ListDataBean? = decode(data, ListDataBean::class.java)

    private fun <T> decode(data: String, cls: Class<T>): T? {
        return try {
            Gson().fromJson(String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8), cls)
        } catch (e: Exception) {
            null
        }
    }
}
