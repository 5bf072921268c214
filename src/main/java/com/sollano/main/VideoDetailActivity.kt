/*
 * Shows a video's detail page: it reads a video id from the launching intent and rejects ids of
 * zero or below with an error dialog. For a valid id it creates the presenter, sets up views and
 * event bindings, and loads the detail, recommendations and favorite state when a network is
 * available. The presenter holds the shared playback state, such as episode index, seek position
 * and interstitial ad info, while the activity keeps the source and episode adapters and
 * per-episode bookkeeping. Episode clicks reset seek and failed-source tracking before either
 * playing or switching source. Interstitial ads pause the player until the ad loads or closes.
 */
package com.sollano.main

import android.animation.ValueAnimator
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.sollano.common.VideoUrlInfoThrow
import com.sollano.common.ad.AdTools
import com.sollano.common.ad.AdUtils
import com.sollano.common.ad.OnAdStatusListener
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.BaseApplication
import com.sollano.common.base.OnClickListener
import com.sollano.common.dialog.CommonDialog
import com.sollano.common.share.LelinkHelper
import com.sollano.common.share.ThrowConncetEvent
import com.sollano.common.share.ThrowDataEvent
import com.sollano.common.share.VimeoQualityBean
import com.sollano.common.statistics.VideoEpisode
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.DialogUtils
import com.sollano.common.tools.DisplayUtil
import com.sollano.common.tools.ImageUtils
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.NetworkUtils
import com.sollano.common.tools.SPUtils
import com.sollano.common.tools.TimeUtils
import com.sollano.download.tools.VideoUtils
import com.sollano.main.adapter.EpisodeListAdapter
import com.sollano.main.adapter.SourceListAdapter
import com.sollano.main.databinding.ActivityVideoDetail1Binding
import com.sollano.main.fragment.DesFragment
import com.sollano.main.fragment.EpisodeFragment
import com.sollano.main.fragment.ShareDialogFragment
import com.sollano.main.fragment.VideoRecommendFragment
import com.sollano.main.interfaces.OnChangeSourceListener
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.interfaces.OnRecommendClickListener
import com.sollano.main.mvvm.VideoDetailPresenter
import com.sollano.main.mvvm.model.EpisodesResponse
import com.sollano.main.mvvm.model.VideoDetailModel
import com.sollano.main.mvvm.viewmodel.VideoDetailViewModel
import com.sollano.main.tv.QualityAdapterThrow
import com.sollano.main.tv.ThrowTvDialogTools
import com.sollano.main.tv.WifiDisableEvent
import com.sollano.me.history.HistoryCommitModel
import com.sollano.me.login.LoginSuccessEvent
import com.sollano.videoplayer.VideoPlayerView
import com.sollano.videoplayer.VideoTrackInfo
import com.sollano.videoplayer.share.IThrowTvListener
import com.sollano.vimeo.VimeoUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path so the page can be opened by path; callers pass the id
 * as the int extra "videoId".
 */
