/*
 * Callback that receives the keyword name of a tapped hot-search row.
 */
package com.sollano.me.search

/**
 * 热门搜索条目点击
 */
interface IHotItemClickListener {
    fun OnItemClick(content: String)
}
