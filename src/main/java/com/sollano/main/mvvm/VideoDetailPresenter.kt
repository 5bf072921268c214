/*
 * Drives a video detail screen: it loads the detail record and the ad list, resolves the selected
 * play source through Vimeo when needed, and reports results to an activity held only weakly. init
 * must run first. It restores the saved source, episode and seek position from play history.
 * loadVideoDetail then fetches the detail and starts ad loading in parallel. When the detail
 * arrives, initVideoInfo either shows the UI directly or goes through prepareVimeoSource,
 * getSecret, loadVimeoModel and configVimeo, which fills the selected source's episode list. Play
 * history is written to Room, favorite requests are signed with MD5Utils, and there are helpers
 * for analytics events and delayed TV casting.
 */
package com.sollano.main.mvvm

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.TextUtils
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.sollano.common.ad.AdInfo
import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.db.entity.HistoryBean
import com.sollano.common.db.entity.PlayHistory
import com.sollano.common.retrofit.RetrofitCallback
import com.sollano.common.share.LelinkHelper
import com.sollano.common.share.VimeoQualityBean
import com.sollano.common.statistics.VideoEpisode
import com.sollano.common.tools.AppsFlyerUtils
import com.sollano.common.tools.FireBaseUtils
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.MD5Utils
import com.sollano.common.tools.NetworkUtils
import com.sollano.common.tools.SPUtils
import com.sollano.common.tools.TimeUtils
import com.sollano.main.VideoDetailActivity
import com.sollano.main.mvvm.model.EpisodesResponse
import com.sollano.main.mvvm.model.FavoriteModel
import com.sollano.main.mvvm.model.NewMsgModel
import com.sollano.main.mvvm.model.VideoDetailModel
import com.sollano.vimeo.VimeoCallback
import com.sollano.vimeo.VimeoUtils
import com.vimeo.networking.model.Video
import com.vimeo.networking.model.VideoFile
import com.vimeo.networking.model.VideoList
import com.vimeo.networking.model.error.VimeoError
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import unnamed.ConnectManager

class VideoDetailPresenter {
    /**
     * Held weakly so pending network callbacks do not keep the activity alive; entry points
     * re-read it and return early when it is null or finishing.
     */
    private var videoView: WeakReference<VideoDetailActivity>? = null
    /**
     * Cached secret for Vimeo requests, filled from memory, then the "userSecret" preference, then
     * NewMsgModel; it is wiped when that network request fails.
     */
    private var userSecretKey: String? = null

    var videoDetailModel: VideoDetailModel? = null
    var bannerAdInfo: AdInfo? = null
    var interstitialAdInfo: AdInfo? = null
    var videoAdInfo: AdInfo? = null
    /**
     * Set to true once any non-null ad list reaches displayAd, even an empty one.
     */
    var isAdInterfaceLoadFinish = false
    /**
     * Index into videoDetailModel.play_info of the source in use; checkHistory restores it, and
     * some Vimeo failure paths roll it back to oldVimeoSource.
     */
    var sourceSelectPos = 0
    /**
     * Value that sourceSelectPos is rolled back to on those failures; it is reset to 0 after each
     * rollback.
     */
    var oldVimeoSource = 0
    var episodeIndex = 0
    var seekTo: Long = 0
    /**
     * Raw list from the last successful Vimeo movie or album request; configVimeo turns it into
     * episodes.
     */
    var vimeoResponse: ArrayList<Video>? = null


    /**
     * A null or finishing activity leaves videoView unset, so every later call that reads it
     * returns early.
     */
    fun init(mView: VideoDetailActivity?) {
        if (null == mView || mView.isFinishing) {
            return
        }
        this.videoView = WeakReference(mView)
        // Runs synchronously here so that sourceSelectPos, episodeIndex and seekTo are already
        // restored before loadVideoDetail chooses a source.
        checkHistory()
    }

