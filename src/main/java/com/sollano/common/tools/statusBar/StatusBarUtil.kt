package com.sollano.common.tools.statusBar

import android.app.Activity
import android.os.Build
import android.support.v4.view.ViewCompat
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Status bar colour and icon shade, and whether the content view leaves room for the bars.
 */
object StatusBarUtil {

    /**
     * Sets fitsSystemWindows on the root view of the activity's layout, so that with true it is
     * laid out below the status bar.
     */
    fun setRootViewFitsSystemWindows(activity: Activity, fitSystemWindows: Boolean) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val rootView = content?.getChildAt(0)
        if (rootView != null) {
            ViewCompat.setFitsSystemWindows(rootView, fitSystemWindows)
        }
    }

    /**
     * Colours the status bar (API 21 and above).
     */
    fun setStatusBarColor(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    /**
     * dark true gives dark status bar icons (for a light bar), false light ones (API 23 and above).
     */
    fun setStatusBarDarkTheme(activity: Activity, dark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            val flags = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (dark) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
