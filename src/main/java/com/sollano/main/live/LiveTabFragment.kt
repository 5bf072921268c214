/*
 * Shows the live channels for one navigation id, which the fragment reads from its arguments under
 * "nav_id". delayLoad gets a per-id LiveData from LiveViewModel and either shows its cached value
 * at once or shows the loading view and observes it. A non-null value goes to displayUI, which
 * builds the list adapter and sends item clicks to the play activity. A null value hides loading
 * and opens a retry dialog. binding, navId and model are shared by these steps, so delayLoad must
 * run before a retry can fetch.
 */
package com.sollano.main.live

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.base.BaseFragment
import com.sollano.common.tools.LogCat
import com.sollano.main.R
import com.sollano.main.databinding.FragmentTabLiveBinding

@Route(path = "/fragment/live_tab")
class LiveTabFragment : BaseFragment() {

    private var binding: FragmentTabLiveBinding? = null
    private var navId: Int = 0
    private var model: LiveViewModel? = null
    private var adapter: TabLiveAdapter? = null

    override fun createBinding(inflater: LayoutInflater?, group: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_tab_live, group, false)
        // The binding is kept so displayUI, showError and delayLoad can reach the loading view and
        // the list.
        return binding!!
    }

    private fun displayUI(value: ListDataBean) {

        // Loading is hidden before the null check, so the spinner stops even when the bean has no
        // channel list.
        binding?.loadingView?.hideLoading()

        val list = value.channel_list
        if (list == null) {
            return
        }

        binding?.tabLiveRc?.layoutManager = LinearLayoutManager(context)

        // Each call builds a new adapter that replaces the old one; context!! needs the fragment
        // to be attached.
        adapter = TabLiveAdapter(context!!, list)
        binding?.tabLiveRc?.adapter = adapter
        adapter?.listener = object : ILiveItemClick {
            override fun onItemClick(data: ChannelListBean, position: Int) {
                if (value.channel_list.isNullOrEmpty()) {
                    return
                }

                // The play activity receives the whole list bean, the clicked channel and its row
                // index under these three keys.
                ARouter.getInstance()
                        .build("/activity/live_play")
                        .withSerializable("live_list_data", value)
                        .withSerializable("live_play_data", data)
                        .withInt("live_play_position", position)
                        .navigation()
            }
        }
    }

    private fun showError() {
        val title = getString(R.string.dialog_title_tip)
        val content = getString(R.string.error_net)
        showDialog(title,
                content,
                getString(R.string.btn_retry),
                View.OnClickListener {
                    errorDialog?.dismiss()
                    binding?.loadingView?.showLoading()
                    // The retry waits 1000 ms and then calls fetchData(navId). That call requests
                    // again only while the cached LiveData is still empty, and it fills the same
                    // LiveData the observer already watches.
                    binding?.loadingView?.postDelayed({ model?.fetchData(navId) }, 1000)
                }, getString(R.string.btn_cancel),
                View.OnClickListener {
                    errorDialog?.dismiss()
                })
    }

    override fun delayLoad() {

        // A set adapter means the list is already shown, so later delayLoad calls do nothing.
        if (binding?.tabLiveRc?.adapter != null) {
            return
        }

        // -100 marks a missing nav id
        navId = arguments?.getInt("nav_id", -100) ?: -100
        LogCat.d("LiveTabFragment delayLoad navId: $navId")

        if (navId == -100) {
            return
        }

        model = getViewModel(LiveViewModel::class.java)
        val data = model?.fetchData(navId)
        if (data?.value == null) {
            binding?.loadingView?.showLoading()
            // An observer is added only when no active one exists, so repeated loads don't deliver
            // each result twice.
            if (data?.hasActiveObservers() == false)
                data.observe(this, Observer { value ->

                    if (value != null) {
                        displayUI(value)
                    } else {
                        binding?.loadingView?.hideLoading()
                        showError()
                    }
                })
        } else {
            // A cached result is shown directly, without observing.
            displayUI(data.value!!)
        }

    }
}
