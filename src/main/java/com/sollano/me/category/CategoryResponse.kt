package com.sollano.me.category

/**
 * Reply of a category's first page; success is the text "true" when the page came.
 */
class CategoryResponse {
    var success: String? = null
    var album: AlbumBean? = null
}
