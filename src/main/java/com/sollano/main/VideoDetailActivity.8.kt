/*
 * Runs the video detail screen's TV casting side: it gets Vimeo quality lists for a source URL,
 * sends a chosen quality's stream URL to the TV through the presenter, and mirrors TV playback
 * events back onto the player view. Quality lists live in qualityDataMap, keyed by source URL.
 * They come from LelinkHelper's saved map or from an async fetch. The player's IThrowTvListener
 * callbacks read that map when the user picks a quality. EventBus events are acted on only when
 * LelinkHelper's videoID equals this screen's video id, which the Vimeo throw path sets.
 */
package com.sollano.main

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.share.LelinkHelper
import com.sollano.common.share.ThrowDataEvent
import com.sollano.common.share.VimeoQualityBean
import com.sollano.common.tools.LogCat
import com.sollano.download.tools.VideoUtils
import com.sollano.main.adapter.EpisodeListAdapter
import com.sollano.main.databinding.ActivityVideoDetail1Binding
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.mvvm.VideoDetailPresenter
import com.sollano.main.tv.WifiDisableEvent
import com.sollano.videoplayer.VideoTrackInfo
import com.sollano.videoplayer.share.IThrowTvListener
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Video detail screen, including the throw-to-TV (screen casting) flow:
// restoring and fetching Vimeo quality data, starting playback on the TV,
// reacting to TV events and wifi changes.
@Route(path = "/activity/videoDetail")
class VideoDetailActivity : BaseActivity(), OnClickListener, EpisodeListAdapter.OnShowMoreEpisodeListener, OnEpisodeClickListener {
    lateinit var videoBinding: ActivityVideoDetail1Binding
    private lateinit var videoPresenter: VideoDetailPresenter
    /**
     * Maps a source URL to its parsed quality list. Quality selection looks this up by
     * LelinkHelper's originalVideoUrl, so it finds data only when that URL matches a key stored
     * here.
     */
    private val qualityDataMap = HashMap<String?, ArrayList<VimeoQualityBean>>()
    private var currentClarityThrow: VideoTrackInfo? = null  //乐播的当前清晰度
    /**
     * Holds the TV progress times 1000. A position report of 95 is stored as 95000, and it is
     * divided back to 95 before re-throwing on a quality change.
     */
    private var currentPositionOfThrow: Long = 0  //乐播的当前播放进度
    /**
     * Keeps only one source fetch in flight: a new restore fetch disposes the previous one first.
     */
    private var disposableCheckSource4Tv: Disposable? = null


    /**
     * Skips any URL that is not a Vimeo player URL. It uses the list LelinkHelper already saved
     * for this URL when there is one; otherwise it parses the source off the main thread. Both
     * paths store the list, restore the saved quality string, and then give the player the
     * converted list, in that order.
     */
    private fun fetchVimeoDetailData4TvRestore(b: String) {
        if (!b.contains("player.vimeo.com")) {
            LogCat.d("fetchVimeoDetailData4TvRestore 不是vimeo源，不解析具体url")
            return
        }
        val lelinkVimeoData: Any? = LelinkHelper.getInstance().currentThrowVimeoMap[b]
        if (lelinkVimeoData != null) {
            val data = lelinkVimeoData as ArrayList<VimeoQualityBean>?
            LogCat.d("fetchVimeoDetailData4TvRestore 拿到了LelinkHelper保存的vimeo具体分辨率的数据")
            qualityDataMap[b] = data!!
            videoBinding.videoPlayer.restoreSelectQuality(LelinkHelper.getInstance().currentQualityStr)
            videoBinding.videoPlayer.updateQualityData(initVideoUrlInfoThrow(data))
            LogCat.d("fetchVimeoDetailData4TvRestore LelinkHelper保存vimeoData size= " + data.size)
            return
        }
        // Disposing here stops an older fetch from later overwriting the map and player with
        // results for a superseded request.
        if (disposableCheckSource4Tv != null && !disposableCheckSource4Tv!!.isDisposed) {
            disposableCheckSource4Tv!!.dispose()
        }
        // The presenter gets the emitter and emits the parsed list. The result is delivered on the
        // main thread because it updates views, and errors are only printed.
        Observable.create(ObservableOnSubscribe<ArrayList<VimeoQualityBean>> { observableEmitter ->
            videoPresenter.requestSourceAndParse(b, observableEmitter)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data: ArrayList<VimeoQualityBean> ->
                LogCat.d("fetchVimeoDetailData4TvRestore 拿到解析的vimeo具体分辨率的数据")
                qualityDataMap[b] = data
                videoBinding.videoPlayer.restoreSelectQuality(LelinkHelper.getInstance().currentQualityStr)
                videoBinding.videoPlayer.updateQualityData(initVideoUrlInfoThrow(data))
                LogCat.d("fetchVimeoDetailData4TvRestore data size= " + data.size)
            }, Consumer<Throwable> { it.printStackTrace() }, Action { }
        ) { disposable -> disposableCheckSource4Tv = disposable }.isDisposed
    }

