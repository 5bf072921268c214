/*
 * Page links from a list response; next drives loading the following page.
 */
package com.sollano.main.clip

class PagingBean {
    val first: String? = null
    val last: String? = null
    val next: String? = null
    val previous: String? = null
}
