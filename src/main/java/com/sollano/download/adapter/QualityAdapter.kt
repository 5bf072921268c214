/*
 * Shows the qualities of a video, one row per VideoUrlInfo. Each row has a label derived from the
 * stream height and an icon loaded from iconUrl. Tapping a row passes only its position to
 * onItemClickListener, so the caller maps that position back into its own list.
 */
package com.sollano.download.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sollano.common.tools.ImageUtils
import com.sollano.download.R
import com.sollano.download.mvvm.VideoPlayBean
import com.sollano.download.tools.VideoUtils

class QualityAdapter(private val videoUrls: ArrayList<VideoPlayBean.VideoUrlInfo>) : RecyclerView.Adapter<QualityAdapter.QualityHolder>() {
    var onItemClickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityHolder {
        return QualityHolder(LayoutInflater.from(parent.context).inflate(R.layout.dl_item_quailty, parent, false))
    }


    override fun onBindViewHolder(holder: QualityHolder, position: Int) {
       // A position past the end of videoUrls leaves the row as inflated, without text, icon or
       // click handling.
       if(position < videoUrls.size) {
           val info = videoUrls[position]
           // A missing height is passed as 0.
           holder.tvEpisode?.text = VideoUtils.getVideoQuality2(info.height ?: 0)
           ImageUtils.loadImage(holder.resourceIv, info.iconUrl)
           holder.itemViewRoot?.setOnClickListener { v -> onItemClickListener?.onItemClick(position) }
       }
    }

    override fun getItemCount(): Int {

        return videoUrls.size
    }


     class QualityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var itemViewRoot :View?
        var tvEpisode: TextView? = itemView.findViewById(R.id.tvQuality)
        var resourceIv: ImageView? = itemView.findViewById(R.id.resource_icon_iv)

         init {

             // itemViewRoot is the whole row, so the click listener covers both the label and the
             // icon.
             itemViewRoot = itemView
         }
    }

    interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }
}
