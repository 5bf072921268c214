package com.sollano.me.category

/**
 * One album of a category page: cover, name, score (shown for movies) and update progress (shown
 * for the other categories).
 */
class ResultsBean {
    var id: Int = 0
    var name: String? = null
    var pic: String? = null
    var score: String? = null
    var update_progress: String? = null
}
