/*
 * Hosts the download screens in a Navigation host fragment and moves between them. On creation it
 * may resume pending downloads. While alive it listens on the default EventBus for episode
 * entities and navigates to the finished-download destination for that video. It registers in
 * onResume and unregisters in onDestroy, so events arrive only after the first resume.
 */
package com.sollano.download

import android.os.Bundle
import androidx.navigation.Navigation
import com.alibaba.android.arouter.facade.annotation.Route
import com.tormeria.download.RxDlUtils
import com.tormeria.download.downloader.RxDownload
import com.sollano.common.base.BaseActivity
import com.sollano.common.db.entity.EpisodeDownloadEntity
import com.sollano.common.tools.NetworkUtils
import com.sollano.common.tools.SPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/dl_activity/download_detail")
class DownloadDetailActivity1 : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_detail)
        // With no task running, resume downloads; on mobile data only if the user allows it
        val runningTask = RxDlUtils.getInstance().runningTask
        // Resuming only when no task is running avoids starting a second download, and with no
        // connection nothing is resumed.
        if (runningTask == null) {
            if (NetworkUtils.isNetworkConnected(this)) {
                if (NetworkUtils.isNetMobile(this)) {
                    if (SPUtils.getInstance().isMobileDownload) {
                        RxDownload.getInstance().resume()
                    }
                } else {
                    RxDownload.getInstance().resume()
                }
            }
        }

    }

    /**
     * Hands the toolbar Up action to the nav host so it pops the fragment back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        return Navigation.findNavController(this, R.id.my_nav_host_fragment)
            .navigateUp()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, and the check stops EventBus from
        // refusing a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun onToDlRunningEvent() {
        try {
            // navigate throws if the action is not reachable from the current destination; the
            // exception is only logged, and the screen stays where it is.
            Navigation.findNavController(this, R.id.my_nav_host_fragment)
                .navigate(R.id.action_running_dl)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToRxDlDetailEvent(event: EpisodeDownloadEntity) {
        val bundle = Bundle()
        // The id goes under the key videoId; an entity with videoId 42 yields a bundle holding
        // videoId=42.
        bundle.putInt("videoId", event.videoId)
        Navigation.findNavController(this, R.id.my_nav_host_fragment)
            .navigate(R.id.action_finish, bundle)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
