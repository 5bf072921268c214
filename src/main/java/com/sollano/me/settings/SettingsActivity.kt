/*
 * Runs the settings screen: the mobile-data download switch, cache size and clearing, download
 * location, logout, user agreement and app upgrade. onCreate binds the layout and then runs view
 * setup, click wiring, LiveData observers and the first upgrade check in that order, because the
 * later steps use the view model created during view setup. SettingViewModel's LiveData drive the
 * update badge, the upgrade dialog and logout. An accepted upgrade downloads the APK on an IO
 * thread, checks its signature against the installed app and hands it to the system installer. The
 * EventBus registration and the download subscription are both released in onDestroy.
 */
package com.sollano.me.settings

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CompoundButton

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.download.downloader.db.RXDlRoomDatabase
import com.tormeria.download.downloader.db.RxNetConfig
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.BaseApplication
import com.sollano.common.base.OnClickListener
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.SPUtils
import com.sollano.me.R
import com.sollano.me.databinding.ActivitySettingsBinding
import com.sollano.me.login.LogoutEvent
import com.sollano.me.store.DownloadPathEvent
import com.sollano.me.update.UpdategradeBean
import com.sollano.me.utils.PermissionToolsMe

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：设置界面
 */
@Route(path = "/me_activity/settings")
class SettingsActivity : BaseActivity(), OnClickListener {
    companion object {
        /**
         * Log tag used by the download and install steps.
         */
        const val TAG = "SettingsActivity"
    }

    /**
     * Assigned in onCreate before any init step runs, so every later method can read it.
     */
    private lateinit var binding: ActivitySettingsBinding
    /**
     * Assigned in initView; the click handlers, initListener and initData all read it, so initView
     * must run before them.
     */
    private lateinit var model: SettingViewModel
    /**
     * Holds only the latest APK download subscription, because each downloadAPK call overwrites
     * it; onDestroy disposes it so results stop reaching this screen.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        initView()
        initClick()
        initListener()
        initData()
    }

    private fun initData() {
        // Starts the quiet first upgrade check; its result arrives through upgradeDataFirst, whose
        // observer only updates the badge and never opens a dialog.
        model.checkAppUpgradeFirst()
    }

    private fun initClick() {
        binding.logOutTv.setOnClickListener(this)
        binding.settingBackIv.setOnClickListener(this)
        binding.userAgreementTv.setOnClickListener(this)
        binding.versionUpdateRl.setOnClickListener(this)
        binding.clearMemoryRl.setOnClickListener(this)
        binding.saveDataRl.setOnClickListener(this)
        // The switch shows its state through background images, so each toggle swaps the image and
        // writes the new value to two stores: an RxNetConfig row in the downloader's Room database
        // and SPUtils. initView reads the value back only from SPUtils.
        binding.switchIv.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    binding.switchIv.setBackgroundResource(R.mipmap.setting_on)
                } else {
                    binding.switchIv.setBackgroundResource(R.mipmap.setting_off)
                }
                val config = RxNetConfig()
                config.isAllowMobileDownload = isChecked
                RXDlRoomDatabase.getInstance().rxNetCongifDao.insert(config)
                SPUtils.getInstance().setMobileDownload(isChecked)
            }
        })
    }

    private fun initView() {
        val isMobileDownload = SPUtils.getInstance().isMobileDownload()
        println("isDownload ${ isMobileDownload }")
        // Set before initClick attaches the change listener, so restoring the saved value writes
        // nothing to the database or preferences.
        binding.switchIv.isChecked = isMobileDownload
        if (isMobileDownload) {
            binding.switchIv.setBackgroundResource(R.mipmap.setting_on)
        } else {
            binding.switchIv.setBackgroundResource(R.mipmap.setting_off)
        }
        // Paired with the unregister call in onDestroy; it lets downloadPathEvent refresh the path
        // label while this screen is open.
        EventBus.getDefault().register(this)
        initDownloadPath()
        model = getViewModel(SettingViewModel::class.java)
        binding.memorySizeTv.text = gettingCacheMemory()
        // current_version is a format pattern, and the installed version name fills it.
        binding.currentVersionTv.text = String.format(AppUtils.getLocalString(R.string.current_version), AppUtils.getVersionName(BaseApplication.getApplication()))
        initLogout()
    }

    private fun initLogout() {
        // The logout button is shown only while SPUtils reports a login. This is called again
        // after a successful logout so the button hides.
        if (SPUtils.getInstance().isLogin()) {
            binding.logOutTv.visibility = View.VISIBLE
        } else {
            binding.logOutTv.visibility = View.GONE
        }
    }

    /**
     * 是否是内置存储
     */
    private fun isInnerStore(): Boolean {
        println("${SPUtils.getInstance().getDownloadPath()}，存储路径发生变化 SettingsActivity")
        // True only when the saved download path equals the absolute path of the app-specific
        // external files directory. Any other value, including an unset one, counts as SD storage.
        return TextUtils.equals(SPUtils.getInstance().getDownloadPath(), getExternalFilesDir(null)!!.absolutePath)
    }

