/*
 * Bundles a list of ResultsBean items with an isLoadMore flag.
 */
package com.sollano.me.category

class WrapCategoryListData {
    val resultsBeanList: ArrayList<ResultsBean> = ArrayList()

    var isLoadMore = false
}
