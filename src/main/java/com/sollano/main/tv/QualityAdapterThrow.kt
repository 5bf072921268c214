/*
 * Shows the available video quality options as rows in a RecyclerView and reports the position of
 * a tapped row to `onItemClickListener`. Each row's label comes from `VideoUtils.getVideoQuality`
 * applied to the option's height. The holder looks up its views once, when it is created, so
 * binding only sets the text and the click handler.
 */
package com.sollano.main.tv

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sollano.common.share.VimeoQualityBean
import com.sollano.download.R
import com.sollano.download.tools.VideoUtils

/**
 * 分辨率适配器
 */

class QualityAdapterThrow(private val videoUrls: ArrayList<VimeoQualityBean>) : RecyclerView.Adapter<QualityAdapterThrow.QualityHolder>() {

    var onItemClickListener:OnItemClickListener?=null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.dl_item_quailty, parent, false)
        return QualityHolder(inflate)
    }

    override fun onBindViewHolder(holder: QualityHolder, position: Int) {

        // Rows at or beyond the end of the list get no text and no click handler.
        if(position<videoUrls.size) {
            val bean = videoUrls[position]
            // A null height is passed as 0.
            holder.tvEpisode?.text = VideoUtils.getVideoQuality(bean.height ?: 0)

            holder.itemViewRoot?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                   // Reports the position captured when the row was bound. If no listener is set,
                   // taps do nothing.
                   onItemClickListener?.onItemClick(position)
                }
            })
        }
    }

    override fun getItemCount(): Int = videoUrls.size

    class QualityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemViewRoot: View? = null
        var tvEpisode: TextView? = null
        var resourceIv:ImageView?=null
        init {
            this.itemViewRoot = itemView
            this.tvEpisode = itemView.findViewById(R.id.tvQuality)
            this.resourceIv = itemView.findViewById(R.id.resource_icon_iv)
        }
    }

    interface OnItemClickListener{
        fun onItemClick(pos:Int)
    }

}
