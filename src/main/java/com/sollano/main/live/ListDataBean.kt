/*
 * Wraps a nullable list of channels in a single field.
 */
package com.sollano.main.live

import com.sollano.me.net.BaseBean

class ListDataBean : BaseBean() {

    var channel_list: List<ChannelListBean>? = null

}
