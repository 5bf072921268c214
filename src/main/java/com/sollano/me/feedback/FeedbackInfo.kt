/*
 * One thread message, where roleId 1 marks the user's own and other values mark system messages.
 */
package com.sollano.me.feedback

class FeedbackInfo {
    var roleId: Int = 0
    var msg: String? = null
    var actionDate: Long? = null
}
