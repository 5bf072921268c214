package com.sollano.main

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.Constants
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.BaseFragment
import com.sollano.common.tools.SPUtils
import com.sollano.main.adapter.HomeFragmentAdapter
import com.sollano.main.databinding.ActivityMainBinding
import com.sollano.main.mvvm.viewmodel.MainViewModel

/**
 * The home screen: the four pages home, live TV, clips and me, fetched by their routes, under the
 * bottom tab bar. On start it asks the server whether there is a new message.
 */
@Route(path = Constants.PATH_ACTIVITY_MAIN)
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    private lateinit var mainViewModel: MainViewModel

    private val fragments = ArrayList<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        mainViewModel = getViewModel(MainViewModel::class.java)
        initFragments()
        mainViewModel.newMsgLiveData.observe(this, Observer { newMsg ->
            // Null means the request failed: the stored flag stays as it was.
            val data = newMsg?.data ?: return@Observer
            SPUtils.getInstance().setHasNewMsg(data.hasNewMsg)
        })
        initNewMsg()
    }

    /**
     * The pager's adapter is set before the tab bar reads it, so the bar finds one tab per page.
     */
    private fun initFragments() {
        val paths = arrayOf(Constants.PATH_FRAGMENT_HOME, Constants.PATH_FRAGMENT_LIVE,
                Constants.PATH_FRAGMENT_CLIPS_NEW, Constants.PATH_FRAGMENT_ME)
        for (path in paths) {
            fragments.add(ARouter.getInstance().build(path).navigation() as BaseFragment)
        }
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = HomeFragmentAdapter(supportFragmentManager, fragments)
        binding.bottomTab.setupWithViewPager(binding.viewPager, fragments)
    }

    /**
     * Asks the server for the new-message flag again; the answer is stored for the me page's dot.
     */
    fun initNewMsg() {
        mainViewModel.getNewMsgLiveData_2()
    }
}
