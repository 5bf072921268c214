/*
 * Shows a list of CommonModel items as a three-column grid of portraits. The constructor inflates
 * and attaches the layout, then sets up the grid. It then runs initRecommend once while the list
 * is still null, which leaves the grid empty. Each later setRecommendList call stores the list and
 * rebuilds the adapter from it.
 */
package com.sollano.main.widget

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.GridLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.sollano.main.R
import com.sollano.main.adapter.RecommendPortraitListAdapter
import com.sollano.main.databinding.ViewVideoRecommendBinding
import com.sollano.main.mvvm.model.CommonModel

class VideoRecommendView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val binding: ViewVideoRecommendBinding

    private var list: ArrayList<CommonModel>? = null

    /**
     * Gates initRecommend: while false, setRecommendList only stores the list and leaves the grid
     * untouched. Nothing shown here sets it to false.
     */
    private var isLifecycleInit: Boolean = true

    init {

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.view_video_recommend, this, true)

        binding.recyclerRecommend.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerRecommend.setHasFixedSize(true)

        initRecommend()

    }


    fun setRecommendList(list: ArrayList<CommonModel>?) {
        this.list = list
        initRecommend()
    }


    private fun initRecommend() {
        if (!isLifecycleInit) {
            return
        }

        // A null or empty list removes any earlier adapter, clearing the grid.
        if (list == null || list?.isEmpty() == true) {
            binding.recyclerRecommend.adapter = null
            return
        }

        // The !! is reached only after the null check above. A new adapter is built on every call
        // rather than updating the old one.
        val adapter = RecommendPortraitListAdapter(list!!)

        binding.recyclerRecommend.adapter = adapter
    }


}
