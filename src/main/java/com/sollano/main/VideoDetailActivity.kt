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

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.ad.AdTools
import com.sollano.common.ad.AdUtils
import com.sollano.common.ad.OnAdStatusListener
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.BaseApplication
import com.sollano.common.base.OnClickListener
import com.sollano.common.dialog.CommonDialog
import com.sollano.common.share.VimeoQualityBean
import com.sollano.common.statistics.VideoEpisode
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.NetworkUtils
import com.sollano.common.tools.SPUtils
import com.sollano.main.adapter.EpisodeListAdapter
import com.sollano.main.adapter.SourceListAdapter
import com.sollano.main.databinding.ActivityVideoDetail1Binding
import com.sollano.main.fragment.DesFragment
import com.sollano.main.fragment.EpisodeFragment
import com.sollano.main.fragment.ShareDialogFragment
import com.sollano.main.fragment.VideoRecommendFragment
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.interfaces.OnRecommendClickListener
import com.sollano.main.mvvm.VideoDetailPresenter
import com.sollano.main.mvvm.model.EpisodesResponse
import com.sollano.main.mvvm.viewmodel.VideoDetailViewModel
import com.sollano.videoplayer.VideoTrackInfo
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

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
        videoPresenter.setSeekTo(0L)
        sourceSeekTo = 0L
        errorSourceList?.clear()
        errorSourceList = null
        videoPresenter.setEpisodeIndex(pos)
        // With a usable source the episode plays after playWithCheck; otherwise autoChangeSource
        // is asked to pick another source.
        if (isSourceAvailable()) {
            // The highlight moves only when isAdded is false and the loaded detail has an id above
            // zero; a missing detail counts as id 0.
            if (!isAdded && (videoPresenter.videoDetailModel?.id ?: 0) > 0) {
                episodeListAdapter?.setCurrentPos(pos)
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
            videoRecommendFragment?.setOnRecommendClickListener(object : OnRecommendClickListener {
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
                        setThrowIngClickOther(true)
                    }

                }
            })
        }

    }

    fun loadInterstitialAd(isEntranceAd: Boolean) {
        // Without interstitial info from the presenter, no ad is requested and the player is not
        // paused.
        if (videoPresenter.interstitialAdInfo == null) return
        // The pause is lifted only in onAdClosed, so the video never plays underneath the ad.
        videoBinding.videoPlayer.setPause(true)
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
                videoPresenter.setAdInterfaceLoadFinish(true)
                displayVideoUI()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                videoPresenter.setAdInterfaceLoadFinish(true)
                interstitialAdUtils?.destroy()
                LogCat.e("showAd 插屏广告关闭")
                videoBinding.videoPlayer.setPause(false)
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
