/*
 * Shows one row per album of finished downloads from a SparseArray of EpisodeDownloadEntity, with
 * title, video count, total size, cover image and a divider between rows. The public isShowCheck
 * flag picks how a tap behaves. In selection mode a tap flips the entity's own isSelected and
 * repaints its check box. Otherwise the tap posts the entity on the default EventBus. Selection
 * lives on the entities, so it survives row recycling, but a change to isShowCheck shows on rows
 * only when they are bound again.
 */
package com.sollano.download.adapter

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.tormeria.download.tool.MathUtils
import com.sollano.common.db.entity.EpisodeDownloadEntity
import com.sollano.common.tools.ImageUtils
import com.sollano.download.R

import org.greenrobot.eventbus.EventBus

class DlFinishAlbumAdapter(var isShowCheck: Boolean, private var downloads: SparseArray<EpisodeDownloadEntity>) :
    RecyclerView.Adapter<DlFinishAlbumAdapter.DownloadViewHolder>() {

    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val mInflater = LayoutInflater.from(parent.context)
        var view: View = mInflater.inflate(R.layout.item_dl_finish_list, parent, false)
        return DownloadViewHolder(view)
    }


    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        // valueAt walks the SparseArray by index, and SparseArray keeps its keys in ascending
        // order, so with keys 7 and 3 position 0 shows the entity stored under key 3.
        val item = downloads.valueAt(position)
        holder.tvName?.text = item.albumTitle
        holder.tvCount?.text = String.format("%d个视频", item.albumCount)
        holder.tvSize?.text = MathUtils.getStoreSize(item.albumTotalLength)
        // Every row but the last shows a divider: with 3 albums, positions 0 and 1 show it and
        // position 2 hides it.
        if (position < itemCount - 1) {
            holder.divider?.visibility = View.VISIBLE
        } else {
            holder.divider?.visibility = View.GONE
        }
        // Both drawables are set on every bind because a recycled holder still shows the state of
        // its earlier item.
        if (item.isSelected){
            holder.checkView?.setBackgroundResource(R.drawable.dl_ic_dl_checked)
        }else{
            holder.checkView?.setBackgroundResource(R.drawable.dl_ic_dl_uncheck)
        }

        if (isShowCheck) {
            holder.checkView?.visibility = View.VISIBLE
        } else {
            holder.checkView?.visibility = View.GONE
        }
        // A layout without iv_dl makes this bind throw.
        ImageUtils.loadImageCenterCrop(holder.iv ?: throw NullPointerException(),item.albumImage)
        // The listener is set again on each bind, so it always acts on the item bound last to this
        // holder.
        holder.layoutFinish?.setOnClickListener {
            if (isShowCheck){
                // This line alone flips the flag, and the branch below only matches the drawable
                // to the new value.
                item.isSelected = !item.isSelected
                if (item.isSelected) {
                    item.isSelected = true
                    holder.checkView?.setBackgroundResource(R.drawable.dl_ic_dl_checked)
                } else {
                    item.isSelected = false
                    holder.checkView?.setBackgroundResource(R.drawable.dl_ic_dl_uncheck)
                }
            }else{
                // Subscribers to EpisodeDownloadEntity events get the tapped album's entity
                // itself.
                EventBus.getDefault().post(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return downloads.size()
    }

    /**
     * Looks up each row view once per holder; the fields are nullable because findViewById gives
     * null when the layout has no view with that id.
     */
    class DownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView? = itemView.findViewById(R.id.tvDlName)
        var tvCount: TextView? = itemView.findViewById(R.id.tvDlCount)
        var iv: ImageView? = itemView.findViewById(R.id.iv_dl)
        var divider: View? = itemView.findViewById<View>(R.id.divider)
        var tvSize: TextView? = itemView.findViewById<TextView>(R.id.tvDlSize)
        var checkView: View? = itemView.findViewById<View>(R.id.viewCheck)
        var btnClick: View? = itemView.findViewById(R.id.btnClick)
        var layoutFinish: View? = itemView.findViewById(R.id.layoutFinish)

    }
}
