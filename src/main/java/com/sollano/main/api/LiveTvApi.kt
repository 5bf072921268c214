/*
 * Two-step live TV lookup: fetch the navigation list, then the channel list for one nav id. Both
 * use absolute URLs, which override the base URL, and send platform and format as queries.
 */
package com.sollano.main.api

import com.sollano.main.live.ChannelListResponse
import com.sollano.main.live.LiveNavResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveTvApi {

    @GET("http://video.example/tv/nav/")
    fun getChannelNav(@Query("platform") platform: String, @Query("format") format: String): Observable<LiveNavResponse>

    @GET("http://video.example/tv/channel/{navId}/")
    fun getChannelList(@Path("navId") id: Int, @Query("platform") platform: String, @Query("format") format: String): Observable<ChannelListResponse>
}
