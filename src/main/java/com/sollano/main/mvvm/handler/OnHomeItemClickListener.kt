/*
 * Opens the video detail route through ARouter with the clicked id, or 0 when the id is null.
 */
package com.sollano.main.mvvm.handler

import com.alibaba.android.arouter.launcher.ARouter

class OnHomeItemClickListener {

    fun onItemClick(id: Int?) {
        ARouter.getInstance().build("/activity/videoDetail").withInt("videoId", id ?: 0).navigation()
    }
}
