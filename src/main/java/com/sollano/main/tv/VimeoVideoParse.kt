package com.sollano.main.tv

import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Reads the renditions of a player.vimeo.com source for casting: fetches the player config JSON
 * at the url and returns its request.files.progressive entries (url, height).
 */
object VimeoVideoParse {

    @JvmStatic
    @Throws(IOException::class)
    fun parseVimeoSourceData(url: String): ArrayList<VimeoDataBean>? {
        val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
        val body = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) return null
            response.body()?.string()
        } ?: return null
        val root = try {
            JsonParser().parse(body)
        } catch (e: RuntimeException) {
            return null
        }
        if (!root.isJsonObject) return null
        val progressive = root.asJsonObject.getAsJsonObject("request")
                ?.getAsJsonObject("files")
                ?.getAsJsonArray("progressive") ?: return null
        val list = ArrayList<VimeoDataBean>()
        for (element in progressive) {
            if (!element.isJsonObject) continue
            val item = element.asJsonObject
            val bean = VimeoDataBean()
            bean.url = item.get("url")?.takeIf { it.isJsonPrimitive }?.asString
            bean.height = item.get("height")?.takeIf { it.isJsonPrimitive }?.asInt
            list.add(bean)
        }
        return list
    }
}
