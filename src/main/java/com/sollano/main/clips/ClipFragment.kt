/*
 * Shows a tabbed pager of clip channels, built lazily the first time the fragment becomes visible.
 * createBinding inflates the layout and stores the binding. setUserVisibleHint calls initUI once,
 * guarded by hasInit. initUI builds one ClipTabFragment per channel through ARouter and gives the
 * list to ClipFragmentAdapter and the tab strip, so the binding must already exist when the first
 * visible hint arrives.
 */
package com.sollano.main.clips

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.base.BaseFragment
import com.sollano.common.tools.AppUtils
import com.sollano.main.R
import com.sollano.main.databinding.FragmentClipVideoBinding

import java.util.ArrayList

@Route(path = "/fragment/clips")
class ClipFragment : BaseFragment() {

    private lateinit var binding: FragmentClipVideoBinding
    private var hasInit: Boolean = false

    companion object {
        const val TAG = "ClipFragment"
    }

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        binding = (DataBindingUtil.inflate(inflater!!, R.layout.fragment_clip_video, container, false)
                as FragmentClipVideoBinding)
        return binding
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !hasInit) {
            initUI()
            hasInit = true
        }
    }

    private fun initUI() {
        // Returns without building when there is no host activity or it is finishing, which the
        // context!! on the next lines relies on.
        if (activity == null || activity!!.isFinishing) {
            return
        }
        val fragments: ArrayList<BaseFragment> = generateFragments()
        binding.clipVp.adapter = ClipFragmentAdapter(context!!, fragments, childFragmentManager)
        binding.liveTab.setupWithViewPager(binding.clipVp, fragments)
    }

    private fun generateFragments(): ArrayList<BaseFragment> {
        val fragments = ArrayList<BaseFragment>(ClipC.channelNameList.size)
        // Name i pairs with channelIDList[i]; each route result is cast to ClipTabFragment, titled
        // with the channel name, and added in channel order.
        ClipC.channelNameList.forEachIndexed { index, s ->
            val channelID = ClipC.channelIDList[index]
            (ARouter.getInstance()
                    .build("/fragment/tab_clips")
                    .withInt("channel_id", channelID)
                    .navigation() as ClipTabFragment)
                    .apply {
                        setTitle(s)
                        fragments.add(this)
                    }
        }
        return fragments
    }

    override fun getTitle() = AppUtils.getLocalString(R.string.find)

    override fun getTabResId() = R.drawable.selector_icon_discovery
}
