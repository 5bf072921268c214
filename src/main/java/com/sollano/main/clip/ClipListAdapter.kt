/*
 * RecyclerView adapter that shows each SimpleVideoInfo in the supplied list as a data-bound row
 * sized to 16:9 of the screen width. onCreateViewHolder inflates the binding, and onBindViewHolder
 * passes the item at that position to ClipViewHolder.bind. bind sets the cover, title and play
 * count, and wires the cover and share click listeners. Both clicks go to the optional mListener
 * and are ignored while it is null.
 */
package com.sollano.main.clip

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.ImageUtils
import com.sollano.main.R
import com.sollano.main.databinding.ItemClipNewBinding

/**
 * 剪辑录像Adapter
 * Description:ClipListAdapter
 */
class ClipListAdapter(private val context: Context,
                      private val simpleInfoList: ArrayList<SimpleVideoInfo>) : RecyclerView.Adapter<ClipListAdapter.ClipViewHolder>() {

    /**
     * The host sets this listener; until it does, cover and share taps do nothing.
     */
    var mListener: IClipItemClickListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ClipViewHolder {
        val binding: ItemClipNewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_clip_new, viewGroup, false)
        return ClipViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ClipViewHolder, position: Int) {
        viewHolder.bind(simpleInfoList[position], position)
    }

    override fun getItemCount(): Int {
        return simpleInfoList.size
    }

    inner class ClipViewHolder(val binding: ItemClipNewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(videoInfo: SimpleVideoInfo, position: Int) {

            // 16:9
            val ratio = 0.5625f
            val deviceWidth = AppUtils.deviceWidth()

            val relativeLayout = binding.videoRl
            val relativeParams = relativeLayout.layoutParams
            relativeParams.width = deviceWidth
            // The height is the width times 0.5625, so a 1080-pixel-wide device gives a
            // 607-pixel-high container after truncation.
            relativeParams.height = (deviceWidth * ratio).toInt()
            // Assigning layoutParams back makes the view pick up the changed size.
            binding.videoRl.layoutParams = relativeParams

            // 设置封面
            ImageUtils.loadImageNormal(binding.videoCoverIv, videoInfo.picture)
            // 设置标题
            binding.videoTitle.text = videoInfo.name
            // 播放次数
            binding.watchTimesTv.text = PlayerUtils.getPlayTimes(videoInfo.watchTimes)

            // 点击
            binding.videoCoverIv.setOnClickListener {
                // A missing or empty playUrl shows an error alert instead of calling the listener,
                // which keeps the playUrl!! below from throwing.
                if (TextUtils.isEmpty(videoInfo.playUrl)) {
                    AlertUtils.alert(AppUtils.getLocalString(R.string.tv_video_load_error_clip))
                } else {
                    if (mListener != null) {
                        mListener!!.itemClick(adapterPosition, videoInfo, videoInfo.playUrl!!, videoInfo.name, binding.videoPlayerRoot, binding.videoCoverRl)
                    }
                }
            }

            // 分享
            binding.shareIv.setOnClickListener {
                if (mListener != null) {
                    mListener!!.shareClick()
                }
            }
        }
    }
}
