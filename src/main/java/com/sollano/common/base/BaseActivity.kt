/*
 * Base for this app's screens: it sets up the status bar on create, unless
 * ScreenUtils.ignoreHomeLauncher returns true. On its first start it lays a hidden floating icon
 * over the content frame. Each resume then shows or hides that icon from LelinkHelper's videoID
 * and throwDownloadId, unless throwIngClickOther asks to skip one refresh. All resources are
 * scaled through ScreenUtils.adaptScreen with 360. The last error dialog is kept per activity and
 * dismissed on destroy, and ViewModels are scoped to the activity.
 */
package com.sollano.common.base

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.R
import com.sollano.common.dialog.CommonDialog
import com.sollano.common.share.LelinkHelper
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.DialogUtils
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.ScreenUtils
import com.sollano.common.tools.statusBar.StatusBarUtil

/**
 * BaseActivity
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Read only when the runtime class is named VideoDetailActivity, where it is compared with
     * LelinkHelper's videoID to decide whether the icon is hidden.
     */
    var detailVideoId = 0

    /**
     * Stays null until the first onStart, so setThrowIconVisible called earlier has no effect.
     */
    private var throwImageIcon: ImageView? = null
    /**
     * The dialog that showDialog showed last; dismissed in onDestroy.
     */
    protected var errorDialog: CommonDialog? = null

    /**
     * Getter and setter forms of [detailVideoId] and [errorDialog], as some Kotlin callers use them.
     */
    @JvmName("detailVideoIdOf")
    fun getDetailVideoId(): Int = detailVideoId

    @JvmName("detailVideoIdTo")
    fun setDetailVideoId(videoId: Int) {
        detailVideoId = videoId
    }

    @JvmName("errorDialogOf")
    protected fun getErrorDialog(): CommonDialog? = errorDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns true, onCreate stops right after super and skips the status-bar setup
        // below.
        if (ScreenUtils.ignoreHomeLauncher(this)) {
            return
        }
        StatusBarUtil.setRootViewFitsSystemWindows(this, true)
        // The opaque black status bar color is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarColor(this, 0xFF000000.toInt())
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every stop, so this guard adds the icon only once per activity
        // instance.
        if (throwImageIcon != null) {
            return
        }
        val decorView = window.decorView
        // The content FrameLayout holds the layout set by setContentView, and the icon is added as
        // its last child, so it is drawn above that layout.
        val contentView = decorView.findViewById<View>(android.R.id.content) as FrameLayout
        throwImageIcon = ImageView(this)
        throwImageIcon?.setBackgroundResource(R.mipmap.throw_tv_icon)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM or Gravity.END
        // The bottom margin scales with device width; for example, 1080 px gives 1080 × 0.38 =
        // 410.4, which truncates to 410 px.
        params.bottomMargin = (AppUtils.deviceWidth() * 0.38f).toInt()
        params.marginEnd = AppUtils.dp2px(16f)
        contentView.addView(throwImageIcon, params)
        // It starts hidden; handleShowThrowIcon, run from onResume after onStart, decides whether
        // to reveal it.
        throwImageIcon?.visibility = View.GONE
        throwImageIcon?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // When videoID is -1000, the click opens the download player only if
                // throwDownloadId is not -1000L, and otherwise does nothing.
                if (LelinkHelper.getInstance().videoID == -1000) {
                    LogCat.d("当前没有正在网络投屏的视频")
                    if (LelinkHelper.getInstance().throwDownloadId != -1000L) {
                        ARouter.getInstance().build("/activity/downloadPlayer")
                                .withLong("videoId", LelinkHelper.getInstance().throwDownloadId)
                                .navigation()

                    }
                    return
                }
                // In every other case, the click opens the video detail route with the current
                // videoID.
                val bundle = Bundle()
                bundle.putInt("videoId", LelinkHelper.getInstance().videoID)
                ARouter.getInstance().build("/activity/videoDetail").with(bundle).navigation()
            }

        })
    }

    protected fun setThrowIconVisible(visible: Boolean) {
        if (visible) {
            throwImageIcon?.visibility = View.VISIBLE
        } else {
            throwImageIcon?.visibility = View.GONE
        }
    }

    /**
     * 为true时下一次onResume跳过投屏图标的刷新
     */
    protected var throwIngClickOther = false
    /**
     * A true flag skips exactly one refresh and is reset here, so the following resume refreshes
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (throwIngClickOther) {
            throwIngClickOther = false
        } else {
            handleShowThrowIcon()
        }
    }

    /**
     * On other screens the icon shows if either videoID or throwDownloadId differs from -1000. On
     * VideoDetailActivity it is hidden only when videoID equals detailVideoId; for example, with
     * 42 cast, the detail page for 42 hides it and the page for 7 shows it.
     */
    private fun handleShowThrowIcon() {
        if (javaClass.simpleName != "VideoDetailActivity") {
            //video id不等于-1000
            if (LelinkHelper.getInstance().videoID != -1000) {
                setThrowIconVisible(true)
            } else {
                if (LelinkHelper.getInstance().throwDownloadId != -1000L) {
                    setThrowIconVisible(true)
                } else {
                    setThrowIconVisible(false)
                }
            }
        } else {
            if (LelinkHelper.getInstance().videoID == -1000) {
                if (LelinkHelper.getInstance().throwDownloadId != -1000L) {
                    setThrowIconVisible(true)
                } else {
                    setThrowIconVisible(false)
                }
            } else {
                if (LelinkHelper.getInstance().videoID == detailVideoId) {
                    setThrowIconVisible(false)
                } else {
                    setThrowIconVisible(true)
                }
            }
        }
    }

    /**
     * Each call shows a dialog with its own texts and listeners, in place of the one shown before.
     */
    protected open fun showDialog(titleText: String?, msg: String, yesText: String?, yesClickListener: View.OnClickListener, noText: String?, noClickListener: View.OnClickListener?) {
        errorDialog?.dismiss()
        errorDialog = DialogUtils.showCommonDialog(this, titleText, msg, yesText, yesClickListener, noText, noClickListener)
    }

    override fun onDestroy() {
        errorDialog?.let {
            it.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Every resource lookup in the activity passes through this scaling, so sizes come from the
     * adapted Resources.
     */
    override fun getResources(): Resources? {
        return ScreenUtils.adaptScreen(super.getResources(), 360)
    }

    /**
     * Asking twice for the same class returns one instance for as long as this activity's
     * ViewModelStore lives.
     */
    open fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.application))
                .get(modelClass)
    }
}
