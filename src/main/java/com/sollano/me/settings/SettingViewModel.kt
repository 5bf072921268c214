/*
 * Asks the server whether a newer app build exists, and asks it to end the current session,
 * publishing each outcome through LiveData. Every request runs on the IO scheduler and delivers
 * its result on the main thread. Each subscription is added to one CompositeDisposable that
 * onCleared disposes, so responses arriving after the ViewModel is cleared are dropped. Every
 * unsuccessful path, including network errors, posts null, so observers read null as "no update"
 * or "logout failed".
 */
package com.sollano.me.settings

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils

import com.sollano.common.base.BaseApplication
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.SPUtils
import com.sollano.me.login.LogoutResponse
import com.sollano.me.net.HttpUtils
import com.sollano.me.update.UpdategradeBean
import com.sollano.me.update.UpgradeResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SettingViewModel : ViewModel() {
    /**
     * Collects every live request; once it is disposed in onCleared, any disposable still added to
     * it is disposed straight away.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Non-null only when the server offers a strictly higher version number together with a
     * non-empty file.
     */
    var upgradeData = MutableLiveData<UpdategradeBean>()
    /**
     * Filled by checkAppUpgradeFirst with the same rules as upgradeData, so a different observer
     * can react to that check on its own.
     */
    var upgradeDataFirst = MutableLiveData<UpdategradeBean>()
    /**
     * Holds 1 only after the server answers with status 1; every other outcome posts null.
     */
    var logOutData = MutableLiveData<Int>()

    fun checkAppUpgrade() {

        var disposable = HttpUtils.getSysApi().updateApp("json","mobile-android","ysdq")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<UpgradeResponse> {
                if (it == null) {
                    upgradeData.value = null
                    return@Consumer
                }
                // TextUtils.isEmpty also covers a null success field; anything but the exact
                // string "true" counts as failure.
                if (!TextUtils.isEmpty(it.success) && it.success.equals("true")) {
                    // The run block posts null and leaves the whole Consumer lambda when data is
                    // missing.
                    var response = it.data ?: run {
                        upgradeData.value = null
                        return@Consumer
                    }
                    try {
                        var versionCode = AppUtils.getVersionCode(BaseApplication.application)
                        // The installed version code must parse as an integer: "10" gives 10,
                        // while a value such as "1.0" throws and lands in the catch below.
                        var vertionCode2 = Integer.parseInt(versionCode)
                        // A server version of 12 against an installed 10 is an update, while an
                        // equal number of 10 is treated as no update.
                        if (response.version_number > vertionCode2) {//large version
                            if (TextUtils.isEmpty(response.file)) {
                                upgradeData.value = null
                                return@Consumer
                            }
                            upgradeData.value = response
                        } else {
                            upgradeData.value = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        upgradeData.value = null
                    }
                } else {
                    upgradeData.value = null
                }
            },Consumer<Throwable> {
                upgradeData.value = null
            })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // This stops pending requests so their callbacks never post to LiveData after the
        // ViewModel is gone.
        compositeDisposable.dispose()
    }

    fun logOut() {
        // Sends the token currently stored in SPUtils; the local token is not cleared here.
        var disposable = HttpUtils.getApi().loginOut(SPUtils.getInstance().token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<LogoutResponse> {
                if (it == null) {
                    logOutData.value = null
                    return@Consumer
                }
                if(it.status != 1){
                    logOutData.value = null
                    return@Consumer
                }
                logOutData.value = 1
            },Consumer<Throwable>{
                logOutData.value = null
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Runs the same request and checks as checkAppUpgrade but posts to upgradeDataFirst, keeping
     * the two results separate.
     */
    fun checkAppUpgradeFirst() {

        var disposable = HttpUtils.getSysApi().updateApp("json","mobile-android","ysdq")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<UpgradeResponse> {
                if (it == null) {
                    upgradeDataFirst.value = null
                    return@Consumer
                }
                if (!TextUtils.isEmpty(it.success) && it.success.equals("true")) {
                    var response = it.data ?: run {
                        upgradeDataFirst.value = null
                        return@Consumer
                    }
                    try {
                        var versionCode = AppUtils.getVersionCode(BaseApplication.application)
                        var vertionCode2 = Integer.parseInt(versionCode)
                        if (response.version_number > vertionCode2) {//large version
                            if (TextUtils.isEmpty(response.file)) {
                                upgradeDataFirst.value = null
                                return@Consumer
                            }
                            upgradeDataFirst.value = response
                        } else {
                            upgradeDataFirst.value = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        upgradeDataFirst.value = null
                    }
                } else {
                    upgradeDataFirst.value = null
                }
            },Consumer<Throwable> {
                upgradeDataFirst.value = null
            })
        compositeDisposable.add(disposable)
    }
}
