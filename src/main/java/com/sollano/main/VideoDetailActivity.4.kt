/*
 * Shows a video's detail page and plays the selected source and episode, either in the embedded
 * player or on a TV through LelinkHelper's shared casting state. playVideo picks the episode from
 * the presenter's detail model. It then plays locally, recasts, or restores the cast UI, and
 * finally calls statisticVideo to start a fresh play record. Favorite state arrives through
 * setFavoriteStatus and is submitted later by performFavorite, but only when it has changed.
 * onSourceTipClick toggles the source list and animates it open to sourceLayoutHeight.
 */
package com.sollano.main

import android.animation.ValueAnimator
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.share.LelinkHelper
import com.sollano.common.statistics.VideoEpisode
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.SPUtils
import com.sollano.main.adapter.EpisodeListAdapter
import com.sollano.main.databinding.ActivityVideoDetail1Binding
import com.sollano.main.fragment.EpisodeFragment
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.mvvm.VideoDetailPresenter

/**
 * ARouter registers this activity under this path, so other modules can open it by path.
 */
@Route(path = "/activity/videoDetail")
class VideoDetailActivity : BaseActivity(), OnClickListener,
    EpisodeListAdapter.OnShowMoreEpisodeListener, OnEpisodeClickListener {

    lateinit var videoBinding: ActivityVideoDetail1Binding
    private lateinit var videoPresenter: VideoDetailPresenter

    /**
     * Tracks whether the source list is expanded; it flips on each source tip click that is not
     * blocked.
     */
    private var isSourceListShow = false
    /**
     * Target height for the expand animation; while it is 0 the list opens to zero height.
     */
    private var sourceLayoutHeight = 0
    /**
     * Non-null flag drawn on the favorite button; performFavorite compares it with favoriteStatus.
     */
    private var isFavoriteStatus = false
    /**
     * Raw value last reported to setFavoriteStatus; null blocks any favorite request.
     */
    private var favoriteStatus: Boolean? = null
    private var videoPlayTime: Long = 0L
    /**
     * When non-zero, this seek position takes precedence over the presenter's seekTo in playVideo.
     */
    private var sourceSeekTo = 0L
    /**
     * Reset to true after every successful playVideo, so clearing it suppresses the ad for the
     * next play only.
     */
    private var isShowVideoAd = true
    /**
     * Created once and reused; statisticVideo overwrites its fields on each play.
     */
    private var videoEpisodeAnalysis: VideoEpisode? = null
    private var episodeFragment: EpisodeFragment? = null

    private var currentVideoTitle: String? = null
    private var currentPlayUrl: String? = null

    /**
     * 播放视频的流程
     */
    private fun playVideo() {
        try {
            // Source chosen by the presenter's sourceSelectPos; a missing model or play_info
            // yields null and ends in the error dialog below.
            val tempSource = videoPresenter.videoDetailModel?.play_info?.get(videoPresenter.sourceSelectPos)
            val tempEpisodes = tempSource?.episodes
            if (tempEpisodes.isNullOrEmpty()) {
                showErrorDialog(5)
                return
            }

            // 集数超出剧集总数时播放最后一集
            if (videoPresenter.episodeIndex >= tempEpisodes.size) {
                // Example: episodeIndex 7 with 5 episodes becomes 4; the clamped value is stored
                // back in the presenter, so the statistics record it too.
                videoPresenter.episodeIndex = tempEpisodes.size - 1
            }
            val episode = tempEpisodes[videoPresenter.episodeIndex]
            // Only album-type videos append the episode title; otherwise the title is the name
            // followed by a trailing space.
            val indexStr = if (videoPresenter.isAlbumType) episode.title else ""
            val videoTitle = videoPresenter.videoDetailModel?.name + " " + indexStr

            LogCat.e("play -> 是否播放广告 $isShowVideoAd")
            val seekTo = if (sourceSeekTo == 0L) videoPresenter.seekTo else sourceSeekTo

            currentVideoTitle = videoTitle
            currentPlayUrl = episode.url

            // Casting branch: recast when the video or the episode URL differs from what
            // LelinkHelper is casting; the same URL of the same video is left alone.
            if (videoBinding.videoPlayer.isCurrentThrowUI) { //当前处于投屏的播放UI界面
                LogCat.d("playVideo 当前界面在投屏状态")
                if (detailVideoId != LelinkHelper.getInstance().videoID) {
                    LogCat.d("playVideo 当前界面在投屏状态，新点击了其他视频")
                    if (episode.url != null) {
                        videoBinding.videoPlayer.clear4Throw()
                        videoBinding.videoPlayer.stop()
                        throwToTv(episode.url!!, detailVideoId, videoTitle)
                    }
                } else {
                    if (episode.url != null) {
                        if (episode.url == LelinkHelper.getInstance().videoUrl) {
                            LogCat.d("playVideo 当前界面在投屏状态，点击的还是之前的videoid的同样一集，不处理")
                        } else {
                            LogCat.d("playVideo 当前界面在投屏状态，点击的还是之前的videoid的另外一集，需要执行投屏逻辑")
                            if (episode.url != null) {
                                videoBinding.videoPlayer.clear4Throw()
                                videoBinding.videoPlayer.stop()
                                throwToTv(episode.url!!, detailVideoId, videoTitle)
                            }
                        }
                    } else {
                        LogCat.d("playVideo 当前界面在投屏状态，episode.url为null！！！")
                    }

                }
            } else { // 当前界面不在投屏的状态
                LogCat.d("playVideo 当前界面不在投屏状态")
                // Not in the cast UI, but LelinkHelper still holds this video, so the cast UI is
                // rebuilt instead of playing locally.
                if (LelinkHelper.getInstance().videoID == detailVideoId) { // 当前界面不在投屏状态，但是当前videoID，之前在投屏，需要恢复投屏状态
                    LogCat.d("playVideo 当前界面不在投屏状态，但是当前videoID，之前在投屏，需要恢复投屏状态")
                    videoBinding.videoPlayer.setTvName(LelinkHelper.getInstance().tvName, true)
                    //判断设备是否连接上了
                    if (LelinkHelper.getInstance().connectInfos.isNullOrEmpty()) {
                        videoBinding.videoPlayer.changeConnectState(3)
                    } else {
                        videoBinding.videoPlayer.changeConnectState(LelinkHelper.getInstance().currentConnectState)
                    }
                    videoBinding.videoPlayer.throwTvPlay(LelinkHelper.getInstance().isPlayState)
                    videoBinding.videoPlayer.stop()
                    videoBinding.videoPlayer.hideTitle4Throw()

                    fetchVimeoDetailData4TvRestore(episode.url)
                } else {
                    LogCat.d("playVideo 当前界面不在投屏状态，当前视频而且之前不在投屏，正常播放")
                    // Normal local play with the resolved seek position, ad flag and the
                    // presenter's ad info.
                    videoBinding.videoPlayer.play(
                        episode.url,
                        videoTitle,
                        seekTo,
                        isShowVideoAd,
                        videoPresenter.videoAdInfo
                    )
                }
            }
            // Runs on every path that finds episodes, including the no-op same-episode cast case.
            isShowVideoAd = true
            statisticVideo()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 播放相关的统计
     */
    private fun statisticVideo() {
        if (videoEpisodeAnalysis == null) {
            videoEpisodeAnalysis = VideoEpisode()
        }
        // Play start time for this episode, taken after the play or cast call was issued.
        videoPlayTime = System.currentTimeMillis()
        videoEpisodeAnalysis?.let {
            it.title = videoPresenter.videoDetailModel?.name
        }
        videoEpisodeAnalysis?.let {
            it.category = videoPresenter.category
        }
        videoEpisodeAnalysis?.let {
            it.episode = videoPresenter.episodeIndex
        }
        videoEpisodeAnalysis?.let {
            // A new list per play, so buffering entries from the previous episode are not carried
            // over.
            it.bufferings = ArrayList()
        }
        videoPresenter.appsFlyerPlayCount()
    }

    fun showLoading() {
        videoBinding.loadingView.showLoading()
    }

    fun hideLoading() {
        videoBinding.loadingView.hideLoading()
    }

    /**
     * 显示
     */
    private fun showVideoInfoLayout() {
        // The info layout becomes visible only after a 500 ms delay.
        videoBinding.scrollVideo.postDelayed({
            videoBinding.scrollVideo.visibility = View.VISIBLE
            if (videoBinding.scrollVideo.visibility != View.VISIBLE) {
                videoBinding.scrollVideo.alpha = 0f
                videoBinding.scrollVideo.animate().alpha(1f).setDuration(300).setStartDelay(50)
            }
        }, 500)
    }

    /**
     * 隐藏
     */
    private fun hideVideoInfoLayout() {
        videoBinding.scrollVideo.visibility = View.GONE
    }

    /**
     * 收藏状态回调
     */
    fun setFavoriteStatus(isFavorite: Boolean?) {
        // Null counts as not favorited for the button, while favoriteStatus keeps the null.
        isFavoriteStatus = isFavorite ?: false
        favoriteStatus = isFavorite

        if (isFavoriteStatus) {
            videoBinding.btnFavorite.setBackgroundResource(R.drawable.ic_video_favorited)
        } else {
            videoBinding.btnFavorite.setBackgroundResource(R.drawable.ic_favorite)
        }
    }

    /**
     * 去收藏或者取消收藏
     */
    private fun performFavorite() {
        // 收藏状态有变化且用户已登录时才提交请求
        if (favoriteStatus != null &&
            favoriteStatus != isFavoriteStatus && SPUtils.getInstance().isLogin()
        ) {
            // The request follows the current flag: add when now favorited, cancel otherwise.
            if (isFavoriteStatus) {
                videoPresenter.addFavoriteLiveData()
            } else {
                videoPresenter.cancelFavoriteLiveData()
            }
        }
    }

    /**
     * 源列表点击
     */
    private fun onSourceTipClick() {
        // Ignored while the episode fragment is attached, so the list cannot toggle underneath it.
        if (episodeFragment?.isAdded == true) return
        if (videoBinding.recyclerSource.visibility != View.VISIBLE) {
            videoBinding.recyclerSource.visibility = View.VISIBLE
        }
        isSourceListShow = !isSourceListShow
        if (isSourceListShow) {
            animShow()
        } else {
            animHide()
        }
    }

    private fun animShow() {
        videoBinding.ivSourceTip.animate().rotation(-180f).setDuration(300).start()

        // The list height animates from 0 to sourceLayoutHeight over 300 ms, in step with the
        // arrow rotating to -180 degrees.
        val animator = ValueAnimator.ofInt(0, sourceLayoutHeight)
        animator.addUpdateListener { animation ->
            val height = animation?.animatedValue as Int
            videoBinding.recyclerSource.layoutParams.height = height
            // Changing layoutParams alone does not lay the view out again, so each frame requests
            // layout.
            videoBinding.recyclerSource.requestLayout()
        }
        animator.duration = 300
        animator.start()
    }

}
