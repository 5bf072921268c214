package com.sollano.common.tools

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.sollano.common.ad.AdTools
import com.sollano.common.base.BaseApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App-wide helpers: resources, screen size, network state, package info, files, text checks and
 * date formats. Everything works on the application context.
 */
object AppUtils {

    @JvmStatic
    fun getLocalString(@StringRes resId: Int): String {
        return BaseApplication.application.getString(resId)
    }

    @JvmStatic
    fun getLocalColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(BaseApplication.application, resId)
    }

    /**
     * 是否有网络连接
     */
    @JvmStatic
    fun isConnected(): Boolean {
        return NetworkUtils.isNetworkConnected(BaseApplication.application)
    }

    /**
     * 屏幕宽度(px)
     */
    @JvmStatic
    fun deviceWidth(): Int {
        return BaseApplication.application.resources.displayMetrics.widthPixels
    }

    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        return DisplayUtil.dp2px(BaseApplication.application, dpValue)
    }

    /**
     * The application's manifest meta-data value for the key, as text; null when it is not there.
     */
    @JvmStatic
    fun getMetaValue(context: Context, key: String): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * The version code as text, e.g. "12".
     */
    @JvmStatic
    fun getVersionCode(context: Context): String {
        @Suppress("DEPRECATION")
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    @JvmStatic
    fun deleteDir(dir: File?) {
        if (dir == null || !dir.exists()) {
            return
        }
        if (dir.isDirectory) {
            dir.listFiles()?.forEach { deleteDir(it) }
        }
        dir.delete()
    }

    /**
     * Total size in bytes of the file, or of all files under the folder.
     */
    @JvmStatic
    fun getDirSize(dir: File?): Long {
        if (dir == null || !dir.exists()) {
            return 0
        }
        if (!dir.isDirectory) {
            return dir.length()
        }
        var size = 0L
        dir.listFiles()?.forEach { size += getDirSize(it) }
        return size
    }

    /**
     * Opens the app's page in the app store.
     */
    @JvmStatic
    fun launchAppDetail(activity: Activity, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun hideInputMethod(activity: Activity, editText: EditText) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * 是否为邮箱
     */
    @JvmStatic
    fun checkEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * True when the text holds an emoji (or another pictograph), which passwords may not contain.
     */
    @JvmStatic
    fun filterEmotion(text: String): Boolean {
        var i = 0
        while (i < text.length) {
            val codePoint = text.codePointAt(i)
            if (isEmotion(codePoint)) {
                return true
            }
            i += Character.charCount(codePoint)
        }
        return false
    }

    private fun isEmotion(codePoint: Int): Boolean {
        return codePoint >= 0x1F000 ||
                codePoint in 0x2300..0x23FF ||
                codePoint in 0x2600..0x27BF ||
                codePoint in 0x2B00..0x2BFF ||
                codePoint in 0xFE00..0xFE0F ||
                codePoint == 0x200D
    }

    /**
     * Time of a feedback message, e.g. "2019-06-01 18:30".
     */
    @JvmStatic
    fun feedbackTime(time: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
    }

    /**
     * Day of a time stamp in milliseconds, e.g. "2019-06-01".
     */
    @JvmStatic
    fun timeStamp2Date(time: Long): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
    }

    /**
     * Keeps only letters, digits and spaces of a search text.
     */
    @JvmStatic
    fun stringFilter4Search(text: String): String {
        return text.replace(Regex("[^\\p{L}\\p{N} ]"), "")
    }

    @JvmStatic
    fun getInterstitalAdId(): String {
        return AdTools.getAdmobInterstitialId()
    }
}
