/*
 * Lists a video's episodes for download, one row per VideoPlayBean. The isAlbumType flag is fixed
 * at construction. It picks the row layout, and it decides whether a row shows a 1-based episode
 * number or the item title. Each row's icon follows the item's rxstatus. A tap reaches
 * onItemClickListener only while that status is null.
 */
package com.sollano.download.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tormeria.download.downloader.RxStatus
import com.sollano.common.base.BaseApplication
import com.sollano.common.tools.AlertUtils
import com.sollano.download.R
import com.sollano.download.mvvm.VideoPlayBean

class DownloadAdapter(private val isAlbumType: Boolean, private val videoPlayList: ArrayList<VideoPlayBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClickListener: OnItemClickListener? = null
    /**
     * Both layouts go into AlbumTypeHolder, so each must contain tvEpisode and downloadStatus
     * views. If either is missing, its field is null and its update is skipped.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

         if (isAlbumType) {
             val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_download_album, parent, false)
             return AlbumTypeHolder(view)
         } else {
             val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_download_zy, parent, false)
             return AlbumTypeHolder(view)
         }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoPlayBean = videoPlayList[position]
        // The cast holds because onCreateViewHolder only ever creates AlbumTypeHolder.
        val albumHolder = holder as AlbumTypeHolder
        if (isAlbumType) {
            // Album rows are numbered from 1, so position 0 shows "1".
            albumHolder.tvEpisode?.text = (position + 1).toString()
        }else{
            albumHolder.tvEpisode?.text = videoPlayBean.title
        }
        // READY and RUNNING share the in-progress icon, and ERROR and CANCEL reuse the idle icon.
        // A null status gives no icon.
        val imageRes = when (videoPlayBean.rxstatus) {
            RxStatus.IDLE -> R.drawable.dl_ic_idle
            RxStatus.READY -> R.drawable.dl_ic_downing
            RxStatus.RUNNING -> R.drawable.dl_ic_downing
            RxStatus.COMPLETE -> R.drawable.dl_ic_dl_finish
            RxStatus.ERROR -> R.drawable.dl_ic_idle
            RxStatus.CANCEL -> R.drawable.dl_ic_idle
            else -> null
        }
        // Resource 0 clears the background, so a recycled row drops the previous item's icon.
        albumHolder.downloadStatus?.setBackgroundResource(imageRes?:0)
        albumHolder.tvEpisode?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only items without a download status can be added; others show an alert
                    if(videoPlayBean.rxstatus == null) {
                        onItemClickListener?.onItemClick(position, videoPlayBean)
                    }else{
                        AlertUtils.alert(BaseApplication.application.resources.getString(R.string.alert_dl_has_add))
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int {

        return videoPlayList.size
    }


     class AlbumTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvEpisode: TextView? = itemView.findViewById(R.id.tvEpisode)
        var downloadStatus: View? = itemView.findViewById(R.id.downloadStatus)
    }

    interface OnItemClickListener {
        fun onItemClick(pos: Int, videoPlayBean: VideoPlayBean)
    }
}
