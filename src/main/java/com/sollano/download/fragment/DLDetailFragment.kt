/*
 * Shows a download screen with a top panel for the one download in progress (title, progress bar,
 * status text) and a list of completed downloads grouped into one entry per video. On data init it
 * reads episodes and tasks from two Room databases and builds sparseAlbum, keyed by videoId, with
 * summed sizes and counts. It then shows the running panel, the finished list or an empty status.
 * While resumed it receives RxTask events from EventBus and routes them by isM3u8Source to an MP4
 * handler (byte offsets) or an M3U8 handler (segment counts). On COMPLETE those handlers fold the
 * episode into sparseAlbum, which is the same map the DlFinishAlbumAdapter draws. An edit mode
 * uses per-entry isSelected flags to select all entries or delete the selected ones.
 */
package com.sollano.download.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.sollano.common.widget.LoadingStatusView
import com.sollano.download.widget.ToolbarView

import com.tormeria.download.downloader.RxDownload
import com.tormeria.download.downloader.RxStatus
import com.tormeria.download.downloader.RxTask
import com.tormeria.download.downloader.db.RXDlRoomDatabase
import com.tormeria.download.tool.DLTools
import com.tormeria.download.tool.MathUtils
import com.sollano.common.base.BaseApplication
import com.sollano.common.base.BaseFragment
import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.db.entity.EpisodeDownloadEntity
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.NetworkUtils
import com.sollano.common.tools.SPUtils
import com.sollano.download.DownloadDetailActivity1
import com.sollano.download.R
import com.sollano.download.adapter.DlFinishAlbumAdapter

