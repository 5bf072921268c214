/*
 * Fetches a LimitModel from a URL given per call, with a Cache-Control header allowing two-hour
 * reuse.
 */
package com.sollano.main.api

import com.sollano.main.mvvm.model.LimitModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface AreaLimitApi {

    @GET
    @Headers("Cache-Control:max-age=7200")
    fun getLimit(
            @Url url: String): Observable<LimitModel>
}
