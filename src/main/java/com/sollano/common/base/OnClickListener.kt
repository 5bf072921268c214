/*
 * Click listener that drops any click within 500 ms of the last accepted one; the timestamp lives
 * in the companion object, so all instances share it.
 */
package com.sollano.common.base

import android.view.View
import java.util.Calendar

/**
 * 防重点击，默认间隔500ms
 */
interface OnClickListener : View.OnClickListener {
    companion object {
        private const val MIN_CLICK_DELAY_TIME = 500L
        private var lastClickTime: Long = 0
    }

    /**
     * For example, an accepted click at 1000 drops one at 1400 and accepts one at 1500.
     */
    override fun onClick(v: View?) {
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return
        }
        lastClickTime = currentTime
        onNoDoubleClick(v)
    }

    fun onNoDoubleClick(v: View?) {}
}
