/*
 * Helpers for clip playback views: showing a cover placed two levels above the player, detaching a
 * view from its parent, and formatting a play count.
 */
package com.sollano.main.clip

import android.view.View
import android.view.ViewGroup
import com.sollano.common.tools.AppUtils
import com.sollano.main.R
import com.sollano.videoplayer.clip.ClipVideoPlayer
import java.text.DecimalFormat

object PlayerUtils {

    //正在播放的页面，显示截屏封面图
    fun showCover(oldPlayer: ClipVideoPlayer?) {
        // The cover is looked up in the player's grandparent; if a parent is not a ViewGroup or
        // the view is absent, nothing happens.
        val parent = oldPlayer?.parent
        if (parent is ViewGroup) {
            val parent1 = parent.getParent()
            if (parent1 is ViewGroup) {
                val cover = parent1.findViewById<ViewGroup>(R.id.video_cover_rl)
                cover?.visibility = View.VISIBLE
            }
        }
    }

    //将播放器从父布局中移除
    fun removeSelfFromParent(player: View?) {
        if (player != null) {
            val par = player.getParent()
            if (par is ViewGroup) {
                par.removeView(player)
            }
        }
    }

    fun getPlayTimes(watchTimes: Double): String {
        // The pattern always gives one decimal with an optional integer part: 3.456 becomes "3.5",
        // 0.5 becomes ".5".
        val format = DecimalFormat("###.0")
        return String.format(AppUtils.getLocalString(R.string.play_times), "${format.format(watchTimes)}")
    }
}
