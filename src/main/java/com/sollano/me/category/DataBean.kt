package com.sollano.me.category

import java.io.Serializable

/**
 * A named entry with an id: a filter key of the category screen, and a keyword of the search
 * suggestions and hot searches.
 */
class DataBean : Serializable {
    var id: Int = 0
    var name: String? = null
}