    /**
     * 初始化下载路径
     */
    private fun initDownloadPath() {
        // On API 28 and above the whole download location row is hidden and its label is never
        // set. Below that, the label shows phone or SD storage.
        if (Build.VERSION.SDK_INT >= 28) {//android 9 以后
            binding.saveDataRl.visibility = View.GONE
        } else {
            binding.saveDataRl.visibility = View.VISIBLE
            if (isInnerStore()) {
                binding.downloadPathTv.text = AppUtils.getLocalString(R.string.phone_store)
            } else {
                binding.downloadPathTv.text = AppUtils.getLocalString(R.string.sd_store)
            }
        }

    }

    /**
     * 获得缓存大小
     */
    private fun gettingCacheMemory(): String {
        // Divides the external cache size in bytes by 1048576 to get megabytes. For example,
        // 5,500,000 bytes gives 5.24 and rounds to "5"; 300,000 bytes gives 0.29 and shows "0.3".
        var temp = AppUtils.getDirSize(BaseApplication.getApplication().getExternalCacheDir()).toFloat()  / (1024 * 1024)
        var size: String?

        size = if (temp >= 1) {
            Math.round(temp).toString()
        } else {
            String.format("%.1f", temp)
        }

        // A cache under about 0.05 MB, such as 20,000 bytes, formats as "0.0" and is shown as a
        // plain "0".
        if (TextUtils.equals("0.0", size)) {
            size = "0"
        }

        return size + AppUtils.getLocalString(R.string.m)
    }

