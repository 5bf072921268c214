/*
 * Groups a success string, a SysMsg, msg text and an optional FeedbackInfo list.
 */
package com.sollano.me.feedback

class FeedbackInfoResponse {
    var success: String? = null
    var sysmsg: SysMsg? = null
    var feedbacks: MutableList<FeedbackInfo>? = null
    var msg: String? = null
}
