/*
 * Shows a scrolling list of short clips for one clip category and plays them inline, moving a
 * single shared player between rows. initData reads the category and page index from the
 * arguments, creates the player, observes the view model's video list, first-request error and
 * load-state data, then asks for the first page. Each delivered list refills adapterInfoList in
 * place; the adapter is built on the first list and only notified after that. Playback stops and
 * the cover returns when the playing row scrolls away, the tab is hidden or a ClipPageGoneEvent
 * arrives; the EventBus registration in onViewCreated is undone in onDestroy.
 */
package com.sollano.main.clip

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.arch.lifecycle.Observer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sollano.common.base.BaseFragment
import com.sollano.common.tools.LogCat
import com.sollano.main.R
import com.sollano.main.databinding.FragmentNewClipTabBinding
import com.sollano.main.fragment.ShareDialogFragment
import com.sollano.videoplayer.clip.ClipVideoPlayer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/fragment/tab_clips_new")
class NewClipTabFragment : BaseFragment() {
    private lateinit var viewModel: NewClipTabViewModel
    private lateinit var binding: FragmentNewClipTabBinding
    /**
     * One list instance is handed to ClipListAdapter and refilled in place, so
     * notifyDataSetChanged alone shows new data.
     */
    private val adapterInfoList = ArrayList<SimpleVideoInfo>()
    private var adapter: ClipListAdapter? = null
    /**
     * Set to the tapped row's position in playVideo; -1 until a row has been played.
     */
    private var playingPosition = -1
    private var mClipTitleBean: ClipTitleBean? = null
    private var mPageIndex = 0
    /**
     * The only player, reused for every row; it stays null when no ClipTitleBean was passed, which
     * is why every use goes through ?.
     */
    var mPlayer: ClipVideoPlayer? = null
    private var shareDialog: ShareDialogFragment? = null

