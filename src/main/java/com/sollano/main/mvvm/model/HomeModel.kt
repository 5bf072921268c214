/*
 * Holds the home screen's genre list and ad config, and fetches them from HomeApi on an IO thread,
 * with results handled on the main thread. When the response carries a config, its ad fields are
 * copied into the AdConfig returned by queryStore, or into a new one, and saved before the result
 * is posted to the LiveData. The subscription is tracked in the given CompositeDisposable from
 * subscribe until completion.
 */
package com.sollano.main.mvvm.model

import android.arch.lifecycle.MutableLiveData
import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.db.entity.AdConfig
import com.sollano.common.retrofit.RetrofitUtils
import com.sollano.common.retrofit.response.Genre
import com.sollano.main.api.HomeApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeModel {
    var genres: ArrayList<Genre>? = null
    var config: Config? = null

    class Config {
        var has_ad: Boolean? = null
        var ad_duration: Int? = null
        var id: Int = 0
    }

    companion object {
        /**
         * A failed request posts null, so observers must handle a null HomeModel.
         */
        fun getHomeLiveData(disposables: CompositeDisposable, liveData: MutableLiveData<HomeModel>?) {
            var disposable: Disposable? = null
            RetrofitUtils.getInstance().getApi(HomeApi::class.java)
                    .getHomeModel()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( {
                        if (it.config != null) {
                            // Only ad_duration and has_ad are overwritten before insert; any other
                            // fields of a stored row stay as they were.
                            val config = AppRoomDatabase.getInstance().adDao().queryStore()
                                ?: AdConfig()
                            config.ad_duration = it.config?.ad_duration
                            config.has_ad = it.config?.has_ad
                            AppRoomDatabase.getInstance().adDao().insert(config)
                        }
                        liveData?.postValue(it)
                    }, {
                        liveData?.postValue(null)
                        it?.printStackTrace()
                    }, {
                        // The disposable is set by the onSubscribe callback below and is removed
                        // from the set only when the stream completes.
                        disposables.remove(disposable!!)
                    }, {disposable = it
                        disposables.add(disposable!!)
                    }
                    )
        }
    }
}
