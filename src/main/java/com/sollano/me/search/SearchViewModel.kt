/*
 * Backs the search screen with two operations. The first is a suggestion lookup that publishes
 * matching DataBean entries through vagueSearchResult. The second writes a keyword with the
 * current time into the search history table. The lookup runs on the io scheduler and delivers on
 * the main thread, and its subscription is collected so onCleared can dispose it.
 */
package com.sollano.me.search

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils

import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.db.entity.SearchKeywords
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.me.R
import com.sollano.me.category.DataBean
import com.sollano.me.net.HttpUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 1.模糊搜索
 * 2.搜索历史
 */
class SearchViewModel : ViewModel() {
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    var vagueSearchResult: MutableLiveData<List<DataBean>> = MutableLiveData<List<DataBean>>()

    fun doVagueSearch(content: String, genderID: Int) {
        realVagueSearch(content, genderID)
    }

    /**
     * 搜索下拉
     */
    private fun realVagueSearch(content: String, genderID: Int) {
        // Empty input publishes null at once, so observers can clear the suggestions without a
        // network call.
        if (TextUtils.isEmpty(content)) {
            vagueSearchResult.value = null
            return
        }

        // When offline, an alert is shown and vagueSearchResult keeps its last published value.
        if (!AppUtils.isConnected()) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_net_error))
            return
        }

        val subscribe = HttpUtils.getSysApi().getVagueContent("json", "mobile-android", content, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { vagueSearchResponse ->
                    if (vagueSearchResponse == null) {
                        vagueSearchResult.value = null
                        return@Consumer
                    }
                    val data: List<DataBean>? = vagueSearchResponse.data
                    if (data == null) {
                        vagueSearchResult.value = null
                        return@Consumer
                    }
                    vagueSearchResult.value = data
                }, Consumer { throwable ->
                    vagueSearchResult.value = null
                })
        compositeDisposable.add(subscribe)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * 插入历史
     */
    fun insertHistoryDB(content: String) {
        // Blank or whitespace-only keywords are skipped. Other keywords are stored as given,
        // untrimmed, with the current time in milliseconds as their timestamp.
        if (TextUtils.isEmpty(content.trim())) {
            return
        }
        val searchKeywords = SearchKeywords()
        searchKeywords.keywords = content
        searchKeywords.timestamp = System.currentTimeMillis()
        AppRoomDatabase.getInstance().searchKeywordsDao().insert(searchKeywords)
    }
}
