/*
 * Builds the home screen's genre tabs once two requests, an area limit check and the home genre
 * list, have both returned. Both results are kept in HomeViewModel's LiveData, so a new view of
 * this fragment reuses them instead of fetching again. loadData starts both requests, each
 * completion calls displayUI, and only the call that finds both values set builds the pager. A
 * failed request shows a retry dialog, and a refused limit shows a dialog offering feedback.
 */
package com.sollano.main.fragment

import android.arch.lifecycle.Observer
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.base.BaseFragment
import com.sollano.common.dialog.CommonDialog
import com.sollano.common.retrofit.response.Genre
import com.sollano.common.tools.DialogUtils
import com.sollano.main.R
import com.sollano.main.adapter.HomeTabFragmentAdapter
import com.sollano.main.databinding.FragmentHomeBinding
import com.sollano.main.interfaces.OnTabChangedListener
import com.sollano.main.mvvm.model.HomeModel
import com.sollano.main.mvvm.model.LimitModel
import com.sollano.main.mvvm.viewmodel.HomeViewModel

@Route(path = "/fragment/home")
class HomeFragment : BaseFragment() {
    /**
     * Set in createBinding; loadData and every dialog handler read it, so they rely on
     * createBinding having run first.
     */
    private lateinit var homeBinding: FragmentHomeBinding
    /**
     * Obtained in onAttach, before any loadData, so both request methods can read its cached
     * values.
     */
    private lateinit var viewModel: HomeViewModel
    /**
     * Kept so a later refusal shows the same dialog again instead of building another; its message
     * stays the one it was built with.
     */
    private var limitDialog: CommonDialog? = null

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        homeBinding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_home, container, false)
        return homeBinding
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        viewModel = getViewModel(HomeViewModel::class.java)
    }

    override fun loadData() {
        super.loadData()
        // An adapter means tabs were already built for this view, so further loadData calls do
        // nothing.
        if (homeBinding.viewpager.adapter != null) {
            return
        }
        // The loading view stays up until displayUI has both results.
        homeBinding.loadingView.showLoading()
        // The order of the two requests does not matter, since each completion calls displayUI,
        // which waits for the other.
        doHttpLimit()
        doHttpHome()
    }

    private fun doHttpLimit() {
        // A cached result skips the request and only tries to display. A null value from the
        // request means failure; the observer stays attached so a retry's result still arrives,
        // and a retry adds none that would be handed the stored failure again.
        if (viewModel.limitLiveData.value == null) {
            if (!viewModel.limitLiveData.hasObservers()) viewModel.limitLiveData.observe(this, Observer {
                if (it == null) {
                    showLimitErrorDialog()
                } else {
                    viewModel.limitLiveData.removeObservers(this@HomeFragment)
                    displayUI(viewModel.homeLiveData.value, viewModel.limitLiveData.value)
                }
            })
            viewModel.getLimit()
        } else {
            displayUI(viewModel.homeLiveData.value, viewModel.limitLiveData.value)
        }
    }

    private fun doHttpHome() {
        // Same caching and observer handling as doHttpLimit, applied to the genre list.
        if (viewModel.homeLiveData.value == null) {
            if (!viewModel.homeLiveData.hasObservers()) viewModel.homeLiveData.observe(this, Observer {
                if (it == null) {
                    showHomeErrorDialog()
                } else {
                    viewModel.homeLiveData.removeObservers(this)
                    displayUI(viewModel.homeLiveData.value, viewModel.limitLiveData.value)
                }
            })
            viewModel.doHttpHomeLiveData()
        } else {
            displayUI(viewModel.homeLiveData.value, viewModel.limitLiveData.value)
        }
    }

    /**
     * Acts only when both values are non-null. For example, if the limit result arrives first, the
     * home value is still null and nothing happens; when the home result then arrives, both are
     * set and the screen is built.
     */
    private fun displayUI(homeModel: HomeModel?, limitModel: LimitModel?) {
        if (homeModel != null && limitModel != null) {
            if (limitModel.success) {
                val genres = homeModel.genres
                if (genres != null) {
                    val fragmentList = generateFragments(genres)
                    val adapter = HomeTabFragmentAdapter(childFragmentManager, fragmentList)
                    homeBinding.viewpager.adapter = adapter
                    homeBinding.tabLayout.setupWithViewPager(homeBinding.viewpager, fragmentList)
                }
            } else {
                // A refused limit builds no tabs and shows the returned message, or the generic
                // network error when the message is null.
                showHomeAreaLimitDialog(limitModel.msg ?: getString(R.string.error_net))
            }
            // Hidden in both branches, including when genres is null and no tabs are made.
            homeBinding.loadingView.hideLoading()
        }
    }


    private fun generateFragments(data: ArrayList<Genre>): ArrayList<BaseFragment> {
        val fragments = ArrayList<BaseFragment>(data.size)
        // A page's more row selects the tab of the genre id it carries; an id of no tab selects
        // tab 0, where the pager clamps -1.
        val selectGenreTab = object : OnTabChangedListener {
            override fun onTabChanged(genre: Int) {
                homeBinding.viewpager.currentItem = data.indexOfFirst { it.id == genre }
            }
        }
        // The first genre gets the recommend page and every later one the other-genre page; each
        // page receives its Genre under "genre" and shares the tab-selecting listener.
        for ((index, genre) in data.withIndex()) {
            val fragment: BaseFragment
            if (index == 0) {
                fragment = (ARouter.getInstance().build("/fragment/tab_recommend")
                        .withSerializable("genre", genre).navigation() as HomeTabFragment).also { it.onTabChangedListener = selectGenreTab }
            } else {
                fragment = (ARouter.getInstance().build("/fragment/tab_other")
                        .withSerializable("genre", genre).navigation() as HomeTabOtherFragment).also { it.onTabChangedListener = selectGenreTab }
            }
            // A genre with a null name gets an empty tab title.
            fragment.title = genre.name ?: ""
            fragments += fragment
        }
        return fragments
    }

    override fun getTabResId(): Int? {
        return R.drawable.selector_icon_home
    }

    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.dismiss()
        errorDialog = null
    }

    private fun showHomeAreaLimitDialog(msg: String) {
        if (limitDialog == null)
            // The first call builds a dialog with feedback and cancel buttons; any later call only
            // shows the existing dialog again.
            limitDialog = DialogUtils.showCommonDialog(context!!, getString(R.string.dialog_title_tip), msg,
                    getString(R.string.btn_feedback), View.OnClickListener {
                if (null != activity) {
                    // While the activity is finishing, the button does nothing.
                    if (null != activity && activity!!.isFinishing) {
                        return@OnClickListener
                    }
                    limitDialog?.dismiss()
                    // Closes the dialog, then opens the feedback screen.
                    ARouter.getInstance().build("/me_activity/feedback").navigation()
                }
            }, getString(R.string.btn_cancel), View.OnClickListener {
                if (null != activity) {
                    if (null != activity && activity!!.isFinishing) {
                        return@OnClickListener
                    }
                    limitDialog?.dismiss()
                }
            })
        else
            limitDialog?.show()
    }

    /**
     * Retry closes the dialog, shows loading, and after 1000 ms reruns both requests; a request
     * whose value is already cached skips fetching and goes straight to displayUI.
     */
    private fun showHomeErrorDialog() {
        showErrorDialog(getString(R.string.dialog_title_tip), getString(R.string.error_net),
                getString(R.string.btn_retry), View.OnClickListener {
            errorDialog?.dismiss()
            homeBinding.loadingView.showLoading()
            homeBinding.loadingView.postDelayed({
                doHttpLimit()
                doHttpHome()
            }, 1000)
        }, getString(R.string.btn_cancel), View.OnClickListener {
            errorDialog?.dismiss()
        })
    }

    /**
     * Same dialog and retry handling as showHomeErrorDialog, shown when the limit request fails.
     */
    private fun showLimitErrorDialog() {
        showErrorDialog(getString(R.string.dialog_title_tip), getString(R.string.error_net),
                getString(R.string.btn_retry), View.OnClickListener {
            errorDialog?.dismiss()
            homeBinding.loadingView.showLoading()
            homeBinding.loadingView.postDelayed({
                doHttpLimit()
                doHttpHome()
            }, 1000)
        }, getString(R.string.btn_cancel), View.OnClickListener {
            errorDialog?.dismiss()
        })
    }
}
