/*
 * Keeps the app's settings and login state in one private SharedPreferences file named mobile_tv,
 * reached through a single instance that is created on first use. Each getter reads straight from
 * the preferences. Each setter writes through one Editor created at construction and saves with
 * apply(), so the write returns without waiting for the disk. The instance is built from
 * BaseApplication.application, so that object has to be available before instance is first read.
 * The @JvmName property forms call the same getters and setters, so both styles read and write the
 * same keys.
 */
package com.sollano.common.tools

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.sollano.common.base.BaseApplication
import java.io.File

/**
 * SharedPreferences操作
 */
class SPUtils private constructor(context: Context) {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private val mSharedPreferences: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * One Editor is shared by every setter. Each setter calls apply() straight after its put, so
     * no change is left pending for the next call.
     */
    private val editor: SharedPreferences.Editor = mSharedPreferences.edit()

    fun getToken(): String {
        // The non-null default means an empty string comes back when no token has been saved.
        return mSharedPreferences.getString(KEY_TOKEN, "")!!
    }

    fun setToken(token: String?) {
        // A null or empty token is ignored rather than stored, so this setter can't blank out a
        // saved token; only clear or clearSp remove it.
        if (TextUtils.isEmpty(token)) {
            return
        }
        editor.putString(KEY_TOKEN, token).apply()
    }

    fun getUserName(): String {
        return mSharedPreferences.getString(KEY_USERNAME, "")!!
    }

    fun setUserName(userName: String?) {
        // This is the same empty-value guard as setToken, and it is also why clearSp does not
        // write back a blank name.
        if (TextUtils.isEmpty(userName)) {
            return
        }
        editor.putString(KEY_USERNAME, userName).apply()
    }

    fun getPhoto(): String {
        return mSharedPreferences.getString(KEY_PHOTO, "")!!
    }

    fun setPhoto(photo: String?) {
        if (TextUtils.isEmpty(photo)) {
            return
        }
        editor.putString(KEY_PHOTO, photo).apply()
    }

    fun isLogin(): Boolean {
        return mSharedPreferences.getBoolean(KEY_LOGIN, false)
    }

    fun setLogin(login: Boolean) {
        editor.putBoolean(KEY_LOGIN, login).apply()
    }

    fun getValue(key: String): String? {
        // Unlike the typed getters, this returns null when the key is absent.
        return mSharedPreferences.getString(key, null)
    }

    fun setValue(key: String, value: String?) {
        editor.putString(key, value).apply()
    }

    /**
     * 是否允许移动网络播放
     *
     * @return 默认不允许
     */
    fun isMobileDownload(): Boolean {
        return mSharedPreferences.getBoolean(KEY_IS_NET_PLAY, false)
    }

    fun setMobileDownload(isNetPlay: Boolean) {
        editor.putBoolean(KEY_IS_NET_PLAY, isNetPlay).apply()
    }

    /**
     * Reading this property can also write. When no path is saved, or the saved path neither
     * exists nor can be created with mkdirs, the app's external files directory is stored in its
     * place and returned. For example, a saved "/sdcard/x" that mkdirs can't create is replaced by
     * that base path. If getExternalFilesDir returns null, the base path is an empty string.
     */
    var downloadPath: String
        get() {
            val basePath = BaseApplication.application.getExternalFilesDir(null)?.absolutePath ?: ""
            val path = mSharedPreferences.getString(KEY_DOWNLOAD_PATH, null)

            if (TextUtils.isEmpty(path)) {
                // Assigning the property runs its setter, which persists basePath as the saved
                // path.
                downloadPath = basePath
            } else {
                val downloadFile = File(path)
                if (!downloadFile.exists() && !downloadFile.mkdirs()) {
                    downloadPath = basePath
                    return basePath
                }
                return path!!
            }
            return basePath
        }
        set(path) {
            // The path is stored exactly as given; the existence check and fallback happen only
            // when it is read.
            editor.putString(KEY_DOWNLOAD_PATH, path).apply()
        }

    /**
     * 缓存是否有新消息
     *
     * @param isHasNewMsg 默认没有
     */
    fun setHasNewMsg(isHasNewMsg: Boolean) {
        editor.putBoolean(KEY_IS_HAS_NEW_MSG, isHasNewMsg).apply()
    }

    fun isHasNewMsg(): Boolean {
        return mSharedPreferences.getBoolean(KEY_IS_HAS_NEW_MSG, false)
    }

    /**
     * Property forms of the getters and setters above, as Kotlin callers also read and write them.
     */
    val token: String @JvmName("tokenValue") get() = getToken()
    val userName: String @JvmName("userNameValue") get() = getUserName()
    val isLogin: Boolean @JvmName("isLoginValue") get() = isLogin()
    val isMobileDownload: Boolean @JvmName("isMobileDownloadValue") get() = isMobileDownload()
    /**
     * Reads and writes here use the same is_has_new_msg key as isHasNewMsg() and setHasNewMsg().
     */
    var isHasNewMsg: Boolean
        @JvmName("isHasNewMsgValue") get() = isHasNewMsg()
        @JvmName("setHasNewMsgValue") set(value) = setHasNewMsg(value)

    @JvmName("downloadPathValue")
    fun getDownloadPath(): String = downloadPath

    fun clear(key: String) {
        editor.remove(key).apply()
    }

    fun clearSp() {
        // Every key is wiped except the user name, which is read before the clear and written back
        // afterwards.
        val userName = getUserName()
        editor.clear().apply()
        setUserName(userName)
    }

    companion object {

        private const val PREFERENCE_NAME = "mobile_tv"
        private const val KEY_TOKEN = "key_token"
        private const val KEY_USERNAME = "userName"
        private const val KEY_PHOTO = "photo"
        private const val KEY_LOGIN = "login"
        private const val KEY_IS_NET_PLAY = "is_net_play"
        private const val KEY_IS_HAS_NEW_MSG = "is_has_new_msg"
        private const val KEY_DOWNLOAD_PATH = "download_path"

        const val KEY_USER_SECRET = "userSecret"

        @SuppressLint("StaticFieldLeak")
        private var sInstance: SPUtils? = null

        /**
         * The object is created on first access from the application context and the same object
         * is returned on every later access.
         */
        val instance: SPUtils
            get() {
                if (sInstance == null) {
                    sInstance = SPUtils(BaseApplication.application)
                }

                return sInstance!!
            }

        /**
         * [instance] in the getter form most Kotlin callers use.
         */
        @JvmName("getInstanceOf")
        fun getInstance(): SPUtils = instance
    }
}