    /**
     * Re-throws at a user-picked quality, keeping the current TV position in seconds. A null or
     * empty list does nothing. An index past the end is clamped to the last entry, so index 5 with
     * 3 entries uses entry 2.
     */
    private fun doThrowTvQuality(trackIndexOrg: Int, qualityData: ArrayList<VimeoQualityBean>?, progressOfThrow: Int) {
        if (qualityData == null || qualityData.isEmpty()) {
            LogCat.d("doThrowTv qualityData为空")
            return
        }
        var trackIndex = trackIndexOrg
        if (trackIndex >= qualityData.size) {
            trackIndex = qualityData.size - 1
        }
        // The clarity label is updated even when the chosen entry has no URL and nothing is
        // thrown.
        videoBinding.videoPlayer.setCurrentClarityThrow(
            VideoUtils.getVideoQuality(
                qualityData[trackIndex].height ?: 0
            )
        )
        val vimeoBean = qualityData[trackIndex]
        if (!TextUtils.isEmpty(vimeoBean.url)) {
            LelinkHelper.getInstance().setThrowDownloadId(-1000)
            LelinkHelper.getInstance().videoUrl = vimeoBean.url
            videoPresenter.performThrowTv(vimeoBean.url!!, progressOfThrow)
        }
    }

    /**
     * Starts casting a Vimeo source. It records videoID and originalVideoUrl in LelinkHelper so
     * later TV events pass the id check and quality picks find this URL's list. The start position
     * comes from the player's current progress.
     */
    private fun doThrowTv4Vimeo(trackIndexOrg: Int, qualityData: ArrayList<VimeoQualityBean>?, playUrl: String, videoId: Int) {
        var trackIndex = trackIndexOrg
        if (trackIndex >= qualityData!!.size) {
            trackIndex = qualityData.size - 1
        }
        videoBinding.videoPlayer.setCurrentClarityThrow(
            VideoUtils.getVideoQuality(
                qualityData[trackIndex].height ?: 0
            )
        )
        val vimeoBean = qualityData[trackIndex]
        if (!TextUtils.isEmpty(vimeoBean.url)) {
            LelinkHelper.getInstance().videoID = videoId
            LelinkHelper.getInstance().originalVideoUrl = playUrl
            LelinkHelper.getInstance().videoUrl = vimeoBean.url

            LelinkHelper.getInstance().setThrowDownloadId(-1000)
            val progressOfThrow: Int = videoBinding.videoPlayer.fetchCurrentProgress4Throw()
            videoPresenter.performThrowTv(vimeoBean.url!!, progressOfThrow)
        }
    }

