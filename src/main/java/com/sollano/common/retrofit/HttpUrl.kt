/*
 * getApi uses BASE_URL_CDN and getUserApi uses USER_BASE_URL, while the collection endpoints are
 * absolute URLs built on USER_BASE_URL.
 */
package com.sollano.common.retrofit

object HttpUrl {
    const val BASE_URL = "http://video.movies.example/"
    const val BASE_URL_CDN = "http://videocdn.movies.example/"

    const val USER_BASE_URL = "http://accountcdn.movies.example/"
    /** 收藏添加 */
    const val URL_ADD_COLLECT = "${USER_BASE_URL}app/member/doSaveCollection.do"
    /** 取消收藏 */
    const val URL_CANCEL_COLLECT = "${USER_BASE_URL}app/member/doCancelCollection.do"
    /** 获取收藏列表 */
    const val URL_OBTAIN_COLLECT = "${USER_BASE_URL}app/member/doObtainCollect.do"
    /** 获取直播导航 */
    const val URL_LIVE_NAV = "${BASE_URL}tv/nav/"
    /** 获取直播频道列表 */
    const val URL_LIVE_CHANNEL_LIST = "${BASE_URL}tv/channel/{navId}/"

}
