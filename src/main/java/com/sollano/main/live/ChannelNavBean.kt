/*
 * Data holder that pairs a numeric id with a navigation name.
 */
package com.sollano.main.live

import com.sollano.me.net.BaseBean

class ChannelNavBean : BaseBean() {

    var id: Int = 0
    var nav_name: String? = null
}
