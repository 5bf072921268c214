package com.sollano.main.live

/**
 * Callback raised when a channel row of the live list is tapped, with the channel and its row.
 */
interface ILiveItemClick {
    fun onItemClick(data: ChannelListBean, position: Int)
}
