/*
 * Test screen that only inflates activity_video1 through data binding and keeps the binding; it
 * starts no playback itself.
 */
package com.sollano.videoplayer.test

import android.databinding.DataBindingUtil
import android.os.Bundle
import com.sollano.common.base.BaseActivity
import com.sollano.videoplayer.R
import com.sollano.videoplayer.databinding.ActivityVideo1Binding

class Video1Activity : BaseActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil, so any access before that throws.
     */
    private lateinit var binding: ActivityVideo1Binding
    private val url = "https://player.vimeo.com/external/328441424.m3u8?s=YOUR_SIGNATURE&oauth2_token_id=YOUR_TOKEN_ID"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video1);

    }
}
