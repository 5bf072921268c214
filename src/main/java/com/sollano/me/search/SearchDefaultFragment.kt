/*
 * Shows the search history tags and the hot-keyword list, and posts a KeywordsEvent on EventBus
 * whenever a non-empty keyword is tapped. onActivityCreated creates the fragment-scoped
 * SearchDefaultViewModel before initView and initClick use it. initView attaches both LiveData
 * observers before asking for data. Hot-keyword data rebuilds the list and may load an ad into
 * adRoot. History data replaces the flow-layout tags, or hides that section when it is empty. The
 * ad helper is destroyed together with the view.
 */
package com.sollano.me.search

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.ad.AdUtils
import com.sollano.common.ad.OnAdStatusListener
import com.sollano.common.base.BaseApplication
import com.sollano.common.tools.AppUtils
import com.sollano.me.R
import com.sollano.me.category.HotSearchModel
import com.sollano.me.databinding.FragmentSearchDefaultBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.greenrobot.eventbus.EventBus

/**
 * 【模糊搜索】搜索历史记录界面，通过EventBus出发跳转到结果界面
 */
@Route(path = "/me_fragment/vague_result")
open class SearchDefaultFragment : Fragment() {

    companion object {
        const val TAG = "SearchDefaultFragment"
    }

    //viewModel作用域在fragment上
    private lateinit var viewModel: SearchDefaultViewModel
    private lateinit var binding: FragmentSearchDefaultBinding

    private lateinit var hotAdapter: HotSearchAdapter
    private lateinit var hotSearch: HotSearchModel

    /**
     * This is null until an ad entry arrives, and null again after the view is destroyed.
     */
    private var adUtils: AdUtils? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_default, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // It is cleared here so that a later close callback finds nothing to act on for the old
        // view.
        adUtils?.destroy()
        adUtils = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //初始化viewModel
        initViwModel()
        initView()
        initClick()
    }

    private fun initClick() {
        //删除搜索记录
        binding.deleteHistoryIv.setOnClickListener {
            // The section is hidden at once rather than waiting for liveData to emit an empty
            // list.
            viewModel.deleteSearchHistory()

            binding.historyRl.visibility = View.GONE
            binding.flowLayout.visibility = View.GONE
        }
    }

    private fun initView() {
        //关键字历史
        val b = ArrayList<String>()

        //点击历史关键字tag
        binding.flowLayout.setOnTagClickListener(fun(view: View?, position: Int, parent: FlowLayout?): Boolean {
            // The listener returns true on every path, including a missing adapter or item, so the
            // tap is always consumed.
            val adapter = binding.flowLayout.adapter ?: return true
            val item = adapter.getItem(position) ?: return true
            if (item is String && !TextUtils.isEmpty(item)) {
                System.out.println("$TAG,点击了tag，$item")
                EventBus.getDefault().post(KeywordsEvent(item))
            }
            return true
        })

        //热门关键字
        viewModel.hotKeywords.observe(this@SearchDefaultFragment, Observer { model ->
            model ?: return@Observer
            hotSearch = model
            binding.hotSearchRc.layoutManager = LinearLayoutManager(context)
            hotAdapter = HotSearchAdapter(context!!, model.data)
            binding.hotSearchRc.adapter = hotAdapter
            hotAdapter.listener = object : IHotItemClickListener {
                override fun OnItemClick(content: String) {
                    if (!TextUtils.isEmpty(content)) {
                        EventBus.getDefault().post(KeywordsEvent(content))
                    }
                }
            }
            // Only the first ad entry is used. A null or empty adinfo skips the ad, but the
            // keyword list has already been shown.
            val response = model.adinfo?.firstOrNull() ?: return@Observer //找到对应热门关键字的第一位广告
            initAd(response.advertiser, response.ad_position, response.ad_type)

        })

        //liveData对应关键字的观察
        viewModel.liveData.observe(this@SearchDefaultFragment, Observer { list ->
            list ?: return@Observer
            list.forEach { System.out.println("$TAG:$it") }
            // Clearing before addAll makes the tags mirror the latest emission, not an
            // accumulation of all of them.
            b.clear()
            b.addAll(list)
            modifyTagLayoutAdapter(b)
        })
        // Both fetches start only after the observers above are attached.
        viewModel.fetchKeyWords()   //获取搜索缓存数据
        viewModel.fetchHotKeywords()

    }

    /**
     * 通知关键字变更
     * @param b 关键字列表
     */
    private fun modifyTagLayoutAdapter(b: ArrayList<String>) {
        // An empty history hides both the header row and the tag area.
        if (b.size == 0) {
            binding.historyRl.visibility = View.GONE
            binding.flowLayout.visibility = View.GONE
        } else {
            binding.historyRl.visibility = View.VISIBLE
            binding.flowLayout.visibility = View.VISIBLE

            /**
             * 关键字历史列表
             */
            binding.flowLayout.adapter = object : TagAdapter<String>(b) {

                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    // Inflating against parent without attaching gives the view layout params,
                    // which the next line casts to set a 12dp left margin.
                    val view = LayoutInflater.from(context).inflate(R.layout.layout_keywords, parent, false)
                    (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = AppUtils.dp2px(12f)
                    val titleTv = view.findViewById<TextView>(R.id.keywords_tv)!!
                    titleTv.text = t
                    return view
                }
            }
        }
    }

    /**
     * 获取作用域为当前fragment的ViewModel
     * @return 如果继承AndroidViewModel，会自动传值application进来
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance
        (BaseApplication.getApplication())).get(modelClass)

    /**
     * 初始化ViewModel
     */
    private fun initViwModel() {
        // The ViewModel comes from this fragment's store with the application factory, and
        // checkDbCount runs right after it is created.
        viewModel = getViewModel(SearchDefaultViewModel::class.java)
        viewModel.checkDbCount()
    }

    /**
     *  广告
     */
    private fun initAd(advertiser: Int, adPosition: String, adType: Int) {
        // Any earlier loader is destroyed first, so repeated hot-keyword emissions keep at most
        // one loader referenced.
        adUtils?.destroy()
        adUtils = null
        adUtils = AdUtils()
        adUtils!!.loadAd(advertiser, adType, adPosition, binding.adRoot, object : OnAdStatusListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                // Closing destroys the loader but keeps the reference, so onDestroyView or the
                // next initAd calls destroy on it again.
                adUtils?.destroy()
            }
        })
    }
}
