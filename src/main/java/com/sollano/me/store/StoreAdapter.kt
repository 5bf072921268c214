/*
 * Shows StoreBean rows in a RecyclerView, or one placeholder row when the list is empty;
 * getItemCount and getItemViewType both key off the list size, and onBindViewHolder hands each row
 * to EmptyVH or StoreVH. The flags isOpen and isEmptyShow are read only while binding, so changes
 * to them appear once rows are rebound. In edit mode a tap flips a bean's isSelect flag and calls
 * listener; otherwise it routes to a detail screen.
 */
package com.sollano.me.store

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.ImageUtils
import com.sollano.me.R
import com.sollano.me.databinding.ItemEmptyBinding
import com.sollano.me.databinding.ItemStorePlayBinding

class StoreAdapter(private val context: Context, private val storeBeans: ArrayList<StoreBean>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Edit mode: shows each row's select button and turns row taps into selection toggles instead
     * of navigation.
     */
    var isOpen = false
    /**
     * Decides whether the placeholder row is visible; false keeps the row's space but hides it.
     */
    var isEmptyShow: Boolean = false

    /**
     * Called after every selection toggle, whether it comes from the button or from a row tap in
     * edit mode.
     */
    var listener: ISelectListener? = null

    companion object {
        const val TYPE_EMPTY = 0X1
        const val TYPE_NORMAL = 0X2
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): RecyclerView.ViewHolder {
        if (type == TYPE_EMPTY) {
            val itemBinding = DataBindingUtil.inflate<ItemEmptyBinding>(
                LayoutInflater.from(context), R.layout.item_empty, container, false
            )

            return EmptyVH(itemBinding)
        } else {
            val itemBinding = DataBindingUtil.inflate<ItemStorePlayBinding>(
                LayoutInflater.from(context), R.layout.item_store_play, container, false
            )

            return StoreVH(itemBinding)
        }
    }

    // An empty list still shows one placeholder row
    override fun getItemCount(): Int {
        return if (storeBeans.size == 0) {
            1
        } else {
            storeBeans.size
        }

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder is StoreVH) {
            val vh = viewHolder as StoreVH

            vh.bind(storeBeans[position])

        } else if (viewHolder is EmptyVH) {
            val vh = viewHolder as EmptyVH
            vh.bind()
        }

    }

    /**
     * Agrees with getItemCount: an empty list yields only position 0 as TYPE_EMPTY, so
     * StoreVH.bind is never reached with an out-of-range index.
     */
    override fun getItemViewType(position: Int): Int {
        if (storeBeans.size == 0) {
            return TYPE_EMPTY
        }
        return TYPE_NORMAL
    }


    inner class EmptyVH(private val binding: ItemEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            if (isEmptyShow) {
                binding.root.visibility = View.VISIBLE
                binding.emptyTipsTv.text = AppUtils.getLocalString(R.string.store_empty)

            } else {
                binding.root.visibility = View.INVISIBLE
            }
        }
    }

    inner class StoreVH(private val binding: ItemStorePlayBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(b: StoreBean) {

            ImageUtils.loadImageNormal(binding.coverIv, b.albumImg)
            binding.videoNameTv.text = b.albumTitle
            binding.watchTimeTv.text = b.watchTime + AppUtils.getLocalString(R.string.watch)
            binding.editButtonFl.visibility = if (isOpen) View.VISIBLE else View.GONE
            // The icon mirrors the bean's current selection, since a recycled holder may still
            // show another row's state.
            var i = if (b.isSelect) R.mipmap.edit_yes else R.mipmap.edit_no
            binding.editButtonIv.setBackgroundResource(i)

            // Picks the icon from the old flag, then flips the flag, so both end in the new state
            // for this bind's bean.
            binding.editButtonFl.setOnClickListener {
                var i = if (b.isSelect) R.mipmap.edit_no else R.mipmap.edit_yes
                binding.editButtonIv.setBackgroundResource(i)
                b.isSelect = !b.isSelect
                listener?.selectNum(0)
            }

            binding.root.setOnClickListener {
                if (isOpen) {
                    var i = if (b.isSelect) R.mipmap.edit_no else R.mipmap.edit_yes
                    binding.editButtonIv.setBackgroundResource(i)
                    b.isSelect = !b.isSelect
                    listener?.selectNum(0)
                } else {
                    // Outside edit mode the album id goes into the bundle under videoId, and
                    // ARouter opens the /activity/videoDetail route.
                    val bundle = Bundle()
                    bundle.putInt("videoId", b.albumId)
                    ARouter.getInstance().build("/activity/videoDetail").with(bundle).navigation()
                }
            }
        }
    }


}
