/*
 * Shows the finished episodes of one download list from an ArrayList of EpisodeDownloadEntity,
 * with episode title, watched status, size, cover image and a divider between rows. As in the
 * album list, isShowCheck switches a tap between two behaviours. In selection mode it toggles the
 * entity's isSelected and its check box. Otherwise it stores the tapped position in selectPos and
 * opens the download player route through ARouter with the entity's downloadId. Both getItemCount
 * and onBindViewHolder read the public downloads list, so changes to it show only after the
 * adapter is notified.
 */
package com.sollano.download.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.download.tool.MathUtils
import com.sollano.common.db.entity.EpisodeDownloadEntity
import com.sollano.common.tools.ImageUtils
import com.sollano.download.R

import java.util.ArrayList

class DlFinishEpisodeAdapter(var isShowCheck: Boolean, var downloads: ArrayList<EpisodeDownloadEntity>) :
    RecyclerView.Adapter<DlFinishEpisodeAdapter.DownloadViewHolder>() {

    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Holds the position of the row last tapped outside selection mode. It starts at 0, so before
     * any tap it can't be told apart from a tap on the first row.
     */
    var selectPos = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        var view: View = mInflater.inflate(R.layout.item_dl_finish_episode, parent, false)
        return DownloadViewHolder(view)
    }


    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        // A position past the end of the list binds nothing, so the holder keeps whatever it
        // showed before.
        if (position < downloads.size) {
            val item = downloads[position]
            holder.tvName?.text = String.format("第%s集", item.title)
            val color: Int
            // Only a playProgress of exactly 0 counts as unwatched and is shown in grey. Any other
            // value, negative ones included, is shown as watched in blue.
            if (item.playProgress == 0L) {
                holder.tvPlayStatus?.text = "未观看"
                color = Color.parseColor("#9B9B9B")
            } else {
                color = Color.parseColor("#4488F0")
                holder.tvPlayStatus?.text = "已观看"
            }
            // The colour is set on every bind so a recycled row never keeps the colour of its
            // earlier episode.
            holder.tvPlayStatus?.setTextColor(color)
            holder.tvSize?.text = MathUtils.getStoreSize(item.totalLength)
            // As in the album list, with 4 episodes positions 0 to 2 show the divider and position
            // 3 hides it.
            if (position < itemCount - 1) {
                holder.divider?.visibility = View.VISIBLE
            } else {
                holder.divider?.visibility = View.GONE
            }
            // The check drawable follows the entity's flag, so a selection made before the row
            // scrolled away comes back when it is bound again.
            if (item.isSelected) {
                holder.checkView?.setBackgroundResource(R.drawable.dl_ic_dl_checked)
            } else {
                holder.checkView?.setBackgroundResource(R.drawable.dl_ic_dl_uncheck)
            }

            if (isShowCheck) {
                holder.checkView?.visibility = View.VISIBLE
            } else {
                holder.checkView?.visibility = View.GONE
            }
            ImageUtils.loadImageCenterCrop(holder.iv ?: throw NullPointerException(), item.image)
            // Item and position are captured when the row is bound, and a rebind replaces this
            // listener.
            holder.layoutFinish?.setOnClickListener {
                if (isShowCheck) {
                    // The flag is flipped here, and the branch that follows only picks the
                    // matching drawable.
                    item.isSelected = !item.isSelected
                    if (item.isSelected) {
                        item.isSelected = true
                        holder.checkView?.setBackgroundResource(R.drawable.dl_ic_dl_checked)
                    } else {
                        item.isSelected = false
                        holder.checkView?.setBackgroundResource(R.drawable.dl_ic_dl_uncheck)
                    }
                } else {
                    selectPos = position
                    // The player receives the entity's downloadId as a long under the key videoId.
                    ARouter.getInstance()
                        .build("/activity/downloadPlayer")
                        .withLong("videoId", item.downloadId)
                        .navigation()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return downloads.size
    }

    /**
     * tvPlayStatus reuses the tvDlCount view, and layoutFinish is found by layout_finish here,
     * while the album row uses layoutFinish.
     */
    class DownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView? = itemView.findViewById(R.id.tvDlName)
        var layoutFinish: View? = itemView.findViewById(R.id.layout_finish)
        var tvPlayStatus: TextView? = itemView.findViewById(R.id.tvDlCount)
        var iv: ImageView? = itemView.findViewById(R.id.iv_dl)
        var divider: View? = itemView.findViewById<View>(R.id.divider)
        var tvSize: TextView? = itemView.findViewById<TextView>(R.id.tvDlSize)
        var checkView: View? = itemView.findViewById<View>(R.id.viewCheck)
        var btnClick: View? = itemView.findViewById(R.id.btnClick)
    }
}
