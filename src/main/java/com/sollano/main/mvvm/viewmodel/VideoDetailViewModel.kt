/*
 * Fetches video ad settings through the Retrofit VideoAdApi, passing the app's CHANNEL_NAME meta
 * value, and posts the result to adInfosLiveData. The success callback and the error callback both
 * post an empty list when no usable data comes back, so observers always receive a list after a
 * finished request. Subscriptions are tracked in a CompositeDisposable that the
 * compositeDisposable getter creates lazily. clear() disposes it and nulls the field, so the next
 * request builds a fresh container.
 */
package com.sollano.main.mvvm.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.sollano.common.ad.AdInfo
import com.sollano.common.base.BaseApplication
import com.sollano.common.retrofit.RetrofitUtils
import com.sollano.common.tools.AppUtils
import com.sollano.main.api.VideoAdApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VideoDetailViewModel : ViewModel() {
    private var disposable: CompositeDisposable? = null
    var adInfosLiveData: MutableLiveData<ArrayList<AdInfo>> = MutableLiveData()

    private val compositeDisposable: CompositeDisposable
        get() {
            // A new container is made whenever clear() has nulled the field, because a disposed
            // CompositeDisposable immediately disposes anything added to it.
            if (disposable == null) {
                disposable = CompositeDisposable()
            }
            val dis = disposable ?: throw NullPointerException()
            return dis
        }

    /**
     * 请求广告
     */
    fun doHttpAdInfos() {
        val api = RetrofitUtils.instance.getApi(VideoAdApi::class.java)
        // The !! throws if the manifest has no CHANNEL_NAME meta value.
        val channel: String = AppUtils.getMetaValue(BaseApplication.getApplication(), "CHANNEL_NAME")!!
        val dispose = api.getVideoAds("mobile-android", channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null body or success == false is treated like an empty result, not an
                    // error.
                    if (it != null && it.success) {
                        adInfosLiveData.postValue(it.data)
                    } else {
                        adInfosLiveData.postValue(ArrayList())
                    }
                }, {
                    it.printStackTrace()
                    // Network or parsing errors also end with an empty list, so observers never
                    // wait forever.
                    adInfosLiveData.postValue(ArrayList())
                })
        // The subscription is added to compositeDisposable, so clear() cancels this
        // request.
        compositeDisposable.add(dispose)
    }

    override fun onCleared() {
        super.onCleared()
        clear()
    }

    fun clear() {
        compositeDisposable.dispose()
        disposable = null
        // Setting value directly requires the main thread, which holds when clear() runs from
        // onCleared.
        adInfosLiveData.value = null
    }
}
