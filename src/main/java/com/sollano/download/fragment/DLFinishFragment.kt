/*
 * Lists the finished episode downloads of one video and lets the user select and delete them.
 * initData calls delay, which reads the videoId argument and loads that video's episodes from
 * AppRoomDatabase. It keeps only those with a completed task in RXDlRoomDatabase, then builds the
 * adapter and the toolbar. The toolbar menu switches edit mode through changeEditStatus, which
 * shows layout_edit and the adapter's checkboxes. finishDlList, adapter and isSelected are shared
 * by the button handlers, onResume and the EventBus handler, which appends newly completed
 * episodes of the same video.
 */
package com.sollano.download.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.tormeria.download.downloader.RxDownload
import com.tormeria.download.downloader.RxStatus
import com.tormeria.download.downloader.RxTask
import com.tormeria.download.downloader.db.RXDlRoomDatabase
import com.sollano.common.base.BaseFragment
import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.db.entity.EpisodeDownloadEntity
import com.sollano.common.tools.LogCat
import com.sollano.common.widget.LoadingStatusView
import com.sollano.download.R
import com.sollano.download.adapter.DlFinishEpisodeAdapter
import com.sollano.download.widget.ToolbarView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DLFinishFragment : BaseFragment() {
    /**
     * Stays null until delay finds stored episodes; every handler reaches it through a null check
     * or a safe call.
     */
    private var adapter: DlFinishEpisodeAdapter? = null
    /**
     * Episodes of videoId whose download is complete, in the order the episode query returns them;
     * selection flags are stored on the entities themselves.
     */
    private var finishDlList: ArrayList<EpisodeDownloadEntity>? = null
    /**
     * Read from the fragment arguments and used to ignore completion events that belong to other
     * videos.
     */
    private var videoId: Int? = null
    /**
     * Select-all state toggled by btnAll; it is written onto every entity rather than tracked per
     * item.
     */
    private var isSelected: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        return DataBindingUtil.inflate(inflater!!, R.layout.fragment_dl_finish, container, false)
    }

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        initRecycler()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        LogCat.e("DLFinishFragment -> getVideoDetailData")
        delay()
    }

    override fun onResume() {
        super.onResume()
        LogCat.e("DLFinishFragment -> onResume")
        // Refreshes the play progress of the row at adapter.selectPos from the database, and
        // redraws only that row when the stored value differs.
        if (adapter != null) {
            if (finishDlList != null && !finishDlList!!.isEmpty()) {
                // Guards the index: with selectPos 3 and a list of 3 items the method returns
                // instead of reading past the end, and a null selectPos counts as 0.
                if (adapter?.selectPos ?: 0 >= finishDlList?.size ?: 0) {
                    return
                }
                val selEntity = finishDlList?.get(adapter?.selectPos
                        ?: 0)
                if (selEntity != null) {
                    val queryEntity = AppRoomDatabase.getInstance().episodeDao().queryEpisode(selEntity.downloadId)
                    val currProgress = selEntity.playProgress
                    // A missing episode row resets the progress to 0; otherwise the stored
                    // progress replaces the cached one.
                    if (queryEntity == null || currProgress != queryEntity.playProgress) {
                        selEntity.playProgress = queryEntity?.playProgress ?: 0
                        adapter?.let {
                            it.notifyItemChanged(it.selectPos)
                        }
                    }
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Each tap flips isSelected, switches the label between cancel and select-all, and copies
        // the flag onto every item before redrawing the whole list.
        view!!.findViewById<Button>(R.id.btnAll)!!.setOnClickListener {
            isSelected = !isSelected
            var btnText = if (isSelected)
                getString(R.string.btn_all_cancel)
            else
                getString(R.string.btn_all)

            view!!.findViewById<Button>(R.id.btnAll)!!.text = btnText

            finishDlList?.forEach {
                it.isSelected = isSelected
            }

            adapter?.notifyDataSetChanged()
        }
        view!!.findViewById<Button>(R.id.btnDelete)!!.setOnClickListener {
            // Collects the checked items; for each one, the download task is removed from
            // RxDownload before its episode row is deleted, and then the items leave finishDlList.
            var selDlList = finishDlList?.filter {
                it.isSelected == true
            } as ArrayList?
            if (selDlList != null) {
                selDlList.forEach {
                    RxDownload.getInstance().delete(it.downloadId)//删除下载任务
                    AppRoomDatabase.getInstance().episodeDao().delete(it.downloadId)
                }
                finishDlList?.removeAll(selDlList)

                // UI updates are skipped when the fragment is no longer active, but the removals
                // above have already happened.
                if (isFragmentActive()) {
                    // Deleting the last item resets select-all, flips edit mode through
                    // changeEditStatus and shows the empty message.
                    if (finishDlList == null || finishDlList!!.isEmpty()) {
                        isSelected = false
                        changeEditStatus()
                        view!!.findViewById<LoadingStatusView>(R.id.loadingView)!!.showEmptyStatus(getString(R.string.dl_no_task))
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initRecycler() {
        // Change animations are turned off so that notifyItemChanged, as used in onResume, redraws
        // a row without a cross-fade.
        val layManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recyclerDl)!!.layoutManager = layManager
        view!!.findViewById<RecyclerView>(R.id.recyclerDl)!!.setHasFixedSize(true)
        (view!!.findViewById<RecyclerView>(R.id.recyclerDl)!!.itemAnimator as SimpleItemAnimator)
                .setSupportsChangeAnimations(false)
    }

    private fun delay() {
        if (!isFragmentActive()) {
            return
        }
        // Bundle.getInt returns 0 for a missing key, so videoId is null only when there are no
        // arguments at all.
        videoId = arguments?.getInt("videoId")
        if (videoId == null) {
            view!!.findViewById<LoadingStatusView>(R.id.loadingView)!!.showEmptyStatus(getString(R.string.dl_no_task))
            return
        }
        val dlDao = AppRoomDatabase.getInstance().episodeDao()
        val episodeList = dlDao.queryEpisodesAll(videoId!!)
        // With no stored episodes, the empty message is shown and adapter stays null.
        if (episodeList == null || episodeList.isEmpty()) {
            view!!.findViewById<LoadingStatusView>(R.id.loadingView)!!.showEmptyStatus(getString(R.string.dl_no_task))
            return
        }
        finishDlList = ArrayList<EpisodeDownloadEntity>()
        episodeList.forEach {
            // An episode is kept only if the downloader database has a completed task for its
            // downloadId.
            val entity = RXDlRoomDatabase.getInstance().rxDownloadDao.queryCompleteTask(it.downloadId)
            if (entity != null) {
                finishDlList?.add(it)
            }
        }

        // Must run after the list is filled, because the title comes from the first finished
        // episode; an empty list leaves the title unset.
        initToolbar()

        adapter = DlFinishEpisodeAdapter(false, finishDlList!!)

        view!!.findViewById<RecyclerView>(R.id.recyclerDl)!!.adapter = adapter

        view!!.findViewById<LoadingStatusView>(R.id.loadingView)!!.hideLoading()
    }

    private fun initToolbar() {
        view!!.findViewById<ToolbarView>(R.id.toolbar)!!.setDisplayHomeAsUpEnabled(true)

        if (finishDlList != null && !finishDlList!!.isEmpty()) {
            val title = finishDlList?.get(0)?.albumTitle ?: ""
            view!!.findViewById<ToolbarView>(R.id.toolbar)!!.setTitle(title)
        }

        //设置菜单文字及监听器
        view!!.findViewById<ToolbarView>(R.id.toolbar)!!.setMenuTitle(getString(R.string.menu_edit))
        // The outer check already rules out a null list, so edit mode toggles only when at least
        // one finished episode is listed.
        view!!.findViewById<ToolbarView>(R.id.toolbar)!!.setMenuListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isFragmentActive() && adapter != null && finishDlList != null) {
                    if (finishDlList == null || !finishDlList!!.isEmpty()) {
                        changeEditStatus()
                    }
                }
            }
        })
    }

    /**
     * Runs on the main thread for each RxTask event; only COMPLETE events for an episode of this
     * videoId append it to adapter.downloads and redraw all rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetDataEvent(event: RxTask) {
        if (!isFragmentActive()) {
            return
        }
        val status = event.status
        if (status == RxStatus.COMPLETE) {
            val entity = AppRoomDatabase.getInstance().episodeDao().queryEpisode(event.id)
            if (entity != null && videoId != null && videoId!! == entity.videoId) {
                LogCat.e("DLFinishFragment -> value=FINISH**********")
                if (adapter?.downloads == null) {
                    adapter?.downloads = ArrayList<EpisodeDownloadEntity>()
                }
                adapter?.downloads?.add(entity)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Flips the adapter's checkbox mode: entering edit mode shows layout_edit with the finish
     * label, and leaving hides it with the edit label. Returns true when nothing was toggled
     * because the fragment is inactive or has no adapter, and false otherwise.
     */
    fun changeEditStatus(): Boolean {
        if (!isFragmentActive() || adapter == null) {
            return true
        }
        adapter?.let {
            it.isShowCheck = !it.isShowCheck
            if (it.isShowCheck) {
                view!!.findViewById<LinearLayout>(R.id.layout_edit)!!.visibility = View.VISIBLE
                view!!.findViewById<ToolbarView>(R.id.toolbar)!!.setMenuTitle(getString(R.string.menu_finish))
            } else {
                view!!.findViewById<LinearLayout>(R.id.layout_edit)!!.visibility = View.GONE
                view!!.findViewById<ToolbarView>(R.id.toolbar)!!.setMenuTitle(getString(R.string.menu_edit))
            }
            it.notifyDataSetChanged()
        }
        return false
    }

    fun isShowEditStatus(): Boolean {
        return adapter?.isShowCheck ?: false
    }

}
