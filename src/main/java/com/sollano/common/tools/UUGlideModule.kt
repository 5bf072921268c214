/*
 * Sets up Glide's disk cache through the app module. Images are cached in a glide_disk folder,
 * placed in the external cache directory when external storage is mounted and in the internal
 * cache directory otherwise.
 */
package com.sollano.common.tools

import android.content.Context
import android.os.Environment
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class UUGlideModule : AppGlideModule() {

    private var appRootPath: String? = null

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // This is set first because getStorageDirectory falls back to it.
        appRootPath = context.cacheDir.path
        // The cache is capped at 600 × 1024 × 1024 = 629,145,600 bytes.
        builder.setDiskCache(DiskLruCacheFactory(getStorageDirectory(context) + "/glide_disk", 600 * 1024 * 1024L))
    }

    private fun getStorageDirectory(context: Context): String? {
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val externalCacheDir = context.externalCacheDir
            if (externalCacheDir != null) {
                externalCacheDir.absolutePath ?: appRootPath
            } else {
                appRootPath
            }
        } else {
            appRootPath
        }
    }
}
