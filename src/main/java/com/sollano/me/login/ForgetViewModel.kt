/*
 * Sends the reset request through HttpUtils.api.forgetPwd on the io scheduler and posts the result
 * to data on the main thread. Every outcome sets a value. A null response and a failed call both
 * become 0, so the observer can always hide its loading view. Subscriptions are collected and
 * disposed when the view model is cleared.
 */
package com.sollano.me.login

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.sollano.me.net.HttpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ForgetViewModel : ViewModel() {

    companion object {
        const val TAG = "RegisterViewModel"
    }

    /**
     * Holds the pending requests, so that onCleared can cancel them and drop any late results.
     */
    private var compositeDisposable = CompositeDisposable()
    var data = MutableLiveData<Int>()

    fun commitForget(email : String){
        realCommitForget(email)
    }

    private fun realCommitForget(email: String) {
        val disposable1 = HttpUtils.getApi().forgetPwd(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (it != null){
                    data.value = it.status
                }else{
                    // A null response is treated the same as a failure, so it maps to 0.
                    data.value = 0
                }
            }, Consumer {
                // An error from the request also maps to 0, and the activity shows its generic
                // error for it.
                data.value = 0
            })
        compositeDisposable.add(disposable1)
    }

    override fun onCleared() {
        super.onCleared()
        // Checking first keeps dispose from being called twice on a composite that is already
        // disposed.
        if(!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }
    }
}
