package com.sollano.me.search

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.sollano.common.base.BaseApplication
import com.sollano.me.R
import com.sollano.me.constant.C
import com.sollano.me.databinding.FragmentSearchResultBinding

/**
 * 搜索结果页面: the results of one keyword, page by page (load more at the end of the list).
 */
class SearchResultFragment : Fragment() {

    private lateinit var binding: FragmentSearchResultBinding
    private lateinit var viewModel: SearchResultViewModel
    private var adapter: SearchResultAdapter? = null
    /**
     * The adapter holds this list; each emission of the view model refills it in place.
     */
    private val videoDetailList = ArrayList<VideoDetail>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val keywords = arguments?.getString(C.BUNDLE_KEY_SEARCH_RESULT) ?: ""
        val genderID = arguments?.getInt(C.KEY_SEARCH_GENDER) ?: 0
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance
        (BaseApplication.application)).get(SearchResultViewModel::class.java)
        initView(genderID)
        initObserver()
        viewModel.fetchResultFist(keywords, genderID)
    }

    private fun initView(genderID: Int) {
        binding.videoDetailXrc.layoutManager = LinearLayoutManager(context)
        adapter = SearchResultAdapter(context, videoDetailList, genderID)
        binding.videoDetailXrc.adapter = adapter
        binding.videoDetailXrc.setPullRefreshEnabled(false)
        binding.videoDetailXrc.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                viewModel.fetchResultMore()
            }
        })
    }

    private fun initObserver() {
        // 3: the first page is asked for; 2: a page came (or failed); 1: every result is loaded.
        viewModel.uiRefreshData.observe(this, Observer { state ->
            when (state) {
                3 -> {
                    binding.loadingView.showLoading()
                    binding.videoDetailXrc.setNoMore(false)
                }
                1 -> binding.videoDetailXrc.setNoMore(true)
                else -> {
                    binding.loadingView.hideLoading()
                    binding.videoDetailXrc.loadMoreComplete()
                }
            }
        })
        // null: the page failed, what is loaded stays. Once an answer came, an empty list shows
        // the empty tip.
        viewModel.liveData.observe(this, Observer { list ->
            if (list != null) {
                videoDetailList.clear()
                videoDetailList.addAll(list)
            }
            adapter?.isEmptyShow = true
            adapter?.notifyDataSetChanged()
        })
    }

    companion object {
        /**
         * Builds the fragment with the keyword and the genre of the search in its arguments.
         */
        fun getFragment(keywords: String, genderID: Int): SearchResultFragment {
            val args = Bundle()
            args.putString(C.BUNDLE_KEY_SEARCH_RESULT, keywords)
            args.putInt(C.KEY_SEARCH_GENDER, genderID)
            val fragment = SearchResultFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
