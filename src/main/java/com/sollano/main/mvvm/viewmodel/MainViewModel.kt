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
        // Each call adds a request; with no onCleared override, these are never disposed with the
        // ViewModel.
        compositeDisposable.add(NewMsgModel.getNewMsg(newMsgLiveData))
    }

    companion object {
        const val TAG = "MainViewModel"
    }
}
