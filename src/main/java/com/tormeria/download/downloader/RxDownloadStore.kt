/*
 * Resolves and creates download directories under a caller-supplied base path: a fixed "video"
 * folder, or for M3U8 sources a subfolder of it named after the web URL. Both getters create
 * missing directories with mkdirs and return null when that fails, so callers must handle null.
 */
package com.tormeria.download.downloader

import android.Manifest
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import android.text.TextUtils

import com.tormeria.download.tool.DownloadContext

import java.io.File

class RxDownloadStore {

    companion object {

        private const val DL_FILE_DIR = "video"

        /**
         * Returns true as soon as either storage permission is denied, and false only when both
         * are granted.
         */
        private fun checkExternalStoragePermission(): Boolean {
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            for (permission in permissions) {
                val permissionCheck = ContextCompat.checkSelfPermission(DownloadContext.context, permission)
                if (permissionCheck == PackageManager.PERMISSION_DENIED) return true
            }
            return false
        }

        fun getAvailableStoreFile(path: String): File? {
            val dir = File(path, DL_FILE_DIR) //默认目录

            if (!dir.exists()) {
                val result = dir.mkdirs()
                if (!result) {
                    return null
                }
            }
            return dir
        }

        // 根据指定的路径或者指定的链接
        fun getAvailableStoreFileM3U8(path: String, m3u8WebUrl: String?): File? {
            var m3u8Path = DL_FILE_DIR //默认目录
            if (!TextUtils.isEmpty(m3u8WebUrl)) {
                m3u8Path = DL_FILE_DIR + File.separator + m3u8WebUrl!!.replace(":", "").replace("/", "").replace(".", "").trim()
            }
            // The 200-character cap counts the "video/" prefix too, which leaves at most 194
            // characters taken from the URL.
            if (m3u8Path.length > 200) { // file name size is over max file name length
                m3u8Path = m3u8Path.substring(0, 200)
            }
            val dir = File(path, m3u8Path)

            if (!dir.exists()) {
                val result = dir.mkdirs()
                if (!result) {
                    return null
                }
            }
            return dir
        }

    }
}
