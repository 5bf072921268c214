/*
 * Groups helpers for the Activity window and the display. They set system UI visibility flags to
 * hide the navigation bar or give the status bar dark icons, finish a duplicate launcher Activity,
 * and scale the screen density. adaptScreen rewrites a Resources' density, scaledDensity and
 * densityDpi so that the design size in px fills the screen's width in portrait. It caches these
 * values in this object's fields, and every later call reuses them. cancelAdaptScreen copies the
 * system metrics back but leaves that cache in place, so a later adaptScreen applies the same
 * values again. Most helpers catch and print exceptions instead of throwing them.
 */
package com.sollano.common.tools

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.support.v4.view.ViewCompat
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.sollano.common.base.BaseApplication

/**
 * 屏幕相关设置：全屏、沉浸式状态栏、屏幕适配
 */
object ScreenUtils {

    /**
     * 隐藏底部的导航栏
     *
     * @param activity     activity
     * @param isFullScreen 全屏
     */
    fun hideBottomBar(activity: Activity, isFullScreen: Boolean) {
        try {
            val window = activity.window
            val decorView = window.decorView
            // isFullScreen has no effect on this branch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Hides the navigation bar on pre-KitKat devices.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // IMMERSIVE_STICKY keeps the bars hidden again after a swipe shows them for a
                // moment. FULLSCREEN, added only when isFullScreen is true, also hides the status
                // bar.
                val visibility = if (isFullScreen) View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                else View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // This assignment replaces any flags set on the decor view earlier.
                decorView.systemUiVisibility = visibility
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 取消回到主界面导致Activity重启的Bug
     */
    fun ignoreHomeLauncher(activity: Activity): Boolean {
        try {
            // Only an Activity that is not its task's root and was started by the MAIN + LAUNCHER
            // intent is finished. The method returns true in that case so the caller knows, and
            // false otherwise or after any exception.
            if (!activity.isTaskRoot) {
                val intent = activity.intent
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN == action) {
                    activity.finish()
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 允许activity置于status bar下，实现沉浸式状态栏的方法。
     * 注意不要在fragment里面做设置，否则命令执行的时间的不确定性很可能导致页面无法完美全屏
     *
     * @param activity activity
     */
    fun setTranslucentSysBar(activity: Activity) {
        try {
            // The cast throws if the content view is not a ViewGroup; that exception, like any
            // other here, is only printed.
            val parent = activity.findViewById<View>(android.R.id.content) as ViewGroup
            val content = parent.getChildAt(0)
            if (content != null) {
                // Turning off fitsSystemWindows on the root of the set layout lets it draw under
                // the status bar instead of being padded below it.
                ViewCompat.setFitsSystemWindows(content, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置浅色状态栏
     *
     * @param activity activity
     */
    fun lightStatusBar(activity: Activity) {
        // The light status bar flag exists only from Marshmallow on, so earlier versions return
        // without any change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val window = activity.window
        val decorView = window.decorView
        // This replaces all existing flags, so flags set by hideBottomBar are dropped when both
        // methods are used.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * While all three cached values are zero, adaptScreen has not computed them yet.
     */
    private var finalDensity: Float = 0.toFloat()
    private var finalScaledDensity: Float = 0.toFloat()
    private var finalDensityDpi: Int = 0


    /**
     * 今日头条换算API
     *
     * @param resources resources
     * @param sizeInPx  设计图的尺寸(单位是像素[px])
     * @return 当前Resources
     */
    fun adaptScreen(resources: Resources?, sizeInPx: Int): Resources? {
        if (resources == null || sizeInPx <= 0) return resources
        try {
            val displayMetrics = resources.displayMetrics

            // Once cached, the values ignore the sizeInPx and orientation of later calls, so the
            // first call's design size applies from then on.
            if (finalScaledDensity != 0f || finalDensity != 0f || finalDensityDpi != 0) {
                //如果之前适配过一次了，就不需要再计算了，因为屏幕的宽高，dpi，density都不会改变
                displayMetrics.density = finalDensity
                displayMetrics.scaledDensity = finalScaledDensity
                displayMetrics.densityDpi = finalDensityDpi
                return resources
            }

            //没有适配过, 需要重新计算一次
            finalDensity = (if (isScreenVertical(resources))
                displayMetrics.widthPixels
            else
                displayMetrics.heightPixels).toFloat() / sizeInPx
            // Portrait uses widthPixels and landscape uses heightPixels. Example: portrait,
            // widthPixels 1080 and sizeInPx 360 give density 3.0. If the system scaledDensity is
            // 1.1 times its density, scaledDensity becomes 3.0 × 1.1 = 3.3, which keeps the user's
            // font scale.
            finalScaledDensity = finalDensity * (displayMetrics.scaledDensity / displayMetrics.density)
            // 160 is the baseline dpi at which density is 1, so density 3.0 gives densityDpi 480.
            finalDensityDpi = (160 * finalDensity).toInt()


            /*
        监听字体的变化
         */
            BaseApplication.application.registerComponentCallbacks(object : ComponentCallbacks {
                // The callback is registered only on the path that computes the cache. After a
                // configuration change it recomputes the cached scaledDensity from the new
                // fontScale. It then copies the application's current scaledDensity into the
                // metrics object captured by the first call.
                override fun onConfigurationChanged(newConfig: Configuration) {
                    val newDisplayMetrics = BaseApplication.application.resources.displayMetrics
                    finalScaledDensity = finalDensity * newConfig.fontScale
                    displayMetrics.scaledDensity = newDisplayMetrics.scaledDensity
                }

                override fun onLowMemory() {

                }
            })

            // From here on, dp and sp values converted through this Resources use the new values.
            displayMetrics.density = finalDensity
            displayMetrics.scaledDensity = finalScaledDensity
            displayMetrics.densityDpi = finalDensityDpi
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return resources
    }



    /**
     * 是否是竖屏
     *
     * @param resources resource
     * @return true，竖屏。false，横屏
     */
    private fun isScreenVertical(resources: Resources?): Boolean {
        // When resources or the configuration is missing, the screen counts as portrait, so
        // adaptScreen then uses the width.
        return if (resources == null || resources.configuration == null) {
            true
        } else resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        // If the platform has no such dimen, getIdentifier returns 0 and getDimensionPixelSize
        // throws Resources.NotFoundException.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * 屏幕参数打印
     *
     * @param activity activity
     */
    fun displayScreenLog(activity: Activity) {
        val displayMetrics = activity.resources.displayMetrics
        // The metrics are logged at error level under the tag screen.
        Log.e("screen", "width: " + displayMetrics.widthPixels + "\n"
                + "height: " + displayMetrics.heightPixels + "\n"
                + "density: " + displayMetrics.density + "\n"
                + "densityDpi: " + displayMetrics.densityDpi)
    }

    /**
     * 取消今日头条的屏幕适配
     */
    fun cancelAdaptScreen(activity: Activity) {
        try {
            val systemDisplayMetrics = Resources.getSystem().displayMetrics

            val appDisplayMetrics = activity.application
                    .resources
                    .displayMetrics

            val activityDisplayMetrics = activity.resources
                    .displayMetrics

            // Both the Activity's and the application's metrics are reset to the system values;
            // the adaptScreen cache fields are not changed.
            activityDisplayMetrics.density = systemDisplayMetrics.density
            activityDisplayMetrics.scaledDensity = systemDisplayMetrics.scaledDensity
            activityDisplayMetrics.densityDpi = systemDisplayMetrics.densityDpi

            appDisplayMetrics.density = systemDisplayMetrics.density
            appDisplayMetrics.scaledDensity = systemDisplayMetrics.scaledDensity
            appDisplayMetrics.densityDpi = systemDisplayMetrics.densityDpi
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getScreenSize(context: Context): IntArray {
        val screenSize = IntArray(2)
        // The !! throws NullPointerException when findActivity returns null for this context.
        val wm = ActivityUtils.findActivity(context)?.windowManager!!
        val display = wm.defaultDisplay
        val pt = Point()
        // Index 0 holds the width and index 1 the height, in pixels, as reported by
        // Display.getSize.
        display.getSize(pt)
        screenSize[0] = pt.x
        screenSize[1] = pt.y
        return screenSize
    }

}
