/*
 * Shows one video's details and plays its episodes, switching source or episode as playback events
 * arrive. bindEvent attaches click handlers and player listeners: completion moves to the next
 * episode, prepare resets per-playback state and records load time, prepare-stop either keeps the
 * position during a manual source switch or saves history and reports analytics, and errors either
 * show an error state or switch source automatically. videoPresenter holds the shared selection
 * state (sourceSelectPos, episodeIndex, seekTo, oldVimeoSource), which the listeners and the
 * source adapter callback both read and change.
 */
package com.sollano.main

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.statistics.VideoEpisode
import com.sollano.common.tools.DisplayUtil
import com.sollano.common.tools.ImageUtils
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.NetworkUtils
import com.sollano.common.tools.TimeUtils
import com.sollano.main.adapter.EpisodeListAdapter
import com.sollano.main.adapter.SourceListAdapter
import com.sollano.main.databinding.ActivityVideoDetail1Binding
import com.sollano.main.interfaces.OnChangeSourceListener
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.mvvm.VideoDetailPresenter
import com.sollano.videoplayer.VideoPlayerView
import com.sollano.vimeo.VimeoUtils

@Route(path = "/activity/videoDetail")
class VideoDetailActivity : BaseActivity(), OnClickListener,
        EpisodeListAdapter.OnShowMoreEpisodeListener,
        OnEpisodeClickListener {

    /**
     * Lateinit, so it must be assigned before bindEvent or displayVideoUI runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoBinding:ActivityVideoDetail1Binding

    /**
     * Cleared and set back to null whenever a video prepares or completes, so every new playback
     * starts with no recorded source errors.
     */
    private var errorSourceList:ArrayList<Int>? = null
    /**
     * Playback position captured while a manual source switch stops the old source. Only the first
     * nonzero progress is kept, and it is reset to 0 on prepare or completion.
     */
    private var sourceSeekTo = 0L

    private var sourceAdapter: SourceListAdapter? = null
    private var episodeListAdapter:EpisodeListAdapter? = null

    /**
     * 广告相关的
     */
    private var isShowVideoAd = true

    /**
     * 播放器播放错误后，用于判定是否是用户手动切换的视频源
     */
    private var isManualChangeSource:Boolean = false

    /**
     * Total height of the source list, which is 48dp for each source. For example, if 48dp is
     * 144px, four sources give 576px.
     */
    private var sourceLayoutHeight = 0

    /**
     * 视频播放/缓冲/加载结束后相关
     */
    private var videoPlayTime = 0L    // 视频开始播放的时间点
    /**
     * A value of 0 means no buffering start has been seen, so a buffering-end event is ignored.
     */
    private var videoBufferingTime = 0L    // 视频开始缓冲的时间点
    /**
     * Analytics record for the current episode. onVideoPrepared fills preparedTime, and each
     * finished buffering period appends its length in seconds.
     */
    private var videoEpisodeAnalysis:VideoEpisode? = null

    private lateinit var videoPresenter: VideoDetailPresenter

    /**
     * Every listener here reads videoPresenter, so this must run only after both videoBinding and
     * videoPresenter are assigned.
     */
    private fun bindEvent() {
        videoBinding.linearDes.setOnClickListener(this)     // 显示视频详情对话框
        videoBinding.btnFavorite.setOnClickListener(this)   // 收藏事件回调
        videoBinding.btnShare.setOnClickListener(this)      // 点击分享
        videoBinding.relativeSource.setOnClickListener(this)
        videoBinding.btnDl.setOnClickListener(this)

        // 监听视频播放完成
        videoBinding.videoPlayer.setOnVideoCompleteListener(object : VideoPlayerView.OnVideoCompleteListener {
            // Returns true only when the next episode was started. It returns false when there is
            // no play info or this is the last episode.
            override fun onVideoComplete(): Boolean {
                LogCat.e("onVideoComplete.....")
                videoPresenter.seekTo = 0L
                sourceSeekTo = 0L
                errorSourceList?.clear()
                errorSourceList = null

                val playInfo = videoPresenter.videoDetailModel?.play_info?.get(videoPresenter.sourceSelectPos)
                if (playInfo != null) {
                    val episodes = playInfo.episodes
                    // The check is whether a later episode exists. With 10 episodes and index 8, 9
                    // > 8, so index 9 plays. With index 9, 9 > 9 is false and the method returns
                    // false.
                    if (episodes != null &&
                        ((episodes.size - 1) > videoPresenter.episodeIndex)) {

                        // 切换下一集
                        videoBinding.videoPlayer.stop()
                        // The index is increased before playWithCheck so that the next episode is
                        // the one played.
                        videoPresenter.episodeIndex++

                        playWithCheck()
                        episodeListAdapter?.setCurrentPos(videoPresenter.episodeIndex)
                        episodeListAdapter?.notifyDataSetChanged()
                        return true
                    }
                }
                return false
            }
        })

        videoBinding.videoPlayer.setOnVideoPreparedListener(object : VideoPlayerView.OnVideoPreparedListener {
            override fun onVideoPrepared() {
                videoPresenter.seekTo = 0L
                sourceSeekTo = 0L
                errorSourceList?.clear()
                errorSourceList = null

                // A successful prepare ends manual-switch mode, so later errors go back to
                // switching source automatically.
                isManualChangeSource = false
                val analysisEpisode = videoEpisodeAnalysis
                // Time from videoPlayTime to the moment playback was ready, stored in
                // hour-minute-second format.
                val finishTime = System.currentTimeMillis() - videoPlayTime
                analysisEpisode?.preparedTime = TimeUtils.getHMSTime(finishTime)
            }
        })

        videoBinding.videoPlayer.setOnVideoPrepareStopListener(object : VideoPlayerView.OnVideoPrepareStopListener {
            override fun onVideoPrepareStop(progress: Long) {
                // During a manual switch, progress is only held in sourceSeekTo and no history is
                // saved. Otherwise, the source, episode and position are saved, and the record is
                // reported when it exists.
                if (isManualChangeSource) {
                    if (progress != 0L && sourceSeekTo == 0L) {
                        sourceSeekTo = progress
                    }
                } else {
                    LogCat.e("onVideoPrepareStop -> 保存播放记录，episodeIndex=${videoPresenter.episodeIndex}, progress=$progress")
                    videoPresenter.saveLocalPlayHistory(
                            videoPresenter.sourceSelectPos,
                            videoPresenter.episodeIndex,
                            progress)
                    val analysisEpisode = videoEpisodeAnalysis
                    analysisEpisode?.let {
                        videoPresenter.firebaseVideo(videoPlayTime, it)    // 上报到 firebase 数据
                        videoPresenter.appsFlyerPlayProgress(it)        // 上报播放进度到 AppsFlyer
                    }
                }
            }
        })

        videoBinding.videoPlayer.setOnBufferingListener(object : VideoPlayerView.OnVideoBufferingListener {
            override fun onBuffering(isBuffering: Boolean) {
                // Buffering is only measured after preparedTime is set, so the first load is never
                // counted as buffering.
                if (videoEpisodeAnalysis?.preparedTime == null) return

                if (isBuffering) {
                    videoBufferingTime = System.currentTimeMillis()
                } else {
                    if (videoBufferingTime <= 0) {
                        return
                    }

                    // Milliseconds are turned into seconds. For example, 1500ms gives 1.5f,
                    // formatted as "1.5" with the default locale's decimal separator.
                    val bufferingTime = (System.currentTimeMillis() - videoBufferingTime) / 1000.0f
                    val bufferingS = String.format("%.1f", bufferingTime)
                    // Periods of zero length are not recorded.
                    if (bufferingTime > 0) {
                        videoEpisodeAnalysis?.bufferings?.add(bufferingS)
                    }
                }
            }
        })

        /**
         * 播放失败时：无网络或手动切换的视频源，显示错误状态；否则自动切换视频源
         */
        videoBinding.videoPlayer.setOnVideoErrorListener(object : VideoPlayerView.OnVideoErrorListener{
            override fun onVideoError(type: Int) {
                LogCat.e("videoPlayer onError..........是否手动切换视频源 -> $isManualChangeSource")
                // When offline, or when the user picked this source, the error status is shown.
                // Only failures on a connected network that the user did not cause trigger
                // autoChangeSource.
                if (NetworkUtils.isNetworkConnected(this@VideoDetailActivity)) {
                    if (isManualChangeSource) {
                        videoBinding.videoPlayer.showVideoPlayerErrorStatus()
                        isManualChangeSource = false
                    } else {
                        autoChangeSource()
                    }
                } else {
                    videoBinding.videoPlayer.showVideoPlayerErrorStatus()
                    isManualChangeSource = false
                }
            }
        })

        initThrowListener()
    }

    /**
     * 视频详情与广告接口都加载完成且不是 Vimeo 视频源时，展示视频信息、视频源列表和章节列表
     */
    fun displayVideoUI() {
        // Returns without changes until the detail model exists and the ad request has finished.
        // It also returns for a Vimeo source.
        if (videoPresenter.videoDetailModel == null || !videoPresenter.isAdInterfaceLoadFinish() || isVimeoVideoSource()) {
            return
        }

        initAndDisplayVideoInfoUI()
        initAndDisplaySourceList()

        // Category 1 has no episode list, so that section is hidden and loading completes here.
        // Other categories go through initAndDisplayEpisodeList.
        if (videoPresenter.videoDetailModel?.category == 1) {
            videoBinding.relativeEpisode.visibility = View.GONE
            onLoadComplete()
        } else {
            initAndDisplayEpisodeList()
        }
    }

    private fun initAndDisplayVideoInfoUI() {
        videoBinding.tvInfoTitle.text = videoPresenter.videoDetailModel?.name

        // 设置章节进度
        val curPlayInfo = videoPresenter.videoDetailModel?.play_info?.get(videoPresenter.sourceSelectPos)
        // Receives null when play_info is missing.
        setEpisodeProgress(curPlayInfo)

        ImageUtils.loadImage(videoBinding.ivSource, curPlayInfo?.icon)
        setDownloadStatus()

        /**
         * 获取视频列表的高度，与视频源的个数有关系
         */
        val itemH = DisplayUtil.dp2px(this, 48f)
        // play_info!! throws if the detail model or its play_info is null.
        sourceLayoutHeight = itemH * videoPresenter.videoDetailModel?.play_info!!.size
    }

    private fun initAndDisplaySourceList() {
        // The adapter is built only once. Later calls just move the selected source and refresh
        // the list.
        if (sourceAdapter == null) {
            sourceAdapter = SourceListAdapter(videoPresenter.sourceSelectPos, videoPresenter.videoDetailModel?.play_info!!)
            videoBinding.recyclerSource.adapter = sourceAdapter
            sourceAdapter?.setOnChangeSourceListener(object : OnChangeSourceListener {
                override fun onChangeSource(source: Int) {
                    // Marks the switch as manual, so a playback error on the new source shows the
                    // error status instead of switching automatically.
                    isManualChangeSource = true
                    // 当前是 Vimeo 视频源且切换到其他源时，先取消 Vimeo 的加载
                    if (isVimeoVideoSource() && videoPresenter.sourceSelectPos != source) {
                        VimeoUtils.getInstance().cancel()
                        // 切回之前的视频源时，恢复该源并结束加载
                        if (videoPresenter.oldVimeoSource == source) {
                            videoPresenter.sourceSelectPos = videoPresenter.oldVimeoSource
                            hideLoading()
                            isShowVideoAd = true
                            isManualChangeSource = false
                            return
                        }
                    }
                    // The current selection is stored as oldVimeoSource before every switch,
                    // whether or not it is a Vimeo source.
                    videoPresenter.oldVimeoSource = videoPresenter.sourceSelectPos
                    videoPresenter.sourceSelectPos = source
                    changeVideoSource()
                }
            })
        } else {
            sourceAdapter?.setSource(videoPresenter.sourceSelectPos)
            sourceAdapter?.notifyDataSetChanged()
        }
    }

}
