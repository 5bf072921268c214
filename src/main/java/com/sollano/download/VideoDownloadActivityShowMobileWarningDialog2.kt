/*
 * Click listener that dismisses the wrapped SwitchWifiDialog and does nothing else.
 */
package com.sollano.download

import android.view.View
import com.sollano.download.tools.SwitchWifiDialog

internal class VideoDownloadActivityShowMobileWarningDialog2(
    private val dialog: SwitchWifiDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
