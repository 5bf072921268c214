/*
 * Chooses the episodes of one video to download. The video's detail gives its first downloadable
 * source: a Vimeo source lists its videos and their MP4 qualities through the view model, any
 * other source lists its own episodes (an m3u8 episode is sized from its playlist first, a plain
 * file from the server's answer). A tapped episode becomes a download task of RxDownload, which
 * is started, and an EpisodeDownloadEntity row that the download screens list. On mobile data
 * with downloads not allowed, a dialog points to the settings instead.
 */
package com.sollano.download

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.Constants
import com.sollano.common.base.BaseActivity
import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.db.entity.EpisodeDownloadEntity
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.ImageUtils
import com.sollano.common.tools.NetworkUtils
import com.sollano.common.tools.SPUtils
import com.sollano.download.adapter.DownloadAdapter
import com.sollano.download.adapter.QualityAdapter
import com.sollano.download.databinding.ActivityVideoDownloadBinding
import com.sollano.download.mvvm.VideoDetailModel
import com.sollano.download.mvvm.VideoDownloadViewModel
import com.sollano.download.mvvm.VideoPlayBean
import com.sollano.download.tools.DlDialogTools
import com.sollano.download.tools.SwitchWifiDialog
import com.sollano.download.tools.VideoUtils
import com.tormeria.download.downloader.RxDownload
import com.tormeria.download.downloader.RxDownloadStore
import com.tormeria.download.downloader.db.RXDlRoomDatabase
import com.tormeria.download.tool.SDUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

@Route(path = "/dl_activity/video_download")
class VideoDownloadActivity : BaseActivity(), DownloadAdapter.OnItemClickListener {

