/*
 * Mutable holder for one video search result; every field is optional except id, which defaults to
 * 0.
 */
package com.sollano.me.search

class VideoDetail {
    var pic: String? = null
    var director: String? = null
    var actor: String? = null
    var category: Int? = null
    var score: String? = null
    var update_progress: String? = null
    var id: Long = 0
    var year: String? = null
    var name: String? = null
    var subTypeName: String? = null
}
