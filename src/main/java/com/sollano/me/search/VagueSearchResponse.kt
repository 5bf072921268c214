package com.sollano.me.search

import com.sollano.me.category.DataBean

/**
 * Reply of the search suggestions: data holds the suggested keywords.
 */
class VagueSearchResponse {
    var data: List<DataBean>? = null
}
