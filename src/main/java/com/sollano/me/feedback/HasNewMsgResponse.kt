/*
 * Reply model: a new-message flag that defaults to false, plus an optional userSecret.
 */
package com.sollano.me.feedback

class HasNewMsgResponse {
    var hasNewMsg: Boolean = false
    var userSecret: String ?= null
}
