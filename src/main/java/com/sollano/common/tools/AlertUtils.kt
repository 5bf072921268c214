package com.sollano.common.tools

import android.widget.Toast
import com.sollano.common.base.BaseApplication

/**
 * Short messages to the user.
 */
object AlertUtils {

    /**
     * Shows the message as a short Toast.
     */
    @JvmStatic
    fun alert(msg: String) {
        Toast.makeText(BaseApplication.application, msg, Toast.LENGTH_SHORT).show()
    }
}
