/*
 * Fetches videos related to a given video id, substituted into the path, as mobile JSON, with
 * responses cacheable for two hours.
 */
package com.sollano.main.api

import com.sollano.main.mvvm.model.VideoRecommendModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface VideoRecommendApi {

    @GET("related/{videoId}/?format=json&platform=mobile")
    @Headers("Cache-Control:max-age=7200")
    fun getRecommendModel(@Path("videoId") videoId: Int): Observable<VideoRecommendModel>
}
