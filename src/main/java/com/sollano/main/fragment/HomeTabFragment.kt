/*
 * Shows one genre's home tab as a looping banner above a two-column list that holds ad slots.
 * loadData reads the Genre argument and gets a HomeViewModel from the parent fragment's store. It
 * renders data that is already cached after a short delay, and otherwise observes the LiveData
 * until a model arrives; a null model opens a retry dialog. displayUI renders only while the tab
 * is visible and active. initRecycler builds the grid and adapter, and loadAd finds the ad-slot
 * rows and fills adList from the view model's per-genre cache or a new request, refreshing those
 * rows once ads arrive. The banner's turning follows visibility and resume and pause.
 */
package com.sollano.main.fragment

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.GridLayoutManager
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.convenientbanner.ConvenientBanner
import com.sollano.common.ad.AdUtils
import com.sollano.common.base.BaseFragment
import com.sollano.common.retrofit.response.Genre
import com.sollano.main.R
import com.sollano.main.adapter.HomeTabAdapter
import com.sollano.main.databinding.FragmentHomeTabBinding
import com.sollano.main.interfaces.OnTabChangedListener
import com.sollano.main.mvvm.model.HomeTabAdapterModel
import com.sollano.main.mvvm.model.HomeTabModel
import com.sollano.main.mvvm.viewmodel.HomeViewModel
import com.sollano.main.widget.AppCBViewHolderCreator
import com.sollano.main.widget.HomeDividerItemDecoration

/**
 * 主界面推荐的fragment。
 */
