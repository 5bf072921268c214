/*
 * Paged search result: total count, next and previous page values, matched videos.
 */
package com.sollano.me.search

import com.sollano.me.net.BaseHttpResult

class SearchResultResponse : BaseHttpResult() {
    var count: Int = 0
    var next: String? = null
    var previous: String? = null
    var results: List<VideoDetail>? = null
}
