/*
 * Click listener that dismisses the wrapped SwitchWifiDialog and then opens the settings screen
 * through its ARouter route path.
 */
package com.sollano.download

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.download.tools.SwitchWifiDialog

internal class VideoDownloadActivityShowMobileWarningDialog1(
    private val dialog: SwitchWifiDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        ARouter.getInstance().build("/me_activity/settings").navigation()
    }

}
