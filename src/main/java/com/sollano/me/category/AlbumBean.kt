package com.sollano.me.category

/**
 * One page of a category's albums: count is the total, next the link of the following page.
 */
class AlbumBean {
    var count: Int = 0
    var next: String? = null
    var results: List<ResultsBean>? = null
}
