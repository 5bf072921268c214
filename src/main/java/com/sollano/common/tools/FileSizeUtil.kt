package com.sollano.common.tools

import android.os.Environment
import android.os.StatFs
import com.sollano.common.base.BaseApplication
import java.io.File
import java.text.DecimalFormat

/**
 * Sizes of the phone's internal storage and of a removable storage volume.
 */
object FileSizeUtil {

    fun getTotalInternalMemorySize(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.blockCountLong * stat.blockSizeLong
    }

    fun getAvailableInternalMemorySize(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.availableBlocksLong * stat.blockSizeLong
    }

    /**
     * The root folder of a mounted removable storage volume (e.g. /storage/1A2B-3C4D), or null when
     * there is none.
     */
    fun checkExternalMemory(): String? {
        val dirs = BaseApplication.application.getExternalFilesDirs(null)
        for (i in 1 until dirs.size) {
            val dir = dirs[i] ?: continue
            if (Environment.getExternalStorageState(dir) == Environment.MEDIA_MOUNTED
                    && Environment.isExternalStorageRemovable(dir)) {
                val path = dir.absolutePath
                val end = path.indexOf(File.separator + "Android" + File.separator)
                return if (end > 0) path.substring(0, end) else path
            }
        }
        return null
    }

    fun getTotalExternalMemorySize(path: String?): Long {
        if (path == null) {
            return 0
        }
        val stat = StatFs(path)
        return stat.blockCountLong * stat.blockSizeLong
    }

    fun getAvailableExternalMemorySize(path: String?): Long {
        if (path == null) {
            return 0
        }
        val stat = StatFs(path)
        return stat.availableBlocksLong * stat.blockSizeLong
    }

    /**
     * Bytes as B, KB, MB or GB (1024 based): whole numbers when isInteger, e.g. "58GB", else with up
     * to two decimals, e.g. "57.63GB".
     */
    fun formatFileSize(size: Long, isInteger: Boolean): String {
        val format = DecimalFormat(if (isInteger) "#0" else "#0.##")
        return when {
            size < 1024 -> format.format(size) + "B"
            size < 1024 * 1024 -> format.format(size / 1024.0) + "KB"
            size < 1024 * 1024 * 1024 -> format.format(size / (1024.0 * 1024)) + "MB"
            else -> format.format(size / (1024.0 * 1024 * 1024)) + "GB"
        }
    }
}
