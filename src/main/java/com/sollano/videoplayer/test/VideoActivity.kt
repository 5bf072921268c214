/*
 * Test screen that hosts a VideoPlayerView. onCreate sets the status bar theme, binds the layout
 * and logs a formatted time. Back presses go to the player first, and playback stops whenever the
 * activity stops.
 */
package com.sollano.videoplayer.test

import android.databinding.DataBindingUtil
import android.os.Bundle
import com.sollano.common.base.BaseActivity
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.TimeUtils
import com.sollano.common.tools.statusBar.StatusBarUtil
import com.sollano.videoplayer.R
import com.sollano.videoplayer.VideoPlayerView
import com.sollano.videoplayer.databinding.ActvivityVideoTestBinding

class VideoActivity : BaseActivity() {

    private lateinit var binding: ActvivityVideoTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarDarkTheme(this, false)
        binding = DataBindingUtil.setContentView(this, R.layout.actvivity_video_test);
        setProgress()
    }

    fun setProgress() {
        // Only logs what TimeUtils returns for a fixed input; the result never reaches the player.
        val time = TimeUtils.getHMSTime(5714000L)
        LogCat.e("time: ${time.toString()}")
    }

    override fun onBackPressed() {
        // The activity closes only when the player's isOnBackPressed returns true; otherwise the
        // press is left to the player.
        if (findViewById<VideoPlayerView>(R.id.videoPlayer)!!.isOnBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every onStop, not only on destroy.
        binding.videoPlayer.stopPlayback()
    }
}
