/*
 * Shows one video's detail screen. The presenter delivers detail, episodes, play sources and
 * recommendations through the public setters, and the activity binds them to views, adapters and
 * fragments. Playback errors come in through showErrorDialog. For some codes it first switches to
 * another entry of play_info on its own, keeping the tried indices in errorSourceList, and shows a
 * dialog only after that. EventBus delivers login results, which flip the favorite icon, and
 * cast-device picks, which stop local playback and hand the device to the presenter. clearData
 * resets all per-video state so the same instance can load another id.
 */
package com.sollano.main

import android.view.View
import android.widget.AdapterView
import android.widget.ScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.sollano.common.VideoUrlInfoThrow
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.dialog.CommonDialog
import com.sollano.common.share.LelinkHelper
import com.sollano.common.share.VimeoQualityBean
import com.sollano.common.statistics.VideoEpisode
import com.sollano.common.tools.DialogUtils
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.NetworkUtils
import com.sollano.download.tools.VideoUtils
import com.sollano.main.adapter.EpisodeListAdapter
import com.sollano.main.adapter.SourceListAdapter
import com.sollano.main.databinding.ActivityVideoDetail1Binding
import com.sollano.main.fragment.DesFragment
import com.sollano.main.fragment.EpisodeFragment
import com.sollano.main.fragment.ShareDialogFragment
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.mvvm.VideoDetailPresenter
import com.sollano.main.mvvm.model.EpisodesResponse
import com.sollano.me.login.LoginSuccessEvent
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path, so callers open the screen by path string rather than
 * by class reference.
 */