    companion object {
        const val TAG = "NewClipTabFragment"
    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): ViewDataBinding? {
        binding = DataBindingUtil.inflate<FragmentNewClipTabBinding>(
            inflater!!,
            R.layout.fragment_new_clip_tab, container, false
        )

        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    private fun initPlayListener(mPlayer: ClipVideoPlayer) {
        mPlayer.setOnVideoCompleteListener(object : ClipVideoPlayer.OnVideoCompleteListener {
            override fun onVideoComplete(): Boolean {
                return false
            }
        })

        mPlayer.setOnVideoErrorListener(object : ClipVideoPlayer.OnVideoErrorListener {
            override fun onVideoError(errorCode: Int) {
                mPlayer.showVideoPlayerErrorStatus()
            }
        })
    }

    override fun initData() {
        super.initData()
        // An adapter already on the RecyclerView means setup ran before, so returning keeps a
        // repeat call from creating another player and requesting the first page again.
        if (binding.clipRc.adapter != null) {
            return
        }
        adapter = null
        val videoTitleBean: ClipTitleBean? = arguments?.getParcelable<ClipTitleBean>("clip_video_title")
        mPageIndex = arguments?.getInt("key_clip_page") ?: 0
        // Without a category nothing is set up: no player, no view model and no request, so the
        // list stays empty.
        if (videoTitleBean == null) {
            return
        }
        mPlayer = ClipVideoPlayer(context!!)
        initPlayListener(mPlayer!!)
        mClipTitleBean = videoTitleBean
        viewModel = getViewModel(NewClipTabViewModel::class.java)
        val videoLiveData = viewModel.videoLiveData
        binding.loadingView.showLoading()
        // Each hasActiveObservers check stops a second observer from being added to LiveData that
        // already has an active one.
        if (!videoLiveData.hasActiveObservers()) {
            videoLiveData.observe(this, Observer { t ->
                if (t == null) {
                    binding.loadingView.hideLoading()
                } else {
                    binding.loadingView.hideLoading()
                    displayUI(t)
                }
            })

        }
        if (!viewModel.firstRequestError.hasActiveObservers()) {
            viewModel.firstRequestError.observe(this, android.arch.lifecycle.Observer { t ->
                t?.let {
                    showErrorDialog()
                }
            })


        }

        val uiRefreshData = viewModel.uiRefreshData
        if (!uiRefreshData.hasActiveObservers()) {
            // 1 marks the list as fully loaded, 3 clears that mark, and any other code, null
            // included, only ends the current load-more; for example 2 hides the footer and leaves
            // the no-more state as it was.
            uiRefreshData.observe(this, Observer<Int> {
                if (it != null && it == 1) {
                    binding.clipRc.setNoMore(true)
                } else if (it != null && it == 3) {
                    binding.clipRc.setNoMore(false)
                } else {
                    binding.clipRc.loadMoreComplete()
                }
            })

        } else {
            // When an observer is already attached, the current code is applied directly so the
            // list matches the last known state.
            val refreshCode = uiRefreshData.value
            if (refreshCode != null && refreshCode == 1) {
                binding.clipRc.setNoMore(true)

            } else if (refreshCode != null && refreshCode == 3) {
                binding.clipRc.setNoMore(false)
            } else {
                binding.clipRc.loadMoreComplete()
            }

        }
        // The first page is requested only after the observers are attached, so its result reaches
        // displayUI.
        viewModel.fetchVideoInfoListFirst(mClipTitleBean)

    }

    private fun showErrorDialog() {

        // The first button shows the loading view and requests the first page again before closing
        // the dialog; the second only closes it.
        showDialog(getString(R.string.dialog_title_tip),
            getString(R.string.error_net),
            View.OnClickListener {
                binding.loadingView.showLoading()
                viewModel.fetchVideoInfoListFirst(mClipTitleBean)
                errorDialog?.dismiss()
            },
            View.OnClickListener { errorDialog?.dismiss() }
        )

    }


    private fun displayUI(list: ArrayList<SimpleVideoInfo>) {
        binding.loadingView.hideLoading()
        adapterInfoList.clear()
        adapterInfoList.addAll(list)
        initAdapter()

    }

    /**
     * The first call configures the list: layout manager, adapter, pull-to-refresh turned off,
     * load-more fetching the next page, item and share clicks, and the detach listener. Later
     * calls only notify the adapter.
     */
    private fun initAdapter() {
        if (adapter == null) {
            binding.clipRc.setLayoutManager(LinearLayoutManager(context))
            adapter = ClipListAdapter(context!!, adapterInfoList)
            binding.clipRc.adapter = adapter
            binding.clipRc.setPullRefreshEnabled(false)
            binding.clipRc.setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onRefresh() {

                }

                override fun onLoadMore() {
                    viewModel.fetchVideoInfoList(mClipTitleBean)
                }


            })
            adapter?.mListener = object : IClipItemClickListener {
                override fun itemClick(
                    position: Int,
                    videoInfo: SimpleVideoInfo,
                    playUrl: String,
                    title: String?,
                    videoPlayerRoot: FrameLayout,
                    videoCoverIv: RelativeLayout
                ) {
                    playVideo(position, videoInfo, playUrl, title, videoPlayerRoot, videoCoverIv)

                }

                override fun shareClick() {
                    share()
                }
            }
            binding.clipRc.addOnChildAttachStateChangeListener(ClipChildAttachListener())

        } else {
            adapter?.notifyDataSetChanged()
        }


    }

    inner class ClipChildAttachListener :
        RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {

        }


        /**
         * A row whose videoPlayer_root holds a child is taken as the row with the player, so when
         * it leaves the window playback stops and the cover is shown.
         */
        override fun onChildViewDetachedFromWindow(view: View) {
            if (view is ViewGroup) {

                val videoPlayerRoot = view.findViewById<ViewGroup>(R.id.videoPlayer_root)
                if (videoPlayerRoot != null && videoPlayerRoot.childCount != 0) {
                    //clip视频正在播放，并且处于播放条目的时候页面

                    mPlayer?.let {
                        mPlayer?.stopPlayback()
                        PlayerUtils.showCover(mPlayer)

                    }


                }

            }

        }


    }


    /**
     * Shows the cover and stops the player, then detaches it from its old row, because a view that
     * still has a parent cannot be added to another container.
     */
    private fun playVideo(
        position: Int,
        videoInfo: SimpleVideoInfo,
        playUrl: String,
        title: String?,
        videoPlayerRoot: FrameLayout,
        videoCoverRl: RelativeLayout
    ) {
        LogCat.d("playVideo: "+videoInfo.name)
        PlayerUtils.showCover(mPlayer)
        mPlayer?.let {
            mPlayer?.stopPlayback()
            PlayerUtils.removeSelfFromParent(it)
        }

        // Hiding the cover is posted to the view's message queue instead of being done right away.
        videoCoverRl.post(object :Runnable{
            override fun run() {
                videoCoverRl.visibility = View.GONE
            }
        })

        playingPosition = position
        LogCat.d(  "NewClipTabFragment" + "playingPosition= " + playingPosition)
        val layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The container is emptied first so the player, sized to fill it, is its only child; play
        // then starts from position 0.
        videoPlayerRoot.removeAllViews()
        videoPlayerRoot.addView(mPlayer, layoutParams)
        mPlayer?.apply {
            play(playUrl, title, 0L, false, null)

        }

    }


    /**
     * Stops and destroys the player, empties the list and unregisters from EventBus, the
     * counterpart to onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPlayer?.let {
            mPlayer?.stopPlayback()
            mPlayer?.destroy()
        }
        adapterInfoList.clear()
        EventBus.getDefault().unregister(this)

    }

    /**
     * Runs on the main thread and, like the other stop paths, puts the cover back after stopping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClipPageEvent(clipPageGoneEvent: ClipPageGoneEvent) {
        mPlayer?.let {
            mPlayer?.stopPlayback()
            PlayerUtils.showCover(mPlayer)

        }
    }

    /**
     * Pause and resume follow the fragment lifecycle, so the player only pauses and never loses
     * its row.
     */
    override fun onPause() {
        super.onPause()
        mPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        mPlayer?.resume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogCat.d(  "NewClipTabFragment" + "setUserVisibleHint: isVisibleToUser=" + isVisibleToUser + "，name："+ mClipTitleBean?.name)


        // Only hiding the tab matters; becoming visible again does not restart playback.
        if (!isVisibleToUser) {
            mPlayer?.let {
                mPlayer?.stopPlayback()
                PlayerUtils.showCover(mPlayer)

            }

        }

    }



    private fun share() {


        // A dialog already added to a fragment manager is not shown a second time.
        if (shareDialog != null && shareDialog?.isAdded!!) {
            return
        }
        // A new dialog is built through ARouter only when none exists or the old one is detached;
        // the cast fails if that route returns another type.
        if (shareDialog == null || shareDialog?.isDetached!!) {
            shareDialog = ARouter.getInstance().build("/fragment/share")
                .withString("shareUrl", "http://share.example/downpage/download.html")
                .navigation() as ShareDialogFragment
        }
        shareDialog?.show(fragmentManager, "share")


    }

}
