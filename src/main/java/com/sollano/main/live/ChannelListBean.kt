/*
 * Data holder for one channel: its id, names, logo and nullable list of live sources.
 */
package com.sollano.main.live

import com.sollano.me.net.BaseBean

class ChannelListBean : BaseBean() {

    var id: Int = 0
    var name: String? = null
    var subname: String? = null
    var logo: String? = null
    var live_sources: List<LiveSourcesBean>? = null

}
