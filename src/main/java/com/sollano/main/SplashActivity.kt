package com.sollano.main

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.Constants
import com.sollano.common.base.BaseActivity
import com.sollano.main.databinding.ActivitySplashBinding
import com.sollano.main.mvvm.viewmodel.SplashViewModel

/**
 * The launcher: shows the splash, removes the apk folder of an earlier upgrade, then opens
 * MainActivity and closes.
 */
class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    private val handler = Handler(Looper.getMainLooper())

    private val openMain = Runnable {
        ARouter.getInstance().build(Constants.PATH_ACTIVITY_MAIN).navigation(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A second launch into a running task was already finished by BaseActivity.
        if (isFinishing) {
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        getViewModel(SplashViewModel::class.java).deleteApkFile()
        handler.postDelayed(openMain, SPLASH_TIME)
    }

    override fun onDestroy() {
        handler.removeCallbacks(openMain)
        super.onDestroy()
    }

    companion object {
        const val SPLASH_TIME = 1500L
    }
}
