/*
 * Extends the video controller contract with one live-TV hook. A player uses it to pass a channel
 * list, the current item index, the current channel index and the channel count.
 */
package com.sollano.videoplayer.interfaces

import com.sollano.videoplayer.liveBean.LiveTvData

interface ILiveVideoController : IVideoController {

    /**
     * Fetch live data sets
     *
     * @param dataList         data sets
     * @param pos              the current position
     * @param channelPosition  the current channel position
     * @param totalChannelSize the total number of channels
     */
    fun fetchLiveDataList(dataList: ArrayList<LiveTvData>, pos: Int, channelPosition: Int,
                          totalChannelSize: Int)

}
