/*
 * Exposes new-message data as LiveData, filled by NewMsgModel.getNewMsg, and keeps every request's
 * disposable in one CompositeDisposable that is cleared when the ViewModel is cleared.
 */
package com.sollano.main.mvvm.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.sollano.main.mvvm.model.NewMsgModel
import io.reactivex.disposables.CompositeDisposable

class MainViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    var newMsgLiveData: MutableLiveData<NewMsgModel> = MutableLiveData()

    /**
     * 请求新消息
     */
    fun getNewMsgLiveData_2() {
        // Each call adds a request; these are disposed with the
        // ViewModel in onCleared.
        compositeDisposable.add(NewMsgModel.getNewMsg(newMsgLiveData))
    }

    override fun onCleared() {
        // clear() disposes the pending requests but, unlike dispose(), leaves the container
        // usable.
        compositeDisposable.clear()
        super.onCleared()
    }

    companion object {
        const val TAG = "MainViewModel"
    }
}
