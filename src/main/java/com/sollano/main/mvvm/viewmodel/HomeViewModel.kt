/*
 * Holds the LiveData for a home screen: the home payload, one LiveData per tab genre cached in a
 * SparseArray, per-tab ad lists, and a limit model. Loading is handed to HomeModel, HomeTabModel
 * and LimitModel, which write into the LiveData passed to them. Home and tab request disposables
 * go into one CompositeDisposable that is disposed in onCleared. getTabAds depends on
 * getHomeTabLiveData having already delivered data for the same index, because it counts that
 * tab's ad slots to decide how many ads to request.
 */
package com.sollano.main.mvvm.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.SparseArray
import com.sollano.common.ad.AdInfo
import com.sollano.common.ad.AdUtils
import com.sollano.common.ad.OnAdStatusListener
import com.sollano.common.tools.LogCat
import com.sollano.main.mvvm.model.HomeModel
import com.sollano.main.mvvm.model.HomeTabAdapterModel
import com.sollano.main.mvvm.model.HomeTabModel
import com.sollano.main.mvvm.model.LimitModel
import io.reactivex.disposables.CompositeDisposable

class HomeViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    var homeLiveData: MutableLiveData<HomeModel> = MutableLiveData()
    private val homeTabModelSparse = SparseArray<MutableLiveData<HomeTabAdapterModel>>()
    var adsSparse = SparseArray<MutableLiveData<ArrayList<Any>>>()
    var limitLiveData: MutableLiveData<LimitModel> = MutableLiveData()

    /**
     * 请求HomeLiveData
     */
    fun doHttpHomeLiveData() {
        HomeModel.getHomeLiveData(disposables, homeLiveData)
    }

    /**
     * 获取Tab数据
     */
    fun getHomeTabLiveData(genre: Int): MutableLiveData<HomeTabAdapterModel> {
        // The LiveData for a genre is created on first request and then reused, so observers of
        // the same genre share one instance.
        if (homeTabModelSparse[genre] == null) {
            homeTabModelSparse.put(genre, MutableLiveData())
        }

        // A request starts only while the value is null, so loaded tabs are not fetched again; the
        // !! throws if getHomeTabData returns null.
        if (homeTabModelSparse[genre].value == null) {
            disposables.add(HomeTabModel.getHomeTabData(genre, homeTabModelSparse[genre])!!)
        }
        return homeTabModelSparse[genre]
    }


    fun getTabAds(adinfos: ArrayList<AdInfo>, b: Int): AdUtils? {
        // The ad slot is created before the early returns, so it exists even when no ads are
        // requested.
        if (adsSparse[b] == null) {
            adsSparse.put(b, MutableLiveData())
        }
        // Returns null without loading until the tab's LiveData exists and already holds data.
        val tabLiveData = homeTabModelSparse[b] ?: return null
        val homeModel = tabLiveData.value ?: return null
        // ads already loaded for this tab
        if (adsSparse[b].value != null && !adsSparse[b].value!!.isEmpty()) {
            return null
        }
        val adUtils = AdUtils()

        val data = homeModel.datas
        var size = 0
        if (data != null) {
            //过滤出所有需要加载广告的item
            val adItemList = ArrayList<HomeTabAdapterModel.HomeAdapterItem>()
            data
                    .filter { it.adapterType == 6 }
                    .forEach { adItemList.add(it) }
            size = adItemList.size
        }
        if (size > 0) {
            // Requests at most five ads; for example 8 matching items give 5, and 3 give 3.
            val num = when {
                size > 5 -> 5
                else -> size
            }
            // Only the first AdInfo is used, and this throws if the list is empty while ad items
            // exist.
            val adinfo = adinfos[0]
            adUtils.loadAds(adinfo.advertiser, adinfo.ad_type, adinfo.ad_position, num, object : OnAdStatusListener() {
                override fun onAdLoadeds(ads: ArrayList<Any>?) {
                    super.onAdLoadeds(ads)
                    // postValue can be called from any thread, so the callback does not need to be
                    // on the main thread.
                    if (adsSparse[b] == null) return
                    LogCat.e("list ad onAdsLoaded...")
                    if (ads != null && !ads.isEmpty()) {
                        //刷新数据
                        adsSparse[b].postValue(ads)

                    } else {
                        // Posting null when no ads arrive lets a later call pass the loaded check
                        // and try again.
                        adsSparse[b].postValue(null)
                    }
                }
            })

        }
        // An AdUtils is returned even when no ad items were found and nothing was requested.
        return adUtils
    }

    fun getLimit() {
        LimitModel.doHttpLimit(limitLiveData)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Dropping the cached tab LiveData releases it with the ViewModel after the requests are
        // disposed.
        homeTabModelSparse.clear()
    }
}
