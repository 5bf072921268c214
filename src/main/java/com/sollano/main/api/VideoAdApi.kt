/*
 * Fetches video ads from a fixed ad path, passing platform and channel as query values; responses
 * may be cached for two hours.
 */
package com.sollano.main.api

import com.sollano.main.mvvm.model.VideoAdModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface VideoAdApi {

    @GET("api/ad/v1/999/")
    @Headers("Cache-Control:max-age=7200")
    fun getVideoAds(@Query("platform") platform: String, @Query("channel") channel: String): Observable<VideoAdModel>
}
