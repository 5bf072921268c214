/*
 * Drives a video detail screen: it builds the episode list for the playback source chosen by the
 * presenter's sourceSelectPos, and falls back to other sources when one has no usable episodes.
 * initAndDisplayEpisodeList calls initEpisodeData, then creates or refreshes the adapter and
 * finishes in onLoadComplete, which starts playback. An empty or invalid source goes to
 * handleEpisodeNull. For an automatic switch, that leads to autoChangeSource. It records the
 * failed index in errorSourceList, moves sourceSelectPos to the next untried index and re-enters
 * changeVideoSource. isManualChangeSource decides between that automatic fallback and an error
 * dialog.
 */
package com.sollano.main

import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.tools.LogCat
import com.sollano.main.adapter.EpisodeListAdapter
import com.sollano.main.databinding.ActivityVideoDetail1Binding
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.mvvm.VideoDetailPresenter
import com.sollano.main.mvvm.model.EpisodesResponse
import com.sollano.main.mvvm.model.VideoDetailModel
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import java.util.Locale

/**
 * Registers this screen with ARouter under this path.
 */
@Route(path = "/activity/videoDetail")
class VideoDetailActivity : BaseActivity(), OnClickListener, EpisodeListAdapter.OnShowMoreEpisodeListener, OnEpisodeClickListener {

    lateinit var videoBinding: ActivityVideoDetail1Binding

    private lateinit var videoPresenter: VideoDetailPresenter// 视频详情的 presenter
    private var episodeListAdapter: EpisodeListAdapter? = null
    private var adapterEpisode: ArrayList<EpisodesResponse>? = null

    /**
     * Playback position carried across a source switch so the new source can resume there.
     */
    private var sourceSeekTo: Long = 0// 切换源时，播放进度

    private var isAllowDownload = false
    private var isManualChangeSource = false// 是否是手动切换视频源

    private var isShowVideoAd = true

    /**
     * Indices into play_info whose load already failed. Entries are only added, so once every
     * index is present the fallback loop stops.
     */
    private var errorSourceList: ArrayList<Int>? = null

    /**
     * The adapter is built once; later calls only swap in the new episode list and notify.
     * onLoadComplete runs either way, including the only-Vimeo case where adapterEpisode may stay
     * null.
     */
    private fun initAndDisplayEpisodeList() {
        initEpisodeData()
        val isAlbumType = videoPresenter.isAlbumType()
        if (episodeListAdapter == null) {
            if (adapterEpisode != null) {
                episodeListAdapter = EpisodeListAdapter(
                    videoPresenter.videoDetailModel?.id!!,
                    isAlbumType,
                    true,
                    adapterEpisode!!
                )
                episodeListAdapter?.setOnEpisodeClick(this)
                episodeListAdapter?.setOnShowMoreEpisodeListener(this)
                // Album-type videos scroll episodes horizontally, others vertically.
                val layoutManager: LinearLayoutManager = if (isAlbumType) {
                    // 横向
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                } else {
                    // 竖向
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                }
                videoBinding.recyclerEpisode.layoutManager = layoutManager
                videoBinding.recyclerEpisode.setHasFixedSize(true)
                videoBinding.recyclerEpisode.adapter = episodeListAdapter
            }
        } else {
            LogCat.e("episodeListAdapter -> notifyDataSetChanged")
            episodeListAdapter?.setEpisodes(adapterEpisode!!)
            episodeListAdapter?.notifyDataSetChanged()
        }
        onLoadComplete()
    }

    /**
     * 设置分集进度 （已更新至，共x集，......）
     */
    private fun setEpisodeProgress(playInfo: VideoDetailModel.PlayInfoResponse?) {
        // With eps 20 and 12 loaded episodes, the text reads "更新至12集". With eps 12 and 12
        // episodes, it reads "共12集". A missing eps counts as 0, so the total form is used.
        val eps = videoPresenter.videoDetailModel?.eps ?: 0
        val size = playInfo?.episodes?.size ?: 0
        if (eps > size) {
            videoBinding.tvEpisode.text = String.format(Locale.getDefault(), "更新至%d集", size)
        } else {
            videoBinding.tvEpisode.text = String.format(Locale.getDefault(), "共%d集", size)
        }
    }

    /**
     * 设置下载状态
     */
    private fun setDownloadStatus() {
        val playInfo = videoPresenter.videoDetailModel?.play_info
        // Download is allowed as soon as any non-null source has a non-empty source_id or down ==
        // 1. An empty or missing play_info clears the flag.
        if (playInfo != null && playInfo.isNotEmpty()) {
            for (source in playInfo) {
                if (source != null) {
                    if (!TextUtils.isEmpty(source.source_id) || source.down == 1) {
                        isAllowDownload = true
                        break
                    }
                }
            }
        } else {
            isAllowDownload = false
        }
        if (isAllowDownload) {
            videoBinding.btnDl.setBackgroundResource(R.drawable.ic_video_dl)
        } else {
            videoBinding.btnDl.setBackgroundResource(R.drawable.ic_video_no_dl)
        }
    }

    /**
     * 当前选择的视频源是否有效
     */
    private fun isSourceAvailable(): Boolean {
        // The elvis applies before the comparison, so this reads (size ?: 0) > sourceSelectPos.
        // With 3 sources and position 3, the result is false.
        return videoPresenter.videoDetailModel?.play_info?.size ?: 0 > videoPresenter.sourceSelectPos && videoPresenter.videoDetailModel?.play_info?.get(
            videoPresenter.sourceSelectPos
        ) != null
    }