    private lateinit var binding: ActivityVideoDownloadBinding
    private lateinit var viewModel: VideoDownloadViewModel
    /**
     * Each subscription made on this screen is added here through its onSubscribe callback, and
     * onDestroy disposes it, so pending detail, size or playlist requests stop delivering after
     * the screen is gone.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Stays 0 when the "videoId" extra is missing; it keys the episode rows in the database and
     * starts every file name.
     */
    private var videoId = 0
    private var videoDetail: VideoDetailModel? = null
    /**
     * The source chosen in parseDetailLiveData; its icon is copied onto each quality, and its
     * category decides the grid layout.
     */
    private var playInfo: VideoDetailModel.PlayInfoResponse? = null
    /**
     * Replaced as a whole by showEpisodes; showCount counts its entries that have a status.
     */
    private var videoList = ArrayList<VideoPlayBean>()
    /**
     * Only the first episode's download addresses; the quality dialog lists these, and
     * selectQuality indexes into them.
     */
    private var qualityList = ArrayList<VideoPlayBean.VideoUrlInfo>()
    /**
     * realDownload matches each episode's own addresses against this entry's height, so one choice
     * applies to every plain-file episode.
     */
    private var quality: VideoPlayBean.VideoUrlInfo? = null
    private var adapter: DownloadAdapter? = null
    /**
     * Kept so that the item click can close the dialog it came from.
     */
    private var qualityDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_download)
        // A missing extra gives 0, which is still sent to the detail request.
        videoId = intent.getIntExtra("videoId", 0)
        binding.toolbar.setDisplayHomeAsUpEnabled(true)
        binding.linearQuality.setOnClickListener {
            // The dialog is built from qualityList at each tap, so it shows what showEpisodes last
            // set; before the episodes load the list is empty.
            qualityDialog = DlDialogTools.showVideoQualityDialog(this, qualityList, object : QualityAdapter.OnItemClickListener {
                override fun onItemClick(pos: Int) {
                    selectQuality(pos)
                    qualityDialog?.dismiss()
                }
            })
        }
        binding.linearToDownload.setOnClickListener { ARouter.getInstance().build("/dl_activity/download_detail").navigation() }
        // The free space of the chosen download folder, read once when the screen opens.
        binding.tvRomSize.text = SDUtils.getEmptySize(SPUtils.getInstance().downloadPath)
        viewModel = getViewModel(VideoDownloadViewModel::class.java)
        // The observer is registered before the request is made, so the answer always goes to
        // parseDetailLiveData, on failure as null.
        viewModel.videoDetailLiveData.observe(this, Observer { parseDetailLiveData(it) })
        binding.loadingView.showLoading(false)
        viewModel.getVideoDetailLiveData(videoId)
    }

    /**
     * The first source that the video page also counts as downloadable (a source_id or down == 1)
     * gives the episode list; a failed detail or no such source ends in an alert.
     */
    private fun parseDetailLiveData(detail: VideoDetailModel?) {
        // For example, with play_info [{source_id "", down 0}, {source_id "", down 1}] the second
        // source is chosen; with neither condition met by any source the result is null.
        val source = detail?.play_info?.firstOrNull { !TextUtils.isEmpty(it.source_id) || it.down == 1 }
        if (detail == null || source == null) {
            binding.loadingView.hideLoading()
            AlertUtils.alert(getString(R.string.service_faild))
            return
        }
        videoDetail = detail
        playInfo = source
        binding.toolbar.setTitle(detail.name)
        binding.loadingView.showLoading(true)
        // An empty source_id means the episodes come straight from the source, else from Vimeo.
        // The plain list is built at once on the main thread, because it is the argument of just.
        val episodes = if (TextUtils.isEmpty(source.source_id)) Observable.just(episodeList(source))
        else viewModel.fetchVimeoSource(detail.id, source.source_id, detail.eps, detail.category, compositeDisposable)
                .map { VideoUtils.getVideoUrlList(detail.category, detail.name, it) }
        // doOnNext sits before observeOn, so markStatus does its database reads off the main
        // thread (on the io thread for the plain-source path).
        episodes.doOnNext { markStatus(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showEpisodes(it) }, {
                    binding.loadingView.hideLoading()
                    AlertUtils.alert(getString(R.string.service_faild))
                }, Action {
                }, { compositeDisposable.add(it) })
    }

    /** The episodes of a source that is not on Vimeo: one address each, m3u8 or a plain file. */
    private fun episodeList(source: VideoDetailModel.PlayInfoResponse): ArrayList<VideoPlayBean> {
        val list = ArrayList<VideoPlayBean>()
        source.episodes?.forEach { episode ->
            val bean = VideoPlayBean()
            bean.title = episode.title
            bean.url = episode.url
            // The test looks for ".m3u8" anywhere in the address, so "…/index.m3u8?t=1" counts as
            // m3u8; a null address counts as a plain file.
            bean.isM3u8 = episode.url?.contains(".m3u8") == true
            // Every episode gets the source's address; it is the key of m3u8 rows in markStatus
            // and picks the storage folder in realDownloadM3u8.
            bean.m3u8WebUrl = source.url
            val info = VideoPlayBean.VideoUrlInfo()
            info.url = episode.url
            info.isM3u8 = bean.isM3u8
            // A plain file has no height, so its quality label is built from height 0.
            info.height = if (bean.isM3u8) Constants.M3U8_HEIGHT else null
            // One address per episode, so the quality list of a non-Vimeo source has a single
            // entry.
            bean.downloadUrls = arrayListOf(info)
            list.add(bean)
        }
        return list
    }

    /** Episodes already in the download list carry their task's status (and cannot be added again). */
    private fun markStatus(list: ArrayList<VideoPlayBean>) {
        val dao = AppRoomDatabase.getInstance().episodeDao()
        // The position in the list is the episode index, the same value that addEpisode stores as
        // episodeIndex.
        list.forEachIndexed { index, bean ->
            val entity = if (bean.isM3u8) dao.queryEpisodeM3u8(bean.m3u8WebUrl ?: "", videoId, index)
            else dao.queryEpisodeMP4(videoId, index, 0)
            // Null when there is no row or no task. Any non-null status marks the episode as
            // added, and showCount counts it.
            bean.rxstatus = entity?.let { RXDlRoomDatabase.getInstance().rxDownloadDao.queryTask(it.downloadId)?.status }
        }
    }

    private fun showEpisodes(list: ArrayList<VideoPlayBean>) {
        binding.loadingView.hideLoading()
        videoList = list
        // With no episodes the list is empty. selectQuality then gets -1, and getOrNull turns that
        // into no quality.
        qualityList = list.firstOrNull()?.downloadUrls ?: ArrayList()
        qualityList.forEach { it.iconUrl = playInfo?.icon }
        // The last entry starts out as the chosen quality.
        selectQuality(qualityList.size - 1)
        // Category 3 gets a one-column list; every other category gets a grid of 5 columns.
        val isAlbumType = videoDetail?.category != 3
        binding.recyclerEpisode.layoutManager = GridLayoutManager(this, if (isAlbumType) 5 else 1)
        adapter = DownloadAdapter(isAlbumType, list)
        adapter?.onItemClickListener = this
        binding.recyclerEpisode.adapter = adapter
        showCount()
    }

    private fun selectQuality(pos: Int) {
        // getOrNull turns an index out of range, such as -1, into null instead of throwing.
        quality = qualityList.getOrNull(pos)
        binding.tvVideoQuality.text = VideoUtils.getVideoQuality2(quality?.height ?: 0)
        ImageUtils.loadImage(binding.resourceIconIv, quality?.iconUrl)
    }

    private fun showCount() {
        // For example, 3 marked episodes out of 10 fill in 3.
        binding.tvSelectCount.text = getString(R.string.dl_video_added, videoList.count { it.rxstatus != null })
    }

    override fun onItemClick(pos: Int, videoPlayBean: VideoPlayBean) {
        // Only a connected mobile network with the setting off is stopped; Wi-Fi, or no connection
        // at all, goes on to the download.
        if (NetworkUtils.isNetMobile(this) && !SPUtils.getInstance().isMobileDownload) {
            showMobileWarningDialog()
            return
        }
        if (videoPlayBean.isM3u8) {
            realDownloadM3u8(pos, videoPlayBean)
        } else {
            realDownload(pos, videoPlayBean)
        }
    }

    /** A file in the chosen quality (the episode's own address for a plain file, sized from the server). */
    private fun realDownload(pos: Int, bean: VideoPlayBean) {
        // The address with the chosen height is taken, else the episode's last address. With no
        // address list the tap does nothing, without any alert.
        val info = bean.downloadUrls?.firstOrNull { it.height == quality?.height } ?: bean.downloadUrls?.lastOrNull() ?: return
        // A null folder ends the tap with an alert and adds no task.
        val dir = RxDownloadStore.getAvailableStoreFile(SPUtils.getInstance().downloadPath)
        if (dir == null) {
            AlertUtils.alert(getString(R.string.service_faild))
            return
        }
        // A plain file's info has no size: its length is learned from the server first.
        val size = info.size?.let { Observable.just(it) } ?: viewModel.fetchFileSize(info.url!!)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // When the size is already known, just emits at once on the calling main thread; otherwise
        // the length arrives after the server request.
        size.subscribe({ length ->
            val id = RxDownload.getInstance().addTask(null, info.url!!, fileName(pos), dir.absolutePath, null, length)
            addEpisode(pos, bean, id, info.url, length, null, 0)
        }, {
            AlertUtils.alert(getString(R.string.service_faild))
        }, Action {
        }, { compositeDisposable.add(it) })
    }

    /** An m3u8 episode: its playlist gives the segments, stored in the folder of its source. */
    private fun realDownloadM3u8(pos: Int, bean: VideoPlayBean) {
        // The playlist is fetched first; its total length and segment count go into the task and
        // the row.
        viewModel.fetchM3u8Size(bean.url!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ m3u8 ->
                    val dir = RxDownloadStore.getAvailableStoreFileM3U8(SPUtils.getInstance().downloadPath, bean.m3u8WebUrl)
                    if (dir == null) {
                        AlertUtils.alert(getString(R.string.service_faild))
                        return@subscribe
                    }
                    val id = RxDownload.getInstance().addTask(bean.m3u8WebUrl, m3u8.url!!, fileName(pos), dir.absolutePath, m3u8, m3u8.totalLength)
                    addEpisode(pos, bean, id, m3u8.url, m3u8.totalLength, m3u8.tsList.size, 1)
                }, {
                    AlertUtils.alert(getString(R.string.service_faild))
                }, Action {

                }, { compositeDisposable.add(it) })
    }

    /**
     * For example, videoId 42 and pos 0 give "42_1.mp4", for m3u8 episodes as well.
     */
    private fun fileName(pos: Int) = "${videoId}_${pos + 1}.mp4"

    /** The row the download screens show, then the engine is started unless it already runs. */
    private fun addEpisode(pos: Int, bean: VideoPlayBean, id: Long, url: String?, length: Long, m3u8Size: Int?, isM3u8: Int) {
        // -1 means the engine added no task, so no row is written.
        if (id == -1L) {
            AlertUtils.alert(getString(R.string.service_faild))
            return
        }
        val entity = EpisodeDownloadEntity()
        entity.videoId = videoId
        entity.url = url
        entity.albumTitle = videoDetail?.name
        entity.albumImage = videoDetail?.pic
        entity.episodeIndex = pos
        entity.downloadId = id
        entity.title = bean.title
        entity.image = bean.imageUrl
        entity.totalLength = length
        // Null for a plain file; the number of playlist segments for m3u8.
        entity.allM3u8Size = m3u8Size
        entity.isM3u8Source = isM3u8
        entity.sourceWebUrl = if (isM3u8 == 1) bean.m3u8WebUrl else null
        // The row is written before the engine is started, and before the status is read back
        // below.
        AppRoomDatabase.getInstance().episodeDao().insert(entity)
        // onStart is called only when isDownloading is false.
        if (!RxDownload.getInstance().isDownloading()) {
            RxDownload.getInstance().onStart()
        }
        // The status is read back so that the tapped cell shows it and showCount includes this
        // episode.
        bean.rxstatus = RXDlRoomDatabase.getInstance().rxDownloadDao.queryTask(id)?.status
        adapter?.notifyItemChanged(pos)
        showCount()
    }

    // Points the user to the settings screen to allow downloads over mobile data
    private fun showMobileWarningDialog() {
        val dialog = SwitchWifiDialog(this)
        // The first button closes the dialog and opens the settings route; the cancel button only
        // closes it.
        dialog.showDialog(
                "\u201c\u5141\u8bb8\u975eWiFi\u7f51\u7edc\u4e0b\u8f7d\u201d\u5df2\u5173\u95ed",
                "\u8bf7\u524d\u5f80\u201c\u6211\u7684\u201d-\u201c\u7cfb\u7edf\u8bbe\u7f6e\u201d\u4e2d\u624b\u52a8\u5f00\u542f\u201c\u5141\u8bb8\u975eWiFi\u7f51\u7edc\u4e0b\u8f7d\u201d",
                "\u524d\u5f80",
                View.OnClickListener {
                    dialog.dismiss()
                    ARouter.getInstance().build("/me_activity/settings").navigation()
                },
                getString(R.string.btn_cancel),
                View.OnClickListener {
                    dialog.dismiss()
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing after super stops every subscription still in progress, so none of their
        // callbacks touches the views of a destroyed screen.
        compositeDisposable.dispose()
    }
}
