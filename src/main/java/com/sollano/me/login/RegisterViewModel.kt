/*
 * Sends the registration request off the main thread and publishes the outcome through
 * registerResponseData. On success it first saves token, photo, user name and the logged-in flag
 * through SPUtils. It publishes null for failures and unknown statuses. Pending requests are
 * tracked so that onCleared can cancel them.
 */
package com.sollano.me.login

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.sollano.common.tools.MD5Utils
import com.sollano.common.tools.SPUtils
import com.sollano.me.net.HttpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RegisterViewModel : ViewModel() {

    /**
     * Collects each request's Disposable so that onCleared can cancel any request still in flight.
     */
    private var compositeDisposable = CompositeDisposable()

    companion object {
        const val TAG = "RegisterViewModel"
    }

    /**
     * The getter creates the LiveData on first read, so the !! uses of it never meet null.
     */
    var registerResponseData: MutableLiveData<RegisterResponse>? = null
        get() {
            if (field == null) field = MutableLiveData()
            return field
        }

    fun postRegister(email: String, pwd: String) {
        realRegister(email, pwd)
    }

    private fun realRegister(email: String, pwd: String) {
        val params = HashMap<String, String>()
        params["userName"] = email
        params["password"] = pwd
        params["platform"] = "mobile-android"
        // The sign parameter is computed from the same three values sent alongside it.
        val sign = MD5Utils.sign(email, pwd, "mobile-android")
        params["sign"] = sign
        // The call runs on the IO scheduler and results come back on the main thread, where
        // setting value on LiveData is allowed.
        val disposable = HttpUtils.getApi().register(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                if (it == null) registerResponseData!!.value = null
                else if (it.status == 1) { //用户名已经存在
                    registerResponseData!!.value = it
                } else if (it.status == 2) { //注册成功
                    // The session is saved before value is set, so observers reacting to success
                    // already find it in SPUtils.
                    SPUtils.getInstance().setToken(it.token)
                    SPUtils.getInstance().setPhoto(it.photo)
                    SPUtils.getInstance().setUserName(it.userName)
                    SPUtils.getInstance().setLogin(true)
                    registerResponseData!!.value = it
                    return@Consumer
                } else {
                    // Statuses other than 1 and 2 publish null, which the activity treats like a
                    // failure.
                    registerResponseData!!.value = null
                    val msg = "RegisterViewModel,error,msg: " + it.status
                    println(msg)
                }
        }, Consumer { registerResponseData!!.value = null })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

}
