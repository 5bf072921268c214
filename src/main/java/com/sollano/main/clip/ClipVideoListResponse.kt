/*
 * One page of ClipVideoInfo results with page, per_page and total counters.
 */
package com.sollano.main.clip

/**
 * 视频列表
 * Description:ClipVideoListResponse
 */
class ClipVideoListResponse {

    val page: Int = 0
    val per_page: Int = 0
    val paging: PagingBean? = null
    val total: Int = 0
    val data: List<ClipVideoInfo>? = null
}
