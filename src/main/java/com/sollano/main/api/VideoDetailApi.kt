/*
 * Fetches one video's detail by id, substituted into the path, as mobile JSON; the header lets
 * responses be cached for two hours.
 */
package com.sollano.main.api

import com.sollano.main.mvvm.model.VideoDetailModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface VideoDetailApi {

    @GET("album_detial/{videoId}/?format=json&platform=mobile")
    @Headers("Cache-Control:max-age=7200")
    fun getVideoDetailModel(@Path("videoId") videoId: Int): Observable<VideoDetailModel>
}
