/*
 * Reply to a feedback post; FeedbackViewModel accepts only a success value of "true".
 */
package com.sollano.me.feedback

class PostFeedbackResponse {
    var success: String = "false"
    var msg: String ?= null
}
