/*
 * Retrofit endpoint that emits clip title data through an RxJava Observable; the header allows
 * caching for 7200 seconds.
 */
package com.sollano.main.clip

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers

interface ClipApi {

    @GET("http://videocdn.clipapp.example/smallvideo?format=json&platform=mobile")
    @Headers("Cache-Control:max-age=7200")
    fun getClipTitleData(): Observable<ClipTitleResponse>
}
