/*
 * Sends the login request and reports its outcome through a lazily created LiveData that
 * LoginActivity observes. realLogin builds the form, runs the call on the io scheduler and
 * delivers on the main thread, where it saves the session on success and publishes either the
 * response or null.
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
import java.util.HashMap

class LoginViewModel : ViewModel() {


    companion object {
        const val TAG = "RegisterViewModel"
    }

    /**
     * Created on first get; replacing it through the setter leaves observers of the old instance
     * without later results.
     */
    private var registerResponseData: MutableLiveData<RegisterResponse>? = null
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun setRegisterResponseData(registerResponseData: MutableLiveData<RegisterResponse>?) {
        this.registerResponseData = registerResponseData
    }

    fun getRegisterResponseData(): MutableLiveData<RegisterResponse>? {
        if (registerResponseData == null) {
            registerResponseData = MutableLiveData<RegisterResponse>()
        }
        return registerResponseData
    }

    fun postLogin(email: String, pwd: String) {
        realLogin(email, pwd)
    }

    private fun realLogin(email: String, pwd: String) {
        var map = HashMap<String, String>()
        map.put("userName", email)
        map.put("password", pwd)
        map.put("platform", "mobile-android")
        // The sign field is MD5Utils.sign over the same email, password and platform string put in
        // the map.
        val sign: String = MD5Utils.sign(email, pwd, "mobile-android")
        map.put("sign", sign)
        val d = HttpUtils.getApi().login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<RegisterResponse> { response ->
                    //成功
                    if (response == null) {
                        getRegisterResponseData()!!.value = null
                        return@Consumer
                    } else if (response?.status != 1) {
                        getRegisterResponseData()!!.value = null
                        println("$TAG,error,msg: ${response?.status}")
                        return@Consumer
                    } else {
                        SPUtils.getInstance().setToken(response.token)
                        SPUtils.getInstance().setPhoto(response.photo)
                        SPUtils.getInstance().setUserName(response.userName)
                        // Session fields are saved before the value is set, so observers reacting
                        // to success already find them stored.
                        SPUtils.getInstance().setLogin(true)
                        getRegisterResponseData()!!.value = response
                    }
                }, Consumer<Throwable> { t ->
                    getRegisterResponseData()!!.value = null
                })

        compositeDisposable.add(d)
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

}
