package com.sollano.me.category

/**
 * Reply of a category's first page; success is the text "true" when the page came; category holds
 * the filter rows of the category.
 */
class CategoryResponse {
    var success: String? = null
    var album: AlbumBean? = null
    var category: ArrayList<CategoryBean>? = null
}
