/*
 * Server reply for the history fetch, adding the returned history list.
 */
package com.sollano.me.history

import com.sollano.common.db.entity.HistoryBean
import com.sollano.common.retrofit.BaseResponse

class PlayHistoryResponse: BaseResponse(){
    var historyList: List<HistoryBean>? = null
}
