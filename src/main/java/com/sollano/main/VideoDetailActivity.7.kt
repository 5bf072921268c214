/*
 * Casts the current video to a TV from the detail screen. Connection events arrive through
 * EventBus and are filtered to the video being cast. On connect, the current URL is cast directly,
 * or, for player.vimeo.com links, after a background parse into per-quality entries cached by
 * original URL. Casting state (URLs, ids, title, TV name) lives in the LelinkHelper singleton: the
 * quality switcher reads it, and the exit path reads and then clears it before local playback
 * resumes at the last cast position. The quality dialog only works once a parse has filled
 * qualityDataMap for that original URL.
 */
package com.sollano.main

import android.support.v7.app.AlertDialog
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.share.LelinkHelper
import com.sollano.common.share.ThrowConncetEvent
import com.sollano.common.share.VimeoQualityBean
import com.sollano.common.tools.LogCat
import com.sollano.download.tools.VideoUtils
import com.sollano.main.adapter.EpisodeListAdapter
import com.sollano.main.databinding.ActivityVideoDetail1Binding
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.mvvm.VideoDetailPresenter
import com.sollano.main.tv.QualityAdapterThrow
import com.sollano.main.tv.ThrowTvDialogTools
import com.sollano.videoplayer.VideoTrackInfo
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe

/**
 * Reachable through ARouter by this path. It also acts as its own click and episode listener.
 */
@Route(path = "/activity/videoDetail")
class VideoDetailActivity : BaseActivity(), OnClickListener, EpisodeListAdapter.OnShowMoreEpisodeListener, OnEpisodeClickListener {
    /**
     * Parsed quality lists keyed by the URL that was parsed. This map is filled only in
     * fetchVimeoDetailData4Tv, so a URL that was never parsed has no entry and the quality dialog
     * is skipped.
     */
    private var qualityDataMap: HashMap<String, ArrayList<VimeoQualityBean>> = HashMap()
    /**
     * Holds the latest parse subscription. A new parse disposes the previous one first, so only
     * one result can arrive.
     */
    private var disposableCheckSource4Tv: Disposable? = null
    /**
     * Picks the starting track in realThrowTv4Vimeo. When it is null, the last list entry is used.
     */
    private var currentClarityThrow: VideoTrackInfo? = null
    private var currentPlayUrl: String? = null
    private var showQualityDialog: AlertDialog? = null
    /**
     * Position used when leaving cast mode and when switching cast quality. The quality switch
     * divides it by 1000 before casting.
     */
    private var currentPositionOfThrow: Long = 0
    private var currentVideoTitle: String? = null
    lateinit var videoBinding: ActivityVideoDetail1Binding
    private lateinit var videoPresenter: VideoDetailPresenter

    /**
     * 点击控制栏上投屏清晰度切换的响应
     */
    private fun throwSwitchQualityClick() {
        // Looks up by the original URL rather than videoUrl, because a quality switch changes
        // videoUrl while originalVideoUrl stays the same.
        val qualityData = qualityDataMap[LelinkHelper.getInstance().originalVideoUrl]
        LogCat.e("onClaritySelectUser qualityData=$qualityData")
        if (qualityData == null || qualityData.isEmpty()) {
            LogCat.d("throwSwitchQualityClick 获取的用于投屏的qualityData为空 qualityData$qualityData")
            return
        }
        // Dismisses any earlier dialog so only one is open at a time.
        if (showQualityDialog != null) {
            showQualityDialog!!.dismiss()
            showQualityDialog = null
        }
        showQualityDialog = ThrowTvDialogTools.showQualityDialog(this, qualityData, object : QualityAdapterThrow.OnItemClickListener {
            override fun onItemClick(pos: Int) {
                // Ignores a position beyond the list.
                if (pos < qualityData.size) {
                    // A null height is passed as 0 when mapping to a quality.
                    videoBinding.videoPlayer.currentClarityThrow = VideoUtils.getVideoQuality(
                            qualityData[pos].height ?: 0)
                    LelinkHelper.getInstance().videoUrl = qualityData[pos].url
                    LelinkHelper.getInstance().throwDownloadId = -1000

                    // Restarts casting at the chosen URL from currentPositionOfThrow / 1000,
                    // truncated; for example, 65400 gives 65.
                    doThrowTvQuality1(qualityData[pos].url!!, (currentPositionOfThrow / 1000).toInt())
                }
                showQualityDialog?.dismiss()
            }
        })
        if (showQualityDialog != null) {
            showQualityDialog!!.show()
        }
    }

