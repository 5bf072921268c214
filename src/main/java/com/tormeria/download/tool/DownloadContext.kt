package com.tormeria.download.tool

import android.content.Context

/**
 * Holds the application Context for the download engine; the app sets it before any download
 * database opens.
 */
object DownloadContext {
    // A lateinit property of an object is also a static field, read as DownloadContext.context
    // from Java.
    lateinit var context: Context
}
