package com.sollano.main.clip

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The videos of a clip album on the Vimeo API.
 * Description:VimeoApi
 */
interface VimeoApi {

    /**
     * First page of the album whose id is path.
     */
    @GET(ClipConstant.VIMEO_URL)
    fun getClipListDataFirst(@Path("vid") path: String?, @Header("Authorization") auth: String,
                             @Header("Accept") accept: String,
                             @QueryMap data: Map<String, String>): Observable<ClipVideoListResponse>

    /**
     * A further page, by the full URL of the paging link.
     */
    @GET
    fun getClipListDataByUrl(@Url url: String, @Header("Authorization") auth: String,
                             @Header("Accept") accept: String,
                             @QueryMap data: Map<String, String>): Observable<ClipVideoListResponse>
}
