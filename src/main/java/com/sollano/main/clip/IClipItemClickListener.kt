package com.sollano.main.clip

import android.widget.FrameLayout
import android.widget.RelativeLayout

/**
 * 剪辑list点击事件
 * Description:IClipItemClickListener
 */

interface IClipItemClickListener {

    /**
     * 整个item的点击，播放视频
     *
     * @param position
     * @param videoInfo
     * @param playUrl
     * @param title
     */
    fun itemClick(position: Int, videoInfo: SimpleVideoInfo, playUrl: String, title: String?, videoPlayerRoot: FrameLayout, videoCoverIv: RelativeLayout)

    /**
     * 分享点击事件
     */
    fun shareClick()
}