    fun loadVideoDetail() {
        val mView = videoView?.get()
        if (null == mView || mView.isFinishing) {
            return
        }

        // When offline, nothing is requested, and ads are not loaded either.
        if (!NetworkUtils.isNetworkConnected(mView)) {
            mView.showErrorDialog(1)
            return
        }

        mView.showLoading()
        // The detail request is only issued here; loadAds runs right after, without waiting for
        // this callback.
        VideoDetailModel.getVideoDetail(mView.getDetailVideoId(), object : RetrofitCallback<VideoDetailModel> {
            override fun onSuccess(t: VideoDetailModel) {
                if (null == videoView?.get()) {
                    return
                }
                val currentView = videoView?.get()
                if (null != currentView && currentView.isFinishing) {
                    return
                }
                videoDetailModel = t
                LogCat.e("详情加载完成...")
                initVideoInfo()
            }

            override fun onFailed(ex: Throwable) {
                if (null == videoView?.get()) {
                    return
                }
                val currentView = videoView?.get()
                if (null != currentView && currentView.isFinishing) {
                    return
                }
                ex.printStackTrace()
                mView.showErrorDialog(1)
            }
        })

        loadAds(mView)
    }

    /**
     * With no cached list, one lifecycle-bound observer is added and a fetch is triggered. The
     * observer is added only when none is active, so repeated calls do not stack observers. A
     * cached list is shown at once.
     */
    private fun loadAds(mView: VideoDetailActivity) {
        val adInfosLiveData = mView.viewModel.adInfosLiveData
        if (null == adInfosLiveData.value) {
            if (!adInfosLiveData.hasActiveObservers()) {
                adInfosLiveData.observe(mView, object : Observer<ArrayList<AdInfo>> {
                    override fun onChanged(adInfos: ArrayList<AdInfo>?) {
                        displayAd(adInfos, mView)
                    }
                })
            }
            mView.viewModel.doHttpAdInfos()
        } else {
            displayAd(adInfosLiveData.value, mView)
        }
    }

    /**
     * Walks the list in order, so a later entry of the same ad_type overwrites an earlier one and
     * triggers its load again. Types 3 and 4 load a banner and an interstitial, type 2 is only
     * stored, and other types are ignored.
     */
    private fun displayAd(adInfos: ArrayList<AdInfo>?, mView: VideoDetailActivity) {
        adInfos?.let {
            isAdInterfaceLoadFinish = true
            var ad: AdInfo
            for (i in it.indices) {
                ad = it[i]
                when (ad.ad_type) {
                    3 -> {
                        bannerAdInfo = ad
                        mView.loadBannerAd()
                    }
                    4 -> {
                        interstitialAdInfo = ad
                        mView.loadInterstitialAd(true)
                    }
                    2 -> {
                        videoAdInfo = ad
                    }
                    else -> {

                    }
                }
            }
        }

        LogCat.e("广告加载完成...")
        // Without an interstitial the video UI is shown now; when one was found, displayVideoUI is
        // not called here.
        if (null == interstitialAdInfo) {
            mView.displayVideoUI()
        }
    }

    private fun initVideoInfo() {
        val mView = videoView?.get()
        if (null == mView || mView.isFinishing) {
            return
        }

        // A non-null but empty play_info stops with error 3. A null play_info passes on,
        // isVimeoSource then returns false, and the UI is shown directly.
        if (null != videoDetailModel?.play_info && videoDetailModel?.play_info!!.isEmpty()) {
            mView.showErrorDialog(3)
            return
        }

        // The Vimeo path is taken only when the selected source has an empty, non-null episode
        // list and a non-empty source_id.
        if (isVimeoSource()) {
            prepareVimeoSource(mView)
        } else {
            mView.displayVideoUI()
        }

    }