    /**
     * Playback-complete (state 22) is handled before the id check, so the play button resets
     * whichever video is casting. All other states apply only to the video being cast.
     */
    @Subscribe
    fun onLeDataEvent(event: ThrowDataEvent) {
        if (event.state == 22) {
            //视频播放完成
            LogCat.d("VideoDetailActivity,play_state: onLeDataEvent 播放完成")
            videoBinding.videoPlayer.throwTvPlay(false)
            return
        }
        LogCat.d("onLeDataEvent= LelinkHelper=" + LelinkHelper.getInstance().videoID + ",videoId=" + getDetailVideoId())
        if (LelinkHelper.getInstance().videoID != getDetailVideoId()) {
            LogCat.d("onLeDataEvent 当前不是正在投屏的视频，不处理")
            return
        }
        val info = event.info
        val state = event.state
        when (state) {
            20 ->{
                videoBinding.videoPlayer.throwTvPlay(true)
                LogCat.d("VideoDetailActivityplay_state: 开始播放")
            }
            21 -> {
                LogCat.d("VideoDetailActivityplay_state: 暂停播放")
                videoBinding.videoPlayer.throwTvPlay(false)
            }
            22 -> {
                //视频播放完成
                LogCat.d("VideoDetailActivityplay_state: 播放完成")
                videoBinding.videoPlayer.throwTvPlay(false)
            }
            // State 3 is the disconnected state, also used when wifi drops.
            23 ->//投屏断开
                videoBinding.videoPlayer.changeConnectState(3)
            // Marks the connection active and syncs the seek bar. Info is a LongArray of total and
            // current: for 600 and 95, the bar gets max 600 and progress 95, and history saves
            // 95000 for the presenter's current source and episode.
            25 -> {
                videoBinding.videoPlayer.changeConnectState(1)
                LogCat.d("VideoDetailActivitycallback position update:$info")
                val progress = info as LongArray
                val total = progress[0]
                val currentProgress = progress[1]
                currentPositionOfThrow = currentProgress * 1000
                LogCat.d(
                    "VideoDetailActivityToastUtil 总长度：" + total
                            + " 当前进度:" + progress[1]
                )
                videoBinding.videoPlayer.setThrowMaxAndProgress(total.toInt(), currentProgress.toInt())
                //保存投屏播放进度
                videoPresenter.saveLocalPlayHistory(videoPresenter.sourceSelectPos, videoPresenter.episodeIndex, currentPositionOfThrow)
            }
        }
    }

    private fun initThrowListener() {
        // Routes the player's casting controls to LelinkHelper and the throw helpers. Quality
        // picks re-throw from the last reported TV position.
        videoBinding.videoPlayer.iThrowTvListener = object : IThrowTvListener {
            override fun onClaritySelectUser(selectQuality: Int) {
                LogCat.d("onClaritySelectUser index=$selectQuality")
                val qualityData = qualityDataMap[LelinkHelper.getInstance().originalVideoUrl]
                LogCat.e("onClaritySelectUser qualityData=$qualityData")
                doThrowTvQuality(selectQuality, qualityData, (currentPositionOfThrow / 1000).toInt())
            }

            // Only records the clarity and its label; it does not re-throw. A null quality shows
            // as an empty label.
            override fun onClarityChanged(clarity: VideoTrackInfo) {
                LogCat.d("onClarityChanged clarity=" + clarity.quality)
                //投屏时切换清晰度
                val clarityStr: String = clarity.quality ?: ""
                videoBinding.videoPlayer.setCurrentClarityThrow(clarityStr)
                currentClarityThrow = clarity
            }

            override fun onClickThrowTvPlayOrPause(isPlay: Boolean) {
                LogCat.d("play_state:onClickThrowTvPlayOrPause isPlay=$isPlay")
                // isPlay is the current state, so true means pause and false means resume.
                if (isPlay) {
                    //正在播放，暂停播放
                    LelinkHelper.getInstance().pause()
                } else {
                    //恢复播放
                    LelinkHelper.getInstance().resume()
                }
            }

            override fun onThrowProgress(selectPos: Int) {
                LogCat.d("onThrowProgress progress=$selectPos")
                LelinkHelper.getInstance().seekTo(selectPos)
            }

            override fun onThrowSwitchQualityClick() {
                LogCat.d("onThrowSwitchQualityClick 切换分辨率")
                throwSwitchQualityClick()
            }

            override fun onThrowSwitchDeviceClick() {
                LogCat.d("onThrowSwitchDeviceClick 切换设备")
                throwSwitchDeviceClick()
            }

            override fun onThrowExitClick() {
                LogCat.d("onThrowExitClick 退出投屏")
                throwExitClick()
            }
        }
    }

    /**
     * Runs on the main thread because it changes the view. When the cast video is this one, it
     * shows disconnected, then stops playback, disconnects all devices, and releases LelinkHelper,
     * in that order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWifiStateEvent(event: WifiDisableEvent) {
        if (LelinkHelper.getInstance().videoID != getDetailVideoId()) {
            LogCat.d("onWifiStateEvent 当前不是正在投屏的视频，不处理")
            return
        }
        LogCat.d("wifi,连接断开,显示断开连接")
        videoBinding.videoPlayer.changeConnectState(3)
        LelinkHelper.getInstance().stop()
        LelinkHelper.getInstance().disConnectAll()
        LelinkHelper.getInstance().release()
    }

    companion object
}
