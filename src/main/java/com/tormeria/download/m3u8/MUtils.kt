package com.tormeria.download.m3u8

import com.tormeria.download.downloader.RxOkHttpHelper
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Reads an m3u8 playlist, joins downloaded ts files into one file and deletes temp folders.
 */
object MUtils {

    /**
     * Fetches and parses the playlist at url. A master playlist is followed to its first variant.
     * basepath is the folder of the playlist that was parsed (given, or taken from its url), ending
     * with "/". Returns null when the playlist cannot be read or is no playlist.
     */
    @JvmStatic
    fun parseIndex(url: String?, basepath: String?): M3U8? {
        if (url == null) {
            return null
        }
        val request = Request.Builder().url(url).get().build()
        val text = RxOkHttpHelper.getHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                return null
            }
            response.body()?.string() ?: return null
        }
        val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        if (lines.isEmpty() || !lines[0].startsWith("#EXTM3U")) {
            return null
        }
        val base = basepath ?: url.substring(0, url.lastIndexOf("/") + 1)
        for (i in lines.indices) {
            if (lines[i].startsWith("#EXT-X-STREAM-INF")) {
                val variant = lines.drop(i + 1).firstOrNull { !it.startsWith("#") } ?: return null
                return parseIndex(resolve(base, variant), null)
            }
        }
        val m3U8 = M3U8()
        m3U8.url = url
        m3U8.basepath = base
        for (line in lines) {
            if (!line.startsWith("#")) {
                m3U8.tsList.add(M3U8Ts(line))
                // A ts name with its own folder: the folder belongs to basepath.
                if (!line.startsWith("http") && line.contains("/")) {
                    m3U8.isReset = true
                }
            }
        }
        return m3U8
    }

    private fun resolve(base: String, path: String): String {
        if (path.startsWith("http")) {
            return path
        }
        if (path.startsWith("/")) {
            val hostEnd = base.indexOf("/", base.indexOf("//") + 2)
            return (if (hostEnd < 0) base else base.substring(0, hostEnd)) + path
        }
        return base + path
    }

    /**
     * Writes the ts files of tempDir one after another into out, in the order of their names
     * with digit runs compared as numbers (seg2.ts before seg10.ts).
     */
    @JvmStatic
    @Throws(IOException::class)
    fun mergeM3u8(out: File, tempDir: File) {
        val files = tempDir.listFiles()?.filter { it.isFile } ?: throw IOException("no ts in " + tempDir)
        FileOutputStream(out).use { output ->
            for (file in files.sortedWith(Comparator { a, b -> compareNames(a.name, b.name) })) {
                file.inputStream().use { it.copyTo(output) }
            }
        }
    }

    private fun compareNames(a: String, b: String): Int {
        val regex = Regex("\\d+|\\D+")
        val partsA = regex.findAll(a).map { it.value }.toList()
        val partsB = regex.findAll(b).map { it.value }.toList()
        for (i in 0 until minOf(partsA.size, partsB.size)) {
            val x = partsA[i]
            val y = partsB[i]
            val result = if (x[0].isDigit() && y[0].isDigit()) {
                x.toBigInteger().compareTo(y.toBigInteger())
            } else {
                x.compareTo(y)
            }
            if (result != 0) {
                return result
            }
        }
        return partsA.size - partsB.size
    }

    @JvmStatic
    fun deleteDir(dir: File) {
        dir.deleteRecursively()
    }
}