    /**
     * Lookup order for the secret: the in-memory field, then the "userSecret" preference, then the
     * network through getSecret.
     */
    fun prepareVimeoSource(mView: VideoDetailActivity?) {
        if (TextUtils.isEmpty(userSecretKey)) {
            userSecretKey = SPUtils.getInstance().getValue("userSecret")
        }
        if (TextUtils.isEmpty(userSecretKey)) {
            getSecret(mView)
        } else {
            loadVimeoModel(mView, userSecretKey!!)
        }
    }

    /**
     * On success the secret is stored in memory and preferences, and loading continues with
     * loadVimeoModel; on failure both copies are removed and the source selection is rolled back.
     */
    fun getSecret(mView: VideoDetailActivity?) {
        if (null == mView || mView.isFinishing) {
            return
        }
        if (!NetworkUtils.isNetworkConnected(mView)) {
            mView.showErrorDialog(4)
            return
        }
        NewMsgModel.getNewMsg(object : RetrofitCallback<NewMsgModel> {
            override fun onSuccess(t: NewMsgModel) {
                if (null == mView || mView.isFinishing) {
                    return
                }
                userSecretKey = t.data?.userSecret
                SPUtils.getInstance().setValue("userSecret", userSecretKey)
                loadVimeoModel(mView, userSecretKey!!)
            }

            override fun onFailed(ex: Throwable) {
                if (null == mView || mView.isFinishing) {
                    return
                }
                userSecretKey = null
                SPUtils.getInstance().clear("userSecret")
                sourceSelectPos = oldVimeoSource
                oldVimeoSource = 0
                mView.showErrorDialog(4)
            }

        })
    }

    private fun loadVimeoModel(mView: VideoDetailActivity?, secretKey: String) {
        if (null == mView || mView.isFinishing) {
            return
        }

        if (!NetworkUtils.isNetworkConnected(mView)) {
            mView.showErrorDialog(2)
            return
        }
        // sourceSelectPos must be a valid index into play_info here, because List.get throws for
        // an index outside the list rather than returning null.
        val sourceId: String? = videoDetailModel?.play_info?.get(sourceSelectPos)?.source_id
        // An empty source id or a missing model rolls back the selection and reports error 2.
        if (TextUtils.isEmpty(sourceId) || videoDetailModel == null) {
            sourceSelectPos = oldVimeoSource
            oldVimeoSource = 0
            mView.showErrorDialog(2)
            return
        }
        // eps is passed as the start index for album requests only.
        val beginIndex: Int = videoDetailModel!!.eps
        val id: Int = videoDetailModel?.id ?: 0

        // Category 1, which getCategory labels as movie, uses getVimeoMovie; every other category
        // loads an album from beginIndex with "alphabetical" ordering.
        if (videoDetailModel?.category == 1) {
            VimeoUtils.getInstance().getVimeoMovie(id, secretKey, sourceId!!, object : VimeoCallback {
                override fun onSuccess(videoList: VideoList?) {
                    if (null == mView || mView.isFinishing) {
                        return
                    }
                    val result = videoList?.data
                    if (result == null || result.isEmpty()) {
                        mView.showErrorDialog(2)
                        return
                    }
                    vimeoResponse = result
                    configVimeo(mView)
                }

                override fun onFailed(error: VimeoError?) {
                    if (null == mView || mView.isFinishing) {
                        return
                    }
                    // A developerMessage of "1" restarts the secret fetch through getSecret, which
                    // then calls this method again; any other error shows error 2.
                    if ("1" == error?.developerMessage) {
                        getSecret(mView)
                    } else {
                        mView.showErrorDialog(2)
                    }
                }
            })
        } else {
            VimeoUtils.getInstance().getVimeoAlbum(id, secretKey, sourceId!!, beginIndex, "alphabetical", object : VimeoCallback {
                override fun onSuccess(videoList: VideoList?) {
                    if (null == mView || mView.isFinishing) {
                        return
                    }
                    val result = videoList?.data
                    if (result == null || result.isEmpty()) {
                        mView.showErrorDialog(2)
                        return
                    }
                    vimeoResponse = result
                    configVimeo(mView)
                }

                override fun onFailed(error: VimeoError?) {
                    if (null == mView || mView.isFinishing) {
                        return
                    }
                    // Same retry rule as the movie branch above.
                    if ("1" == error?.developerMessage) {
                        getSecret(mView)
                    } else {
                        mView.showErrorDialog(2)
                    }
                }
            })
        }

    }

