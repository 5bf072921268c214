/*
 * Exception type constructed from an integer code and a message text.
 */
package com.tormeria.download.downloader.error

/**
 * 错误实体
 */

class RxException : Exception {

    init {
        init()
    }

    constructor(errorCode: Int, message: String) : super(message)

    fun init() {

    }
}
