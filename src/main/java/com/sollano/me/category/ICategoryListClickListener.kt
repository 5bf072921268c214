package com.sollano.me.category

/**
 * 分类列表的监听 接口
 */
interface ICategoryListClickListener {

    /**
     * 条目被点击
     */
    fun itemClick(videoId: Int)

}