    /**
     * 直接原始vimeo解析链接进行投屏
     * @param url 实际投屏的url
     */
    private fun doThrowTvQuality1(url: String, progressThrow: Int) {
        // Updates the helper before the presenter casts, so the helper reflects the URL now on the
        // TV.
        LelinkHelper.getInstance().videoUrl = url
        LelinkHelper.getInstance().throwDownloadId = -1000
        videoPresenter.performThrowTv(url, progressThrow)
    }

    /**
     * 切换投屏设备
     */
    private fun throwSwitchDeviceClick() {
        ARouter.getInstance().build("/video_activity/throw_tv")
                .navigation()
    }

    /**
     * 点击退出投屏的响应
     */
    private fun throwExitClick() {
        LogCat.d("throwExitClick")
        // Prefers the URL and title held by the helper, which follow quality switches, and falls
        // back to this screen's values when those are empty. Both must be read before
        // releaseLelinkTv clears them.
        val mCurrentUrlCache = if (!TextUtils.isEmpty(LelinkHelper.getInstance().videoUrl)) LelinkHelper.getInstance().videoUrl else currentPlayUrl
        val mCurrentTitleCache = if (!TextUtils.isEmpty(LelinkHelper.getInstance().currentPlayTitle)) LelinkHelper.getInstance().currentPlayTitle else currentVideoTitle
        releaseLelinkTv()
        // Local playback resumes at the position reached while casting.
        videoBinding.videoPlayer.play(mCurrentUrlCache, mCurrentTitleCache, currentPositionOfThrow, false, videoPresenter.videoAdInfo)
        videoBinding.videoPlayer.resume()
        videoBinding.videoPlayer.setTvName("", false)
    }

    /**
     * Resets the helper's cast fields first, then leaves cast mode in the player, and finally
     * stops, disconnects, clears and releases the helper.
     */
    private fun releaseLelinkTv() {
        LelinkHelper.getInstance().videoID = -1000
        LelinkHelper.getInstance().videoUrl = null
        LelinkHelper.getInstance().throwDownloadId = -1000
        LelinkHelper.getInstance().tvName = null
        LelinkHelper.getInstance().currentPlayTitle = null

        videoBinding.videoPlayer.exitThrowModel()
        LelinkHelper.getInstance().stop()
        LelinkHelper.getInstance().disConnectAll()
        LelinkHelper.getInstance().deleteAll()
        LelinkHelper.getInstance().release()

    }

    /**
     * Invoked by EventBus. Events for a video id other than this screen's are ignored, so another
     * cast does not change this player. Types 100, 200 and 300 go to the connect, disconnect and
     * start-connecting handlers; any other type is dropped.
     */
    @Subscribe
    fun onLeConnectEvent(event: ThrowConncetEvent) {
        if (LelinkHelper.getInstance().videoID != getDetailVideoId()) {
            LogCat.d("onLeConnectEvent 当前不是正在投屏的视频，不处理")
            return
        }
        val serviceInfo = event.serviceInfo
        val extra = event.extra
        val what = event.what
        val type = event.type
        when (type) {
            100 -> onConnect(serviceInfo, extra)
            200 -> onDisconnect(serviceInfo, what, extra)
            300 -> onStartConnecting(serviceInfo)
        }
    }

    /**
     * ITvConnectListener 开始连接电视回调
     */
    fun onStartConnecting(info: LelinkServiceInfo) {
        LogCat.d("ITvConnectListener onStartConnecting 连接中")
        videoBinding.videoPlayer.changeConnectState(4)
    }

    /**
     * ITvConnectListener 连接成功后的回调
     */
    fun onConnect(serviceInfo: LelinkServiceInfo, extra: Int) {
        // Without a URL there is nothing to cast, so the TV name and connect state stay unchanged.
        if (TextUtils.isEmpty(currentPlayUrl)) {
            LogCat.d("onConnect currentPlayUrl==null !!!")
            return
        }
        LelinkHelper.getInstance().tvName = serviceInfo.name
        LogCat.d("ITvConnectListener onConnect 连接成功")
        videoBinding.videoPlayer.changeConnectState(1)
        videoBinding.videoPlayer.setTvName(serviceInfo.name, false)
        throwToTv(currentPlayUrl!!, getDetailVideoId(), currentVideoTitle)
        LogCat.d("onConnect 连接成功后开始投屏当前ulr= $currentPlayUrl")
    }