@Route(path = "/activity/videoDetail")
class VideoDetailActivity : BaseActivity(), OnClickListener,
        EpisodeListAdapter.OnShowMoreEpisodeListener, OnEpisodeClickListener {
    lateinit var videoBinding: ActivityVideoDetail1Binding
    lateinit var viewModel: VideoDetailViewModel
    private lateinit var videoPresenter: VideoDetailPresenter
    private var desFragment: DesFragment? = null
    private var episodeFragment: EpisodeFragment? = null
    private var favoriteStatus: Boolean? = null
    private var disposableCheckSource4Tv: Disposable? = null
    private var currentPositionOfThrow: Long = 0
    private var currentClarityThrow: VideoTrackInfo? = null
    private var currentVideoTitle: String? = null
    private var currentPlayUrl: String? = null
    private var isFavoriteStatus: Boolean = false
    /**
     * Sources recorded as failed for the current episode; nulled on every episode click so a new
     * episode starts with no source excluded.
     */
    private var errorSourceList: ArrayList<Int>? = null
    private var adapterEpisode: ArrayList<EpisodesResponse>? = null
    private var sourceAdapter: SourceListAdapter? = null
    private var episodeListAdapter: EpisodeListAdapter? = null
    /**
     * Position to resume from after a source switch; zeroed on episode click so the new episode
     * starts from the beginning.
     */
    private var sourceSeekTo: Long = 0
    private var isSourceListShow = false
    private var sourceLayoutHeight: Int = 0
    private var showQualityDialog: AlertDialog? = null
    private var qualityDataMap = HashMap<String, ArrayList<VimeoQualityBean>>()
    private var shareDialog: ShareDialogFragment? = null
    private var interstitialAdUtils: AdUtils? = null
    private var isShowVideoAd = true
    private var isAllowDownload = false
    private var isClickRecommend = false
    private var adUtils: AdUtils? = null
    private var videoEpisodeAnalysis: VideoEpisode? = null
    private var videoPlayTime: Long = 0
    private var videoBufferingTime: Long = 0
    private var videoActivityPauseTime = 0L //activity暂停时间
    private var videoActivityResumeTime = 0L//activity恢复继续播放时间
    private var backGroundTime = 0L//activity暂停时间
    private var warningDialog: CommonDialog? = null
    private var isManualChangeSource = false//用户手动切换源时为true,自动切换源时为false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoBinding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_video_detail1
        )

        viewModel = getViewModel(VideoDetailViewModel::class.java)
        // A null intent and a missing extra both fall back to -1, which the check below treats as
        // invalid.
        setDetailVideoId(intent?.getIntExtra("videoId", -1) ?: -1)
        if (getDetailVideoId() <= 0) {
            // Returning here skips presenter creation, view setup and all loading, so only the
            // error dialog appears.
            showErrorDialog(VideoDetailActivity.ERROR_ID_NULL)
            return
        } else {
            LogCat.e("onCreate -> ${getDetailVideoId()}")
            videoPresenter = VideoDetailPresenter()
            // The presenter is initialized with this activity before initView and bindEvent, since
            // every later load goes through it.
            videoPresenter.init(this)
            initView()
            bindEvent()
            // Offline, the views are still set up but nothing loads; only the network error dialog
            // is shown.
            if (NetworkUtils.isNetworkConnected(this)) {
                loadVideoDetail()
                loadRecommend()
                loadHasFavorite()
            } else {
                //没有网络时 提示框
                showErrorDialog(VideoDetailActivity.ERROR_NET_WORK)
            }
        }
        // For these two package names only, an entry interstitial is requested regardless of the
        // presenter's ad info.
        if (packageName == "com.sollano.zwys" || packageName == "com.sollano.hydq") {
            loadLocalZwysInterstitialAd()
        }

    }

    /**
     * 显示插屏广告 zwys
     */
    private fun loadLocalZwysInterstitialAd() {
        // Clearing the application-wide flag before loading means the entry ad is requested at
        // most once until something sets the flag back to true.
        if (BaseApplication.getApplication().showVideoDetailAd) {
            BaseApplication.getApplication().showVideoDetailAd = false
            val utils = AdUtils()
            LogCat.d("showAd 显示插屏广告")
            // The listener overrides nothing, so this ad's load and close events never touch
            // playback.
            utils.loadInterstitialAd(true, 1, AppUtils.getInterstitalAdId(), 5, object : OnAdStatusListener() {})
        } else {
            LogCat.d("showAd 正常跳转")
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new extras instead of those the
        // activity was created with.
        setIntent(intent)
        setDetailVideoId(intent?.getIntExtra("videoId", -1) ?: -1)
        if (getDetailVideoId() <= 0) {
            showErrorDialog(VideoDetailActivity.ERROR_ID_NULL)
            return
        } else {
            LogCat.e("onNewIntent -> ${getDetailVideoId()}")
            // Unlike onCreate, the existing presenter and views are reused and no network check
            // runs before reloading.
            bindEvent()
            loadVideoDetail()
            loadRecommend()
            loadHasFavorite()
        }
    }

    override fun onShowMoreEpisode() {
        showEpisodeFragment()
    }

    override fun onEpisodeClick(pos: Int, isAdded: Boolean, url: String) {
        // Stopping first and zeroing both the presenter's and the activity's seek position makes
        // the chosen episode start at zero, not at the previous episode's position.
        videoBinding.videoPlayer.stop()
        videoPresenter.seekTo = 0L
        sourceSeekTo = 0L
        errorSourceList?.clear()
        errorSourceList = null
        videoPresenter.episodeIndex = pos
        // With a usable source the episode plays after playWithCheck; otherwise autoChangeSource
        // is asked to pick another source.
        if (isSourceAvailable()) {
            // The highlight moves only when isAdded is false and the loaded detail has an id above
            // zero; a missing detail counts as id 0.
            if (!isAdded && (videoPresenter.videoDetailModel?.id ?: 0) > 0) {
                episodeListAdapter?.currentPos = pos
                episodeListAdapter?.notifyDataSetChanged()
            }
            playWithCheck()
        } else {
            autoChangeSource()
        }
        // Every episode switch reloads the banner and requests a non-entrance interstitial, which
        // pauses the player.
        loadBannerAd()
        loadInterstitialAd(false)
    }

    override fun onNoDoubleClick(v: View?) {
        // Dispatches on the clicked view's identity; clicks from any other view are ignored.
        when (v) {
            videoBinding.relativeSource -> onSourceTipClick()
            videoBinding.linearDes -> showDesFragment()
            videoBinding.btnFavorite -> favorite()
            videoBinding.btnShare -> share()
            videoBinding.btnDl -> performDownload()
        }
    }

    private fun initView() {
        registerEventBus()
        val manager = LinearLayoutManager(this)
        videoBinding.recyclerSource.layoutManager = manager
        videoBinding.recyclerSource.setHasFixedSize(true)
    }

    /**
     * 加载视频详情
     */
    private fun loadVideoDetail() {
        videoPresenter.loadVideoDetail()
    }

    /**
     * 加载是否已经收藏
     */
    private fun loadHasFavorite() {
        // The favorite state is queried only when a non-empty token is stored.
        if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
            return
        }
        videoPresenter.getHasFavoriteLiveData(getDetailVideoId())
    }

    /**
     * 展示视频推荐
     */
    private fun loadRecommend() {
        // The recommendation fragment comes from the layout; if it is absent, nothing loads and no
        // click listener is set.
        val fragment = supportFragmentManager.findFragmentById(R.id.videoRecommendFragment)
        if (fragment != null) {
            val recommendBundle = Bundle()
            // Arguments are replaced before loadRecommends so the fragment reads the current id,
            // including after onNewIntent.
            recommendBundle.putInt("rvideoId", getDetailVideoId())
            fragment.arguments = recommendBundle
            //刷新推荐，并设置此rvideoId
            val videoRecommendFragment = fragment as VideoRecommendFragment?
            videoRecommendFragment?.loadRecommends()
            videoRecommendFragment?.onRecommendClickListener = object : OnRecommendClickListener {
                override fun onRecommendClick() {
                    LogCat.e("onRecommendClick.........")
                    // A recommendation click marks the flag, hides the info layout, stops
                    // playback, and calls setThrowIngClickOther(true) only when the player is
                    // showing its throw UI.
                    isClickRecommend = true
                    hideVideoInfoLayout()
                    animHide()
                    videoBinding.videoPlayer.stop()
                    if (videoBinding.videoPlayer.isCurrentThrowUI()) {
                        throwIngClickOther = true
                    }

                }
            }
        }

    }

    fun loadInterstitialAd(isEntranceAd: Boolean) {
        // Without interstitial info from the presenter, no ad is requested and the player is not
        // paused.
        if (videoPresenter.interstitialAdInfo == null) return
        // The pause is lifted only in onAdClosed, so the video never plays underneath the ad.
        videoBinding.videoPlayer.isPause = true
        if (interstitialAdUtils == null)
            interstitialAdUtils = AdUtils()
        LogCat.d("showAd 显示插屏广告 ${AdTools.getAdmobInterstitialId()}")
        interstitialAdUtils?.loadInterstitialAd(
                false,
                videoPresenter.interstitialAdInfo!!.advertiser,
                videoPresenter.interstitialAdInfo!!.ad_position,
                videoPresenter.interstitialAdInfo!!.ad_duration, object : OnAdStatusListener() {
            // Records whether onAdLoaded ran, so onAdClosed can tell a shown ad from one that
            // closed without loading.
            private var isShowAd = false
            override fun onAdLoaded() {
                super.onAdLoaded()
                LogCat.e("showAd 插屏广告加载完成")
                isShowAd = true
                interstitialAdUtils?.showInterstitialAd()
                // The presenter is told the ad step finished before displayVideoUI runs.
                videoPresenter.isAdInterfaceLoadFinish = true
                displayVideoUI()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                videoPresenter.isAdInterfaceLoadFinish = true
                interstitialAdUtils?.destroy()
                LogCat.e("showAd 插屏广告关闭")
                videoBinding.videoPlayer.isPause = false
                // Only when no ad was shown does closing resume content: an entrance ad shows the
                // video UI, otherwise playback restarts only if the player's video ad has
                // finished.
                if (!isShowAd) {
                    if (isEntranceAd) {
                        displayVideoUI()
                    } else {
                        if (videoBinding.videoPlayer.isVideoAdFinish())
                            videoBinding.videoPlayer.start()
                    }
                }
                // Reset so a later close event on this listener is treated as an ad that was not
                // shown.
                isShowAd = false
            }
        })
    }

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
                        episodeListAdapter?.currentPos = videoPresenter.episodeIndex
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
        // It also returns for a Vimeo source, and for an empty source list (initVideoInfo shows its dialog).
        if (videoPresenter.videoDetailModel == null || !videoPresenter.isAdInterfaceLoadFinish || isVimeoVideoSource()
                || videoPresenter.videoDetailModel?.play_info?.isEmpty() == true) {
            return
        }

        initAndDisplayVideoInfoUI()
        initAndDisplaySourceList()

        // Category 1 has no episode list, so that section is hidden and loading completes here.
        // Other categories show it again and go through initAndDisplayEpisodeList.
        if (videoPresenter.videoDetailModel?.category == 1) {
            videoBinding.relativeEpisode.visibility = View.GONE
            onLoadComplete()
        } else {
            videoBinding.relativeEpisode.visibility = View.VISIBLE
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
            sourceAdapter?.onChangeSourceListener = object : OnChangeSourceListener {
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
            }
        } else {
            sourceAdapter?.source = videoPresenter.sourceSelectPos
            sourceAdapter?.notifyDataSetChanged()
        }
    }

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
                episodeListAdapter?.onEpisodeClick = this
                episodeListAdapter?.onShowMoreEpisodeListener = this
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
            episodeListAdapter?.episodes = adapterEpisode!!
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
            val indexStr = if (videoPresenter.isAlbumType()) episode.title else ""
            val videoTitle = videoPresenter.videoDetailModel?.name + " " + indexStr

            LogCat.e("play -> 是否播放广告 $isShowVideoAd")
            val seekTo = if (sourceSeekTo == 0L) videoPresenter.seekTo else sourceSeekTo

            currentVideoTitle = videoTitle
            currentPlayUrl = episode.url

            // Casting branch: recast when the video or the episode URL differs from what
            // LelinkHelper is casting; the same URL of the same video is left alone.
            if (videoBinding.videoPlayer.isCurrentThrowUI()) { //当前处于投屏的播放UI界面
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
            it.category = videoPresenter.getCategory()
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
            if (videoBinding.scrollVideo.visibility != View.VISIBLE) {
                videoBinding.scrollVideo.visibility = View.VISIBLE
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
            favoriteStatus = isFavoriteStatus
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

    /**
     * Rotates the source tip icon back to 0 degrees and shrinks the source list's height from
     * sourceLayoutHeight to 0 over the same 300 ms. requestLayout runs on every frame so that each
     * new height is applied.
     */
    private fun animHide() {
        videoBinding.ivSourceTip.animate().rotation(0.0f).setDuration(300).start()
        val valueAnimator = ValueAnimator.ofInt(sourceLayoutHeight,
                0)
        valueAnimator.addUpdateListener { animation ->
            val i = animation.animatedValue as Int
            videoBinding.recyclerSource.layoutParams.height = i
            videoBinding.recyclerSource.requestLayout()
        }
        valueAnimator.duration = 300
        valueAnimator.start()
    }

    /**
     * Does nothing while finishing or while the episode fragment is already added. If the model,
     * the play_info entry at getSourceSelectPos or its episodes is null, nothing is shown.
     */
    private fun showEpisodeFragment() {
        if (isFinishing) {
            return
        }
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            return
        }
        videoPresenter.videoDetailModel?.play_info?.get(videoPresenter.sourceSelectPos)?.episodes?.let { episodes ->
            episodeFragment = ARouter.getInstance().build("/fragment/episode")
                    .withString("name", videoPresenter.videoDetailModel?.name)
                    .withParcelableArrayList("episodeList", episodes)
                    .withInt("videoId", videoPresenter.videoDetailModel?.id!!)
                    .withInt("episode", videoPresenter.episodeIndex)
                    .navigation() as EpisodeFragment
            episodeFragment!!.onEpisodeClick = this
            // The fragment is pushed on the back stack as "episode" so that Back removes it.
            // commitAllowingStateLoss lets the commit run even after the state has been saved.
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.animator.fragment_slide_left_in, R.animator.fragment_slide_right_out)
                    .add(R.id.relative_des, episodeFragment!!)
                    .addToBackStack("episode")
                    .commitAllowingStateLoss()
        }

    }

    /**
     * Skipped while the episode or description fragment is added. A desFragment that is not
     * added is built again, so it shows the current model text.
     */
    private fun showDesFragment() {
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            return
        }
        if (desFragment != null && desFragment!!.isAdded) {
            return
        }
        if (desFragment == null || desFragment != null && !desFragment!!.isAdded) {
            desFragment = ARouter.getInstance().build("/fragment/des")
                    .withString("name", videoPresenter.videoDetailModel?.name)
                    .withString("director", videoPresenter.videoDetailModel?.director)
                    .withString("actor", videoPresenter.videoDetailModel?.actor)
                    .withString("description", videoPresenter.videoDetailModel?.description)
                    .navigation() as DesFragment
        }
        supportFragmentManager.beginTransaction()
                .add(R.id.relative_des, desFragment!!)
                .addToBackStack("des")
                .commitAllowingStateLoss()
    }

    /**
     * Logged-out users are sent to login with login_from_what set to 1, and nothing toggles.
     * Otherwise only the local flag and the button image change here; onPause then calls
     * performFavorite.
     */
    private fun favorite() {
        if (!SPUtils.getInstance().isLogin) {
            ARouter.getInstance().build("/me_activity/login")
                    .withInt("login_from_what", 1)
                    .navigation()
            return
        }
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            return
        }

        isFavoriteStatus = !isFavoriteStatus
        if (isFavoriteStatus) {
            videoBinding.btnFavorite.setBackgroundResource(R.drawable.ic_video_favorited)
        } else {
            videoBinding.btnFavorite.setBackgroundResource(R.drawable.ic_favorite)
        }
    }

    /**
     * Uses the same guards as showDesFragment. A dialog built for another share_links is built
     * again; one for the current link is shown again.
     */
    private fun share() {
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            return
        }
        if (shareDialog != null && shareDialog!!.isAdded) {
            return
        }
        if (shareDialog == null || shareDialog!!.arguments?.getString("shareUrl") != videoPresenter.videoDetailModel?.share_links) {
            shareDialog = ARouter.getInstance().build("/fragment/share")
                    .withString("shareUrl", videoPresenter.videoDetailModel?.share_links)
                    .navigation() as ShareDialogFragment
        }
        shareDialog?.show(supportFragmentManager, "share")
    }

    /**
     * The timestamp is set only on the first resume, while it is 0 or less, and then shifted by
     * backGroundTime. Example: resume at 1000, pause at 5000 and restart at 9000 give
     * backGroundTime 4000. The resume time becomes 5000, so elapsed time leaves out the 4000 ms
     * spent away.
     */
    override fun onResume() {
        super.onResume()
        if (videoActivityResumeTime <= 0) videoActivityResumeTime = System.currentTimeMillis()
        videoActivityResumeTime += backGroundTime
        backGroundTime = 0

        videoBinding.videoPlayer.resume()
    }

    /**
     * onRestart runs only when coming back from the stopped state, so this measures from the last
     * onPause stamp.
     */
    override fun onRestart() {
        super.onRestart()
        backGroundTime = System.currentTimeMillis() - videoActivityPauseTime
    }

    override fun onPause() {
        super.onPause()

        if (isClickRecommend) {
            videoBinding.videoPlayer.stopPlayback()
            videoPresenter.clear()
            clearData()
            videoPresenter.firebaseRetentionTime(videoActivityResumeTime)
            adUtils?.destroy()
        } else {
            videoBinding.videoPlayer.pause()
            performFavorite()
            // History is committed only if at least 1500 ms have passed since the adjusted resume
            // time. For example, resume at 5000 and pause at 6200 give 1200 ms, so nothing is
            // committed.
            if (System.currentTimeMillis() - videoActivityResumeTime >= 1500)
                HistoryCommitModel.commitHistory()
            // Read by onRestart to work out backGroundTime.
            videoActivityPauseTime = System.currentTimeMillis()
        }

        //暂停时保存当前投屏信息
        saveCurrentThrowVimeoInfo()

        // Runs in both branches, so LelinkHelper holds the player's current quality, connection
        // and play state once this page is paused.
        LelinkHelper.getInstance().setCurrentQualityStr(videoBinding.videoPlayer.currentQualityStr())
        LelinkHelper.getInstance().setCurrentConnectState(videoBinding.videoPlayer.fetchConnectState())
        LelinkHelper.getInstance().setPlayState(videoBinding.videoPlayer.fetchPlayState())
    }

    /**
     * Prefers LelinkHelper's originalVideoUrl and falls back to currentPlayUrl. If both are empty
     * nothing is stored. If the map has no entry for the URL, null is stored under it.
     */
    private fun saveCurrentThrowVimeoInfo() {
        val videoUrl = if (!TextUtils.isEmpty(LelinkHelper.getInstance().originalVideoUrl))
            LelinkHelper.getInstance().originalVideoUrl
        else currentPlayUrl
        if (!TextUtils.isEmpty(videoUrl))
            LelinkHelper.getInstance().currentThrowVimeoMap[videoUrl!!] = qualityDataMap[videoUrl]
    }

    /**
     * Repeats the teardown of the isClickRecommend branch. It also unregisters from EventBus,
     * destroys the player and the presenter, and empties the quality map.
     */
    override fun onDestroy() {
        super.onDestroy()
        // After the invalid-id dialog no presenter was made, and nothing else was set up.
        if (!::videoPresenter.isInitialized) return
        disposableCheckSource4Tv?.dispose()
        videoBinding.videoPlayer.stopPlayback()
        clearData()
        EventBus.getDefault().unregister(this)
        videoPresenter.firebaseRetentionTime(videoActivityResumeTime)
        adUtils?.destroy()
        videoBinding.videoPlayer.destroy()
        videoPresenter.destroy()
        qualityDataMap.clear()
    }

    /**
     * Back reaches the activity only when the player's isOnBackPressed is true; otherwise the
     * press is ignored here.
     */
    override fun onBackPressed() {
        if (videoBinding.videoPlayer.isOnBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Returns when the presenter has no banner ad info. The first call creates AdUtils, and later
     * calls hide adRoot before reloading into it. The listener shows adRoot on load and hides it
     * on close.
     */
    fun loadBannerAd() {
        if (videoPresenter.bannerAdInfo == null) {
            return
        }
        if (adUtils == null) {
            adUtils = AdUtils()
        } else {
            videoBinding.adRoot.visibility = android.view.View.GONE
        }
        adUtils?.loadAd(videoPresenter.bannerAdInfo!!.advertiser,
                videoPresenter.bannerAdInfo!!.ad_type,
                videoPresenter.bannerAdInfo!!.ad_position,
                videoBinding.adRoot,
                object : OnAdStatusListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        videoBinding.adRoot.visibility = android.view.View.VISIBLE
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        videoBinding.adRoot.visibility = android.view.View.GONE
                    }
                })
    }

    /**
     * Opens the download screen for getDetailVideoId only while isAllowDownload is true.
     */
    private fun performDownload() {
        if (isAllowDownload)
            ARouter.getInstance().build("/dl_activity/video_download")
                    .withInt("videoId", getDetailVideoId())
                    .navigation()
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
                sourceAdapter?.source = videoPresenter.sourceSelectPos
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
            // Any earlier dialog is dismissed, and errorDialog is built again through
            // DialogUtils.showCommonDialog with this code's text and listeners.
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
            // The state before the flip, so that onPause sends the change to the server.
            favoriteStatus = isFavoriteStatus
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
        data.forEach {
            val videoUrlInfoThrow = VideoUrlInfoThrow()
            videoUrlInfoThrow.quality = VideoUtils.getVideoQuality(it.height?:0)
            videoUrlInfoThrow.url = it.url

            videoUrlInfoThrowList.add(videoUrlInfoThrow)
        }
        return videoUrlInfoThrowList
    }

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
                    videoBinding.videoPlayer.setCurrentClarityThrow(VideoUtils.getVideoQuality(
                            qualityData[pos].height ?: 0))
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
        videoBinding.videoPlayer.setIThrowTvListener(object : IThrowTvListener {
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
        })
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

    companion object {
        const val TAG = "VideoDetailActivity"
        /**
         * Error codes passed to showErrorDialog; within this class only ERROR_ID_NULL and
         * ERROR_NET_WORK are raised.
         */
        const val ERROR_ID_NULL = 0
        const val ERROR_VIDEO_DETAIL = 1 //视频详情
        const val ERROR_VIDEO_VIMEO = 2 //解析
        const val ERROR_VIDEO_VIMEO_INFO_NULL = 3 //解析不全,
        const val ERROR_VIDEO_SECRET = 4 //解密
        const val ERROR_VIDEO_SOURCE_NULL = 5 //没有可用的源
        const val ERROR_ALL_SOURCE_FAILED = 6
        const val ERROR_NET_WORK = 7
    }
}
