/*
 * Holds a raw response as nullable strings: data, message and success flag.
 */
package com.sollano.main.live

import com.sollano.me.net.BaseBean

class LiveNavResponse : BaseBean() {
    var data: String? = null
    var msg: String? = null
    var success: String? = null
}