import java.io.File


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DLDetailFragment : BaseFragment(){

    /**
     * Each view getter calls findViewById on every access and asserts with !!. It therefore throws
     * if used while the fragment has no view, which is why the event handlers check
     * isFragmentActive first.
     */
    private val toolbar get() = view!!.findViewById<ToolbarView>(R.id.toolbar)!!
    private val fragmentRunning get() = view!!.findViewById<RelativeLayout>(R.id.fragmentRunning)!!
    private val progressBar get() = view!!.findViewById<ProgressBar>(R.id.progressBar)!!
    private val tvDlName get() = view!!.findViewById<TextView>(R.id.tvDlName)!!
    private val tvDlProgress get() = view!!.findViewById<TextView>(R.id.tvDlProgress)!!
    private val divider get() = view!!.findViewById<View>(R.id.divider)!!
    private val recyclerDl get() = view!!.findViewById<RecyclerView>(R.id.recyclerDl)!!
    private val loadingView get() = view!!.findViewById<LoadingStatusView>(R.id.loadingView)!!
    private val layout_edit get() = view!!.findViewById<LinearLayout>(R.id.layout_edit)!!
    private val btnAll get() = view!!.findViewById<Button>(R.id.btnAll)!!
    private val btnDelete get() = view!!.findViewById<Button>(R.id.btnDelete)!!

    /**
     * 正在下载
     */
    private var runningTasks: MutableList<RxTask>? = null
    /**
     * Cached episode for the task named in the latest RUNNING event. It is re-queried only when
     * its downloadId differs from the event's task id, so repeated progress events for one task
     * cost no database read.
     */
    var runningEpisode: EpisodeDownloadEntity? = null


    /**
     * One entry per videoId, holding the first completed episode found for that video. That
     * episode object is mutated to carry the album's summed albumTotalLength and albumCount. The
     * adapter holds this same instance, so changes appear after notifyDataSetChanged.
     */
    private var sparseAlbum: SparseArray<EpisodeDownloadEntity>? = null
    private var dlFinishAdapter: DlFinishAlbumAdapter? = null

    /**
     * Select-all toggle state. It is copied onto every entry's isSelected and decides the btnAll
     * label.
     */
    private var isSelected = false

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding{
        return DataBindingUtil.inflate(inflater!!, R.layout.fragment_dl_detail, container, false)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        initRecycler()
    }

    /**
     * EventBus throws when the same subscriber registers twice, hence the isRegistered check.
     * Events are received only between onResume and onPause, so progress sent while paused is
     * missed.
     */
    override fun onResume() {
        super.onResume()
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The toolbar is set up before the album data, and the data step then fills the running panel,
     * the list and the loading state.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        super.initData2(savedInstanceState)
        initToolbar()
        initAlbumData()
    }

    /**
     * 初始化标题栏
     */
    private fun initToolbar(){
        toolbar.setDisplayHomeAsUpEnabled(true)
        val title = getString(R.string.dl_unnetwork)
        toolbar.setTitle(title)
        toolbar.setMenuTitle(getString(R.string.dl_menu_edit))
        toolbar.setMenuListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                changeEditStatus()
            }
        })
    }

    /**
     * Only episodes whose task status is COMPLETE are grouped. Example: A (video 7, 100 bytes), B
     * (video 7, 50) and C (video 9, 30), all complete, give key 7 = A with albumTotalLength 150
     * and albumCount 2, and key 9 = C with 30 and 1. An episode whose task is missing or
     * unfinished is skipped.
     */
    private fun initAlbumData() {
        val list = AppRoomDatabase.getInstance().episodeDao().queryEpisodes()
        sparseAlbum = SparseArray()

        if(list!=null){
            for (episode in list){
                val rxTask = RXDlRoomDatabase.getInstance().rxDownloadDao.queryTask(episode.downloadId)
                if(rxTask?.status == RxStatus.COMPLETE){
                    val currentAlbum = sparseAlbum?.get(episode.videoId)
                    if(currentAlbum == null){
                        episode.albumTotalLength = episode.totalLength
                        episode.albumCount = 1
                        sparseAlbum?.put(episode.videoId, episode)
                    }else{
                        currentAlbum.albumTotalLength += episode.totalLength
                        currentAlbum.albumCount++
                    }
                }
            }
        }

        // Unfinished tasks decide whether the running panel is shown. initDlRunning runs before
        // the network check, so on a mobile network with mobile download disabled the notice
        // replaces whatever status text initDlRunningUI set.
        runningTasks = RXDlRoomDatabase.getInstance().rxDownloadDao.queryUnFinishedTasks()?.toMutableList()
        if(runningTasks!=null && runningTasks!!.isNotEmpty()){
            initDlRunning()
            if(NetworkUtils.isNetMobile(context!!) && !SPUtils.getInstance().isMobileDownload){
                val allowText = "“允许非WiFi网络下载”已关闭"
                tvDlProgress.text = allowText
            }
        }

        // The divider appears only when both the running panel and the finished list are visible.
        if(sparseAlbum!=null && (sparseAlbum?.size() ?: 0) >0){
            if(fragmentRunning.visibility == View.VISIBLE){
                divider.visibility = View.VISIBLE
            }

            initDlFinish()
        }

        // The empty status is shown only when RxDownload reports no active download and there are
        // no completed albums. Otherwise the loading overlay is hidden.
        if(!RxDownload.getInstance().isDownloading() && (sparseAlbum==null || (sparseAlbum?.size() ?: 0)==0)){
            loadingView.showEmptyStatus(getString(R.string.dl_no_task))
        }else{
            loadingView.hideLoading()
        }
    }


    /**
     * 下载正在进行中的
     */
    private fun initDlRunning(){
        fragmentRunning.visibility = View.VISIBLE
        var runningTask: RxTask? = null
        // The live task held by RxDownload is preferred. When nothing is downloading, the first
        // stored unfinished task stands in, so a paused or failed task still fills the panel.
        if (RxDownload.getInstance().isDownloading()) {
            runningTask = RxDownload.getInstance().runningTask
        }else if(runningTasks != null){
            runningTask = runningTasks!![0]
        }
        if(runningTask!=null){
            initDlRunningUI(runningTask)
        }
    }

    private fun initDlRunningUI(runningTask: RxTask) {
        // Any status other than READY, RUNNING, CANCEL or ERROR leaves the status text unchanged.
        if (runningTask.status == RxStatus.READY || runningTask.status == RxStatus.RUNNING) {
            tvDlProgress.text = getString(R.string.dl_connectiong)
        }else if (runningTask.status == RxStatus.CANCEL) {
            tvDlProgress.text = getString(R.string.dl_pause)
        }else if (runningTask.status == RxStatus.ERROR) {
            tvDlProgress.text = getString(R.string.dl_error_detail)
        }
        initDlRunningState(runningTask)
    }


    /**
     * 绑定数据
     */
    private fun initDlRunningState(rxTask: RxTask) {
        val episode = AppRoomDatabase.getInstance().episodeDao().queryEpisode(rxTask.id)
        // A null isM3u8Source or any value other than 1 is treated as MP4. The same test is used
        // in onRxDownloadEvent.
        if(rxTask.isM3u8Source == null || rxTask.isM3u8Source != 1){
            initDlRunningStateMP4(episode, rxTask)
        }else{
            initDlRunningStateM3U8(episode,rxTask)
        }
    }

    /**
     * Progress here counts segments, not bytes. A null episode leaves the title and bar untouched.
     */
    private fun initDlRunningStateM3U8(episode: EpisodeDownloadEntity?, rxTask: RxTask){
        episode?.let {
            tvDlName.text = it.albumTitle
            progressBar.max = rxTask.m3u8Size
            progressBar.progress = rxTask.currentM3u8Size
        }
    }

    private fun initDlRunningStateMP4(episode: EpisodeDownloadEntity?, rxTask: RxTask) {

        episode?.let {
            tvDlName.text = it.albumTitle

            // Offsets are Long but ProgressBar takes Int; both are divided down by the same scale
            // when the length does not fit in an Int (about 2 GB).
            val scale = rxTask.totalLength / Int.MAX_VALUE + 1
            // Example: totalLength 5,000,000,000 gives scale 5,000,000,000 / 2,147,483,647 + 1 =
            // 3, so max is 1,666,666,666. An offset of 3,000,000,000 then becomes 1,000,000,000.
            // Any length up to Int.MAX_VALUE gives scale 1.
            progressBar.max = (rxTask.totalLength / scale).toInt()
            progressBar.progress = (rxTask.totalOffset / scale).toInt()
        }
    }


    /**
     * 已完成下载
     */
    private fun initDlFinish() {
        if(sparseAlbum == null) return
        // The adapter receives the sparseAlbum reference itself, so later inserts and removals
        // only need a notifyDataSetChanged call. The false argument is passed as the adapter's
        // first parameter.
        dlFinishAdapter = DlFinishAlbumAdapter(false,sparseAlbum!!)
        recyclerDl.adapter = dlFinishAdapter
    }

    override fun setListeners() {
        super.setListeners()
        fragmentRunning.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The tap is ignored when the fragment is not active. Otherwise it is forwarded to
                // the host DownloadDetailActivity1 through onToDlRunningEvent.
                if(!isFragmentActive())return
                val activity1 = (activity as DownloadDetailActivity1?)
                if(activity1!=null){
                    activity1.onToDlRunningEvent()
                }
            }

        })


        /**
         * 全选
         */
        btnAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no albums, the toggle does not flip, so the label and flags stay
                // consistent.
                if((sparseAlbum?.size() ?: 0) <= 0) return
                isSelected = !isSelected
                val strAll = if (isSelected) {
                    getString(R.string.btn_all_cancel)
                }else{
                    getString(R.string.btn_all)
                }
                btnAll.text = strAll

                val size = sparseAlbum?.size() ?: 0
                if(size <=0) return
                // Every album gets the same flag, and the adapter is refreshed so the checkboxes
                // redraw.
                for (position in 0 until size){
                    val episode = sparseAlbum?.valueAt(position)
                    episode?.isSelected = isSelected
                    dlFinishAdapter?.notifyDataSetChanged()
                }

            }

        })

        /**
         * 删除
         */
        btnDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With nothing listed, the select-all flag is reset and changeEditStatus is called
                // instead of deleting.
                if((sparseAlbum?.size() ?: 0) <= 0){
                    isSelected = false
                    changeEditStatus()
                    return
                }

                // Selected entries are collected first because the deletion below removes map
                // entries, which would shift the index-based valueAt positions mid-loop.
                val listSelected : MutableList<EpisodeDownloadEntity> = ArrayList()
                val size = sparseAlbum?.size() ?: 0
                if(size <= 0) return
                for (position in 0 until size){
                    val episode = sparseAlbum?.valueAt(position)
                    if(episode!=null && episode.isSelected){
                        listSelected.add(episode)
                    }
                }

                for(position in listSelected){
                    loadingView.showLoading()
                    // For each selected album, every episode of that video is queried, but only
                    // those whose task is COMPLETE are removed. Each removal deletes the episode
                    // row, its breakpoint record, its task row, the map entry and the file on
                    // disk. The map entry goes with the first completed episode, and later removes
                    // for the same videoId change nothing.
                    val episodes = AppRoomDatabase.getInstance().episodeDao().queryEpisodesAll(position.videoId)
                    if(episodes!=null){
                        for (episode in episodes){
                            val rxTask = RXDlRoomDatabase.getInstance().rxDownloadDao.queryTask(episode.downloadId)
                            if(rxTask?.status == RxStatus.COMPLETE){
                                //删除Episode
                                AppRoomDatabase.getInstance().episodeDao().delete(episode)

                                //删除断点信息
                                RXDlRoomDatabase.getInstance().rxBreakPointDao.delete(episode.downloadId)

                                //删除下载任务
                                RXDlRoomDatabase.getInstance().rxDownloadDao.delete(rxTask)

                                //删除集合记录
                                sparseAlbum?.remove(episode.videoId)

                                //删除文件
                                val file = File(rxTask.parentPath, rxTask.fileName)
                                // The result of delete() is not checked, so a file that cannot be
                                // removed leaves no trace in the UI.
                                if(file.exists()){
                                    file.delete()
                                }
                            }
                        }
                    }
                }

                // Once no albums remain, edit mode is closed by hand: the edit bar and divider are
                // hidden, the menu title is reset and the checkboxes are turned off.
                if((sparseAlbum?.size() ?: 0) <= 0){
                    layout_edit.visibility = View.GONE
                    divider.visibility = View.GONE
                    toolbar.setMenuTitle(getString(R.string.menu_edit))
                    dlFinishAdapter?.isShowCheck = false
                }
                if(dlFinishAdapter == null){
                    initDlFinish()
                }else{
                    dlFinishAdapter?.notifyDataSetChanged()
                }
                loadingView.hideLoading()

            }

        })
    }


    /**
     * 编辑
     */
    fun changeEditStatus() {
        // Nothing happens until the adapter exists and at least one album is listed. Otherwise the
        // adapter's check mode is flipped, and the edit bar and menu title follow the new value.
        if(!isFragmentActive() || dlFinishAdapter == null)return
        if((sparseAlbum?.size() ?: 0) <= 0){
            return
        }
        val showCheckStatus = dlFinishAdapter?.isShowCheck ?: false
        dlFinishAdapter?.isShowCheck = !showCheckStatus
        if(dlFinishAdapter!=null && dlFinishAdapter!!.isShowCheck){
            layout_edit.visibility = View.VISIBLE
            toolbar.setMenuTitle(getString(R.string.menu_finish))
        }else{
            layout_edit.visibility = View.GONE
            toolbar.setMenuTitle(getString(R.string.menu_edit))
        }
        dlFinishAdapter?.notifyDataSetChanged()
    }

    /**
     * 当前是否显示Check
     */
    fun isShowEditStatus() : Boolean{
        // Returns false when no adapter has been created yet.
        return dlFinishAdapter?.isShowCheck ?: false
    }

    /**
     * Called from initView so the layout manager is in place before initDlFinish assigns an
     * adapter.
     */
    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerDl.layoutManager = layoutManager
        // Turning off change animations stops the cross-fade on each notifyDataSetChanged, which
        // here can run on every progress event.
        recyclerDl.setHasFixedSize(true)
        (recyclerDl.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }


    /**
     * ==========================M3U8 开始=============================
     */

    private fun onRxDownloadEventM3U8(download: RxTask){
        // The view getters would throw without a view, so events arriving while the fragment is
        // inactive are dropped.
        if(!isFragmentActive())return

        if(download.status == RxStatus.READY){
            tvDlProgress.text = getString(R.string.dl_connectiong)
            // The bar's maximum is set from the READY event, so later RUNNING events only move the
            // progress.
            progressBar.max = download.m3u8Size
        }else if(download.status == RxStatus.RUNNING){
            // 更新进度
            progressBar.progress = download.currentM3u8Size
            // A max of 0 means no READY event reached this fragment, for example when it was
            // resumed mid-download. Taking the segment total from the event keeps the bar from
            // staying empty.
            if(progressBar.max <= 0){
                progressBar.max = download.m3u8Size
            }

            //更新标题
            if(runningEpisode == null || runningEpisode!!.downloadId != download.id){
                runningEpisode = AppRoomDatabase.getInstance().episodeDao().queryEpisode(download.id)
            }
            // episodeIndex is zero-based and shown plus one, so index 0 is displayed as 第1集. A
            // missing episode falls back to index 0.
            val episodeIndex = runningEpisode?.episodeIndex ?: 0

            tvDlName.text = String.format("%s 第%d集", runningEpisode?.albumTitle, episodeIndex + 1)

            //更新速度
            if(download.speed == 0L) {
                // A zero speed does not overwrite the current text. The connecting string is
                // filled in only when the text is blank.
                tvDlProgress.text = if(tvDlProgress.text.toString().trim() == ""){
                    BaseApplication.getApplication().resources.getString(R.string.dl_connecting)
                }else{
                    tvDlProgress.text
                }
            }else{
                val speed = MathUtils.getStoreSize(download.speed)
                // The percentage comes from segment counts, widened to Long for getPercentStr.
                val percent = MathUtils.getPercentStr(download.currentM3u8Size.toLong(), download.m3u8Size.toLong())
                val speedStr = String.format("%s/s   %s",speed ,percent)
                tvDlProgress.text = speedStr
            }




        }else if (download.status == RxStatus.CANCEL) {
            tvDlProgress.text = getString(R.string.dl_pause)
        } else if (download.status == RxStatus.ERROR) {
            tvDlProgress.text = getString(R.string.dl_error_detail)
        }else if(download.status == RxStatus.COMPLETE){
            // The panel is reset (connecting text, empty title, zero progress) so it is ready for
            // whatever task starts next.
            tvDlProgress.text = getString(R.string.dl_connectiong)
            progressBar.progress = 0
            tvDlName.text = ""
            DLTools.log("finish -> ")

            val episode = AppRoomDatabase.getInstance().episodeDao().queryEpisode(download.id)
            if(episode == null){
                LogCat.e("找不到下载完成的视频")
                return
            }

            //插入实体
            if(sparseAlbum == null){
                sparseAlbum = SparseArray()
            }
            // Same grouping as initAlbumData, but the size comes from the event's totalLength.
            // Example: a second finished episode of 40 bytes on an album at 150 bytes and count 1
            // gives 190 bytes and count 2.
            val episodeConvert = sparseAlbum?.get(episode.videoId)
            if(episodeConvert == null){
                episode.albumTotalLength = download.totalLength
                episode.albumCount = 1
                sparseAlbum?.put(episode.videoId, episode)
            }else{
                episodeConvert.albumTotalLength += download.totalLength
                episodeConvert.albumCount ++
            }
            // The adapter is created on the first completion when none existed at init. After
            // that, a refresh is enough.
            if(dlFinishAdapter == null){
                initDlFinish()
            }else{
                dlFinishAdapter?.notifyDataSetChanged()
            }


            //下载任务彻底完成，判断一下当前有没有还在下载的任务，没有的话隐藏顶部运行中控件
            val runList = RXDlRoomDatabase.getInstance().rxDownloadDao.queryUnFinishedTasks()
            // The panel and divider are hidden only when the database holds no unfinished task.
            // Otherwise the panel stays for the next task's events.
            if(runList == null || runList.isEmpty()){
                divider.visibility = View.GONE
                fragmentRunning.visibility = View.GONE
                DLTools.log("没有下载任务了，隐藏顶部控件")
            }
        }
    }


    /**
     * ==========================M3U8  结束=============================
     */



    /**
     *  ===============================MP4 开始======================================
     */

    private fun onRxDownloadEventMP4(download: RxTask){
        if(!isFragmentActive())return
        // The scale is recomputed from each event's totalLength, so max and progress always use
        // the same divisor. See initDlRunningStateMP4 for a worked example.
        val scale = download.totalLength / Int.MAX_VALUE + 1

        if(download.status == RxStatus.READY){
            tvDlProgress.text = getString(R.string.dl_connectiong)
            progressBar.max = (download.totalLength / scale).toInt()
        }else if(download.status == RxStatus.RUNNING){
            // 更新进度
            progressBar.progress = (download.totalOffset / scale).toInt()
            // Same fallback as the M3U8 handler: a max still at 0 means no READY event was seen,
            // so it is taken from this event.
            if(progressBar.max <= 0){
                progressBar.max = (download.totalLength / scale).toInt()
            }

            //更新标题
            if(runningEpisode == null || runningEpisode!!.downloadId != download.id){
                runningEpisode = AppRoomDatabase.getInstance().episodeDao().queryEpisode(download.id)
            }
            val episodeIndex = runningEpisode?.episodeIndex ?: 0

            tvDlName.text = String.format("%s 第%d集", runningEpisode?.albumTitle, episodeIndex + 1)


            //更新速度
            val speedStr = String.format("%s/s   %s" ,
                    MathUtils.getStoreSize(download.speed),
                    MathUtils.getPercentStr(download.totalOffset, download.totalLength))
            // Unlike the M3U8 handler, the MP4 handler writes the speed text even when the speed
            // is 0.
            tvDlProgress.text = speedStr


        }else if (download.status == RxStatus.CANCEL) {
            tvDlProgress.text = getString(R.string.dl_pause)
        } else if (download.status == RxStatus.ERROR) {
            tvDlProgress.text = getString(R.string.dl_error_detail)
        }else if(download.status == RxStatus.COMPLETE){
            tvDlProgress.text = getString(R.string.dl_connectiong)
            progressBar.progress = 0
            tvDlName.text = ""
            DLTools.log("finish -> ")

            // The finished episode is looked up by task id. Without it nothing can be added to the
            // list, so the handler stops after logging.
            val episode = AppRoomDatabase.getInstance().episodeDao().queryEpisode(download.id)
            if(episode == null){
                LogCat.e("找不到下载完成的视频")
                return
            }

            //插入实体
            if(sparseAlbum == null){
                sparseAlbum = SparseArray()
            }
            val episodeConvert = sparseAlbum?.get(episode.videoId)
            if(episodeConvert == null){
                episode.albumTotalLength = download.totalLength
                episode.albumCount = 1
                sparseAlbum?.put(episode.videoId, episode)
            }else{
                episodeConvert.albumTotalLength += download.totalLength
                episodeConvert.albumCount ++
            }
            if(dlFinishAdapter == null){
                initDlFinish()
            }else{
                dlFinishAdapter?.notifyDataSetChanged()
            }


            //下载任务彻底完成，判断一下当前有没有还在下载的任务，没有的话隐藏顶部运行中控件
            val runList = RXDlRoomDatabase.getInstance().rxDownloadDao.queryUnFinishedTasks()
            if(runList == null || runList.isEmpty()){
                divider.visibility = View.GONE
                fragmentRunning.visibility = View.GONE
                DLTools.log("没有下载任务了，隐藏顶部控件")
            }
        }
    }

    /**
     *  ===============================MP4 结束======================================
     */



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRxDownloadEvent(download: RxTask) {
        // ThreadMode.MAIN delivers events on the main thread, which lets the handlers touch views
        // directly. The branch matches the MP4/M3U8 test used in initDlRunningState.
        if(download.isM3u8Source == null || download.isM3u8Source != 1){
            //MP4视频
            onRxDownloadEventMP4(download)
        }else{
            //M3U8
            onRxDownloadEventM3U8(download)
        }
    }
}
