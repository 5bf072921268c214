/*
 * Three GET calls for favorites, each taking a full URL and query parameters from the caller and
 * returning a FavoriteModel, so the URL and parameters decide the action.
 */
package com.sollano.main.api

import com.sollano.main.mvvm.model.FavoriteModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface FavoriteApi {

    @GET
    fun getVideoFavoriteModel(@Url url: String, @QueryMap params: Map<String, String>): Observable<FavoriteModel>

    @GET
    fun addFavoriteModel(@Url url: String, @QueryMap params: Map<String, String>): Observable<FavoriteModel>

    @GET
    fun cancelFavoriteModel(@Url url: String, @QueryMap params: Map<String, String>): Observable<FavoriteModel>

}