    /**
     * 切换视频源
     */
    private fun changeVideoSource() {
        if (isSourceAvailable()) {// 当前视频源有效才进行切换
            // Resume position priority: the presenter's seekTo, then a previously saved
            // sourceSeekTo, then the player's current progress.
            sourceSeekTo = if (videoPresenter.seekTo != 0L) {
                videoPresenter.seekTo
            } else if (sourceSeekTo != 0L) {
                sourceSeekTo
            } else {
                videoBinding.videoPlayer.currentProgress
            }
            isShowVideoAd = false
            // Vimeo sources are prepared through the presenter, and the loading view appears only
            // for a user-initiated switch. Other sources go straight to displayVideoUI.
            if (isVimeoVideoSource()) {
                // 切换源时， 去准备资源
                if (isManualChangeSource) {
                    // 手动切到的才显示loading
                    showLoading()
                }
                videoPresenter.prepareVimeoSource(this)
            } else {
                displayVideoUI()
            }
        } else {
            // An invalid selection is handled like an empty episode list, which may trigger
            // another automatic switch.
            handleEpisodeNull()
        }
    }

    /**
     * 是否是vimeo播放器源
     */
    private fun isVimeoVideoSource(): Boolean {
        // A source counts as Vimeo when it has no episodes but a non-empty source_id. Sources with
        // episodes are always shown by episode.
        if (videoPresenter.videoDetailModel?.play_info != null) {
            val playInfo = videoPresenter.videoDetailModel?.play_info
            if (playInfo?.size ?: 0 > videoPresenter.sourceSelectPos) {
                val currentPlayInfo = videoPresenter.videoDetailModel?.play_info?.get(
                    videoPresenter.sourceSelectPos
                )
                if (currentPlayInfo != null) {
                    // 如果有分集的， 就按照分集的显示
                    if (currentPlayInfo.episodes.isNullOrEmpty()) {
                        return !TextUtils.isEmpty(currentPlayInfo.source_id)
                    }
                }
            }
        }
        return false
    }

    /**
     * 当前视频源加载失败，自动切换到其它的视频源
     */
    private fun autoChangeSource() {
        if (errorSourceList == null) {
            errorSourceList = ArrayList()
        }
        // 记录异常的播放源
        errorSourceList?.let {
            if (!it.contains(videoPresenter.sourceSelectPos)) {
                errorSourceList?.add(videoPresenter.sourceSelectPos)
            }
        }
        var isRetry = false
        val playInfo = videoPresenter.videoDetailModel?.play_info
        if (!playInfo.isNullOrEmpty()) {
            // Picks the lowest index not yet recorded. With 3 sources and source 0 failing, the
            // list becomes [0] and 1 is chosen. After 1 fails, 2 is chosen. After [0,1,2], nothing
            // remains.
            for (index in playInfo.indices) {
                if (errorSourceList?.contains(index) == true) {
                    // errorSourceList 里面的，说明加载过的， 跳过
                    continue
                }
                videoPresenter.sourceSelectPos = index
                isRetry = true
                break
            }
        }
        if (isRetry) {
            LogCat.e("切换视频源 " + videoPresenter.sourceSelectPos)
            // This may recurse back here through changeVideoSource and handleEpisodeNull. Each
            // pass records one more index, so the recursion ends after at most play_info.size
            // rounds.
            changeVideoSource()
        } else {
            LogCat.e("所有视频源都尝试过了 " + videoPresenter.sourceSelectPos)
            // All sources failed: the player shows its error state, the dialog appears, and the
            // source list is rebuilt.
            videoBinding.videoPlayer.showVideoPlayerErrorStatus()
            //已经切换完视频源
            showErrorDialog(6)
            initAndDisplaySourceList()
        }
    }

    /**
     * 查看是不是只有 vimeo的播放源
     */
    private fun checkOnlyVimeo(): Boolean {
        if (videoPresenter.videoDetailModel != null && videoPresenter.videoDetailModel?.play_info != null) {
            val playInfo = videoPresenter.videoDetailModel?.play_info!!
            // True only when there is exactly one source and it carries a source_id.
            return playInfo.size == 1 && !TextUtils.isEmpty(playInfo[0].source_id)
        }
        return false
    }

    private fun initEpisodeData() {
        val episodes =
            videoPresenter.videoDetailModel?.play_info?.get(videoPresenter.sourceSelectPos)?.episodes
        if (!episodes.isNullOrEmpty()) {
            // 分类 3 只取前 4 集
            this.adapterEpisode =
                if ((videoPresenter.videoDetailModel?.category == 3)
                    && episodes.size >= 4
                ) {
                    ArrayList(episodes.subList(0, 4))
                } else {
                    episodes
                }
            if (adapterEpisode.isNullOrEmpty()) {
                handleEpisodeNull()
            }
        } else if (checkOnlyVimeo()) {
            // 只有vimeo数据源返回
            LogCat.d("checkOnlyVimeo ,只有vimeo数据源")
        } else {
            handleEpisodeNull()
        }
    }

    /**
     * 分集数据为空处理
     */
    private fun handleEpisodeNull() {
        // After a user-initiated switch, an error dialog appears instead of cycling through
        // sources automatically.
        if (isManualChangeSource) {
            showErrorDialog(5)
        } else {
            autoChangeSource()
        }
    }

    /**
     * The info layout is shown and loading hidden before playback starts.
     */
    private fun onLoadComplete() {
        showVideoInfoLayout()
        hideLoading()
        playWithCheck()
    }

    private fun playWithCheck() {
        playVideo()
    }
}
