package com.sollano.me.category

/**
 * Reply of a filtered or further category page; success is the text "true" when the page came.
 */
class CategoryListResponse {
    var success: String? = null
    var album: AlbumBean? = null
}
