/*
 * Server response that adds an optional list of StoreBean items.
 */
package com.sollano.me.store

import com.sollano.common.retrofit.BaseResponse

class RestoreResponse : BaseResponse() {
    var collectionList: List<StoreBean>? = null
}
