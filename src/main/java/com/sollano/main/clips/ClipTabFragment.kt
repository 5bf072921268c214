/*
 * Shows a paged feed of content and ad items for one channel in an XRecyclerView, loading pages
 * through ContentAD into the contentAdDataList that the adapter reads. Each ContentAD callback
 * wraps its argument in an Observable and handles it on the main thread, where the fragment closes
 * the loading indicators or updates the list or an ad's button text. The subscriptions are kept in
 * one CompositeDisposable, which is cleared on destroy. pageIndex goes up on each load-more
 * request and back down when a later page fails. Scroll, resume and pause walk the visible rows,
 * turning view positions into list indices by subtracting one, to report, resume or stop video
 * ads, and destroy releases every ad.
 */
package com.sollano.main.clips

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sollano.common.base.BaseFragment
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.LogCat
import com.sollano.main.R
import com.sollano.main.databinding.FragmentTabClipVideoBinding
import com.qq.e.ads.ContentAdType
import com.qq.e.ads.contentad.ContentAD
import com.qq.e.ads.contentad.ContentAdData
import com.qq.e.ads.nativ.NativeMediaADData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Registered under this route path so ARouter can create the fragment by path lookup.
 */
@Route(path = "/fragment/tab_clips")
class ClipTabFragment : BaseFragment(), ContentAD.ContentADListener {

    companion object {
        const val TAG = "ClipFragment"
    }

    /**
     * Set in createBinding; later view access goes through safe calls on this field.
     */
    private var binding: FragmentTabClipVideoBinding? = null
    /**
     * Counts automatic first-page retries in onNoContentAD, allowing at most one per fragment
     * instance.
     */
    private var time = 0
    /**
     * Page requested from ContentAD, starting at 1; it is raised before each load-more request and
     * reset to 1 in onDestroy.
     */
    private var pageIndex = 1
    /**
     * Read from the arguments in initView; -100 marks a missing value and stops all further setup.
     */
    private var channelID: Int = 0
    /**
     * Last state from onScrollStateChanged, used to ignore onScrolled calls that arrive while the
     * list is idle.
     */
    private var mScrollState: Int = 0
    private lateinit var adapter: ClipVideoAdapter
    private var contentAD: ContentAD? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var composeDisposable = CompositeDisposable()
    /**
     * List shared with the adapter, holding both ads and ordinary content told apart by type;
     * items are only appended until onDestroy clears it.
     */
    private var contentAdDataList = ArrayList<ContentAdData>()

