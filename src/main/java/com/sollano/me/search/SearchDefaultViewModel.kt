/*
 * Backs the search start screen: it loads up to ten saved keywords from the Room database into
 * liveData, trims the keyword table to twenty rows, and fetches hot keywords from the server into
 * hotKeywords. Each subscription is added to compositeDisposable, and onCleared disposes it, so no
 * results arrive after the ViewModel is cleared. Database reads and network calls are subscribed
 * on the io scheduler. LiveData values are set only on the main thread.
 */
package com.sollano.me.search

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import com.sollano.common.base.BaseApplication
import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.me.R
import com.sollano.me.category.HotSearchModel
import com.sollano.me.net.HttpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SearchDefaultViewModel : ViewModel() {

    companion object {
        const val TAG = "SearchDefaultViewModel"
    }

    /**
     * Collects the subscription made by each fetching method, so one dispose in onCleared ends
     * them all.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Saved search keywords for the history list. Set to null when the query fails.
     */
    var liveData: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Hot keyword response. Set to null after a failed request or when success is not "true". Left
     * unchanged when offline.
     */
    var hotKeywords: MutableLiveData<HotSearchModel> = MutableLiveData()

    @SuppressLint("CheckResult")
    fun fetchKeyWords() {

        //查询搜索历史
        val flowable = AppRoomDatabase.getInstance()
                .searchKeywordsDao()
                .queryKeywordsLimit(10)!!//只展示10条的
        // Values arrive on the main thread because of observeOn. A null emission is skipped and
        // keeps the previous list, while an error clears it to null.
        val diposable = flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer { response ->
                            if (response == null) return@Consumer
                            liveData.value = response
                        },
                        Consumer { response -> liveData.value = null })

        compositeDisposable.add(diposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Guard so dispose is only called on a container that is still live.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    @SuppressLint("CheckResult")
    fun checkDbCount() {
        val dataBase = AppRoomDatabase.getInstance()
        //查询当前表中数据的总条数
        val count = dataBase.searchKeywordsDao().queryKeywordsCount()
        // Both the count and the surplus deletion run on io threads, since observeOn also picks
        // io. Errors are ignored, and nothing is subscribed if the DAO returns null. Example: 27
        // rows calls deleteBatch(7), the amount over the limit of 20.
        val dis = count?.subscribeOn(Schedulers.io())
                ?.observeOn(Schedulers.io())
                ?.subscribe({
                    println("$TAG: 查询获取了数据条数： $it")
                    //如果超过20条，就多余的删除
                    if (it > 20) {
                        println("$TAG: 数据多了，执行删除")
                        dataBase.searchKeywordsDao().deleteBatch((it - 20).toInt())
                    }
                }, {})
        dis?.let { compositeDisposable.add(it) }
    }

    @SuppressLint("CheckResult")
    fun fetchHotKeywords() {
        // When offline, show an alert and return without a request, so hotKeywords keeps its
        // previous value.
        if (!AppUtils.isConnected()) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_net_error))
            return
        }

        val api = HttpUtils.getSysApi()
        // Sends the platform string and the CHANNEL_NAME value read by AppUtils.getMetaValue as
        // request parameters.
        val dis = api.getHotSearch("mobile-android", AppUtils.getMetaValue(BaseApplication.application, "CHANNEL_NAME"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it == null) {
                        hotKeywords.value = null
                    } else {
                        // TextUtils.equals returns false when success is null, so only the exact
                        // string "true" publishes the model.
                        if (TextUtils.equals(it?.success, "true")) {
                            hotKeywords.value = it
                        } else {
                            hotKeywords.value = null
                        }
                    }
                }, {
                    // A request error clears the value, the same as an unsuccessful response.
                    hotKeywords.value = null
                    //发生了错误
                })
        compositeDisposable.add(dis)

    }

    /**
     * Calls deleteAll on the calling thread, with no scheduler or disposable, unlike the other
     * database methods here.
     */
    fun deleteSearchHistory() {
        val dataBase = AppRoomDatabase.getInstance()
        //删除全部
        dataBase.searchKeywordsDao().deleteAll()
    }
}
