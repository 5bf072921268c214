/*
 * Runs a keyword search against the remote API and pages through the results. Every page is added
 * to one list, which is published through liveData, while uiRefreshData carries integer status
 * codes to the UI. fetchResultFist must run first: it resets the list, cancels pending requests,
 * then stores the total count and the next-page URL from the response. fetchResultMore then
 * follows that stored URL and appends the new page, or returns early when nothing was loaded or
 * the list already holds count items. Both requests run on the io scheduler, deliver on the main
 * thread, and are cancelled in onCleared.
 */
package com.sollano.me.search

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.me.R
import com.sollano.me.net.HttpUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SearchResultViewModel : ViewModel() {
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val videoDetailList: ArrayList<VideoDetail> = ArrayList()
    /**
     * Total reported by the latest response, which fetchResultMore compares against the list size;
     * for example, 20 loaded of a count of 45 fetches again, while 45 of 45 stops.
     */
    private var count = 0
    private var nextUrl: String? = null//下一页

    var liveData: MutableLiveData<List<VideoDetail>> = MutableLiveData()

    val uiRefreshData = MutableLiveData<Int>()

    fun fetchResultFist(content: String, genderId: Int) {
        uiRefreshData.value = 3
        // Clearing first cancels any in-flight request, so a late callback cannot append old
        // results to the freshly emptied list.
        compositeDisposable.clear()
        videoDetailList.clear()
        val subscribe = HttpUtils.getSysApi().getSearchResult(content, 0, "json", "mobile-android", 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response: SearchResultResponse? ->
                    uiRefreshData.value = 2
                    // A null response or null results publishes null without touching count or
                    // nextUrl, so the previous paging state is kept.
                    if (response == null) {
                        liveData.value = null
                        return@Consumer
                    }
                    val results: List<VideoDetail>? = response.results
                    if (results == null) {
                        liveData.value = null
                        return@Consumer
                    }
                    count = response.count
                    nextUrl = response.next
                    videoDetailList.addAll(results)
                    // The same list instance is republished after each append, so observers always
                    // get the whole accumulated list, not only the new page.
                    liveData.value = videoDetailList
                }, Consumer {
                    // Errors also publish null on liveData and post 2, so observers see the same
                    // null for a failed request as for an empty response.
                    liveData.value = null
                    uiRefreshData.value = 2
                })
        compositeDisposable.add(subscribe)
    }

    fun fetchResultMore() {
        if (!AppUtils.isConnected()) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_net_error))
            return
        }
        // With nothing loaded and a zero total, for example after a failed first request, this
        // posts 2 and makes no call.
        if (videoDetailList.size == 0 && count == 0) {
            uiRefreshData.value = 2
            return
        }

        // Posts 1 once the list size reaches count, so nextUrl is not followed past the last page.
        if (videoDetailList.size >= count) {
            uiRefreshData.value = 1
            return
        }

        val subscribe = HttpUtils.getSysApi().getSearchResult1(nextUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response: SearchResultResponse? ->
                    uiRefreshData.value = 2
                    if (response == null) {
                        liveData.value = null
                        return@Consumer
                    }
                    val results: List<VideoDetail>? = response.results
                    if (results == null) {
                        liveData.value = null
                        return@Consumer
                    }
                    count = response.count
                    nextUrl = response.next
                    videoDetailList.addAll(results)
                    liveData.value = videoDetailList
                }, Consumer {
                    liveData.value = null
                    uiRefreshData.value = 2
                })
        compositeDisposable.add(subscribe)
    }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
