/*
 * Declares a Retrofit GET that puts videoId into the album detail path with fixed format and
 * platform query values, and sends a Cache-Control max-age of 7200 seconds (two hours) with the
 * request.
 */
package com.sollano.download.api

import com.sollano.download.mvvm.VideoDetailModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface VideoDetailApi {
    /**
     * 用于获取影片详情
     */
    @GET("album_detial/{videoId}/?format=json&platform=mobile")
    @Headers("Cache-Control:max-age=7200")
    fun getVideoDetailModel(@Path("videoId") videoId: Int): Observable<VideoDetailModel>

}
