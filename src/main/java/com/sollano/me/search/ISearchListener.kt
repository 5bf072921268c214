package com.sollano.me.search

/**
 * Receives the filtered input when the search bar's search button is tapped.
 */
interface ISearchListener {
    fun search(content: String)
}
