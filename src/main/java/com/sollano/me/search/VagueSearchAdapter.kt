/*
 * Shows each suggestion's name as one row of a RecyclerView, inflating the item layout through
 * data binding. A tap on a row's name is forwarded to listener with the matching DataBean.
 */
package com.sollano.me.search

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sollano.me.R
import com.sollano.me.category.DataBean
import com.sollano.me.databinding.ItemVagueBinding

/**
 * 1.返回下拉列表
 */
class VagueSearchAdapter(private val context: Context?, private val dataBeans : List<DataBean>) : RecyclerView.Adapter<VagueSearchAdapter.VagueSearchViewHolder>() {
    /**
     * The holder is an inner class that reads this field when a row is tapped, so a listener set
     * after rows are bound still takes effect.
     */
    var listener: IVagueClickListener? = null
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): VagueSearchViewHolder {
        val binding: ItemVagueBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_vague,container,false)
        return VagueSearchViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataBeans.size
    }

    override fun onBindViewHolder(viewHolder: VagueSearchViewHolder, position: Int) {
        viewHolder.bind(dataBeans[position])
    }

    inner class VagueSearchViewHolder(private val binding: ItemVagueBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each bind replaces the click listener, so a recycled holder reports the item currently
         * bound to it, not the one it first showed.
         */
        fun bind(b: DataBean) {
            binding.vagueNameTv.text = b.name
            binding.vagueNameTv.setOnClickListener {
                listener?.vagueItemClick(b)
            }
        }
    }
}
