/*
 * Turns one home tab's sections for a genre into a single flat list of typed adapter items, and
 * posts the result to the caller's LiveData, or null on failure. getHomeTabData requests the tab
 * over Retrofit, then maps each HomeListModel section through the private get*Model builders into
 * datas. Grid entries beyond a section's visible count go into refreshs, keyed by the datas index
 * where that section's grid starts. The same index is stored as notifyPosStart on the section's
 * more/refresh item, which links that item to its hidden entries. Carousel and HomeListModel hold
 * the parsed response.
 */
package com.sollano.main.mvvm.model

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import android.util.SparseArray

import com.sollano.common.ad.AdInfo
import com.sollano.common.base.BaseApplication
import com.sollano.common.retrofit.RetrofitUtils
import com.sollano.common.retrofit.ThreadTransformer
import com.sollano.common.tools.AppUtils
import com.sollano.main.api.HomeTabApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Response shape for one tab: carousel and adinfo are handed to the adapter model unchanged, while
 * data is flattened into adapter items.
 */
class HomeTabModel {

    var carousel: ArrayList<Carousel>? = null
    var data: ArrayList<HomeListModel>? = null
    var adinfo: ArrayList<AdInfo>? = null

    companion object {

        // adapter全部类型
        // 标题类型
        const val ADAPTER_TYPE_TITLE = 0
        // 右边同时有更多和刷新
        const val ADAPTER_TYPE_MORE_1 = 1
        // 右边只有更多
        const val ADAPTER_TYPE_MORE_2 = 2
        // 右边只有刷新
        const val ADAPTER_TYPE_MORE_3 = 3
        // 正常图片item类型
        const val ADAPTER_TYPE_IMAGE = 4
        // 电影图片item类型
        const val ADAPTER_TYPE_IMAGE_MOVIE = 5
        // 广告类型
        const val ADAPTER_TYPE_AD = 6
        // 热门网格布局
        const val ADAPTER_TYPE_GRID_1 = 7
        // 其他类型网格布局
        const val ADAPTER_TYPE_GRID_2 = 8

        // 模板
        // 热门
        const val TEMPLATE_HOT = 1
        // 同步
        const val TEMPLATE_SYNC = 2
        // 电视剧海报
        const val TEMPLATE_TV_BANNER = 3
        // 电影海报
        const val TEMPLATE_MOVIE_BANNER = 4
        // 广告模板
        const val TEMPLATE_AD = 5


        /**
         * The returned Disposable is captured by the onSubscribe callback, which runs
         * synchronously inside subscribe, so result is set before the return. If getMetaValue
         * yields null for CHANNEL_NAME, the !! throws on the calling thread before any request is
         * made.
         */
        fun getHomeTabData(genreId: Int, liveData: MutableLiveData<HomeTabAdapterModel>?): Disposable? {
            var result: Disposable? = null
            RetrofitUtils.instance.getApi(HomeTabApi::class.java)
                .getHomeTabModel(genreId, AppUtils.getMetaValue(BaseApplication.getApplication(), "CHANNEL_NAME")!!, "mobile-android")
                //获取数据在工作线程
                .subscribeOn(Schedulers.io())
                //结果在ui线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    Observable.just(t)
                        .map { homeModel ->
                            var modelAdapter = HomeTabAdapterModel()
                            // The builder is fresh per response; datas and refreshs start empty so
                            // positions count from 0.
                            modelAdapter.carousel = homeModel.carousel
                            modelAdapter.datas = ArrayList<HomeTabAdapterModel.HomeAdapterItem>()
                            modelAdapter.refreshs = SparseArray<List<HomeTabAdapterModel.HomeAdapterItem>>()
                            modelAdapter.adinfos = homeModel.adinfo
                            // Sections are processed in response order, and datas positions follow
                            // that order.
                            homeModel.data?.forEach { homeList ->
                                if (homeList.template == 5) {
                                    modelAdapter.datas?.add(getAdModel())
                                } else {
                                    modelAdapter.datas?.add(getTitleModel(homeList))
                                    // A section whose data is null or empty produces only its
                                    // title item: no image, grid or more item.
                                    if (homeList.data?.isEmpty() == false) {
                                        // TV and movie banner sections show their first entry as a
                                        // large image item. removeAt mutates the response list, so
                                        // that entry is left out of the grid.
                                        if (homeList.template == 3 || homeList.template == 4) {
                                            if (homeList.data?.isEmpty() == false) {
                                                var commonModel = homeList.data?.removeAt(0)
                                                if (commonModel != null) {
                                                    modelAdapter.datas?.add(getImageModel(commonModel, homeList))
                                                }
                                            }
                                        }

                                        // Index in datas where this section's first grid item will
                                        // land. Example: with only this section's title at 0 and a
                                        // banner at 1, notifyPosStart is 2.
                                        var notifyPosStart = modelAdapter.datas?.size
                                                ?: throw NullPointerException()
                                        var gridList = ArrayList<HomeTabAdapterModel.HomeAdapterItem>()
                                        // The index passed is the position in the remaining list,
                                        // after any banner entry was removed; it drives the
                                        // left/right direction.
                                        homeList.data?.forEachIndexed { index, it -> gridList.add(getGridModel(homeList, it, index)) }
                                        // 同步模板显示6个, 其他显示4个
                                        var showNumber = if (homeList.template == TEMPLATE_SYNC) 6 else 4


                                        var tmpList = ArrayList<HomeTabAdapterModel.HomeAdapterItem>()

                                        // Example: a sync section with 9 entries puts items 0 to 5
                                        // into datas and items 6 to 8 into tmpList. A section with
                                        // 3 entries leaves tmpList empty.
                                        gridList.forEachIndexed { index, homeAdapterItem ->
                                            if (index < showNumber) {
                                                modelAdapter.datas?.add(homeAdapterItem)
                                            } else {
                                                tmpList.add(homeAdapterItem)
                                            }
                                        }

                                        // An entry is stored even when tmpList is empty. Keys only
                                        // grow, because every section adds a title first, so
                                        // append stays in key order.
                                        modelAdapter.refreshs?.append(notifyPosStart, tmpList)

                                        // The more/refresh item comes after the visible grid and
                                        // carries notifyPosStart, so the overflow list in refreshs
                                        // can be found from it.
                                        var homeAdapterItem = getMoreModel(homeList, notifyPosStart)
                                        if (homeAdapterItem != null) {
                                            modelAdapter.datas?.add(homeAdapterItem)
                                        }
                                    }
                                }
                            }
                            modelAdapter
                        }
                        .compose(ThreadTransformer.setThreadTransform())
                        .subscribe({
                            // postValue delivers the built model whatever thread this runs on.
                            liveData?.postValue(it)
                        }, {
                            // A failure while building the list is reported to observers as a null
                            // value.
                            liveData?.postValue(null)
                            it.printStackTrace()
                        })
                }, {
                    // A network or parse failure of the request itself is also posted as null.
                    liveData?.postValue(null)
                    it.printStackTrace()
                }, {
                }, {
                    result = it
                })
                .isDisposed
            return result
        }

        /**
         * Ad placeholder carrying only its type; no ad data is attached here.
         */
        private fun getAdModel(): HomeTabAdapterModel.HomeAdapterItem {
            var itemModel = HomeTabAdapterModel.HomeAdapterItem()
            itemModel.adapterType = HomeTabModel.ADAPTER_TYPE_AD
            return itemModel
        }

        /**
         * Movie-banner sections show the score and set isMovie; all others show update_progress.
         * The hot template selects ADAPTER_TYPE_GRID_1, and every other template selects GRID_2.
         */
        private fun getGridModel(homeList: HomeTabModel.HomeListModel, commonModel: CommonModel, index: Int): HomeTabAdapterModel.HomeAdapterItem {
            var itemModel = HomeTabAdapterModel.HomeAdapterItem()
            if (homeList.template == TEMPLATE_MOVIE_BANNER) {
                itemModel.content = commonModel.score
                itemModel.isMovie = true
            } else {
                itemModel.content = commonModel.update_progress
            }
            itemModel.adapterType = if (homeList.template == TEMPLATE_HOT) HomeTabModel.ADAPTER_TYPE_GRID_1 else HomeTabModel.ADAPTER_TYPE_GRID_2
            itemModel.name = commonModel.name
            // TextUtils.isEmpty treats null as empty, so a missing subtitle falls back to
            // description.
            if (TextUtils.isEmpty(commonModel.subtitle)) {
                itemModel.sub_name = commonModel.description
            } else {
                itemModel.sub_name = commonModel.subtitle
            }

            itemModel.pic = commonModel.pic
            itemModel.id = commonModel.id
            itemModel.quality = commonModel.attributes
            // 偶数位置为0, 奇数位置为1
            itemModel.direction = if (index % 2 == 0) 0 else 1

            return itemModel
        }

        /**
         * Returns null when both links are null or empty, so no item is added. Otherwise the type
         * encodes which links exist: both gives MORE_1, only more gives MORE_2, only refresh gives
         * MORE_3.
         */
        private fun getMoreModel(homeList: HomeTabModel.HomeListModel, notifyPosStart: Int): HomeTabAdapterModel.HomeAdapterItem? {
            var itemModel = HomeTabAdapterModel.HomeAdapterItem()
            if (TextUtils.isEmpty(homeList.refresh) && TextUtils.isEmpty(homeList.more)) {
                return null
            } else if (!TextUtils.isEmpty(homeList.refresh) && !TextUtils.isEmpty(homeList.more)) {
                itemModel.adapterType = HomeTabModel.ADAPTER_TYPE_MORE_1
            } else if (TextUtils.isEmpty(homeList.refresh) && !TextUtils.isEmpty(homeList.more)) {
                itemModel.adapterType = HomeTabModel.ADAPTER_TYPE_MORE_2
            } else if (!TextUtils.isEmpty(homeList.refresh) && TextUtils.isEmpty(homeList.more)) {
                itemModel.adapterType = HomeTabModel.ADAPTER_TYPE_MORE_3
            }
            itemModel.id = homeList.id
            itemModel.template = homeList.template
            itemModel.more = homeList.more
            itemModel.refresh = homeList.refresh
            itemModel.notifyPosStart = notifyPosStart
            return itemModel
        }

        /**
         * Banner counterpart of getGridModel, with the same content and sub_name rules. The type
         * is IMAGE_MOVIE for movie banners and IMAGE otherwise; it sets no direction or isMovie.
         */
        private fun getImageModel(commonModel: CommonModel, homeList: HomeTabModel.HomeListModel): HomeTabAdapterModel.HomeAdapterItem {
            var itemModel = HomeTabAdapterModel.HomeAdapterItem()
            if (homeList.template == TEMPLATE_MOVIE_BANNER) {
                itemModel.adapterType = ADAPTER_TYPE_IMAGE_MOVIE
                itemModel.content = commonModel.score
            } else {
                itemModel.adapterType = HomeTabModel.ADAPTER_TYPE_IMAGE
                itemModel.content = commonModel.update_progress
            }
            itemModel.name = commonModel.name
            if (TextUtils.isEmpty(commonModel.subtitle)) {
                itemModel.sub_name = commonModel.description
            } else {
                itemModel.sub_name = commonModel.subtitle
            }
            itemModel.pic = commonModel.pic
            itemModel.quality = commonModel.attributes
            itemModel.id = commonModel.id
            return itemModel
        }

        /**
         * Section header: it copies only the section's name and sub_name.
         */
        private fun getTitleModel(homeList: HomeTabModel.HomeListModel): HomeTabAdapterModel.HomeAdapterItem {
            var titleModel = HomeTabAdapterModel.HomeAdapterItem()
            titleModel.adapterType = HomeTabModel.ADAPTER_TYPE_TITLE
            titleModel.name = homeList.name
            titleModel.sub_name = homeList.sub_name
            return titleModel
        }
    }


    // 轮播数据
    class Carousel {
        var id: Int? = null
        var pic: String? = null
        var name: String? = null
    }

    // 主要数据
    class HomeListModel {
        var id: Int? = null
        var name: String? = null
        var sub_name: String? = null
        //更多的链接
        var more: String? = null
        //刷新的链接
        var refresh: String? = null
        /**
         * Compared against the TEMPLATE_* constants; a null or unknown value is built like an
         * ordinary non-hot, non-banner section with 4 visible entries.
         */
        var template: Int? = null
        /**
         * For banner templates getHomeTabData removes the first element from this list in place.
         */
        var data: ArrayList<CommonModel>? = null

    }

}
