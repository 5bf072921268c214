package com.sollano.main.tv

import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Reads the renditions of a player.vimeo.com source for casting: fetches the player config JSON
 * of the url's video (player.vimeo.com/video/<id>/config, the id taken from the url's
 * /external/, /video/ or /progressive/ path) and returns its request.files.progressive entries
 * (url, height); null when the url names no video or the config can't be read.
 */
object VimeoVideoParse {

    private val VIDEO_ID = Regex("player\\.vimeo\\.com/(?:external|video|progressive)/(\\d+)")

    @JvmStatic
    @Throws(IOException::class)
    fun parseVimeoSourceData(url: String): ArrayList<VimeoDataBean>? {
        val id = VIDEO_ID.find(url)?.groupValues?.get(1) ?: return null
        val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
        val body = client.newCall(Request.Builder().url("https://player.vimeo.com/video/$id/config").build()).execute().use { response ->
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