    /**
     * Inflates the layout with data binding and keeps the result so the other methods can reach
     * clipXrc and loadingView.
     */
    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_tab_clip_video, container, false)
        return binding!!
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        val bundle = arguments
        if (bundle == null) {
            return
        }
        // Without a channel_id the method returns before ContentAD, the adapter or the layout
        // manager is created, so later loadAD calls through contentAD do nothing.
        channelID = bundle.getInt("channel_id", -100)
        if (channelID == -100) return
        contentAD = ContentAD(context, "YOUR_APP_ID", "YOUR_POS_ID", this)
        linearLayoutManager = LinearLayoutManager(context)
        binding?.clipXrc?.layoutManager = linearLayoutManager
        adapter = ClipVideoAdapter(context!!, contentAdDataList)
        binding?.clipXrc?.adapter = adapter
        binding?.clipXrc?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mScrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // onScrolled can also fire with the list idle, for example after a layout pass;
                // such calls are skipped.
                if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                if (binding?.clipXrc != null) {
                    onScroll(linearLayoutManager, binding?.clipXrc!!)
                }
            }
        })
        // Only load-more is enabled, which is why onRefresh is left empty.
        binding?.clipXrc?.setLoadingMoreEnabled(true)
        binding?.clipXrc?.setPullRefreshEnabled(false)
        binding?.clipXrc?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                // The page number is advanced before the request is made.
                pageIndex++
                contentAD?.loadAD(pageIndex, channelID, true)
            }
        })
    }

    /**
     * 将可见范围内已加载的视频广告的位置通知给广告
     *
     * @param linearLayoutManager
     * @param recyclerView
     */
    fun onScroll(linearLayoutManager: LinearLayoutManager, recyclerView: RecyclerView) {
        // Worked case: first visible 3 and last visible 6 give list indices 2 to 5, since view
        // positions run one ahead of list indices.
        var firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
            return
        }
        // A visible range reaching past the list size is skipped as a whole rather than clipped.
        if (firstVisiblePosition > contentAdDataList.size) {
            return
        }
        if (lastVisiblePosition > contentAdDataList.size) {
            return
        }

        firstVisiblePosition--
        var currentPosition = maxOf(firstVisiblePosition, 0)
        while (currentPosition < lastVisiblePosition) {
            // Stops at the list's last index even when the visible range is longer.
            if (currentPosition > contentAdDataList.size - 1) {
                break
            }
            // 判断类型 是广告还是自己数据
            val isAd = isAd(currentPosition)
            // Only video ads whose material has finished loading are told their position.
            if (isAd && (contentAdDataList[currentPosition] as NativeMediaADData).isVideoAD
                    && (contentAdDataList[currentPosition] as NativeMediaADData).isVideoLoaded) {
                // 将曝光的位置传送出去
                (contentAdDataList[currentPosition] as NativeMediaADData).onScroll(currentPosition, recyclerView)
            }
            currentPosition++
        }
    }

    /**
     * Starts the first page load only while the list is empty, so a repeated call after data has
     * arrived does nothing.
     */
    override fun delayLoad() {
        super.delayLoad()
        println("delayLoad channelID $channelID")
        if (contentAdDataList.isNotEmpty()) return
        loadAD()
    }

    private fun loadAD() {
        binding?.loadingView?.showLoading()
        // The first load passes false as the last argument, while load-more and retries pass true.
        contentAD?.loadAD(pageIndex, channelID, false)
    }

    override fun getTabResId(): Int? {
        return R.drawable.selector_icon_tv
    }

    override fun onNoContentAD(errorCode: Int) {
        LogCat.d("onNoContentAD() called with: errorCode = [$errorCode]")
        // The Observable has no subscribeOn, so the emit runs on the calling thread and only the
        // subscriber moves to the main thread, where views and pageIndex are touched.
        val disposable = Observable.create<Int> { e ->
            e.onNext(errorCode)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            binding?.loadingView?.hideLoading()
            binding?.clipXrc?.loadMoreComplete()
            // The retry dialog appears only when the first page fails.
            if (pageIndex == 1) {
                showError()
            }
            // This automatic retry happens only on the first page, only for this error code, and
            // only once per fragment, guarded by time. Later pages end the load-more spinner and
            // step the page number back so the same page is requested again.
            if (errorCode == 501 && pageIndex == 1 && time < 1) {
                time++
                contentAD?.loadAD(1, channelID, true)
            }
            if (pageIndex > 1) pageIndex--
        })
        composeDisposable.add(disposable)
    }

    /**
     * A null list becomes an error, whose handler only closes the loading view and the load-more
     * footer.
     */
    override fun onContentADLoaded(contentAdDatas: List<ContentAdData>?) {
        LogCat.d("onContentADLoaded() called with: contentAdDatas = [$contentAdDatas]")
        val disposable = Observable.create<List<ContentAdData>> { emitter ->
            if (contentAdDatas == null) {
                emitter.onError(Throwable("null exception"))
            } else {
                emitter.onNext(contentAdDatas)
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            binding?.loadingView?.hideLoading()
            binding?.clipXrc?.loadMoreComplete()
            if (it.isNotEmpty()) {
                // New items are appended after earlier pages, then preLoadVideo runs over the
                // whole list, including ads from earlier pages.
                contentAdDataList.addAll(it)
                preLoadVideo()
                // notifyDataSetChanged rebinds every row, since the appended range is not passed
                // to the adapter.
                adapter.notifyDataSetChanged()
            } else {
                LogCat.d("NOADReturn")
            }
        }, {
            binding?.loadingView?.hideLoading()
            binding?.clipXrc?.loadMoreComplete()
        })
        composeDisposable.add(disposable)
    }

    /**
     * Each item typed AD is cast to NativeMediaADData, so ad items must be of that class.
     */
    private fun preLoadVideo() {
        if (contentAdDataList.isEmpty()) return
        for (i in contentAdDataList.indices) {
            val contentAdData = contentAdDataList[i]
            if (contentAdData.type == ContentAdType.AD) {
                val ad = contentAdData as NativeMediaADData
                if (ad.isVideoAD) {
                    ad.preLoadVideo()
                }
            }
        }
    }

    /**
     * Handles an error for a single item: the loading indicators are closed and the code is
     * logged, and the list is left as it is.
     */
    override fun onContentADError(contentAdData: ContentAdData?, errorCode: Int) {
        val disposable = Observable.create<Int> {
            it.onNext(errorCode)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            binding?.loadingView?.hideLoading()
            binding?.clipXrc?.loadMoreComplete()
            LogCat.d("onContentADError:$errorCode")
        })
        composeDisposable.add(disposable)
    }

    /**
     * Logs the title once a video ad's material has loaded; the loading indicators are closed in
     * both the success and the error branch.
     */
    override fun onADVideoLoaded(contentAdData: ContentAdData?) {
        LogCat.d("onADVideoLoaded() called with: contentAdData = [$contentAdData]")
        val disposable = Observable.create<ContentAdData> { emitter ->

            if (contentAdData == null) {
                emitter.onError(Throwable("null exception"))
            } else {
                emitter.onNext(contentAdData)
            }
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding?.loadingView?.hideLoading()
                    binding?.clipXrc?.loadMoreComplete()
                    if (it.type === ContentAdType.AD) {
                        val adData = it as NativeMediaADData
                        LogCat.d(adData.title + " ---> 视频素材加载完成")
                    }
                }, {
                    binding?.loadingView?.hideLoading()
                    binding?.clipXrc?.loadMoreComplete()
                })
        composeDisposable.add(disposable)
    }

    /**
     * Updates one ad's button text in place instead of rebinding the list; a null item goes to the
     * empty error handler and is dropped.
     */
    override fun onContentADStatusChanged(contentAdData: ContentAdData?) {
        LogCat.d("onContentADStatusChanged() called with: contentAdData = [$contentAdData]")
        val disposable = Observable.create<ContentAdData> { emitter ->
            if (contentAdData == null) {
                emitter.onError(Throwable("null exception"))
            } else {
                emitter.onNext(contentAdData)
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.type === ContentAdType.AD) {
                val adData = it as NativeMediaADData
                if (binding?.clipXrc != null) {
                    // adapter.getPosition gives the item's list index, which updateBtnText maps to
                    // a view position.
                    updateBtnText(adapter.getPosition(adData), getADButtonText(adData), binding?.clipXrc!!)
                }
            }
        }, {

        })
        composeDisposable.add(disposable)
    }

    private fun updateBtnText(position: Int, txt: String, recyclerView: RecyclerView) {
        var firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        var lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
            return
        }
        if (firstVisiblePosition > contentAdDataList.size) {
            return
        }
        // The last position is compared with size here, like the other visible-range checks.
        if (lastVisiblePosition > contentAdDataList.size) {
            return
        }
        if (position > contentAdDataList.size - 1) {
            return
        }
        // Both ends shift down by one to list indices: a visible view range of 3 to 6 accepts
        // positions 2 to 5, and the row is looked up at position + 1.
        firstVisiblePosition--
        lastVisiblePosition--
        if (position in firstVisiblePosition..lastVisiblePosition) { // 只更新当前屏幕内广告的下载按钮文本
            val itemViewHolder = recyclerView.findViewHolderForAdapterPosition(position + 1)
            // Only ad rows carry the download button; other holder types, or a row that is not
            // laid out, are left alone.
            if (itemViewHolder is ClipVideoAdapter.ADViewHolder) {
                val holder = itemViewHolder as ClipVideoAdapter.ADViewHolder?
                val setUpBtn = holder!!.binding.btnDownload
                setUpBtn.text = txt
            }
        }
    }

    private fun isAd(position: Int): Boolean {
        val `object` = contentAdDataList[position]
        return `object`.type === ContentAdType.AD
    }

    /**
     * Maps the ad's app status to the button label; non-app ads and any status not listed keep the
     * default detail label, and a null ad gets a placeholder.
     */
    private fun getADButtonText(adItem: NativeMediaADData?): String {
        if (adItem == null) return "……"
        var txt = "查看详情"
        if (adItem.isAPP) {
            when (adItem.appStatus) {
                1 -> txt = "点击启动"
                2 -> txt = "点击更新"
                8 -> txt = "下载完成"
                0 -> txt = "点击下载"
                4 -> {
                    txt = "下载中"
                    // Progress is added only when it is above zero: progress 37 gives 下载中37%,
                    // while progress 0 leaves 下载中.
                    if (adItem.progress > 0) {
                        txt += adItem.progress.toString() + "%"
                    }
                }
                16 -> txt = "下载失败,点击重试"
            }
        }
        return txt
    }

    /**
     * 重新加载
     */
    private fun showError() {
        val title = AppUtils.getLocalString(R.string.dialog_title_tip)
        val strContent = AppUtils.getLocalString(R.string.error_net)
        val retry = AppUtils.getLocalString(R.string.btn_retry)
        val cancel = AppUtils.getLocalString(R.string.btn_cancel)
        showDialog(title, strContent, retry, View.OnClickListener {
            errorDialog?.dismiss()
            binding?.loadingView?.apply {
                showLoading()
                // Retry shows the loading view and, after a one-second delay posted on that view,
                // requests the current pageIndex again.
                postDelayed({
                    contentAD?.loadAD(pageIndex, channelID, true)
                }, 1000L)
            }
        }, cancel, View.OnClickListener { errorDialog?.dismiss() })
    }

    override fun onResume() {
        LogCat.d("ClipTabFragment onResume,channelID : $channelID")
        // Only the video ads in the visible range are resumed; ads off screen are not touched.
        resumeVideo(linearLayoutManager)
        super.onResume()
    }

    override fun onPause() {
        LogCat.d("ClipTabFragment onPause,channelID : $channelID")
        // Stops the video ads in the visible range before the superclass pause runs.
        stopVideo(linearLayoutManager)
        super.onPause()
    }

    override fun onDestroy() {
        // Disposing first stops pending main-thread callbacks from adding to the list or touching
        // views once the ads are destroyed and the list cleared.
        composeDisposable.clear()
        destroyVideo()
        contentAdDataList.clear()
        pageIndex = 1
        LogCat.d("ClipTabFragment onDestroy,channelID : $channelID")
        super.onDestroy()
    }

    /**
     * Same visible-range walk as onScroll, but it resumes every video ad in range whether or not
     * its material has loaded, and returns at once on an empty list.
     */
    private fun resumeVideo(linearLayoutManager: LinearLayoutManager) {
        if (contentAdDataList.isEmpty()) return
        var firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
            return
        }
        if (firstVisiblePosition > contentAdDataList.size) {
            return
        }
        if (lastVisiblePosition > contentAdDataList.size) {
            return
        }

        firstVisiblePosition--
        var currentPosition = maxOf(firstVisiblePosition, 0)
        while (currentPosition < lastVisiblePosition) {
            if (currentPosition > contentAdDataList.size - 1) {
                break
            }
            val isAd = isAd(currentPosition)
            if (isAd && (contentAdDataList[currentPosition] as NativeMediaADData).isVideoAD) {
                (contentAdDataList[currentPosition] as NativeMediaADData).resume()
            }
            currentPosition++
        }
    }

    /**
     * Destroys every ad item in the list, whether or not it is visible.
     */
    private fun destroyVideo() {
        for (data in contentAdDataList) {
            if (data.type == ContentAdType.AD) {
                val ad = data as NativeMediaADData
                ad.destroy()
            }
        }
    }

    /**
     * Counterpart of resumeVideo that calls stop on the video ads in the visible range.
     */
    private fun stopVideo(linearLayoutManager: LinearLayoutManager) {
        var firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
            return
        }
        if (firstVisiblePosition > contentAdDataList.size) {
            return
        }
        if (lastVisiblePosition > contentAdDataList.size) {
            return
        }

        firstVisiblePosition--
        var currentPosition = maxOf(firstVisiblePosition, 0)
        while (currentPosition < lastVisiblePosition) {
            if (currentPosition > contentAdDataList.size - 1) {
                break
            }
            val isAd = isAd(currentPosition)
            if (isAd && (contentAdDataList[currentPosition] as NativeMediaADData).isVideoAD) {
                (contentAdDataList[currentPosition] as NativeMediaADData).stop()
            }
            currentPosition++
        }
    }

    /**
     * Only logs; video ads are stopped in onPause.
     */
    override fun onStop() {
        super.onStop()
        LogCat.d("ClipTabFragment onStop,channelID : $channelID")
    }

    /**
     * Only logs the visibility change and the channel.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogCat.d("ClipTabFragment setUserVisibleHint,channelID : $channelID  isVisibleToUser: $isVisibleToUser")
    }

}
