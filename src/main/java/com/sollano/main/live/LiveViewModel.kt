/*
 * Loads live data over Retrofit in two ways. fetchData() asks for the channel navigation and
 * writes either a decoded LiveDataBean or null into data. fetchData(id) keeps one LiveData per id
 * in a SparseArray and starts LiveModel.fetchResult only while that LiveData has no value. Every
 * subscription goes into compositeDisposable, which onCleared disposes before clearing the cache.
 */
package com.sollano.main.live

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import android.util.SparseArray

import com.sollano.common.retrofit.RetrofitUtils
import com.sollano.main.api.LiveTvApi
import com.sollano.main.utils.KeyUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LiveViewModel : ViewModel() {
    var data: MutableLiveData<LiveDataBean> = MutableLiveData<LiveDataBean>()
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    private var liveTabModelSparse: SparseArray<MutableLiveData<ListDataBean>> = SparseArray()

    fun fetchData() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // setting data.value is allowed there.
        val disposable = RetrofitUtils.getInstance()
                .getUserApi(LiveTvApi::class.java)
                .getChannelNav("mobile-android", "json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each failed check writes null, which observers can tell apart from a real
                    // bean.
                    if (it == null) {
                        data.value = null
                        return@subscribe
                    }

                    val status = it.success
                    if (status == null) {
                        data.value = null
                        return@subscribe
                    }

                    // The success flag must be exactly the string "true".
                    if (!status.equals("true")) {
                        data.value = null
                        return@subscribe
                    }

                    if (TextUtils.isEmpty(it.data)) {
                        data.value = null
                        return@subscribe
                    }

                    // The payload string is decoded by KeyUtils.fetchLiveDataBean, and a null
                    // result also counts as failure.
                    val bean = KeyUtils.fetchLiveDataBean(it.data!!)
                    if (bean == null) {
                        data.value = null
                        return@subscribe
                    }

                    data.value = bean

                }, {
                    // A network or parsing error is reported the same way, as null.
                    data.value = null
                })
        compositeDisposable.add(disposable)
    }

    fun fetchData(id: Int): MutableLiveData<ListDataBean>? {
        // The first request for an id creates its LiveData, so every id maps to one lasting
        // instance.
        if (liveTabModelSparse.get(id) == null) {
            liveTabModelSparse.put(id, MutableLiveData())
        }
        // An id whose LiveData already holds a value is served without a new request.
        if (liveTabModelSparse.get(id).value == null) {
            val disposable = LiveModel.fetchResult(id, liveTabModelSparse.get(id))
            // The !! means a null disposable from fetchResult throws here.
            compositeDisposable.add(disposable!!)
        }
        // The same instance is returned on each call, so observers added earlier also get later
        // results.
        return liveTabModelSparse.get(id)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        liveTabModelSparse.clear()
    }
}