    /**
     * Episodes are built only when the selected entry's list is non-null and empty. A null or
     * already filled list is left unchanged and the UI is still shown. A missing entry or model
     * shows error 2.
     */
    private fun configVimeo(mView: VideoDetailActivity?) {
        LogCat.e("configVimeo....")
        val playInfo = videoDetailModel?.play_info?.get(sourceSelectPos)
        playInfo?.let { info ->
            if (info.episodes != null && info.episodes!!.isEmpty()) {
                info.episodes = ArrayList()
                if (videoDetailModel != null && videoDetailModel?.category == 3) {  //综艺
                    // reverse() reorders vimeoResponse in place, so the order used for titles
                    // below is the reversed one.
                    vimeoResponse?.reverse()
                }
                vimeoResponse?.forEachIndexed { index, video ->
                    val files = video.files
                    if (files != null && files.isNotEmpty()) {
                        // Album categories get 1-based titles, so the third video becomes "3".
                        // Categories 1 and 3 use the video name with every occurrence of the show
                        // name removed: "Show Ep 2" with show "Show" gives " Ep 2".
                        var title = if (isAlbumType()) "${index + 1}" else {
                            video.name?.replace(videoDetailModel?.name ?: "", "")
                        }
                        // Each HLS file becomes its own episode, so a video with two HLS files
                        // adds two entries and one with none adds nothing.
                        files.filter { it.quality == VideoFile.VideoQuality.HLS }.forEach {
                            val episodesResponse = EpisodesResponse()
                            episodesResponse.url = it.link
                            episodesResponse.title = title
                            info.episodes?.add(episodesResponse)
                        }
                    } else {
                        // Videos with no files fall back to their download list.
                        val download = video.download
                        if (download != null && download.isNotEmpty()) {
                            var title = if (isAlbumType()) "${index + 1}" else {
                                video.name?.replace(videoDetailModel?.name ?: "", "")
                            }
                            // the last download entry is used
                            val videoFile = download[download.size - 1]
                            videoFile?.let {
                                val episodesResponse = EpisodesResponse()
                                episodesResponse.url = it.link
                                episodesResponse.title = title
                                info.episodes?.add(episodesResponse)
                            }
                        }
                    }
                }
            }

            // Reached even when no episode could be built from the response.
            mView?.displayVideoUI()
        } ?: let {
            mView?.showErrorDialog(2)
        }

    }

