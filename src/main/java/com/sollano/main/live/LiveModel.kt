/*
 * Requests the channel list for an id on an IO thread and writes the result into the given
 * LiveData on the main thread. Every failure, from a null response to a network error, stores
 * null, so observers read null as an error. The returned Disposable lets the caller cancel the
 * request.
 */
package com.sollano.main.live

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.sollano.common.retrofit.RetrofitUtils
import com.sollano.main.api.LiveTvApi
import com.sollano.main.utils.KeyUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LiveModel {
    companion object {
        fun fetchResult(id: Int, data: MutableLiveData<ListDataBean>):
                Disposable? =
                RetrofitUtils.instance.getUserApi(LiveTvApi::class.java)
                        .getChannelList(id, "mobile-android",
                                "json")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Each check below ends in null: a missing response, an empty success,
                            // any success other than exactly "true" (such as "false" or "True"),
                            // or empty data.
                            if (it == null) {
                                data.value = null
                                return@subscribe
                            }
                            if (TextUtils.isEmpty(it.success)) {
                                data.value = null
                                return@subscribe
                            }
                            if (it.success != "true") {
                                data.value = null
                                return@subscribe
                            }
                            if (TextUtils.isEmpty(it.data)) {
                                data.value = null
                                return@subscribe
                            }
                            val listDataBean = KeyUtils.fetchListDataBean(it.data!!)
                            data.value = listDataBean
                        }, {
                            data.value = null
                        })
    }

}
