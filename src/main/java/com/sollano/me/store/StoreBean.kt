/*
 * Plain holder for one row's album fields and its edit-mode selection flag.
 */
package com.sollano.me.store

class StoreBean {

    var albumId: Int = 0
    var albumImg: String? = null
    var albumTitle: String? = null
    var id: Int = 0
    var watchTime: String? = null
    var isSelect:Boolean=false
}
