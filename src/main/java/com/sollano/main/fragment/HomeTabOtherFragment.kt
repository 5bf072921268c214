/*
 * Shows one genre's home tab: an auto-turning carousel banner above a grid list, with ad slots
 * filled in after the list appears. loadData reads the "genre" argument and gets that genre's
 * LiveData from a HomeViewModel held in the parent fragment's store. It then renders a cached
 * value after a delay or observes until a non-null model arrives. displayUI builds the banner and
 * the recycler, and initRecycler calls loadAd to map ad slots and fill adList from cache or from
 * observed ad LiveData. Banner turning starts and stops with resume, pause and visibility, but
 * only once the adapter exists.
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.sollano.common.ad.AdUtils
import com.sollano.common.base.BaseFragment
import com.sollano.common.retrofit.response.Genre
import com.sollano.main.R
import com.sollano.main.adapter.HomeTabAdapter
import com.sollano.main.databinding.FragmentHomeTab2Binding
import com.sollano.main.interfaces.OnTabChangedListener
import com.sollano.main.mvvm.model.HomeTabAdapterModel
import com.sollano.main.mvvm.model.HomeTabModel
import com.sollano.main.mvvm.viewmodel.HomeViewModel
import com.sollano.main.widget.AppCBViewHolderCreator
import com.sollano.main.widget.HomeDividerItemDecoration

@Route(path = "/fragment/tab_other")
class HomeTabOtherFragment : BaseFragment() {

    /**
     * Set in inflateBinding; every other use goes through ?. and does nothing before inflation.
     */
    private var homeTabBinding: FragmentHomeTab2Binding? = null

    /**
     * Receives the tab changes that the HomeTabAdapter reports, wired up in initRecycler.
     */
    var onTabChangedListener: OnTabChangedListener? = null

    /**
     * Assigned in loadData; loadAd dereferences it with !!, so loadAd must run after loadData.
     */
    private var viewModel: HomeViewModel? = null

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        homeTabBinding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_home_tab2, container, false)
        return homeTabBinding!!
    }

    /**
     * Auto-turn interval passed to startTurning.
     */
    private val bannerDuration: Long = 3000

    override fun onPause() {
        super.onPause()
        homeTabBinding?.banner?.stopTurning()
    }


    override fun onResume() {
        super.onResume()
        // A non-null adapter marks that displayUI has already run; before that the banner has no
        // pages.
        if (homeTabBinding?.homeRecycler?.adapter != null) {
            homeTabBinding?.banner?.startTurning(bannerDuration)
        }
    }

    override fun initClickListeners() {
        super.initClickListeners()
        homeTabBinding?.btnMore?.setOnClickListener {
            val genre = arguments?.getSerializable("genre") as Genre
            ARouter.getInstance().build("/me_activity/category").withSerializable("tab_genre", genre).navigation()
        }

        homeTabBinding?.btnSearch?.setOnClickListener {
            ARouter.getInstance().build("/me_activity/search")
                    .withInt("key_search_gender", genreId).navigation()
        }
    }

    /**
     * Stays 0 until loadData runs; becomes -1 when there is no genre or its id is null.
     */
    private var genreId: Int = 0
    private var displayDuration = 500L //延时展示视频列表

    override fun loadData() {
        // Builds the list once: later calls return while the adapter is set.
        if (homeTabBinding?.homeRecycler?.adapter != null) {
            return
        }
        val genre = arguments?.getSerializable("genre") as Genre?
        genreId = genre?.id ?: -1
        // A missing genre hides the loader and makes no request.
        if (genreId < 0) {
            homeTabBinding?.loadingView?.hideLoading()
            return
        }
        // Uses the parent's store so that sibling tab fragments share one HomeViewModel and its
        // cached LiveData; this requires a parent fragment.
        viewModel = getViewModel(parentFragment!!.viewModelStore, HomeViewModel::class.java)

        val homeTabLiveData = viewModel?.getHomeTabLiveData(genreId)
        homeTabBinding?.loadingView?.showLoading()
        //缓存导致第二次直接执行该方法的情形
        if (homeTabLiveData?.value != null) {
            displayUI(homeTabLiveData.value!!, displayDuration)
        } else if (homeTabLiveData != null && !homeTabLiveData.hasActiveObservers()) {
            val liveData = homeTabLiveData
            homeTabLiveData.observe(this@HomeTabOtherFragment, Observer { model ->
                if (model == null) {
                    homeTabBinding?.loadingView?.hideLoading()
                    displayErrorDialog(genre!!)
                    return@Observer
                }
                // Detaches after the first real model so that later emissions do not rebuild the
                // list.
                liveData.removeObservers(this@HomeTabOtherFragment)
                displayUI(model)
            })
        }
    }

    /**
     * Maps item index to the ordinal of the ad slot among items of adapterType 6, e.g. types
     * [1,6,2,6] give {1:0, 3:1}.
     */
    private var spareAdPos: SparseArray<Int> = SparseArray()


    /**
     * Defaults to no delay; if the binding is null, nothing is posted.
     */
    private fun displayUI(model: HomeTabAdapterModel, displayTime: Long = 0) {
        homeTabBinding?.loadingView?.postDelayed({
            //延时期间fragment不处于激活状态（用户已切换到其他页面）
            if (!userVisibleHint || !isFragmentActive()) {
                return@postDelayed
            }
            initBanner(model.carousel)
            // With null datas the recycler is not built and the loader stays visible.
            model.datas?.let {
                it.isEmpty()
                initRecycler(model)
                homeTabBinding?.loadingView?.hideLoading()
            }
        }, displayTime)
    }

    private fun initRecycler(model: HomeTabAdapterModel) {
        homeTabBinding?.let {
            val gridLayoutManager = GridLayoutManager(activity, 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(pos: Int): Int {
                    val adapter = homeTabBinding?.homeRecycler?.adapter
                    val itemViewType = adapter?.getItemViewType(pos)
                    // View types 7 and 8 take one of the two spans (half width); all others, or an
                    // unknown adapter, fill the whole row.
                    return if (itemViewType != null && (itemViewType == 7 || itemViewType == 8)) 1 else 2
                }
            }

            it.homeRecycler.apply {
                // Keeps repeated builds from stacking divider decorations.
                if (itemDecorationCount == 0) {
                    addItemDecoration(HomeDividerItemDecoration(model.datas!!))
                }
                setHasFixedSize(false)
                setItemViewCacheSize(7)
                isNestedScrollingEnabled = false
                layoutManager = gridLayoutManager
                //处理广告占位显示相关
                val itemsDatas = model.datas
                itemsDatas?.let {
                    it.forEachIndexed { index, modelVideo ->
                        if (modelVideo.adapterType ?: 0 == 6) {
                            spareAdPos.put(index, spareAdPos.size())
                        }
                    }
                }

                //处理广告请求相关（首先判断是否有广告配置信息）
                val datas = loadAd(model)

                // adList starts empty and is filled later; notifyAdapterForAd then refreshes the
                // ad positions.
                val tabAdapter = HomeTabAdapter(model, adList, datas, adUtils)
                tabAdapter.onTabChangedListener = (object : OnTabChangedListener {
                    override fun onTabChanged(position: Int) {
                        onTabChangedListener?.onTabChanged(position)
                    }
                })
                adapter = tabAdapter
            }
        }
    }

    private var adList: ArrayList<Any>? = null
    private var adUtils: AdUtils? = null

    /**
     * Returns null when the model has no ad configuration; otherwise returns the index-to-ordinal
     * map of type 6 items, built the same way as spareAdPos.
     */
    private fun loadAd(model: HomeTabAdapterModel): SparseArray<Int>? {
        val adinfos = model.adinfos
        if (adinfos == null || adinfos.size <= 0) {
            return null
        }
        val datas: SparseArray<Int> = SparseArray()
        model.datas?.let {
            it.forEachIndexed { index, modelVideo ->
                if (modelVideo.adapterType ?: 0 == 6) {
                    datas.put(index, datas.size())
                }
            }
        }
        // A non-empty adList means ads were already loaded, so only the positions are returned and
        // no new request is made.
        if (adList == null || adList!!.isEmpty()) {
            adList = ArrayList()
        } else {
            return datas
        }
        //先看看是否直接缓存中存在
        if (viewModel!!.adsSparse[genreId]?.value != null) {
            val data = viewModel!!.adsSparse[genreId]?.value

            if (data != null && !data.isEmpty()) {
                adList?.addAll(data)
                notifyAdapterForAd(datas)
                return datas
            }
        }
        // The request result is delivered through adsSparse[genreId], observed below.
        adUtils = viewModel?.getTabAds(model.adinfos!!, genreId)
        //监听广告加载结果
        if (viewModel!!.adsSparse[genreId] != null
                && !viewModel!!.adsSparse[genreId]!!.hasActiveObservers()) {
            // This observer is never removed, so each non-empty emission appends to adList again.
            viewModel!!.adsSparse[genreId]?.observe(this, Observer {
                if (it != null && it.size > 0) {
                    adList?.addAll(it)
                    notifyAdapterForAd(datas)
                }
            })
        }
        return datas
    }

    /**
     * The parameter shadows the field of the same name; only the map passed in is used.
     */
    private fun notifyAdapterForAd(spareAdPos: SparseArray<Int>) {
        val length = spareAdPos.size()
        // Returns early while hidden or inactive; the ads stay in adList but their rows are not
        // refreshed here.
        if (length <= 0 || !isFragmentActive() || !userVisibleHint) {
            return
        }
        for (i in 0 until length) {
            // The item index recorded in loadAd is used directly as the adapter position.
            val pos = spareAdPos.keyAt(i)
            homeTabBinding?.homeRecycler?.adapter?.notifyItemChanged(pos)
        }

    }

    private fun initBanner(carousel: ArrayList<HomeTabModel.Carousel>?) {
        // With a null carousel the banner gets no pages and does not turn.
        if (carousel == null) {
            return
        }
        homeTabBinding?.banner?.setPages(AppCBViewHolderCreator(), carousel)
                ?.setPageIndicator(intArrayOf(R.drawable.shape_banner_dot, R.drawable.shape_banner_dot_selected))
                ?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                ?.setCanLoop(true)
                ?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        // A null carousel id sends 0 as videoId.
                        ARouter.getInstance().build("/activity/videoDetail")
                                .withInt("videoId", carousel[position]?.id ?: 0).navigation()

                    }

                })
                ?.startTurning(bannerDuration)
    }

    /**
     * Stops turning when hidden; restarts only once the list has been built.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (homeTabBinding?.homeRecycler?.adapter != null) {
                homeTabBinding?.banner?.startTurning(bannerDuration)
            }
        } else {
            homeTabBinding?.banner?.stopTurning()
        }
    }

    /**
     * Retry shows the loader and calls getHomeTabLiveData again, ignoring its return value, so the
     * reload shows only through the observer loadData attached.
     */
    private fun displayErrorDialog(genre: Genre) {
        val title = getString(R.string.dialog_title_tip)
        val meassag = getString(R.string.error_net)
        showDialog(title, meassag, onPositionClick = View.OnClickListener {
            homeTabBinding?.loadingView?.showLoading()
            viewModel?.getHomeTabLiveData(genre.id!!)
            errorDialog?.dismiss()

        }, onNegativeClick = View.OnClickListener {
            errorDialog?.dismiss()
        })
    }
}
