/*
 * Plays a live TV channel picked from a channel list that arrives in the launch intent, and lets
 * the player switch sources or channels. initView reads the list, the starting channel and its
 * index, turns that channel's sources into LiveTvData, starts playback and then registers the
 * activity as the player's listener. The player calls back through ILiveTvUrlChange, either with a
 * new url for the current channel or with a request for another channel index. Lifecycle callbacks
 * forward resume, pause and stop to the player, and back presses go to the player first.
 */
package com.sollano.main.live

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseActivity
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.FireBaseUtils
import com.sollano.main.R
import com.sollano.main.databinding.ActivityLivePlayBinding
import com.sollano.videoplayer.liveBean.LiveTvData

@Route(path = "/activity/live_play")
class LivePlayActivity : BaseActivity(), ILiveTvUrlChange {

    private lateinit var binding: ActivityLivePlayBinding
    private var channelList: List<ChannelListBean>? = null
    private var currentPlayChannel: ChannelListBean? = null
    private var playChannelPosition: Int = 0
    private var liveTvSources: ArrayList<LiveTvData>? = null


    /**
     * Switches to another source of the current channel: pos becomes the source index, while the
     * channel index and channel count stay the same. This relies on initView having set
     * currentPlayChannel, liveTvSources and channelList.
     */
    override fun onLiveTvUrlChanged(url: String, pos: Int) {
        println("LivePlayActivity $url")
        if (TextUtils.isEmpty(url)) return
        binding.videoPlayer.play(url, currentPlayChannel!!.name, 0, liveTvSources!!, pos, playChannelPosition, channelList!!.size)
    }

    override fun onLiveTvNextOrPre(isOK: Boolean, channelPosition: Int) {
        if (!isOK) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_more_live_tv))
            return
        }
        println("LivePlayActivity onLiveTvNextOrPre,channelPosition$channelPosition")
        // With 5 channels, an index of 5 or -1 shows the no-more alert and nothing changes.
        if (channelPosition > (channelList!!.size - 1)) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_more_live_tv))
            return
        }
        if (channelPosition < 0) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_more_live_tv))
            return
        }
        // currentPlayChannel, playChannelPosition and liveTvSources change only once a non-empty
        // first url is found.
        val channel = channelList!![channelPosition]
        val liveResources = channel.live_sources
        if (liveResources.isNullOrEmpty()) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_more_live_tv))
            return
        }
        val url = liveResources[0].url
        if (TextUtils.isEmpty(url)) {
            AlertUtils.alert(AppUtils.getLocalString(R.string.no_more_live_tv))
            return
        }
        currentPlayChannel = channel
        playChannelPosition = channelPosition

        // The source list is rebuilt for the new channel, and playback starts at its first source,
        // index 0.
        liveTvSources = fetchLiveDataBean(liveResources)
        FireBaseUtils.analytics("tv_play_times", null)
        binding.videoPlayer.play(url, currentPlayChannel!!.name, 0, liveTvSources!!, 0, playChannelPosition, channelList!!.size)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_play)
        FireBaseUtils.analytics("tv_play_times", null)

        initView()
    }

    private fun initView() {
        if (!intent.hasExtra("live_list_data")) {
            finish()
            return
        }

        val listDataBean = intent.getSerializableExtra("live_list_data") as ListDataBean
        currentPlayChannel = intent.getSerializableExtra("live_play_data") as ChannelListBean
        // A value of -1 means no position was passed. The activity then stays open but plays
        // nothing and never registers the listener.
        playChannelPosition = intent.getIntExtra("live_play_position", -1)
        if (playChannelPosition == -1) return
        val channels = listDataBean.channel_list
        if (channels.isNullOrEmpty()) {
            finish()
            return
        }
        channelList = channels

        val liveResources = currentPlayChannel!!.live_sources
        if (liveResources.isNullOrEmpty()) return

        liveTvSources = fetchLiveDataBean(liveResources)
        binding.videoPlayer.play(liveResources[0].url, currentPlayChannel!!.name, 0, liveTvSources!!, 0, playChannelPosition, channelList!!.size)
        binding.videoPlayer.setLiveTvListener(this)
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    /**
     * Copies the title and url of each source in order, so index pos in the player matches the
     * same index in live_sources.
     */
    private fun fetchLiveDataBean(liveResources: List<LiveSourcesBean>): java.util.ArrayList<LiveTvData> {
        val sources = java.util.ArrayList<LiveTvData>(liveResources.size)
        for (item in liveResources) {
            val sourcesBean = LiveTvData()
            sourcesBean.title = item.title
            sourcesBean.url = item.url
            sources.add(sourcesBean)
        }
        return sources
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoPlayer.stopPlayback()
    }

    override fun onBackPressed() {
        // Back closes the activity only when the player's isOnBackPressed returns true. Otherwise
        // the press is left to the player.
        if (binding.videoPlayer.isOnBackPressed()) {
            super.onBackPressed()
        }
    }
}
