/*
 * Shows a three-column grid of recommended items for the video whose id comes from the "rvideoId"
 * argument. initView sets up the grid, marks the fragment as initialised and calls loadRecommends.
 * loadRecommends checks the network, any load in flight and init state, then hands off to
 * doHttpRecommend. That callback either refills the existing adapter's list or builds the adapter
 * the first time. The isLoading and isInit flags gate repeat calls, so an outside call to
 * loadRecommends does nothing before initView has run. On failure a retry status re-requests the
 * same id.
 */
package com.sollano.main.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sollano.common.base.BaseFragment
import com.sollano.common.retrofit.RetrofitCallback
import com.sollano.common.tools.NetworkUtils
import com.sollano.main.R
import com.sollano.main.adapter.RecommendPortraitListAdapter
import com.sollano.main.databinding.ViewVideoRecommendBinding
import com.sollano.main.interfaces.OnRecommendClickListener
import com.sollano.main.mvvm.model.CommonModel
import com.sollano.main.mvvm.model.VideoRecommendModel
import com.sollano.main.mvvm.viewmodel.VideoDetailViewModel

class VideoRecommendFragment : BaseFragment() {

    private lateinit var videoModel: VideoDetailViewModel

    private lateinit var binding: ViewVideoRecommendBinding

    /**
     * The adapter holds this same list instance, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the grid in place.
     */
    private var categorys: ArrayList<CommonModel> = arrayListOf()

    /**
     * 是否加载中
     */
    private var isLoading = false

    /**
     * 是否初始化完毕
     */
    private var isInit = false

    /**
     * Copied into the adapter only when the adapter is first created, so setting it later does not
     * reach an adapter that already exists.
     */
    var onRecommendClickListener: OnRecommendClickListener? = null
    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater!!, R.layout.view_video_recommend, container, false)
        return binding
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Scoped to the host activity's store, so activity!! throws if the fragment is not
        // attached.
        videoModel = getViewModel(activity!!.viewModelStore, VideoDetailViewModel::class.java)

        binding.recyclerRecommend.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerRecommend.setHasFixedSize(true)

        // Must be set before loadRecommends, otherwise its isInit guard returns at once.
        isInit = true
        loadRecommends()
    }

    fun loadRecommends() {
        if (!NetworkUtils.isNetworkConnected(context!!)) {
            isLoading = false
            return
        }
        // Blocks a second request while one is in flight, and blocks calls made before initView
        // has created the binding.
        if (isLoading || !isInit) {
            return
        }
        // A missing argument yields 0, so no request is made and no loading indicator is shown.
        val videoId = arguments?.getInt("rvideoId") ?: 0
        if (videoId > 0) {
            isLoading = true
            binding.loadingView.showLoading()
            if (!NetworkUtils.isNetworkConnected(context!!)) {
                binding.loadingView.hideLoading()
                isLoading = false
                return
            }
            doHttpRecommend(videoId)
        }
    }

    private fun showError(videoId: Int) {
        binding.loadingView.hideLoading()
        // The retry goes straight to doHttpRecommend with the same id, skipping the guards in
        // loadRecommends.
        binding.loadingView.showErrorStatus(getString(R.string.error_no_network), getString(R.string.btn_retry), object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.loadingView.showLoading()
                doHttpRecommend(videoId)
            }
        })
    }

    private fun doHttpRecommend(videoId: Int) {
        VideoRecommendModel.getRecommendList(videoId, object : RetrofitCallback<VideoRecommendModel> {

            override fun onSuccess(t: VideoRecommendModel) {
                // The response can arrive after the fragment has been detached; returning here
                // avoids touching the binding or resources.
                if (!isAdded) {
                    return
                }
                isLoading = false
                // An empty or null list leaves the tip and spacer visibility unchanged, but the
                // loading view is still hidden below.
                if (!t.data.isNullOrEmpty() && isFragmentActive()) {
                    binding.viewSpace.visibility = View.VISIBLE
                    binding.tvRecommendTip.visibility = View.VISIBLE
                    if (binding.recyclerRecommend.adapter != null) {
                        categorys.clear()
                        categorys.addAll(t.data)
                        binding.recyclerRecommend.adapter?.notifyDataSetChanged()
                    } else {
                        categorys.addAll(t.data)
                        val categoryAdapter = RecommendPortraitListAdapter(categorys)
                        categoryAdapter.onRecommendClickListener = onRecommendClickListener
                        binding.recyclerRecommend.adapter = categoryAdapter
                    }
                }
                // Runs for every response that reaches this point, including empty ones.
                binding.loadingView.hideLoading()
            }

            override fun onFailed(ex: Throwable) {
                if (!isAdded) {
                    return
                }
                // Clearing isLoading lets a later loadRecommends call try again.
                showError(videoId)
                isLoading = false
            }
        })
    }

}
