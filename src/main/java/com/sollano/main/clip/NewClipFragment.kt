/*
 * Builds a tabbed pager of clip pages the first time this fragment becomes visible. onAttach
 * creates the view model and createBinding inflates the layout. Each visible hint runs initUI
 * until a title list has arrived. initUI observes titleLiveData and requests the titles. A
 * non-null list becomes one routed tab fragment per title, wired to the pager and the tab strip,
 * while null shows a retry dialog. Each hide posts ClipPageGoneEvent.
 */
package com.sollano.main.clip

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
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.LogCat
import com.sollano.main.R
import com.sollano.main.clips.ClipFragmentAdapter
import com.sollano.main.databinding.FragmentClipNewBinding

import org.greenrobot.eventbus.EventBus

@Route(path = "/fragment/clips_new")
class NewClipFragment : BaseFragment() {

        private lateinit var binding: FragmentClipNewBinding
        private lateinit var viewModel: NewClipViewModel

        /**
         * Set to true only when a non-null title list arrives, so after a failed load the next
         * visible hint runs initUI again.
         */
        private var hasInit: Boolean = false

        override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
                binding = DataBindingUtil.inflate(
                        inflater!!, R.layout.fragment_clip_new, container, false
                )
                return binding
        }


        override fun setUserVisibleHint(isVisibleToUser: Boolean) {
                super.setUserVisibleHint(isVisibleToUser)
                if (isVisibleToUser && !hasInit) {
                        initUI()
                }

            LogCat.d("NewClipFragmentsetUserVisibleHint: isVisibleToUser=$isVisibleToUser")

            // Posted on every hide, even when the fragment was already hidden or never loaded.
            if (!isVisibleToUser) {
                        EventBus.getDefault().post(ClipPageGoneEvent())
                }

        }

        private fun showErrorDialog() {
                val content = getString(R.string.error_net)
                val dialogTitle = getString(R.string.dialog_title_tip)
                // The confirm action shows loading and fetches again; the observer set in initUI
                // stays registered and handles the new result. The other action only dismisses the
                // dialog.
                showDialog(dialogTitle, content, View.OnClickListener {
                        binding.loadingView.showLoading()
                        viewModel.fetchClipTitle()
                        errorDialog?.dismiss()
                }, View.OnClickListener {
                        errorDialog?.dismiss()
                })
        }

        private fun initUI() {
                // Only set up the UI while attached to a live activity
                if (activity?.isFinishing != false) {
                        return
                }
                binding.loadingView.showLoading()
                // Registered on each initUI call; a failed load keeps hasInit false, so the next
                // visible hint replaces this fragment's earlier observer on the same LiveData.
                viewModel.titleLiveData.removeObservers(this)
                viewModel.titleLiveData.observe(this,
                                Observer { t: List<ClipTitleBean>? ->
                                        binding.loadingView.hideLoading()
                                        // A null list is handled as a failed fetch: loading is
                                        // already hidden, the error dialog opens, and hasInit
                                        // stays false.
                                        if (t == null) {
                                                showErrorDialog()
                                                return@Observer
                                        }
                                        hasInit = true
                                        val fragments = generateFragments(t)
                                        binding.clipVp.adapter = ClipFragmentAdapter(
                                                context!!, fragments, childFragmentManager
                                        )
                                        // The tab strip gets the same fragment list as the
                                        // adapter, so tab positions match page positions.
                                        binding.liveTab.setupWithViewPager(binding.clipVp, fragments)
                                })
                viewModel.fetchClipTitle()
        }


        override fun onAttach(context: Context?) {
                super.onAttach(context)
                // Created on attach, so initUI and the retry action use an existing view model.
                viewModel = getViewModel(NewClipViewModel::class.java)
        }

        private fun generateFragments(clipTitleBeans: List<ClipTitleBean>)
                        : ArrayList<BaseFragment> {
                val fragments: ArrayList<BaseFragment> = ArrayList(clipTitleBeans.size)
                // For titles [A, B, C] this routes three tab fragments. Each gets its own bean as
                // a parcelable and key_clip_page 0, 1 and 2 in order. The cast assumes the route
                // returns a NewClipTabFragment.
                clipTitleBeans.forEachIndexed { index, clipTitleBean ->
                        val fragment = ARouter.getInstance().build("/fragment/tab_clips_new")
                                .withParcelable("clip_video_title", clipTitleBean)
                                .withInt("key_clip_page", index)
                                .navigation() as NewClipTabFragment
                        // A title bean with a null name gets an empty tab title.
                        fragment.setTitle(clipTitleBean.name ?: "")
                        fragments.add(fragment)
                }
                return fragments
        }

        companion object {
                const val TAG = "NewClipFragment"
        }

        /**
         * Icon and localized title used for this fragment's entry in the host's tab bar.
         */
        override fun getTabResId(): Int? = R.drawable.selector_icon_discovery

        override fun getTitle(): String? = AppUtils.getLocalString(R.string.find)

}
