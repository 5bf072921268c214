/*
 * Callback that receives the data item of a tapped fuzzy-search result.
 */
package com.sollano.me.search

import com.sollano.me.category.DataBean

/**
 * 模糊搜索条目点击
 */
interface IVagueClickListener {
    fun vagueItemClick(dataBean: DataBean)
}
