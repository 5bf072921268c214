/*
 * Response holder with success and message fields that carries its data as a plain string.
 */
package com.sollano.main.live

import com.sollano.me.net.BaseBean

class ChannelListResponse : BaseBean() {

    var success: String? = null
    var msg: String? = null
    var data: String? = null
}