@Route(path = "/fragment/tab_recommend")
class HomeTabFragment : BaseFragment() {
    /**
     * Milliseconds between banner page turns, passed to every startTurning call.
     */
    private val bannerDuration: Long = 3000
    private var homeTabBinding: FragmentHomeTabBinding? = null
    private var viewModel: HomeViewModel? = null
    /**
     * Delay in milliseconds used only when the tab data was already cached; freshly loaded data is
     * displayed with a delay of 0.
     */
    private var displayDuration: Long = 500
    /**
     * Holds -1 when the arguments carry no genre or no id, which makes loadData stop early.
     */
    private var genreId: Int = 0
    /**
     * Passed to HomeTabAdapter; later addAll calls fill this same list before the ad rows are
     * notified.
     */
    private var adList: ArrayList<Any>? = null
    private var adUtils: AdUtils? = null
    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        // The non-null assertion throws if the framework passes a null inflater.
        this.homeTabBinding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_home_tab, container, false)
        return homeTabBinding!!
    }

    override fun loadData() {
        // An adapter that is already set means the tab has been rendered, so repeated calls do
        // nothing.
        val adapter = homeTabBinding?.homeRecycler?.adapter
        if (adapter != null)
            return

        val genre = arguments?.getSerializable("genre") as Genre?

        genreId = genre?.id ?: -1

        // With no genre there is nothing to request, so only the loading view is hidden.
        if (genreId < 0) {
            homeTabBinding?.loadingView?.hideLoading()
            return
        }

        // Scoping to the parent fragment's store lets tabs under the same parent share one
        // HomeViewModel; a missing parent throws here.
        viewModel = getViewModel(parentFragment?.viewModelStore!!, HomeViewModel::class.java)
        homeTabBinding?.loadingView?.showLoading()
        val homeTabLiveData = viewModel?.getHomeTabLiveData(genreId)
        // A value that is already present means the data was loaded earlier, so it is shown after
        // displayDuration instead of being observed.
        if (homeTabLiveData?.value == null) {
            homeTabLiveData?.observe(this, Observer { model ->
                if (model != null) {
                    // Removed only after an answer, so after a failure the retry's answer still arrives.
                    homeTabLiveData.removeObservers(this@HomeTabFragment)
                    displayUI(model, 0)
                } else {
                    homeTabBinding?.loadingView?.hideLoading()
                    // A null model is treated as a failure. genre is non-null here because genreId
                    // was taken from it.
                    displayErrorDialog(genre!!)
                }
            })
        }else{
            displayUI(homeTabLiveData.value!!,displayDuration)
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        homeTabBinding?.btnHistory?.setOnClickListener { ARouter.getInstance().build("/me_activity/history").navigation() }
        // The search screen receives the current genreId under the key_search_gender key.
        homeTabBinding?.btnSearch?.setOnClickListener { ARouter.getInstance().build("/me_activity/search").withInt("key_search_gender", genreId).navigation() }
        homeTabBinding?.btnDownload?.setOnClickListener { ARouter.getInstance().build("/dl_activity/download_detail").navigation() }
    }

    private fun displayUI(model: HomeTabAdapterModel, displayTime: Long) {
        // Posting on loadingView delays rendering by displayTime ms, and visibility and activity
        // are checked when the post runs, not when it is scheduled.
        homeTabBinding?.loadingView?.postDelayed({
            if (userVisibleHint && isFragmentActive()) {
                // 不活动了，不渲染ui
                initBanner(model.carousel)
                // Without datas the loading view stays shown and no list is built.
                if (model.datas != null) {
                    initRecycler(model)
                    homeTabBinding?.loadingView?.hideLoading()
                }
            }
        }, displayTime)
    }

    private fun initRecycler(model: HomeTabAdapterModel) {
        val binding = homeTabBinding ?: return
        val manager = GridLayoutManager(activity, 2)
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // View types 7 and 8 take one of the two spans, which puts two of them per row; every
            // other row spans the full width.
            override fun getSpanSize(pos: Int): Int {
                val type = homeTabBinding?.homeRecycler?.adapter?.getItemViewType(pos)
                return if (type != null && type == 7 || type == 8) {
                    1
                } else 2
            }
        })

        // The decoration is added only once, so rebuilding the list does not stack dividers.
        if (binding.homeRecycler.itemDecorationCount == 0) {
            binding.homeRecycler.addItemDecoration(HomeDividerItemDecoration(model.datas!!))
        }
        binding.homeRecycler.setHasFixedSize(false)
        binding.homeRecycler.setItemViewCacheSize(7)
        binding.homeRecycler.isNestedScrollingEnabled = false
        binding.homeRecycler.layoutManager = manager
        val array = loadAd(model)
        val adapter = HomeTabAdapter(model, adList, array, adUtils)
        // Forwards tab changes from the adapter to onTabChangedListener, which is read at click
        // time and can therefore be assigned after the list is built.
        adapter.onTabChangedListener = (object : OnTabChangedListener {
            override fun onTabChanged(genre: Int) {
                onTabChangedListener?.onTabChanged(genre)
            }
        })
        binding.homeRecycler.adapter = adapter
    }

    /**
     * 加载广告
     */
    private fun loadAd(model: HomeTabAdapterModel): SparseArray<Int>? {
        // Returns null when there are no ad infos, so the adapter gets no slot map.
        if (model.adinfos == null || model.adinfos!!.size<=0) {
            return null
        }
        // 需要预先添加的广告位置
        val spareAdPos = SparseArray<Int>()
        // 初始化其需要displayAd的位置。给一个placeholder在那个位置，收到广告之后刷新其位置即可。
        if (model.datas != null) {
            for ((i, item) in model.datas!!.withIndex()) {
                // 这个为广告位
                if (item.adapterType == 6) {
                    // The key is the row position and the value is the slot's ordinal; for
                    // example, types [1,6,2,6] give {1→0, 3→1}.
                    spareAdPos.put(i, spareAdPos.size())
                }
            }
        }

        val needRequestAd= (adList==null || adList.isNullOrEmpty() || !(model.adinfos==null || model.adinfos!!.isEmpty()))
        if (!needRequestAd) {
            return spareAdPos
        }

        // Each request path starts a fresh list, replacing any earlier one.
        adList = ArrayList<Any>()
        // adsSparse is keyed by genre; a non-empty cached list is copied in and the ad rows are
        // refreshed without a new request.
        val adCached = viewModel?.adsSparse!![genreId]
        val noAdCache = adCached?.value == null || adCached.value!!.isEmpty()
        val hasCached = adCached!=null && !noAdCache
        if (hasCached) {
            val listTemp = viewModel?.adsSparse!![genreId]?.value
            adList?.addAll(listTemp!!)
            notifyAdapterForAd(spareAdPos)
            return spareAdPos
        }
        // Starts the ad request; the returned AdUtils is kept so it can be handed to the adapter.
        adUtils = viewModel?.getTabAds(model.adinfos!!, genreId)
        // 有正在请求的广告了
        if (viewModel?.adsSparse!![genreId] != null && !viewModel?.adsSparse!![genreId]!!.hasActiveObservers()) {
            // Attaches only when nothing observes yet. A non-empty list is appended and the rows
            // are refreshed, while a null or empty list is ignored.
            viewModel?.adsSparse!![genreId]?.observe(this, Observer { list ->
                if (list != null && list.size > 0) {
                    adList?.addAll(list)
                    notifyAdapterForAd(spareAdPos)
                }
            })
        }
        return spareAdPos
    }

    /**
     * 有广告到位，刷新界面
     */
    private fun notifyAdapterForAd(spareAdPos: SparseArray<Int>) {
        val size = spareAdPos.size()
        // 在后台
        if (size <= 0 || !isFragmentActive() || !userVisibleHint) {
            return
        }

        for (i in 0 until size) {
            // keyAt yields row positions in ascending key order; each one is refreshed
            // individually.
            val position = spareAdPos.keyAt(i)
            homeTabBinding?.homeRecycler?.adapter?.notifyItemChanged(position)
        }
    }


    /**
     * Assigned by the owner of this fragment and called whenever the adapter reports a tab change.
     */
    var onTabChangedListener: OnTabChangedListener? = null

    private fun initBanner(carousel: ArrayList<HomeTabModel.Carousel>?) {
        // With no carousel the banner is left unconfigured.
        if (carousel == null || carousel.size <= 0) return
        homeTabBinding?.banner
                ?.setPages(AppCBViewHolderCreator(), carousel)
                ?.setPageIndicator(intArrayOf(R.drawable.shape_banner_dot, R.drawable.shape_banner_dot_selected))
                ?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                ?.setCanLoop(true)
                ?.setOnItemClickListener {
                    // it is the index of the clicked page; a missing id navigates with 0.
                    ARouter.getInstance().build("/activity/videoDetail").withInt("videoId", carousel[it]?.id ?: 0).navigation()
                }?.startTurning(bannerDuration)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Turning restarts only once the adapter exists, meaning the data has been rendered.
            if (homeTabBinding?.homeRecycler?.adapter != null)
                homeTabBinding?.banner?.startTurning(bannerDuration)
        } else {
            homeTabBinding?.banner?.stopTurning()
        }
    }


    /**
     * 显示出错的dialog
     */
    private fun displayErrorDialog(genre: Genre) {
        showCommonDialog(getString(R.string.dialog_title_tip), getString(R.string.error_net), View.OnClickListener {
            homeTabBinding?.loadingView?.showLoading()
            // The returned LiveData is not observed here; the result reaches the screen only
            // through the observer that loadData attached.
            viewModel?.getHomeTabLiveData(genre.id!!)
            errorDialog?.dismiss()
        }, View.OnClickListener {
            errorDialog?.dismiss()
        })
    }


    override fun onPause() {
        super.onPause()
        // Turning is stopped on pause and restarted in onResume, but only after the list is built.
        homeTabBinding?.banner?.stopTurning()
    }

    override fun onResume() {
        super.onResume()
        if (homeTabBinding?.homeRecycler?.adapter != null)
            homeTabBinding?.banner?.startTurning(bannerDuration)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ads are released once the fragment itself is destroyed, not when only its view is.
        adList?.clear()
        adList = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed and dropped together with the view, so a recreated view does not
        // keep a stale dialog.
        errorDialog?.dismiss()
        errorDialog = null
    }
}
