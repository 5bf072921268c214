/*
 * Walks a Context's wrapper chain to find the Activity it belongs to.
 */
package com.sollano.common.tools

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtils {
    /**
     * 查找Context所属的Activity
     *
     * @return 找到返回Activity, 找不到返回null
     */
    fun findActivity(context: Context): Activity? {
        return if (context is Activity) {
            context
        } else if (context is ContextWrapper) {
            // Recursion unwraps one layer at a time, so a ContextThemeWrapper around an Activity
            // returns that Activity. An Application context ends in null.
            findActivity((context as ContextWrapper).getBaseContext())
        } else {
            null
        }
    }
}
