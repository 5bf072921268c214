/*
 * Shows CommonModel items as RecyclerView rows, each bound through data binding with a vertically
 * cropped picture. Tapping a row first notifies the adapter's optional listener, then opens the
 * video detail screen if the item has an id. The adapter passes its current listener to each
 * holder when that holder is bound.
 */
package com.sollano.main.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.tools.ImageUtils
import com.sollano.main.R
import com.sollano.main.databinding.ItemVideoRecommendPBinding
import com.sollano.main.interfaces.OnRecommendClickListener
import com.sollano.main.mvvm.model.CommonModel

class RecommendPortraitListAdapter(private val categorys: ArrayList<CommonModel>): RecyclerView.Adapter<RecommendPortraitListAdapter.RecommendListViewHolder>() {

    /**
     * Read on every bind, so a listener set after rows are bound reaches those rows only once they
     * are bound again.
     */
    var onRecommendClickListener: OnRecommendClickListener? = null

    class RecommendListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemVideoRecommendPBinding? = DataBindingUtil.bind(itemView)


        fun bind(model: CommonModel, onRecommendClickListener: OnRecommendClickListener?) {
            with(binding) {
                this?.recommend = model
                ImageUtils.loadImageVerticalCrop(this?.ivRecommend!!, model.pic)
                this!!.root.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        onRecommendClickListener?.onRecommendClick()
                        // Items with a null id still notify the listener but navigate nowhere;
                        // otherwise the id goes to the detail screen as the int extra videoId.
                        model.id?.let {
                            ARouter.getInstance()
                                    .build("/activity/videoDetail")
                                    .withInt("videoId", it)
                                    .navigation()
                        }
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_recommend_p, parent, false)
        return RecommendListViewHolder(view)
    }

    override fun getItemCount(): Int = categorys.size

    override fun onBindViewHolder(holder: RecommendListViewHolder, position: Int) {
        holder.bind(categorys[position], onRecommendClickListener)
    }

}
