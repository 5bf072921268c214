/*
 * Shows the live TV tab by loading channel navigation through LiveViewModel and turning each
 * navigation entry into a LiveTabFragment page in a ViewPager linked to a tab bar. Loading waits
 * for delayLoad, which requests data only while the pager has no adapter or no pages. initLiveData
 * observes the model's data and either redraws a cached value or shows the loading view and
 * fetches. onChanged then hides the loading view and draws the result, or offers a retry dialog
 * when the value is null.
 */
package com.sollano.main.live

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.base.BaseFragment
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.LogCat
import com.sollano.main.R
import com.sollano.main.databinding.FragmentLiveListBinding

@Route(path = "/fragment/live")
class LiveFragment : BaseFragment(), Observer<LiveDataBean> {

    /**
     * Nullable because it is only set once inflateBinding runs, so later code reads it through
     * safe calls.
     */
    private var binding: FragmentLiveListBinding? = null
    private lateinit var model: LiveViewModel
    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate<FragmentLiveListBinding>(inflater!!, R.layout.fragment_live_list, container, false)
        return binding!!
    }

    private fun initViewModel() {
        model = getViewModel(LiveViewModel::class.java)
    }

    override fun getTabResId(): Int? =
            R.drawable.selector_icon_tv

    private fun generateFragments(channel_nav: List<ChannelNavBean>):
            ArrayList<BaseFragment> {
        val fragments = ArrayList<BaseFragment>(channel_nav.size)
        channel_nav.forEach {
            // Each page is built through the router with the entry's id as nav_id, and a null
            // nav_name gives an empty tab title.
            val fragment = ARouter.getInstance().build("/fragment/live_tab")
                    .withInt("nav_id", it.id).navigation() as LiveTabFragment
            fragment.title = it.nav_name ?: ""
            fragments.add(fragment)
        }
        return fragments
    }

    private fun initLiveData() {
        // Adds this fragment as an observer only when none is active, so repeated calls don't
        // register it twice.
        if (!model.data.hasActiveObservers()) {
            model.data.observe(this, this)
        }
        // No value yet means a request is needed; otherwise the existing value is drawn without
        // fetching again.
        if (model.data.value == null) {
            binding?.loadingView?.showLoading()
            model.fetchData()
        } else {
            displayUi(model.data.value!!)
        }
    }

    override fun getTitle(): String? = AppUtils.getLocalString(R.string.tv)

    override fun initView(rootView: View) {
        super.initView(rootView)
        initViewModel()

    }

    private fun showError() {
        val error_net = getString(R.string.error_net)
        val title = getString(R.string.dialog_title_tip)
        showDialog(title, error_net, getString(R.string.btn_retry), View.OnClickListener {
            val dialog = errorDialog
            dialog?.dismiss()
            binding?.loadingView?.showLoading()
            // Retry waits 1000 ms after showing the loading view before asking the model again.
            binding?.loadingView?.postDelayed({ model.fetchData() }, 1000)
        }, getString(R.string.btn_cancel), View.OnClickListener {
            val dialog = errorDialog
            dialog?.dismiss()
        })
    }

    override fun onChanged(it: LiveDataBean?) {
        binding?.loadingView?.hideLoading()
        if (it == null) {
            //显示出错
            showError()
        } else {
            //刷新ui
            displayUi(it)
        }
    }

    private fun displayUi(it: LiveDataBean) {
        println("LiveFragment displayUi")
        val channel_list = it.channel_list
        val channel_nav = it.channel_nav
        // With no navigation entries the pager is left untouched, so a pager with no adapter makes
        // the next delayLoad request again.
        if (channel_nav == null || channel_nav.isEmpty()) return
        val fragments = generateFragments(channel_nav)
        binding?.liveVp?.apply {
            adapter = LivePagerAdapter(childFragmentManager, fragments)
        }
        binding?.liveTab?.apply {
            setupWithViewPager(binding?.liveVp!!, fragments)
        }
    }

    override fun delayLoad() {
        super.delayLoad()
        LogCat.d("LiveFragment delayLoad")
        // For example, a pager already holding three pages returns at once, so coming back to this
        // tab sends no new request.
        if (binding?.liveVp?.adapter == null
                || (binding?.liveVp?.adapter as LivePagerAdapter).fragments.isEmpty()) {
            initViewModel()
            initLiveData()
            //请求数据，生成fragment
        } else {
            return
        }
    }

}
