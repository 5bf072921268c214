/*
 * Shows a watch-history list in a RecyclerView, or a single placeholder row when the list is
 * empty. getItemCount and getItemViewType both depend on the list size: an empty list yields one
 * TYPE_EMPTY row, and otherwise every position is TYPE_NORMAL. onCreateViewHolder and
 * onBindViewHolder then choose the holder that matches that type. The public isOpen, isEmptyShow
 * and listener fields are read at bind or click time, so after changing them the caller must
 * rebind for visible rows to update. In edit mode, taps flip each bean's isSelect flag in place
 * instead of navigating.
 */
package com.sollano.me.history

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.db.entity.HistoryBean
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.ImageUtils
import com.sollano.me.R
import com.sollano.me.databinding.ItemEmptyBinding
import com.sollano.me.databinding.ItemHistoryPlayBinding

class HistoryAdapter(private val context: Context, private val historyBeans: ArrayList<HistoryBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, rows show the select button, and row taps toggle selection instead of opening the
     * detail screen.
     */
    var isOpen = false

    /**
     * Called after every selection toggle, always with 0, so the receiver has to count the
     * selected beans itself.
     */
    var listener: ISelectListener? = null

    /**
     * Decides whether the placeholder row is visible; when false the row stays laid out but is
     * INVISIBLE.
     */
    var isEmptyShow = false

    companion object {
        const val TYPE_EMPTY = 1
        const val TYPE_NORMAL = 2

    }


    /**
     * Only TYPE_EMPTY inflates the placeholder layout; any other type gets a history row.
     */
    override fun onCreateViewHolder(container: ViewGroup, type: Int): RecyclerView.ViewHolder {
        if (type == TYPE_EMPTY) {
            return EmptyVH(
                    DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.item_empty,
                            container, false))
        } else {
            return HistoryVH(
                    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_history_play,
                            container, false))
        }
    }


    override fun getItemCount(): Int {
        // Reports one item for an empty list so the placeholder has a slot: 0 beans gives 1, and 3
        // beans gives 3.
        return if (historyBeans.size == 0) 1 else historyBeans.size
    }

    /**
     * Dispatches on the holder class, so historyBeans is indexed only when the list is non-empty.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is HistoryVH) {
            val vh = viewHolder as HistoryVH
            val historyBean = historyBeans[position];
            vh.bind(historyBean)
        }else if(viewHolder is EmptyVH){
            viewHolder.bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // All positions share one type, decided only by whether the list is empty.
        return if (historyBeans.size == 0) TYPE_EMPTY else TYPE_NORMAL
    }

    inner class HistoryVH(private val binding: ItemHistoryPlayBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(historyBean: HistoryBean) {
            ImageUtils.loadImageNormal(binding.coverIv, historyBean.albumImg)
            binding.videoNameTv.text = historyBean.albumTitle
            // Cleared first because holders are recycled and the branches below may set no text.
            binding.watchTimeTv.text = ""
            // A stored watchTime string wins; otherwise the text is built from playTimestamp, and
            // if both are missing the label stays blank.
            if (TextUtils.isEmpty(historyBean.watchTime)) {
                if (historyBean.playTimestamp != null){
                    binding.watchTimeTv.text = (AppUtils.timeStamp2Date(historyBean.playTimestamp!!) + AppUtils.getLocalString(R.string.watch))
                }
            } else {
                binding.watchTimeTv.text = (historyBean.watchTime + AppUtils.getLocalString(R.string.watch))
            }
            binding.editButtonFl.visibility = if (isOpen) View.VISIBLE else View.GONE
            // The icon follows the current isSelect value, so a recycled row shows the correct
            // state.
            val editIcon = if (historyBean.isSelect) R.mipmap.edit_yes else R.mipmap.edit_no
            binding.editButtonIv.setBackgroundResource(editIcon)

            binding.editButtonFl.setOnClickListener {
                // The icon is picked from the old flag before the flag flips, so it ends up
                // matching the new state.
                val edit = if (historyBean.isSelect) R.mipmap.edit_no else R.mipmap.edit_yes
                binding.editButtonIv.setBackgroundResource(edit)
                historyBean.isSelect = !historyBean.isSelect
                listener?.selectNum(0)
            }
            // In edit mode a row tap toggles selection like the button does; otherwise it routes
            // to the video detail screen with albumId passed as "videoId".
            binding.root.setOnClickListener {
                if (isOpen) {
                    val edit = if (historyBean.isSelect) R.mipmap.edit_no else R.mipmap.edit_yes
                    binding.editButtonIv.setBackgroundResource(edit)
                    historyBean.isSelect = !historyBean.isSelect
                    listener?.selectNum(0)
                } else {
                    val bundle = Bundle()
                    bundle.putInt("videoId", historyBean.albumId)
                    ARouter.getInstance()
                            .build("/activity/videoDetail")
                            .with(bundle)
                            .navigation()
                }

            }
        }

    }

    inner class EmptyVH(private val binding: ItemEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(){
            if (isEmptyShow){
                binding.root.visibility = View.VISIBLE
                binding.emptyTipsTv.text = AppUtils.getLocalString(R.string.history_empty)
            }else
                binding.root.visibility = View.INVISIBLE
        }
    }
}
