/*
 * Lists the unfinished downloads, keeps their progress current from bus events, and lets the user
 * select and delete them in an edit mode. initRecycler runs when the view is created; initData
 * then builds the list and registers on the EventBus. The list is built by pairing each unfinished
 * task from the download database with its episode row by task id and copying the task's progress
 * onto that row. RxTask events reach onGetDataEvent on the main thread, which updates matching
 * rows in place or removes completed ones. downloadList, runningAdapter and isSelected are shared
 * by the click handlers, the event handler and the edit toggle, and onDestroyView drops the
 * adapter and list and unregisters.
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
import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.download.downloader.RxDownload
import com.tormeria.download.downloader.RxStatus
import com.tormeria.download.downloader.RxTask
import com.tormeria.download.downloader.db.RXDlRoomDatabase
import com.tormeria.download.tool.DLTools
import com.sollano.common.base.BaseFragment
import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.db.entity.EpisodeDownloadEntity
import com.sollano.common.tools.LogCat
import com.sollano.common.widget.LoadingStatusView
import com.sollano.download.R
import com.sollano.download.adapter.DlRunningAdapter
import com.sollano.download.tools.SwitchWifiDialog
import com.sollano.download.widget.ToolbarView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DLRunningFragment : BaseFragment() {
    /**
     * Stays null until showData finds at least one task with a matching episode, so every
     * null-safe call on it is a no-op until then.
     */
    private var runningAdapter: DlRunningAdapter? = null
    /**
     * The adapter is built from this list; rows are edited or removed here in place and the
     * adapter is then notified.
     */
    private var downloadList: ArrayList<EpisodeDownloadEntity>? = null

    /**
     * Select-all state: flipped by btnAll, copied onto every row, passed to the adapter
     * constructor and reset to false when the list empties.
     */
    private var isSelected: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater?, parent: ViewGroup?): ViewDataBinding {
        return DataBindingUtil.inflate(inflater!!, R.layout.fragment_downloading, parent, false)
    }

    override fun onViewCreated(rootView: View) {
        super.onViewCreated(rootView)
        initRecycler()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initToolbar()
        showData()
        EventBus.getDefault().register(this)
    }

    override fun bindListeners() {
        super.bindListeners()
        // Each tap flips select-all, swaps the button label between its two strings, marks every
        // row and redraws the whole list.
        view!!.findViewById<Button>(R.id.btnAll)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isSelected = !isSelected
                val text = if (isSelected) getString(R.string.btn_all_cancel) else getString(R.string.btn_all)
                view!!.findViewById<Button>(R.id.btnAll)!!.text = text
                downloadList?.forEach { it.isSelected = isSelected }
                runningAdapter?.notifyDataSetChanged()
            }
        })
        view!!.findViewById<Button>(R.id.btnDelete)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Deleting does nothing when the fragment is detached or inactive, or there are no
                // rows.
                if (activity == null || !isFragmentActive() || downloadList == null || downloadList?.isEmpty() == true) {
                    return
                }
                val list = downloadList?.filter { it.isSelected }
                if (list == null || list.isEmpty()) {
                    return
                }
                // Each selected row is removed from the episode database and from the downloader
                // by its downloadId, so showData will not list it again.
                list.forEach {
                    AppRoomDatabase.getInstance().episodeDao().delete(it)
                    RxDownload.getInstance().delete(it.downloadId)
                }
                downloadList?.removeAll(list)
                runningAdapter?.notifyDataSetChanged()
                // Once nothing is left, updateEditUI is called unconditionally and flips check
                // mode, which turns edit mode off when it was on.
                if (downloadList?.isEmpty() == true) {
                    isSelected = false
                    updateEditUI()
                    runningAdapter?.isShowFooter = false
                    runningAdapter?.notifyDataSetChanged()
                    view!!.findViewById<LoadingStatusView>(R.id.loadingView)!!.showEmptyStatus("\u5f53\u524d\u6ca1\u6709\u7f13\u5b58\u4efb\u52a1\u4e86\uff01")
                }
            }
        })
    }

    private fun initToolbar() {
        view!!.findViewById<ToolbarView>(R.id.toolbar)!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.dl_downloading))
            setMenuTitle(getString(R.string.menu_edit))
            setMenuListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The edit menu toggles edit mode only when there is an adapter and at least
                    // one row.
                    if (!isFragmentActive() || runningAdapter == null || downloadList == null || downloadList?.isEmpty() == true) {
                        return
                    }
                    updateEditUI()
                }
            })
        }
    }

    /**
     * Reports whether rows currently show check boxes; false before showData has created an
     * adapter.
     */
    fun isShowEditStatus(): Boolean = if (runningAdapter == null) {
        false
    } else {
        runningAdapter!!.isShowCheck
    }

    /**
     * Toggles check mode. Example: isShowCheck false becomes true, so layout_edit appears, the
     * menu shows the finish text and the footer is hidden. With no adapter the assignment is
     * skipped, isShowCheck reads as null, and the else branch hides layout_edit and restores the
     * edit text.
     */
    fun updateEditUI() {
        runningAdapter?.isShowCheck = runningAdapter?.isShowCheck != true
        if (runningAdapter?.isShowCheck == true) {
            view!!.findViewById<LinearLayout>(R.id.layout_edit)!!.visibility = View.VISIBLE
            view!!.findViewById<ToolbarView>(R.id.toolbar)!!.setMenuTitle(getString(R.string.menu_finish))
            runningAdapter?.isShowFooter = false
            runningAdapter?.notifyDataSetChanged()
        } else {
            view!!.findViewById<LinearLayout>(R.id.layout_edit)!!.visibility = View.GONE
            view!!.findViewById<ToolbarView>(R.id.toolbar)!!.setMenuTitle(getString(R.string.menu_edit))
            runningAdapter?.isShowFooter = true
            runningAdapter?.notifyDataSetChanged()
        }
        runningAdapter?.notifyDataSetChanged()
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recyclerRunning)!!.layoutManager = manager
        // Change animations are turned off so the frequent notifyItemChanged calls from progress
        // events redraw rows without a fade. The cast requires the default animator to be a
        // SimpleItemAnimator.
        val animator = view!!.findViewById<RecyclerView>(R.id.recyclerRunning)!!.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false
    }

    private fun showData() {
        // If the query yields no tasks, downloadList stays null and the empty status is shown;
        // tasks without an episode row are skipped.
        RXDlRoomDatabase.getInstance().rxDownloadDao.queryUnFinishedTasks()?.forEach { rxTask ->
            if (downloadList == null) {
                downloadList = ArrayList()
            }
            val episodeEntity: EpisodeDownloadEntity? = AppRoomDatabase.getInstance().episodeDao().queryEpisode(rxTask.id)
            episodeEntity?.let {
                initShowData(it, rxTask)
            }
        }
        downloadList?.let {
            if (it.isNotEmpty()) {
                runningAdapter = DlRunningAdapter(isSelected, it)
                view!!.findViewById<RecyclerView>(R.id.recyclerRunning)!!.adapter = runningAdapter
                // A row click opens the mobile-data warning for any task; the clicked task is not
                // used.
                runningAdapter?.onItemClickListener = (object : DlRunningAdapter.OnItemClickListener {
                    override fun onItemClick(task: EpisodeDownloadEntity) {
                        showMobileWarningDialog()
                    }
                })
                view!!.findViewById<LoadingStatusView>(R.id.loadingView)!!.hideLoading()
                // Returning here skips the empty-status lines below.
                return
            }
        }
        view!!.findViewById<LoadingStatusView>(R.id.loadingView)!!?.showEmptyStatus("\u5c1a\u672a\u6709\u4e0b\u8f7d\u5185\u5bb9\uff01")
        view!!.findViewById<LoadingStatusView>(R.id.loadingView)!!.hideLoading()
    }

    private fun initShowData(episodeEntity: EpisodeDownloadEntity, rxTask: RxTask) {
        // m3u8 tasks report progress as currentM3u8Size, other tasks as totalOffset; status is
        // stored as the raw status value.
        if (rxTask.isM3u8Source == 1) {
            episodeEntity.currentM3u8Size = rxTask.currentM3u8Size
            episodeEntity.status = rxTask.status.value
            downloadList?.add(episodeEntity)
        } else {
            episodeEntity.totalOffset = rxTask.totalOffset
            episodeEntity.status = rxTask.status.value
            downloadList?.add(episodeEntity)
        }
    }

    /**
     * Main-thread delivery is needed because the handler changes views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetDataEvent(event: RxTask) {
        // The five non-complete statuses all update the matching row in place.
        when {
            event.status == RxStatus.READY -> {
                notifyAdapter(event)
            }
            event.status == RxStatus.RUNNING -> {
                notifyAdapter(event)
            }
            event.status == RxStatus.CANCEL -> {
                notifyAdapter(event)
            }
            event.status == RxStatus.ERROR -> {
                notifyAdapter(event)
            }
            event.status == RxStatus.IDLE -> {
                notifyAdapter(event)
            }
            event.status == RxStatus.COMPLETE -> {
                DLTools.log("finish -> ")
                // Rows are matched by downloadId; an event for a task not in the list returns
                // without changes.
                val item: List<EpisodeDownloadEntity>? = downloadList?.filter { it.downloadId == event.id }
                if (item == null || item.isEmpty()) {
                    return
                }
                downloadList?.removeAll(item)
                runningAdapter?.notifyDataSetChanged()
                if (downloadList?.isEmpty() == true) {
                    view!!.findViewById<LoadingStatusView>(R.id.loadingView)!!.showEmptyStatus(getString(R.string.dl_no_task))
                    isSelected = false
                    // Unlike the delete path, edit mode is toggled only when it is on, so it
                    // always ends up off.
                    if (runningAdapter?.isShowCheck == true) {
                        updateEditUI()
                    }
                    runningAdapter?.isShowFooter = false
                    runningAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Routes by source type, since the two kinds keep progress in different fields.
     */
    private fun notifyAdapter(rxTask: RxTask) {
        if (rxTask.isM3u8Source == 1) {
            notifyAdapterM3u8(rxTask)
        } else {
            notifyAdapterMP4(rxTask)
        }
    }

    private fun notifyAdapterM3u8(rxTask: RxTask) {
        // Scans the whole list, so every row with the task's id is updated; status is logged only
        // when it changes, and only that row is redrawn.
        downloadList?.forEachIndexed { index, episodeEntity ->
            if (episodeEntity.downloadId == rxTask.id) {
                if (episodeEntity.status != rxTask.status.value) {
                    episodeEntity.status = rxTask.status.value
                    LogCat.e("notifyAdapter..........id -> ${rxTask.id}, value -> ${episodeEntity.status}")
                }
                episodeEntity.speed = rxTask.speed
                episodeEntity.errorCode = rxTask.errorCode
                episodeEntity.currentM3u8Size = rxTask.currentM3u8Size
                runningAdapter?.notifyItemChanged(index)
            }
        }
    }

    private fun notifyAdapterMP4(rxTask: RxTask) {
        // Same as the m3u8 update, but copies totalOffset as the progress field.
        downloadList?.forEachIndexed { index, episodeEntity ->
            if (episodeEntity.downloadId == rxTask.id) {
                if (episodeEntity.status != rxTask.status.value) {
                    episodeEntity.status = rxTask.status.value
                    LogCat.e("notifyAdapter..........id -> ${rxTask.id}, value -> ${episodeEntity.status}")
                }
                episodeEntity.speed = rxTask.speed
                episodeEntity.errorCode = rxTask.errorCode
                episodeEntity.totalOffset = rxTask.totalOffset
                runningAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Teardown: detaches the adapter, unregisters from the bus as the counterpart of initData's
     * register, and empties the list so no event handler touches stale rows.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogCat.e("onDestroyView..........")
        if (view!!.findViewById<RecyclerView>(R.id.recyclerRunning)!! != null) {
            view!!.findViewById<RecyclerView>(R.id.recyclerRunning)!!.adapter = null
        }
        EventBus.getDefault().unregister(this)
        runningAdapter = null
        downloadList?.clear()
        downloadList = null
    }

    // Points the user to the settings screen to allow downloads over mobile data
    private fun showMobileWarningDialog() {
        // Requires the fragment to be attached, since activity is forced non-null.
        val warningDialog = SwitchWifiDialog(activity!!)
        warningDialog.showDialog(
                "\u201c\u5141\u8bb8\u975eWiFi\u7f51\u7edc\u4e0b\u8f7d\u201d\u5df2\u5173\u95ed",
                "\u8bf7\u524d\u5f80\u201c\u6211\u7684\u201d-\u201c\u7cfb\u7edf\u8bbe\u7f6e\u201d\u4e2d\u624b\u52a8\u5f00\u542f\u201c\u5141\u8bb8\u975eWiFi\u7f51\u7edc\u4e0b\u8f7d\u201d",
                "\u524d\u5f80",
                View.OnClickListener {
                    // The confirm button navigates to the settings route and closes the dialog;
                    // the cancel button only closes it.
                    ARouter.getInstance().build("/me_activity/settings").navigation()
                    warningDialog.dismiss()
                },
                getString(R.string.btn_cancel),
                View.OnClickListener {
                    warningDialog.dismiss()
                })

    }

}