@Route(path = "/activity/videoDetail")
class VideoDetailActivity : BaseActivity(), OnClickListener, EpisodeListAdapter.OnShowMoreEpisodeListener
    , OnEpisodeClickListener {
    // Must be assigned before any setter, showErrorDialog or autoChangeSource runs; reading a
    // lateinit before assignment throws.
    private lateinit var videoPresenter: VideoDetailPresenter
    lateinit var videoBinding: ActivityVideoDetail1Binding
    private var desFragment: DesFragment? = null
    private var episodeFragment: EpisodeFragment? = null
    private var warningDialog: CommonDialog? = null
    private var shareDialog: ShareDialogFragment? = null
    // Cleared when the user picks a source from the grid and again in clearData.
    private var isClickRecommend: Boolean = false
    // Flipped by onLoginEvent and picks which favorite drawable btnFavorite shows.
    private var isFavoriteStatus: Boolean = false
    private var favoriteStatus: Boolean? = null
    // Mirrors whether llSources is visible; onSourceShow toggles it and a source pick sets it back
    // to false.
    private var isSourceListShow: Boolean = false
    // Set to true by a pick in the source grid. showErrorDialog reads it to choose between
    // switching sources on its own and restoring oldVimeoSource.
    private var isManualChangeSource: Boolean = false//是否手动切换源
    private var isAllowDownload: Boolean = false
    // Holds only episodes whose full field is non-empty; the episode grid shows at most its first
    // 10.
    private var adapterEpisode: ArrayList<EpisodesResponse>? = null
    private var episodeListAdapter: EpisodeListAdapter? = null
    private var sourceAdapter: SourceListAdapter? = null
    // Indices into play_info already chosen by autoChangeSource; stays null until the first
    // automatic switch. Automatic switching stops once it is as long as play_info.
    private var errorSourceList: ArrayList<Int>? = null
    // This and the timing and seek fields below are zeroed together in clearData when the screen
    // is reset.
    private var backGroundTime: Long = 0
    private var sourceSeekTo: Long = 0
    private var videoActivityPauseTime: Long = 0
    private var videoActivityResumeTime: Long = 0
    private var videoBufferingTime: Long = 0
    private var videoPlayTime: Long = 0
    private var videoEpisodeAnalysis: VideoEpisode? = null
    private var isShowVideoAd: Boolean = true

    // showLoading passes 0 and hideLoading passes 1 to showViewStatus; retry handlers call
    // showLoading before their delayed reloads.
    fun showLoading() {
        showViewStatus(0)
    }

    fun hideLoading() {
        showViewStatus(1)
    }

    fun loadBannerAd() {
        videoPresenter.loadVideoAd(this)
    }

    // Codes 2, 3, 4 and 5 may end without any dialog when another source is still untried. Every
    // other code, and those four once no source is left, goes to the dialog built below.
    fun showErrorDialog(error: Int) {
        // Stops a dialog from being attached to an activity that is already going away.
        if (isFinishing)
            return
        /*vimeo播放失败 辅助源解析失败 无源   从新解析*/
        if (error == 2 || error == 3 || error == 5 || error == 4) {
            if (!isManualChangeSource) {
                //自动切换
                val videoDetailModel = videoPresenter.videoDetailModel
                val playInfoList = videoDetailModel?.play_info
                val size = playInfoList?.size ?:0
                val errorSize = errorSourceList?.size ?: 0
                // Example: the failing source is 0 and play_info has 3 entries. Failures then pick
                // 2, 1 and 0, and errorSourceList becomes [2,1,0]. On the fourth failure errorSize
                // 3 is not less than 3, so the dialog is shown. With one source, size 1 never
                // passes this test.
                if (size > 1 && (errorSourceList == null || errorSize < size)) {
                    LogCat.e("vimeo播放失败，自动切换视频源。。。")
                    autoChangeSource()
                    // Returning here means no dialog appears while the next source is being tried.
                    return
                } else {
                    LogCat.e("视频源都尝试过了。。。")
                }
            } else {
                //手动切换
                videoPresenter.sourceSelectPos = videoPresenter.oldVimeoSource
                sourceAdapter?.setSource(videoPresenter.sourceSelectPos)
            }
        }
        // Any exception while building or showing the dialog is only printed, and the screen stays
        // as it was.
        try {
            // leftBtnDesc and leftListener stay null for codes 0, 3, 5, 6 and the default branch,
            // which give a single-button dialog.
            var leftBtnDesc: String? = null
            hideLoading()
            val title = getString(R.string.dialog_title_tip)
            val content: String
            val rightBtnDesc: String
            var leftListener: android.view.View.OnClickListener? = null
            val rightListener: android.view.View.OnClickListener
            // Codes 1, 2 and 4 pick their message by network state; only code 7 always uses the
            // no-network message.
            when (error) {
                1 -> {
                    if (!NetworkUtils.isNetworkConnected(this))
                        content = getString(R.string.error_no_network)
                    else
                        content = getString(R.string.error_video_null)
                    rightBtnDesc = getString(R.string.btn_retry)
                    rightListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                            showLoading()
                            // The retry runs 1000 ms later on the loading view's handler, after
                            // showLoading has switched the screen state.
                            videoBinding.loadingView.postDelayed({
                                loadVideoDetail()
                            }, 1000)

                        }
                    }
                    leftBtnDesc = getString(R.string.btn_cancel)
                    leftListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                            // Cancel on code 1 closes the activity; cancel on codes 2 and 4 only
                            // dismisses the dialog.
                            finish()
                        }
                    }

                }
                0 -> {
                    content = getString(R.string.error_id_null)
                    rightBtnDesc = getString(R.string.btn_confirm)
                    rightListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                            finish()
                        }
                    }
                }
                4 -> {
                    if (!NetworkUtils.isNetworkConnected(this))
                        content = getString(R.string.error_no_network)
                    else
                        content = getString(R.string.error_video_null)
                    rightBtnDesc = getString(R.string.btn_retry)
                    rightListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                            showLoading()
                            videoBinding.loadingView.postDelayed({
                                // Code 4 retries by requesting the secret again, not by reloading
                                // the whole detail.
                                videoPresenter.getSecret(this@VideoDetailActivity)
                            }, 1000)

                        }
                    }
                    leftBtnDesc = getString(R.string.btn_cancel)
                    leftListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                        }
                    }
                }
                3 -> {
                    content = getString(R.string.error_vimeo_info_null)
                    rightBtnDesc = getString(R.string.btn_confirm)
                    rightListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                        }
                    }

                }
                2 -> {
                    if (!NetworkUtils.isNetworkConnected(this))
                        content = getString(R.string.error_no_network)
                    else
                        content = getString(R.string.error_video_vimeo)
                    rightBtnDesc = getString(R.string.btn_retry)
                    rightListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                            showLoading()
                            videoBinding.loadingView.postDelayed({
                                // Code 2 retries only the Vimeo source preparation for the current
                                // selection.
                                videoPresenter.prepareVimeoSource(this@VideoDetailActivity)
                            }, 1000)

                        }
                    }
                    leftBtnDesc = getString(R.string.btn_cancel)
                    leftListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                        }
                    }
                }
                5 -> {
                    content = getString(R.string.error_video_source_null)
                    rightBtnDesc = getString(R.string.btn_confirm)
                    rightListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                        }
                    }
                }
                6 -> {
                    content = getString(R.string.error_video_all_source_failed)
                    rightBtnDesc = getString(R.string.btn_confirm)
                    rightListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                        }
                    }
                }
                7 -> {
                    content = getString(R.string.error_no_network)
                    rightBtnDesc = getString(R.string.btn_retry)
                    rightListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                            showLoading()
                            // Code 7 repeats the full initial load: detail, recommendations,
                            // favorite state and banner ad.
                            videoBinding.loadingView.postDelayed({
                                loadVideoDetail()
                                loadRecommend()
                                loadHasFavorite()
                                loadBannerAd()
                            }, 1000)

                        }
                    }
                    leftBtnDesc = getString(R.string.btn_cancel)
                    leftListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                            finish()
                        }
                    }
                }
                else -> {
                    content = getString(R.string.error_net)
                    rightBtnDesc = getString(R.string.btn_confirm)
                    rightListener = object : android.view.View.OnClickListener {
                        override fun onClick(v: android.view.View?) {
                            errorDialog?.dismiss()
                            finish()
                        }
                    }
                }
            }
            // Each call builds errorDialog through DialogUtils.showCommonDialog and returns.
            // Any earlier dialog is dismissed first, so its text and listeners match this code.
            errorDialog?.dismiss()
            errorDialog = null
            if (errorDialog == null) {
                if (isFinishing)
                    return
                errorDialog = DialogUtils.showCommonDialog(this, title, content,
                    rightBtnDesc, rightListener, leftBtnDesc, leftListener)
                return
            }
            if (isFinishing)
                return
            errorDialog?.show()
        } catch (e: Exception) { e.printStackTrace()}
    }

    // Runs after 1000 ms. It scans play_info from the last index down and takes the first index
    // not in errorSourceList, saving the previous selection to oldVimeoSource. It then records the
    // chosen index and requests the secret again. If every index is already listed, the selection
    // stays the same and that index is added again.
    private fun autoChangeSource() {
        val videoDetailModel = videoPresenter.videoDetailModel
        val playInfoList = videoDetailModel?.play_info
        val size = playInfoList?.size ?: 0
        val errorSize = errorSourceList?.size ?: 0
        videoBinding.loadingView.postDelayed({
            showLoading()
            //vimeo已经过解析视频源，自动切换其他融资
            for (i in size-1 downTo  0) {
                if (errorSourceList != null) {
                    if (errorSourceList!!.contains(i))
                        continue
                }
                if (errorSourceList != null) {
                    var err = false
                    for (index in errorSourceList!!.indices) {
                        if (errorSourceList!![index] == i) {
                            err = true
                            break
                        }
                    }
                    if (err) {
                        continue
                    }
                }
                videoPresenter.oldVimeoSource =
                    videoPresenter.sourceSelectPos
                videoPresenter.sourceSelectPos = i
                sourceAdapter?.setSource(videoPresenter.sourceSelectPos)
                break
            }
            // Cleared before getSecret, so no URL from the failed source stays set on the
            // presenter.
            videoPresenter.videoPlayUrl = null
            if (errorSourceList == null) {
                errorSourceList = ArrayList()
            }
            errorSourceList?.add(videoPresenter.sourceSelectPos)
            videoPresenter.getSecret(this@VideoDetailActivity)
        }, 1000)
    }

    // Results for an id other than the current detail id are dropped, so a slow response for an
    // earlier video cannot overwrite the screen. After clearData the id is 0, so every result with
    // a non-zero id is ignored until a new id is set.
    fun setData(videoDetailResult: VideoDetailResponse?, source: Int) {
        if (videoDetailResult == null)
            return
        LogCat.e("VideoDetailActivity，start")
        if (videoDetailResult.id != getDetailVideoId()) {
            //判断视频id是否正确 解决数据返回慢的问题
            return
        }
        setDetailVideoId(videoDetailResult.id)
        // The resume position comes from watch_history and is stored before setupTab and setupUI
        // run.
        videoPresenter.seekTo = videoDetailResult.watch_history
        setupTab(videoDetailResult)
        setupUI(videoDetailResult, source)
    }

    // Rebuilds adapterEpisode from the response, keeping only entries with a non-empty full. It
    // sums their episode_tcp values to choose the wording of the more-episodes text, and sends at
    // most the first 10 entries to the grid.
    fun setEpisodeList(episodeListResponse: ArrayList<EpisodesResponse>?) {
        var movieLen = 0
        if (adapterEpisode == null) {
            adapterEpisode = ArrayList()
        }
        adapterEpisode?.clear()
        episodeListResponse?.each {
            if (!it.full.isNullOrEmpty()) {
                adapterEpisode?.add(it)
            }
        }
        adapterEpisode?.each {
            val episodeTcp = it.episode_tcp
            if (!episodeTcp.isNullOrEmpty()) {
                try {
                    // A value that does not parse adds nothing to the sum. Example: "1800", "2000"
                    // and "abc" give 3800, which is at least 3600, so hint_episode_more_h is used
                    // with numVideo 3.
                    movieLen += Integer.parseInt(episodeTcp)
                } catch (e: Exception) {
                }
            }
        }
        val numVideo = adapterEpisode?.size ?: 0
        LogCat.e("numVideo : $numVideo")
        //长视频 选集
        if (numVideo > 0) {
            videoBinding.gvEpisodes.visibility = View.VISIBLE
            videoBinding.tvMoreEpisodes.visibility = View.VISIBLE
            val dataHuge = ArrayList<EpisodesResponse>()
            if (numVideo > 10) {
                for (i in 0 until 10) {
                    dataHuge.add(adapterEpisode!![i])
                }
            } else {
                dataHuge.addAll(adapterEpisode!!)
            }
            // The first call creates the adapter, wires the show-more callback and scrolls to the
            // top. Later calls keep the adapter and only swap its data and video id.
            if (episodeListAdapter == null) {
                episodeListAdapter = EpisodeListAdapter(this, R.layout.item_gv_episode, dataHuge, this.getDetailVideoId())
                episodeListAdapter?.setOnShowMoreEpisodeListener(this)
                videoBinding.gvEpisodes.adapter = episodeListAdapter
                videoBinding.scrollVideo.fullScroll(ScrollView.FOCUS_UP)
            } else {
                episodeListAdapter?.setData(dataHuge, this.getDetailVideoId())
                episodeListAdapter?.notifyDataSetChanged()
            }
            if (movieLen >= 3600) {
                videoBinding.tvMoreEpisodes.text = String.format(getString(R.string.hint_episode_more_h), numVideo)
            } else {
                videoBinding.tvMoreEpisodes.text = String.format(getString(R.string.hint_episode_more_m), numVideo)
            }
        } else {
            // With no playable episodes, both the grid and the more-episodes text are hidden.
            videoBinding.gvEpisodes.visibility = View.GONE
            videoBinding.tvMoreEpisodes.visibility = View.GONE
        }
    }

    // Null or empty input gives the player an empty source list. Two or more sources also enable
    // the player's source button, which toggles llSources. With exactly one source the player gets
    // an empty list, but the grid adapter is still built from that one entry.
    fun setSourceList(sourceList: ArrayList<VideoDetailSource>?) {
        if (sourceList == null || sourceList.size == 0) {
            videoBinding.videoPlayer.setVideoSource(ArrayList())
            return
        }
        if (sourceList.size >= 2) {
            videoBinding.videoPlayer.setVideoSource(sourceList)
            videoBinding.videoPlayer.setOnVideoSourceListener(object : SampleControlVideo.OnVideoSourceListener{
                override fun onSourceShow() {
                    if (isSourceListShow) {
                        videoBinding.llSources.visibility = View.GONE
                        isSourceListShow = false
                    } else {
                        videoBinding.llSources.visibility = View.VISIBLE
                        videoBinding.llSources.requestFocus()
                        isSourceListShow = true
                        // Scrolls the grid to the selected source each time the panel opens.
                        videoBinding.gvSources.setSelection(videoPresenter.sourceSelectPos)
                    }
                }
            })
        } else {
            videoBinding.videoPlayer.setVideoSource(ArrayList())
        }
        // The click listener is attached only when the adapter is first created; later calls pass
        // the new list and the current selection to the same adapter.
        if (sourceAdapter == null) {
            sourceAdapter = SourceListAdapter(this, R.layout.item_gv_sources, sourceList)
            videoBinding.gvSources.adapter = sourceAdapter
            videoBinding.gvSources.onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
                //选择视频源
                if (i != videoPresenter.sourceSelectPos) {
                    isClickRecommend = false
                    isManualChangeSource = true
                    val currSrc = i
                    // initSourcePlayer runs while sourceSelectPos still holds the old index; the
                    // new index is stored only after it returns.
                    videoPresenter.initSourcePlayer(currSrc)
                    videoPresenter.sourceSelectPos = i
                    videoBinding.llSources.visibility = View.GONE
                    isSourceListShow = false
                    // Records the presenter's currDecode through UserUtils after each manual
                    // switch.
                    UserUtils.recordDecode(this@VideoDetailActivity, videoPresenter.currDecode)
                }
            }
        } else {
            sourceAdapter?.setData(sourceList, videoPresenter.sourceSelectPos)
            sourceAdapter?.notifyDataSetChanged()
        }
    }

    fun setRecommendList(recommendList: ArrayList<VideoDetailResponse>?) {
        desFragment?.setData(recommendList, 1)
    }

    fun setTvResolution(resolution: ConnectionInfo?) {
        videoBinding.videoPlayer.setTvResolution(resolution)
    }

    // Any call releases the cast connection; transportInfo is not read.
    fun resetTvInfo(transportInfo: TransportInfo?) {
        releaseLelinkTv()
    }

    private fun loadHasFavorite() {
        UserUtils.isLogined(this, getDetailVideoId())
    }

    private fun loadRecommend() {
        videoPresenter.loadRecommend(getDetailVideoId())
    }

    private fun loadVideoDetail() {
        videoPresenter.loadVideoDetail(getDetailVideoId(), this)
    }

    // Resets per-video state so a new id can be loaded in the same instance. Fragments are removed
    // with commitAllowingStateLoss, which does not throw if the state has already been saved.
    private fun clearData() {
        isSourceListShow = false
        // With the id at 0, setData drops any late response that still carries the old id.
        setDetailVideoId(0)
        sourceSeekTo = 0
        videoPresenter.seekTo = 0
        videoActivityResumeTime = 0//播放起始时间
        backGroundTime = 0
        videoActivityPauseTime = 0
        videoPlayTime = 0
        videoBufferingTime = 0
        videoEpisodeAnalysis = null
        if (shareDialog != null && shareDialog!!.isAdded) {
            shareDialog?.dismiss()
            shareDialog = null
        }
        if (desFragment != null && desFragment!!.isAdded) {
            supportFragmentManager?.beginTransaction()?.remove(desFragment!!)
                ?.commitAllowingStateLoss()
            desFragment = null
        }
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            supportFragmentManager?.beginTransaction()?.remove(episodeFragment!!)
                ?.commitAllowingStateLoss()
            episodeFragment = null
        }
        if (warningDialog != null && warningDialog!!.isShowing) {
            warningDialog?.dismiss()
            warningDialog = null
        }
        isClickRecommend = false
        isFavoriteStatus = false
        isAllowDownload = false
        isClickRecommend = false
        isManualChangeSource = false
        isShowVideoAd = true
        favoriteStatus = null

        // Both adapters are dropped, so the next setEpisodeList and setSourceList build fresh ones
        // and attach them to the grids again.
        adapterEpisode?.clear()
        adapterEpisode = null
        episodeListAdapter?.notifyDataSetChanged()
        episodeListAdapter = null
        sourceAdapter?.notifyDataSetChanged()
        sourceAdapter = null
        videoBinding.scrollVideo.scrollTo(0, 0)//回滚到顶部
        // Emptying the tried-source list lets automatic switching start over for the next video.
        errorSourceList?.clear()
        errorSourceList = null
    }

    // EventBus throws if the same subscriber registers twice, so registration happens only when it
    // is not registered yet.
    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onLoginEvent(event: LoginSuccessEvent) {
        // Only fromFlag 1 changes anything: it flips the favorite icon, unless episodeFragment is
        // attached.
        if (event.fromFlag == 1) {
            //收藏
            if (episodeFragment != null && episodeFragment!!.isAdded)
                return
            isFavoriteStatus = !isFavoriteStatus
            if (isFavoriteStatus) {
                videoBinding.btnFavorite.setBackgroundResource(R.drawable.ic_video_favorited)
            } else {
                videoBinding.btnFavorite.setBackgroundResource(R.drawable.ic_favorite)
            }
        }
    }

    /**
     * 乐联接投屏器件点击监听
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThrowClickEvent(event: LelinkServiceInfo) {
        // Runs on the main thread. It releases any existing cast connection, gives the helper the
        // new device name and video id, then stops the local player and hides its title before the
        // presenter connects.
        LogCat.d("onThrowClickEvent")
        //断开之前的连接
        this@VideoDetailActivity.releaseLelinkTv()
        LelinkHelper.getInstance().setTvName(event.name)
        LelinkHelper.getInstance().setVideoID(detailVideoId)

        videoBinding.videoPlayer.stop()
        videoBinding.videoPlayer.hideTitle4Throw()

        videoPresenter.connectTv(event)
    }

    // Turns each quality bean into a cast entry, in the same order. The quality label comes from
    // height, treating a null height as 0, and the URL is copied as it is.
    private fun initVideoUrlInfoThrow(data: ArrayList<VimeoQualityBean>): ArrayList<VideoUrlInfoThrow> {
        val videoUrlInfoThrowList = ArrayList<VideoUrlInfoThrow>()
        data.each {
            val videoUrlInfoThrow = VideoUrlInfoThrow()
            videoUrlInfoThrow.quality = VideoUtils.getVideoQuality(it.height?:0)
            videoUrlInfoThrow.url = it.url

            videoUrlInfoThrowList.add(videoUrlInfoThrow)
        }
        return videoUrlInfoThrowList
    }

}
