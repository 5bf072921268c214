/*
 * Holds the home tab's adapter data: the flat item list, carousel entries, ad infos and
 * per-section queues of refresh items. The queues are keyed by each section's start position, and
 * OnRefreshClickListener swaps them into datas.
 */
package com.sollano.main.mvvm.model

import android.util.SparseArray
import com.sollano.common.ad.AdInfo

class HomeTabAdapterModel {
    var datas: ArrayList<HomeAdapterItem>? = null
    var carousel: ArrayList<HomeTabModel.Carousel>? = null
    var adinfos: ArrayList<AdInfo>? = null
    var refreshs: SparseArray<List<HomeAdapterItem>>? = null

    class HomeAdapterItem {
        var id: Int? = null
        var adapterType: Int? = null
        /**
         * Adapter position of the section's first item, which is also the key into refreshs.
         */
        var notifyPosStart: Int? = null
        var template: Int? = null
        var isMovie: Boolean? = false
        var direction: Int? = null


        var name: String? = null
        var pic: String? = null
        var quality: String? = null
        var sub_name: String? = null
        var refresh: String? = null
        var more: String? = null
        var content: String? = null
    }
}
