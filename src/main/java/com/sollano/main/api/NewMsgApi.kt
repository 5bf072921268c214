/*
 * Sends a device id and a long index to hasnewmsg, returning the result as a NewMsgModel.
 */
package com.sollano.main.api

import com.sollano.main.mvvm.model.NewMsgModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface NewMsgApi {

    @GET("hasnewmsg")
    fun getHomeModel(@Query("device_id") device_id: String, @Query("index") index: Long): Observable<NewMsgModel>
}
