/*
 * Drives a video detail page: a player, a collapsible source list, favorite, share and download
 * actions and a banner ad, all fed from the VideoDetailPresenter. The episode and description
 * fragments are stacked into the relative_des container on the back stack, and while the episode
 * fragment is added the favorite, share and description actions do nothing. The lifecycle
 * callbacks track foreground time: onPause stamps the pause, onRestart measures the time spent
 * away, and onResume pushes the resume timestamp forward by that amount. On every pause the
 * player's casting quality, connection and play state are copied into the LelinkHelper singleton.
 */
package com.sollano.main

import android.animation.ValueAnimator
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.ad.AdUtils
import com.sollano.common.ad.OnAdStatusListener
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.share.LelinkHelper
import com.sollano.common.share.VimeoQualityBean
import com.sollano.common.tools.SPUtils
import com.sollano.main.adapter.EpisodeListAdapter
import com.sollano.main.databinding.ActivityVideoDetail1Binding
import com.sollano.main.fragment.DesFragment
import com.sollano.main.fragment.EpisodeFragment
import com.sollano.main.fragment.ShareDialogFragment
import com.sollano.main.interfaces.OnEpisodeClickListener
import com.sollano.main.mvvm.VideoDetailPresenter
import com.sollano.me.history.HistoryCommitModel
import org.greenrobot.eventbus.EventBus

/**
 * Registered with ARouter under "/activity/videoDetail", so other screens open it by path.
 */
@Route(path = "/activity/videoDetail")
class VideoDetailActivity : BaseActivity(),
        OnClickListener, EpisodeListAdapter.OnShowMoreEpisodeListener, OnEpisodeClickListener {

    lateinit var videoBinding: ActivityVideoDetail1Binding
    private lateinit var videoPresenter: VideoDetailPresenter
    private var episodeFragment: EpisodeFragment? = null
    /**
     * Milliseconds between the last onPause and the following onRestart, added to
     * videoActivityResumeTime on resume.
     */
    private var backGroundTime: Long = 0
    private var videoActivityPauseTime: Long = 0
    private var videoActivityResumeTime: Long = 0
    private var desFragment: DesFragment? = null
    /**
     * Starting height for the collapse animation in animHide.
     */
    private var sourceLayoutHeight: Int = 0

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
        videoPresenter.getVideoDetailModel()?.play_info?.get(videoPresenter.getSourceSelectPos())?.episodes?.let { episodes ->
            episodeFragment = ARouter.getInstance().build("/fragment/episode")
                    .withString("name", videoPresenter.getVideoDetailModel()?.name)
                    .withParcelableArrayList("episodeList", episodes)
                    .withInt("videoId", videoPresenter.getVideoDetailModel()?.id!!)
                    .withInt("episode", videoPresenter.getEpisodeIndex())
                    .navigation() as EpisodeFragment
            episodeFragment!!.setOnEpisodeClick(this)
            // The fragment is pushed on the back stack as "episode" so that Back removes it.
            // commitAllowingStateLoss lets the commit run even after the state has been saved.
            supportFragmentManager.beginTransaction()
                    .add(R.id.relative_des, episodeFragment!!)
                    .addToBackStack("episode")
                    .setCustomAnimations(R.animator.fragment_slide_left_in, R.animator.fragment_slide_right_out)
                    .commitAllowingStateLoss()
        }

    }

    /**
     * Skipped while the episode or description fragment is added. An existing, non-detached
     * desFragment is reused, so it keeps the model text from when it was first built.
     */
    private fun showDesFragment() {
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            return
        }
        if (desFragment != null && desFragment != null && desFragment!!.isAdded) {
            return
        }
        if (desFragment == null || desFragment != null && desFragment!!.isDetached) {
            desFragment = ARouter.getInstance().build("/fragment/des")
                    .withString("name", videoPresenter.getVideoDetailModel()?.name)
                    .withString("director", videoPresenter.getVideoDetailModel()?.director)
                    .withString("actor", videoPresenter.getVideoDetailModel()?.actor)
                    .withString("description", videoPresenter.getVideoDetailModel()?.description)
                    .navigation() as DesFragment
        }
        supportFragmentManager.beginTransaction()
                .add(R.id.relative_des, desFragment!!)
                .addToBackStack("des")
                .commitAllowingStateLoss()
    }

    //是否已经收藏
    private var isFavoriteStatus: Boolean = false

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

    private var shareDialog: ShareDialogFragment? = null

    /**
     * Uses the same guards as showDesFragment. A dialog that is reused keeps the share_links it
     * was first built with.
     */
    private fun share() {
        if (episodeFragment != null && episodeFragment!!.isAdded) {
            return
        }
        if (shareDialog != null && shareDialog != null && shareDialog!!.isAdded) {
            return
        }
        if (shareDialog == null || shareDialog != null && shareDialog!!.isDetached) {
            shareDialog = ARouter.getInstance().build("/fragment/share")
                    .withString("shareUrl", videoPresenter.getVideoDetailModel()?.share_links)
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

    /**
     * When true, onPause ends the page outright instead of just pausing. It stops playback, clears
     * the presenter and the data, reports retention and destroys the ad.
     */
    private var isClickRecommend: Boolean = false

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
     * Quality lists keyed by play URL. Only the entry for the active URL is copied to
     * LelinkHelper.
     */
    private var qualityDataMap = HashMap<String /*currentUrl*/, ArrayList<VimeoQualityBean>>()
    private var currentPlayUrl: String? = null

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
        if (videoBinding.videoPlayer.isOnBackPressed) {
            super.onBackPressed()
        }
    }

    private var adUtils: AdUtils? = null

    /**
     * Returns when the presenter has no banner ad info. The first call creates AdUtils, and later
     * calls hide adRoot before reloading into it. The listener shows adRoot on load and hides it
     * on close.
     */
    fun loadBannerAd() {
        if (videoPresenter.getBannerAdInfo() == null) {
            return
        }
        if (adUtils == null) {
            adUtils = AdUtils()
        } else {
            videoBinding.adRoot.visibility = android.view.View.GONE
        }
        adUtils?.loadAd(videoPresenter.getBannerAdInfo()!!.advertiser,
                videoPresenter.getBannerAdInfo()!!.ad_type,
                videoPresenter.getBannerAdInfo()!!.ad_position,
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

    //是否可以进行下载
    private var isAllowDownload: Boolean = false

}
