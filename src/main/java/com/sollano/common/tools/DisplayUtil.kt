package com.sollano.common.tools

import android.content.Context

/**
 * Unit conversion with the context's display density.
 */
object DisplayUtil {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
