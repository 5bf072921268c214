/*
 * Loads the mobile home page model as JSON; the header lets responses be cached for two hours.
 */
package com.sollano.main.api

import com.sollano.main.mvvm.model.HomeModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers

interface HomeApi {

    @GET("home/?format=json&platform=mobile")
    @Headers("Cache-Control:max-age=7200")
    fun getHomeModel(): Observable<HomeModel>
}
