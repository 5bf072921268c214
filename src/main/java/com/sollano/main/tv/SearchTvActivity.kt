/*
 * Searches for cast devices through `LelinkHelper`, lists them, and when one is picked posts it on
 * `EventBus` and closes. `onCreate` binds the layout, then builds the list and adapter, then
 * registers the browse listener and starts a search with a 15-second timeout, then wires the
 * clicks. `tvInfos` is the same list object the adapter reads, so results are written into it in
 * place and followed by `notifyDataSetChanged`. Refresh restarts the search, the timeout and a
 * spin animation, and `onDestroy` stops all three.
 */
package com.sollano.main.tv

import android.animation.ValueAnimator
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.animation.LinearInterpolator
import com.alibaba.android.arouter.facade.annotation.Route
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.share.IUBrowseListener
import com.sollano.common.share.LelinkHelper
import com.sollano.common.tools.LogCat
import com.sollano.main.R
import com.sollano.main.databinding.ActivitySearchTvBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.concurrent.TimeUnit

//搜索投屏设备
@Route(path = "/video_activity/throw_tv")
class SearchTvActivity : BaseActivity(), OnClickListener {


    /**
     * Only its contents change after `initView`; the reference stays fixed because the adapter
     * holds it.
     */
    private var tvInfos: ArrayList<LelinkServiceInfo>? = null
    private lateinit var binding: ActivitySearchTvBinding
    private var adapter: SearchTvAdapter? = null

    private var animator: ValueAnimator? = null
    private var browseDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_tv)
        initView()
        initData()
        initClick()
    }

    private fun initView() {
        tvInfos = ArrayList()
        binding.tvRc.layoutManager = LinearLayoutManager(this)
        // Must run before `initData` and `initClick`, which use `tvInfos` and `adapter`.
        adapter = SearchTvAdapter(tvInfos!!, this)
        binding.tvRc.adapter = adapter

    }

    private fun initData() {

        LelinkHelper.getInstance().setUIBrowseListener(object : IUBrowseListener {
            override fun onUpdateText(msg: String?) {
            }

            override fun onUpdateState(state: Int, info: Any?) {
                LogCat.d("SearchTvActivity state=$state,info$info")
                // State 1 carries the device list. States 2 and 3 only log, so the rows already
                // shown stay.
                when (state) {
                    1 -> {
                        if (info != null && info is List<*>) {
                            val list = info as List<LelinkServiceInfo>
                            // An empty result returns before the clear, so the devices already
                            // listed are kept.
                            if (list.isEmpty()) {
                                LogCat.d("搜索成功 list为空")
                                return
                            }
                            LogCat.d("搜索成功 list=${list[0].name}")
                            // Replaces the contents instead of appending, so repeated results for
                            // the same devices do not add duplicate rows.
                            tvInfos?.clear()
                            tvInfos?.addAll(list)
                            adapter?.notifyDataSetChanged()

                        }
                    }
                    2 -> {
                        LogCat.d("搜索失败")

                    }
                    3 -> {
                        LogCat.d("搜索成功 list为空")
                    }
                }
            }
        })

        //搜索投屏目标
        LelinkHelper.getInstance().browse(0)

        browseTimer()
    }

    /**
     * Keeps one pending timeout at most: a running timer is disposed first, then a new one shows
     * the searching label and, 15 s later on the main thread, stops the search and hides the
     * label. For example, a refresh 10 s into a search cancels the first timer, and the search
     * stops at 25 s.
     */
    private fun browseTimer() {

        //停止之前的一个定时器
        if (browseDisposable != null && !browseDisposable!!.isDisposed) {
            //去掉定时器
            browseDisposable!!.dispose()
        }
        binding.searchDeviceTv.visibility = View.VISIBLE
        //开启指定延时的定时器，15秒时间超时，停止搜索设备
        browseDisposable = Observable.just(1)
            .delay(15, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Int> {
                override fun accept(integer: Int) {
                    LogCat.d("15秒时间到了，停止扫描设备 stopBrowse")
                    //停止搜索设备
                    LelinkHelper.getInstance().stopBrowse()
                    binding.searchDeviceTv.visibility = View.GONE

                }
            })
    }

    private fun initClick() {

        binding.searchBackIv.setOnClickListener(this)
        binding.refreshSearchLl.setOnClickListener(this)


        // The selected device goes to any `EventBus` subscriber, and the screen closes straight
        // after posting.
        adapter?.iTvSelected = object : ITvSelected {
            override fun onTvSelect(info: LelinkServiceInfo) {
                //选中连接的设备
                EventBus.getDefault().post(info)
                finish()
            }
        }

    }


    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)
        // Picks the action by comparing against the bound view instances.
        when (v) {
            binding.refreshSearchLl -> {
                refreshSearch()
            }
            binding.searchBackIv -> {
                finish()
            }
        }
    }

    //重新搜索
    private fun refreshSearch() {
        // Cancelling the old animator restarts the spin from 0 when refresh is tapped again.
        animator?.cancel()
        // 1440 degrees over 3000 ms with a linear interpolator gives four full turns at 480
        // degrees per second.
        animator = ValueAnimator.ofFloat(0F, 1440F)
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value: Float = animation.animatedValue as Float
                binding.refreshIv.rotation = value
            }
        })
        animator?.interpolator = LinearInterpolator()
        animator?.setDuration(3000)?.start()
        //清除列表，重新搜索
        tvInfos?.clear()
        adapter?.notifyDataSetChanged()
        //停止搜索一次
        LelinkHelper.getInstance().stopBrowse()
        //开启搜索
        LelinkHelper.getInstance().browse(0)

        //开始15秒的定时器
        browseTimer()

    }


    /**
     * Stops the search directly as well, because once the timer is disposed its callback no longer
     * calls `stopBrowse`.
     */
    override fun onDestroy() {
        super.onDestroy()
        //停止搜索
        LelinkHelper.getInstance().stopBrowse()
        //移除搜索监听
        LelinkHelper.getInstance().setUIBrowseListener(null)
        //移除动画
        animator?.cancel()
        //停止搜索设备定时器
        if (browseDisposable != null && !browseDisposable!!.isDisposed) {
            browseDisposable!!.dispose()
        }
    }

}
