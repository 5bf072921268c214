/*
 * Shows a ranked list of hot-search keywords in a RecyclerView. Each row gets the item's name and
 * its 1-based rank, and the first three ranks get their own badge backgrounds. Taps on a row are
 * forwarded through the optional listener. Because the listener is read at tap time, it can be set
 * after the adapter is attached.
 */
package com.sollano.me.search

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sollano.me.R
import com.sollano.me.category.HotSearchModel
import com.sollano.me.databinding.ItemHotSearchBinding

/**
 * 热门搜索
 */
class HotSearchAdapter(
    private val context: Context,
    private val dataBeans: List<HotSearchModel.DataResponse>
) : RecyclerView.Adapter<HotSearchAdapter.HotViewHolder>() {

    /**
     * When this is null, row taps do nothing.
     */
    var listener: IHotItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): HotViewHolder {
        val binding = DataBindingUtil.inflate<ItemHotSearchBinding>(
            LayoutInflater.from(context),
            R.layout.item_hot_search, parent, false
        )
        return HotViewHolder(binding)
    }

    override fun getItemCount(): Int = dataBeans.size

    override fun onBindViewHolder(holder: HotViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class HotViewHolder(private val binding: ItemHotSearchBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val dataBean = dataBeans[position]

            binding.hotKeywordsTv.text = dataBean.name
            // The rank is the position plus one, so position 0 shows "1" and position 3 shows "4"
            // on the common background.
            binding.hotNumTv.text = (position + 1).toString()
            // 前三名使用各自的背景
            val i = when (position) {
                0 -> R.drawable.shape_host_search1
                1 -> R.drawable.shape_host_search2
                2 -> R.drawable.shape_host_search3
                else -> R.drawable.shape_host_search_common
            }
            binding.hotNumTv.setBackgroundResource(i)
            // This is set again on every bind, so a recycled row reports the name of the item it
            // shows now.
            binding.root.setOnClickListener {
                listener?.OnItemClick(dataBean.name)
            }
        }

    }

}