    /**
     * Returns false for categories 1 and 3 and true for everything else, including a null model.
     */
    fun isAlbumType(): Boolean {
        return when (videoDetailModel?.category) {
            3, 1 -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Returns true only if the index is below the list size, the entry and its episode list are
     * non-null, the list is empty, and source_id is non-empty.
     */
    private fun isVimeoSource(): Boolean {
        val playInfo: List<VideoDetailModel.PlayInfoResponse>? = videoDetailModel?.play_info
        playInfo?.let {
            if (playInfo.size > sourceSelectPos && null != playInfo[sourceSelectPos]) {
                val episodes: ArrayList<EpisodesResponse>? = playInfo[sourceSelectPos].episodes
                episodes?.let {
                    if (episodes.isEmpty() && !TextUtils.isEmpty(playInfo[sourceSelectPos].source_id)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun checkHistory() {
        val mView = videoView?.get()
        if (null == mView || mView.isFinishing) {
            return
        }

        // The Room query runs on the calling thread and is keyed by the detail video id. With no
        // record, the fields keep their current values.
        val playHistory = AppRoomDatabase.getInstance().playHistoryDao().queryHistory(mView.getDetailVideoId())
        if (null != playHistory) {
            LogCat.e("checkHistory -> 有本地历史播放记录 -> episode=${playHistory.episode}, seekTo=${playHistory.progress}")
            episodeIndex = playHistory.episode
            sourceSelectPos = playHistory.sourceIndex
            seekTo = playHistory.progress
        }
    }

    /**
     * vimeoResponse and play_info are emptied in place before their references are dropped, so any
     * other holder of those lists sees them empty. seekTo, oldVimeoSource and the ad fields keep
     * their values.
     */
    fun clear() {
        sourceSelectPos = 0
        episodeIndex = 0
        vimeoResponse?.clear()
        vimeoResponse = null
        videoDetailModel?.play_info?.clear()
        videoDetailModel = null
    }

    /**
     * After this, methods that read videoView return early until init is called again.
     */
    fun destroy() {
        clear()
        videoView?.clear()
        videoView = null
    }

    /**
     * The parameters shadow the fields of the same names, so the saved values come from the
     * arguments. The album-level HistoryBean is written on the calling thread first; the per-video
     * PlayHistory upsert runs on the computation scheduler.
     */
    fun saveLocalPlayHistory(sourceSelectPos: Int, episodeIndex: Int, seekTo: Long) {
        if (videoDetailModel != null) {
            insertHistory(videoDetailModel!!, episodeIndex, seekTo)
            val disposable = Observable.create(object : ObservableOnSubscribe<Boolean> {
                override fun subscribe(emitter: ObservableEmitter<Boolean>) {
                    val playHistoryDao = AppRoomDatabase.getInstance().playHistoryDao()
                    // Reads the whole table and casts the result to ArrayList.
                    val allHistory = playHistoryDao.queryHistoryAll() as ArrayList<PlayHistory>?
                    if (allHistory != null && allHistory.isNotEmpty()) {
                        // At 100 or more records, the first element is dropped from the loaded
                        // list before the search below.
                        if (allHistory.size >= 100) {
                            allHistory.removeAt(0)
                        }
                        // Matches by videoId, reading videoDetailModel when the task runs;
                        // matching rows are updated, and no match inserts a new row.
                        val results = allHistory.filter { it.videoId == videoDetailModel?.id }
                        if (results.isEmpty()) {
                            val history = PlayHistory()
                            history.videoId = videoDetailModel?.id ?: 0
                            history.episode = episodeIndex
                            history.progress = seekTo
                            history.sourceIndex = sourceSelectPos
                            playHistoryDao.insert(history)
                        } else {
                            for (item in results) {
                                item.episode = episodeIndex
                                item.progress = seekTo
                                item.sourceIndex = sourceSelectPos
                                playHistoryDao.update(item)
                            }
                        }
                    } else {
                        // A null or empty table gets its first record here.
                        val firstHistory = PlayHistory()
                        firstHistory.videoId = videoDetailModel?.id ?: 0
                        firstHistory.episode = episodeIndex
                        firstHistory.progress = seekTo
                        firstHistory.sourceIndex = sourceSelectPos
                        playHistoryDao.insert(firstHistory)
                    }
                    // Only true is ever emitted, and onComplete is never called.
                    emitter.onNext(true)
                }

            }).subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(Consumer { result ->
                        if (!result) {
                            return@Consumer
                        }
                    }, Consumer { e ->
                        e.printStackTrace()
                    })
            if (disposable.isDisposed) {
                return
            }
        }
    }

    /**
     * Writes one HistoryBean per call, with progress stored as a string and the current time in
     * milliseconds as the timestamp.
     */
    private fun insertHistory(allBean: VideoDetailModel, episodes: Int, seekTo: Long) {
        val historyBean = HistoryBean()
        historyBean.albumId = allBean.id
        historyBean.albumTitle = allBean.name
        historyBean.albumImg = allBean.pic
        historyBean.episodes = episodes
        historyBean.playbackProgress = seekTo.toString()
        historyBean.playTimestamp = System.currentTimeMillis()
        AppRoomDatabase.getInstance().historyDao().insert(historyBean)

        Observable.just(historyBean).subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Sends token, platform and albumId plus an MD5Utils signature over those three values in that
     * order. A failure is reported as not favorite.
     */
    fun getHasFavoriteLiveData(detailVideoId: Int) {
        val mView = videoView?.get()
        if (null == mView || mView.isFinishing) {
            return
        }
        val stringHashMap: MutableMap<String, String> = HashMap()
        stringHashMap["token"] = SPUtils.getInstance().getToken()
        stringHashMap["platform"] = "mobile-android"
        stringHashMap["albumId"] = "$detailVideoId"

        val sign: String = MD5Utils.sign(SPUtils.getInstance().getToken(), "mobile-android", "$detailVideoId")
        stringHashMap["sign"] = sign
        FavoriteModel.getHasFavoriteLiveData(stringHashMap, object : RetrofitCallback<Boolean> {
            override fun onSuccess(t: Boolean) {
                if (null == mView || mView.isFinishing) {
                    return
                }
                mView.setFavoriteStatus(t)
            }

            override fun onFailed(ex: Throwable) {
                if (null == mView || mView.isFinishing) {
                    return
                }
                mView.setFavoriteStatus(false)
            }

        })
    }

    /**
     * Category codes without a case, such as 5 or a null model, fall to the last label.
     */
    fun getCategory(): String {
        return when (videoDetailModel?.category) {
            0 -> {
                "推荐"
            }
            1 -> {
                "电影"
            }
            2 -> {
                "电视剧"
            }
            3 -> {
                "综艺"
            }
            4 -> {
                "动漫"
            }
            6 -> {
                "纪录片"
            }
            else -> {
                "其他"
            }
        }
    }

    /**
     * With no model, albumId is 0 and title and image are empty strings. The signature covers
     * token, platform, albumId, title and image in that order, so any change to the parameters
     * must keep the two in step.
     */
    fun addFavoriteLiveData() {
        val stringHashMap: MutableMap<String, String> = HashMap()
        val albumId = videoDetailModel?.id ?: 0
        val albumTitle = videoDetailModel?.name ?: ""
        val albumImg = videoDetailModel?.pic ?: ""
        stringHashMap["token"] = SPUtils.getInstance().getToken()
        stringHashMap["platform"] = "mobile-android"
        stringHashMap["albumId"] = "$albumId"
        stringHashMap["albumTitle"] = albumTitle
        stringHashMap["albumImg"] = albumImg
        val sign: String = MD5Utils.sign(SPUtils.getInstance().getToken(), "mobile-android", "$albumId", albumTitle, albumImg)
        stringHashMap["sign"] = sign

        FavoriteModel.addFavoriteLiveData(stringHashMap)
    }

    /**
     * Signs the same three values, in the same order, as the status query.
     */
    fun cancelFavoriteLiveData() {
        val stringHashMap: MutableMap<String, String> = HashMap()
        val albumId = videoDetailModel?.id ?: 0
        stringHashMap["token"] = SPUtils.getInstance().getToken()
        stringHashMap["platform"] = "mobile-android"
        stringHashMap["albumId"] = "$albumId"

        val sign: String = MD5Utils.sign(SPUtils.getInstance().getToken(), "mobile-android", "$albumId")
        stringHashMap["sign"] = sign
        FavoriteModel.cancelFavoriteLiveData(stringHashMap)
    }

    /**
     * af_param_1 is always sent as an empty string.
     */
    fun appsFlyerPlayCount() {
        val eventValues = HashMap<String, Any>()
        val categoryType = ""
        eventValues["af_param_1"] = categoryType

        val videoTitle = videoDetailModel?.name ?: ""
        eventValues["videoTitle"] = videoTitle
        AppsFlyerUtils.trackEvent("playCount", eventValues)
    }

    fun appsFlyerPlayProgress(videoEpisode: VideoEpisode) {
        val eventValue = HashMap<String, Any>()
        // The episode title is what goes under "videoName".
        val resolution: String = videoEpisode.title
        eventValue["videoName"] = resolution
        eventValue["episodeNum"] = videoEpisode.episode
        val playTime: String = videoEpisode.playProgress
        eventValue["playTime"] = playTime
        AppsFlyerUtils.trackEvent("videoPlayTime", eventValue)
    }

    /**
     * The retention time is now minus the resume time, formatted by TimeUtils.getHMSTime.
     * javaClass here is the presenter's class, so its simple name is what gets logged.
     */
    fun firebaseRetentionTime(videoActivityResumeTime: Long) {
        val bundle = Bundle()
        bundle.putString("video_activity_name", javaClass.simpleName)
        val videoRetentionTime = TimeUtils.getHMSTime(System.currentTimeMillis() - videoActivityResumeTime)
        bundle.putString("video_retention_time", videoRetentionTime)
        FireBaseUtils.analytics("video_retention_time", bundle)
    }

    /**
     * Writes the formatted play progress back into videoEpisode, so a later appsFlyerPlayProgress
     * call with the same object sends this value.
     */
    fun firebaseVideo(videoPlayTime: Long, videoEpisode: VideoEpisode) {
        val playProgress = System.currentTimeMillis() - videoPlayTime
        videoEpisode.playProgress = TimeUtils.getHMSTime(playProgress)

        val bundle = Bundle()
        bundle.putString("video_play_title", videoEpisode.title)
        bundle.putString("video_play_category", videoEpisode.category)
        // Album types send a 1-based episode number, so episode 0 is sent as "1". Other types look
        // up the stored episode title with the show name removed; a failed lookup is caught and
        // the key is left out.
        if (isAlbumType()) {
            bundle.putString("video_play_episode", "${(videoEpisode.episode + 1)}")
        } else {
            try {
                val video_play_episode = videoDetailModel?.play_info?.get(sourceSelectPos)?.episodes?.get(videoEpisode.episode)?.title?.replace(videoDetailModel?.name ?: "", "")
                bundle.putString("video_play_episode", video_play_episode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        bundle.putString("video_play_playProgress", videoEpisode.playProgress)
        bundle.putString("video_play_preparedTime", videoEpisode.preparedTime)
        val bufferings = videoEpisode.bufferings
        // Values are joined with a trailing comma, so [120, 340] becomes "120,340,".
        if (bufferings.isNotEmpty()) {
            val builder = StringBuilder()
            val iterator = bufferings.iterator()
            while (iterator.hasNext()) {
                builder.append(iterator.next()).append(",")
            }
            bundle.putString("video_play_bufferings", builder.toString())
        }
        FireBaseUtils.analytics("video_play_time", bundle)
    }

    fun performThrowTv(url: String, currentSeekToThrow: Int) {
        // Starts playback on the connected device first; the seek follows after 600 ms on RxJava's
        // computation scheduler, which delay uses by default.
        LelinkHelper.getInstance().playNetMedia(url, 102, null)

        val disposable = Observable.just(1)
                .delay(600, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    LelinkHelper.getInstance().seekTo(currentSeekToThrow)
                })
        if (disposable.isDisposed) {
            return
        }
    }

    /**
     * Delegates to ConnectManager, which reports parsed qualities through the given emitter.
     */
    @Throws(IOException::class)
    fun requestSourceAndParse(url: String, observableEmitter: ObservableEmitter<ArrayList<VimeoQualityBean>>) {
        ConnectManager.instance.requestSourceAndParse(url, observableEmitter)
    }

    fun connectTv(event: LelinkServiceInfo) {
        // The connect call runs 650 ms later on the computation scheduler rather than on the
        // calling thread.
        val disposable = Observable.just(1)
                .delay(650, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    LelinkHelper.getInstance().connect(event)
                })
        if (disposable.isDisposed) {
            return
        }
    }
}
