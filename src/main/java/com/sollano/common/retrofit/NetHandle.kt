/*
 * Decides whether a response may be used. Null or status 2 returns false, and status 2 also clears
 * SPUtils storage and routes to /me_activity/login. Any other status, such as 0 or 1, returns
 * true.
 */
package com.sollano.common.retrofit

import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.tools.SPUtils

class NetHandle {
    companion object {
        fun handleResponse(response: BaseResponse?): Boolean {
            if (response == null) {
                return false
            }
            if (response.status == 2) {
                SPUtils.getInstance().clearSp()
                ARouter.getInstance().build("/me_activity/login").navigation()
                return false
            }
            return true
        }
    }
}
