/*
 * Loads the tab model for one genre id, cacheable for two hours.
 */
package com.sollano.main.api

import com.sollano.main.mvvm.model.HomeTabModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeTabApi {

    /**
     * The argument named format is sent as the channel query parameter.
     */
    @GET("homechannel/{genreId}/")
    @Headers("Cache-Control:max-age=7200")
    fun getHomeTabModel(@Path("genreId") genreId: Int, @Query("channel") format: String, @Query("platform") platform: String): Observable<HomeTabModel>
}
