package com.sollano.me.search

/**
 * Listener of the search result list; the adapter holds one but calls none of its members.
 */
interface ISearchResultListener
