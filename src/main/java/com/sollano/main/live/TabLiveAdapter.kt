/*
 * Adapts a list of ChannelListBean to a RecyclerView. getItemViewType and getItemCount agree on
 * two cases. An empty list gives one TYPE_EMPTY row shown by EmptyVH. Otherwise each channel gets
 * a TYPE_NORMAL row shown by NormalVH. A row click passes the channel and its position to
 * listener.
 */
package com.sollano.main.live

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.ImageUtils
import com.sollano.main.databinding.ItemTabLiveBinding
import com.sollano.main.R
import com.sollano.me.databinding.ItemEmptyBinding

class TabLiveAdapter(var context: Context, var datas: List<ChannelListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The listener is read at click time, so one set after the adapter is created still gets
     * clicks.
     */
    var listener: ILiveItemClick? = null

    override fun onCreateViewHolder(container: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // The empty layout and its binding come from the com.sollano.me module's resources.
        if (type == TYPE_EMPTY) {
            val binding: ItemEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    com.sollano.me.R.layout.item_empty, container, false)
            holder = EmptyVH(binding)
        } else {
            val binding = DataBindingUtil.inflate<ItemTabLiveBinding>(
                    LayoutInflater.from(context), R.layout.item_tab_live, container, false)
            holder = NormalVH(binding)
        }

        return holder
    }

    override fun onBindViewHolder(viewHoler: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, not the position, decides which bind runs.
        if (viewHoler is NormalVH) {
            viewHoler.bind(position)
        } else if (viewHoler is EmptyVH) {
            viewHoler.bind()
        }

    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, so all rows share one type. For
        // example, a list of three channels gives three TYPE_NORMAL rows.
        return if (datas.isEmpty()) {
            TYPE_EMPTY
        } else {
            TYPE_NORMAL
        }
    }

    // an empty list still shows one placeholder row
    override fun getItemCount(): Int {
        return if (datas.isEmpty()) {
            1
        } else {
            datas.size
        }
    }

    inner class NormalVH(var binding: ItemTabLiveBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(c: Int) {
            // c is the adapter position and indexes datas directly, which holds because the normal
            // case has exactly datas.size rows.
            val b = datas[c]
            ImageUtils.loadImageNormal(binding.tvIconIv, b.logo)
            // a missing name or subname is shown as empty text.
            binding.tvNameTv.text = b.name ?: ""
            binding.tvDesTv.text = b.subname ?: ""
            binding.root.setOnClickListener {
                // The click hands back the same bean and index that filled this row.
                listener?.onItemClick(b, c)
            }
        }
    }

    inner class EmptyVH(private var binding: ItemEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // The text comes from AppUtils.getLocalString, not from the list data.
            binding.emptyTipsTv.text = AppUtils.getLocalString(R.string.live_tv_empty)
        }
    }

    companion object {
        /**
         * The two types only need to be distinct values.
         */
        const val TYPE_EMPTY = 1
        const val TYPE_NORMAL = 2
    }
}
