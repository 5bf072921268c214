/*
 * Wraps orhanobut Logger so that e and d log an object's toString(). init() registers a
 * pretty-format adapter tagged with TAG.
 */
package com.sollano.common.tools

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

object LogCat {
    private var TAG = "zwys"

    init {
        TAG = "zwys"
    }

    fun init() {
        val formatStrategy =
            PrettyFormatStrategy.newBuilder().showThreadInfo(false)
                .tag(TAG)        // 日志tag
                .methodCount(0)         // 打印几行栈信息
                .methodOffset(7)        // 隐藏内部方法调用到偏移量
                .build()
        // isLoggable returns false for every priority and tag, so this adapter prints nothing from
        // e or d.
        com.orhanobut.logger.Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return false
            }
        })
    }

    fun e(obj: Any) {
        com.orhanobut.logger.Logger.e(obj.toString())
    }

    fun d(obj: Any) {
        com.orhanobut.logger.Logger.d(obj.toString())
    }
}
