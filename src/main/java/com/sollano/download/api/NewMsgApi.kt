/*
 * Declares a Retrofit GET to hasnewmsg that sends device_id as a query parameter and emits the
 * parsed NewMsgModel through an Observable.
 */
package com.sollano.download.api

import com.sollano.download.mvvm.NewMsgModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface NewMsgApi {

    /**
     * 获取对应的消息状态，是否有新的消息
     */
    @GET("hasnewmsg")
    fun getHomeModel(
            @Query("device_id") device_id: String
    ): Observable<NewMsgModel>

}
