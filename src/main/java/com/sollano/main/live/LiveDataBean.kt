/*
 * Holds nullable lists of navigation entries and channels side by side.
 */
package com.sollano.main.live

import com.sollano.me.net.BaseBean

class LiveDataBean : BaseBean() {

    var channel_nav: List<ChannelNavBean>? = null
    var channel_list: List<ChannelListBean>? = null

}