    @SuppressLint("SetTextI18n")
    private fun clearCacheMemory() {
        // Deletes the external cache directory and then writes "0" directly to the label without
        // measuring the directory again.
        AppUtils.deleteDir(BaseApplication.getApplication().getExternalCacheDir())
        binding.memorySizeTv.text = "0" + AppUtils.getLocalString(R.string.m)
    }

    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)
        // Dispatches on the clicked view's id, which is asserted non-null. Ids not listed here are
        // ignored.
        when (v!!.id) {
            R.id.setting_back_iv -> {
                finish()
            }
            R.id.log_out_tv -> {
                logOut()
            }
            R.id.user_agreement_tv -> {
                gotoUserAgreement()
            }
            R.id.version_update_rl -> {
                // The upgrade check runs only after PermissionToolsMe reports the permission
                // granted; a denial does nothing. This manual check reports through upgradeData,
                // which can open the upgrade dialog.
                PermissionToolsMe.checkPermission(this, object : PermissionToolsMe.OnPermissionCallback {
                    override fun onPermission(result: Boolean) {
                        if (result) {
                            model.checkAppUpgrade()
                        }
                    }
                })
            }
            R.id.clear_memory_rl -> {
                clearCacheMemory()
            }
            R.id.save_data_rl -> {
                ARouter.getInstance().build("/me_activity/data_path").navigation()
            }
        }
    }

    private fun logOut() {
        model.logOut()
    }

    private fun gotoUserAgreement() {
        ARouter.getInstance().build("/me_activity/user_agreement").navigation()
    }

    private fun initListener() {
        // A null value means no newer version, so the badge reads "latest"; any value turns it
        // into the "update" badge. Nothing else happens here.
        model.upgradeDataFirst.observe(this, object : Observer<UpdategradeBean?> { //判断版本更新的数据
            override fun onChanged(upgradeData: UpdategradeBean?) {
                if (null == upgradeData) {
                    binding.redUpdateTv.setBackgroundResource(R.drawable.shape_update_version_no)
                    binding.redUpdateTv.text = AppUtils.getLocalString(R.string.latest)
                } else {
                    binding.redUpdateTv.setBackgroundResource(R.drawable.shape_update_version)
                    binding.redUpdateTv.text = AppUtils.getLocalString(R.string.update)
                }
            }
        })
        // The badge works the same way as for the first check, but a non-null value also acts on
        // the update. When method is true the user is sent to the app detail page; otherwise a
        // dialog shows the release log.
        model.upgradeData.observe(this, object : Observer<UpdategradeBean?> {
            override fun onChanged(observerData: UpdategradeBean?) {
                if (null == observerData) {
                    binding.redUpdateTv.setBackgroundResource(R.drawable.shape_update_version_no)
                    binding.redUpdateTv.text = AppUtils.getLocalString(R.string.latest)
                    return
                }
                binding.redUpdateTv.setBackgroundResource(R.drawable.shape_update_version)
                binding.redUpdateTv.text = AppUtils.getLocalString(R.string.update)
                if (observerData.method) {
                    jumpToGooglePlay()
                } else {
                    // An empty or missing log falls back to the default update text, so the dialog
                    // always has a message.
                    var updateContent = observerData.log_shot //更新的内容
                    if (TextUtils.isEmpty(updateContent)) {
                        updateContent = AppUtils.getLocalString(R.string.update_content_default)
                    }
                    showDialog(AppUtils.getLocalString(R.string.upgrade_tips), updateContent!!, AppUtils.getLocalString(R.string.update), object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Confirming starts the download before closing the dialog; both
                            // buttons close the dialog through errorDialog.
                            downloadAPK(observerData)
                            val dialog = errorDialog
                            dialog?.dismiss()
                        }
                    }, AppUtils.getLocalString(R.string.btn_cancel), object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val dialog = errorDialog
                            dialog?.dismiss()
                        }
                    })
                }
            }
        })
        model.logOutData.observe(this, object : Observer<Int> {
            override fun onChanged(observerData: Int?) {
                // Any non-null value counts as a successful logout. Null values are skipped.
                if (observerData == null) {
                    return
                }
                // clearSp removes all saved preferences, not just the login fields. initLogout
                // then reads the cleared login state and hides the button.
                SPUtils.getInstance().clearSp()
                initLogout()
                AlertUtils.alert(AppUtils.getLocalString(R.string.logout_success))

                //通知我的界面刷新布局
                EventBus.getDefault().post(LogoutEvent())
            }
        })
    }

    private fun downloadAPK(observerData: UpdategradeBean) {
        // A horizontal progress bar that cannot be cancelled; it stays until the success or error
        // consumer dismisses it.
        val dialog = ProgressDialog(this)
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false)
        dialog.show()
        disposable = Observable.create(object : ObservableOnSubscribe<File> {
            override fun subscribe(emitter: ObservableEmitter<File>) {
                var inputS: InputStream? = null
                var fileOutputStream: FileOutputStream? = null
                try {
                    val client = OkHttpClient()
                    // The URL comes from the upgrade data's file field, which is asserted
                    // non-null. A null there throws inside the outer try, so only the finally
                    // block runs.
                    val request: Request = Request.Builder().get().url(observerData.file!!).build()
                    try {
                        val response: Response = client.newCall(request).execute()

                        if (!response.isSuccessful) { //请求下载失败。
                            response.close()
                            // Each failure emits its own message, but the error consumer ignores
                            // the message and always shows the same download_error alert.
                            emitter.onError(Throwable("error1"))
                            Log.d(TAG, "response.isSuccessful__NO")
                            return
                        }

                        Log.d(TAG, "开始下载apk")
                        val body: ResponseBody = response.body()!!
                        val contentLength = body.contentLength()
                        // The bar's maximum is the reported body length. A server that sends no
                        // length reports -1, so the bar cannot show real progress.
                        dialog.max = contentLength.toInt()

                        var versionCode: String? = observerData.version_code
                        if (TextUtils.isEmpty(versionCode)) {
                            versionCode = "default"
                        }

                        // The file goes into a mobileTv folder under the public Downloads
                        // directory. Its name is the current time in milliseconds followed by
                        // "_mobileTv_", the version code (or "default" when empty) and "_.apk".
                        // The timestamp keeps repeated downloads from overwriting one another.
                        val downloadsPath: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        val filePath = downloadsPath.absolutePath + File.separator + "mobileTv"
                        val savePath = File(filePath)
                        if (!savePath.exists()) {
                            savePath.mkdirs()
                        }
                        val apkFile = File(savePath,"${System.currentTimeMillis()}" + "_mobileTv_${versionCode}_.apk")

                        fileOutputStream = FileOutputStream(apkFile)
                        inputS = response.body()!!.byteStream()
                        val buff = ByteArray(1024)
                        var progress = 0 //已下载字节数
                        var len = 0
                        // Copies the body in 1024-byte chunks until read returns -1. Each chunk is
                        // flushed and added to progress, so a 10,240-byte body takes ten reads and
                        // ends with progress at 10240.
                        while (inputS!!.read(buff).also { len = it } != -1) {
                            fileOutputStream.write(buff, 0, len)
                            fileOutputStream.flush()
                            progress += len
                            dialog.progress = progress
                        }

                        if (!apkFile.exists()) {
                            Log.d(TAG, "文件不存在，${apkFile.absolutePath}")
                            emitter.onError(Throwable("error2"))
                            return
                        }
                        Log.d(TAG, "文件存在，${apkFile.absolutePath}")
                        // An APK whose package or signatures differ from this app is deleted
                        // before anything is emitted, so the installer only ever receives a
                        // matching file.
                        if (!isSignedLikeThisApp(apkFile)) {
                            Log.d(TAG, "签名不一致，${apkFile.absolutePath}")
                            apkFile.delete()
                            emitter.onError(Throwable("error4"))
                            return
                        }
                        emitter.onNext(apkFile) //应用下载完成
                    } catch (e: Exception) {
                        // Any exception during the request, the copy or the signature check lands
                        // here and is reported as one generic error.
                        Log.d(TAG, "发生异常，e->${e}")
                        emitter.onError(Throwable("error3"))
                    }
                } finally {
                    if (inputS != null) {
                        try {
                            inputS.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<File> {
            override fun accept(path: File) {
                Log.d(TAG, "下载成功！")
                dialog.dismiss()
                installApk(path)
            }
        }, object : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                Log.d(TAG, "下载失败！")
                AlertUtils.alert(AppUtils.getLocalString(R.string.download_error))
                dialog.dismiss()
            }
        })
    }

    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(apkFile: File): Boolean {
        val pm = packageManager
        val archive = pm.getPackageArchiveInfo(apkFile.absolutePath, PackageManager.GET_SIGNATURES) ?: return false
        if (archive.packageName != packageName) return false
        val own = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val archiveSigs = archive.signatures ?: return false
        val ownSigs = own.signatures ?: return false
        return archiveSigs.isNotEmpty() && archiveSigs.toSet() == ownSigs.toSet()
    }

    /**
     * android 7.0以后使用FileProvider
     */
    fun installApk(apkfile: File) {
        Log.d(TAG, "installApk！")
        val intent =  Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        if (Build.VERSION.SDK_INT >= 24) {
            Log.d(TAG, "installApk！apkUri")
            val apkUri = FileProvider.getUriForFile(this@SettingsActivity, "com.sollano.mobiletv.fileProvider", apkfile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            // 兼容8.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val hasInstallPermission: Boolean = this@SettingsActivity.getPackageManager().canRequestPackageInstalls()
                if (!hasInstallPermission) {
                    AlertUtils.alert(AppUtils.getLocalString(R.string.install_permission))
                    //跳转至“安装未知应用”权限界面，引导用户开启权限
                    this@SettingsActivity.startInstallPermissionSettingActivity()
                    return
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive")
        }

        startActivity(intent)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity() {
        // Reached only from installApk on API 26 and above, matching the RequiresApi annotation.
        val intent =  Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering balances the registration in initView, and disposing stops delivery of a
        // running download's result.
        EventBus.getDefault().unregister(this)
        disposable?.dispose()
    }

    /**
     * 跳转到谷歌市场
     */
    private fun jumpToGooglePlay() {
        // Passes this app's own package name so the detail page opens for this app.
        AppUtils.launchAppDetail(this, packageName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downloadPathEvent(event: DownloadPathEvent) {
        initDownloadPath()
    }

}
