/*
 * Fetches the clip title list through Retrofit on an io thread and delivers it on the main thread
 * into titleLiveData. Null data or any error sets the value to null. Each subscription goes into
 * disposables, which onCleared disposes, stopping pending results from arriving after the model is
 * cleared.
 */
package com.sollano.main.clip

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.sollano.common.retrofit.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NewClipViewModel : ViewModel() {
    var titleLiveData = MutableLiveData<List<ClipTitleBean>>() // 标题数据
    private val disposables = CompositeDisposable()
    companion object {
        const val TAG = "NewClipViewModel"
    }
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun fetchClipTitle() {
        disposables.add(RetrofitUtils.instance.getApi(ClipApi::class.java).getClipTitleData()
                .subscribeOn(Schedulers.io()) // 在io线程执行请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ClipTitleResponse> {
                    override fun accept(response: ClipTitleResponse) {
                        // Observers get null both for missing data and for errors, so they cannot
                        // tell the two apart.
                        var titles = response.data
                        if (titles == null) {
                            titleLiveData.value = null
                            return
                        }

                        titleLiveData.value = titles
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        titleLiveData.value = null
                    }
                }))

    }
}