    /**
     * 投屏
     * @param url String 投屏url
     */
    fun throwToTv(url: String, videoId: Int, videoTitle: String?) {
        // Non-Vimeo URLs are cast directly at the player's current progress. player.vimeo.com
        // links go through fetchVimeoDetailData4Tv instead.
        if (!url.contains("player.vimeo.com")) {
            // The original URL is the key the quality switcher later looks up.
            LelinkHelper.getInstance().originalVideoUrl = url
            LelinkHelper.getInstance().videoUrl = url
            LelinkHelper.getInstance().throwDownloadId = -1000
            LelinkHelper.getInstance().videoID = videoId
            LelinkHelper.getInstance().currentPlayTitle = videoTitle
            videoPresenter.performThrowTv(url, videoBinding.videoPlayer.fetchCurrentProgress4Throw())
        } else {
            fetchVimeoDetailData4Tv(url, videoId)
        }
    }

    /**
     * ITvConnectListener 连接断开回调
     */
    fun onDisconnect(serviceInfo: LelinkServiceInfo, what: Int, extra: Int) {
        LogCat.d("ITvConnectListener onDisconnect 连接断开 what=$what")
        // The what code 212000 selects a different connect state than every other disconnect code.
        if (what == 212000) {
            videoBinding.videoPlayer.changeConnectState(3)
        } else {
            videoBinding.videoPlayer.changeConnectState(2)
        }
    }

    /**
     * 投屏具体实现方法
     */
    private fun realThrowTv4Vimeo(qualityData: ArrayList<VimeoQualityBean>, url: String, videoId: Int) {
        LogCat.d("realThrowTv currentClarityThrow?.trackIndex=${currentClarityThrow?.trackIndex ?: -1}")
        // Maps the track index into list order as size - 1 - trackIndex. With 4 entries and
        // trackIndex 1 the result is 2. With trackIndex 5 it is -2, which is out of range, so the
        // last entry (3) is used, the same as when no quality is set.
        val dosTrackIndex = if (currentClarityThrow == null) {
            qualityData.size - 1
        } else {
            val indexTemp = qualityData.size - 1 - currentClarityThrow!!.trackIndex
            if (indexTemp < 0 || indexTemp >= qualityData.size) {
                qualityData.size - 1
            } else {
                indexTemp
            }
        }
        LogCat.d("realThrowTv real trackIndex=$dosTrackIndex")
        doThrowTv4Vimeo(dosTrackIndex, qualityData, url, videoId)
    }

    /**
     * 投屏前解析 vimeo 原始链接，获取各清晰度数据
     */
    private fun fetchVimeoDetailData4Tv(url: String, videoId: Int) {
        // Cancels a still-running parse so its result cannot overwrite a newer one.
        disposableCheckSource4Tv?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        // requestSourceAndParse runs on the io scheduler and emits through the emitter. The result
        // is handled on the main thread, and errors are only printed, so no cast starts.
        val disposable = Observable.create(ObservableOnSubscribe<ArrayList<VimeoQualityBean>> {
            videoPresenter.requestSourceAndParse(url, it)
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ArrayList<VimeoQualityBean>> { data ->
                    LogCat.d("拿到解析的vimeo具体分辨率的数据")
                    // Cached before casting so the quality dialog can find this data under the
                    // same URL.
                    qualityDataMap[url] = data
                    realThrowTv4Vimeo(data, url, videoId)
                    // The player's quality list is rebuilt from the parsed data after casting
                    // starts.
                    videoBinding.videoPlayer.updateQualityData(initVideoUrlInfoThrow(data))
                    LogCat.d("checkSource4Tv data size= ${data.size}")
                }, Consumer<Throwable> { error ->
                    error.printStackTrace()
                }, Action {
                }, disposableTemp@ Consumer<Disposable> { disposable ->
                    disposableCheckSource4Tv = disposable
                })
        if (disposable.isDisposed) {
            return
        }
    }


}
