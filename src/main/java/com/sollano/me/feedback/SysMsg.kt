package com.sollano.me.feedback

/**
 * The system message of a feedback thread: its text, and the id sent back when it is marked read.
 */
class SysMsg {
    var id: Int = 0
    var content: String? = null
}
