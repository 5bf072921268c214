/*
 * Holds a hot-search reply: a success value and an optional keyword list.
 */
package com.sollano.me.search

import com.sollano.me.category.DataBean
import com.sollano.me.net.BaseHttpResult

/**
 * 热门搜索
 */
class HotSearchResponse : BaseHttpResult() {
    var success: String? = null
    var data: List<DataBean>? = null
}
