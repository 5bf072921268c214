/*
 * Plays a finished download from local storage and lets the user cast it to a TV through
 * LelinkHelper. onCreate resolves the download record to a file, then either starts local playback
 * or restores the casting controls when LelinkHelper still holds this download's id as the one
 * being cast. Casting runs as a chain of events: a chosen device arrives over EventBus, the view
 * model connects after a short delay, a connect event triggers throwToTv, and data events then
 * drive play state, progress and the end of the cast. LelinkHelper is the state shared with later
 * visits, so onPause writes the player's state back into it.
 */
package com.sollano.main.download

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.tormeria.download.downloader.db.RXDlRoomDatabase
import com.sollano.common.base.BaseActivity
import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.share.LelinkHelper
import com.sollano.common.share.ThrowConncetEvent
import com.sollano.common.share.ThrowDataEvent
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.LogCat
import com.sollano.common.tools.ScreenUtils
import com.sollano.main.R
import com.sollano.videoplayer.VideoPlayerView
import com.sollano.videoplayer.VideoTrackInfo
import com.sollano.videoplayer.share.IThrowTvListener
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述:
 * 播放页面
 */
@Route(path = "/activity/downloadPlayer")
class DownloadPlayerActivity : BaseActivity() {
    companion object {
        const val TAG = "DownloadPlayer"
    }

    private var videoPath: String? = null
    private var videoTitle: String? = null
    private var viewModel: DownloadPlayerViewModle? = null
    private var isPause = false
    private var progressTime = 0//投屏进度更新次数
    private var currentPositionOfThrow: Long = 0//当前进度
    /**
     * Id of the download record, read from the "videoId" extra. It is also the value written to
     * LelinkHelper as the cast download id and the key for the episode row in update.
     */
    private var downloadId = 0L
    private val videoPlayer: VideoPlayerView by lazy { findViewById<VideoPlayerView>(R.id.videoPlayer)!! }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_player)
        ScreenUtils.hideBottomBar(this, true)
        // Registration happens before the early finish() checks below, so the unregister in
        // onDestroy still has a matching register when the file can't be played.
        EventBus.getDefault().register(this)
        // -1 is returned when the extra is missing, and any id not above zero is rejected.
        downloadId = intent.getLongExtra("videoId", -1)
        if (downloadId <= 0) {
            AlertUtils.alert("下载文件出错，无法正常播放！")
            finish()
            return
        }
        val task = RXDlRoomDatabase.getInstance().rxDownloadDao.queryTask(downloadId)
        if (task == null) {
            AlertUtils.alert("下载文件出错，无法正常播放！")
            finish()
            return
        }
        if (TextUtils.isEmpty(task.parentPath) || TextUtils.isEmpty(task.fileName)) {
            AlertUtils.alert("下载文件出错，无法正常播放！")
            finish()
            return
        }
        // The playable file is parentPath joined with fileName; a missing or zero-length file
        // counts as a failed download.
        val file = File(task.parentPath, task.fileName)
        if (file.exists() == false || file.length() == 0L) {
            AlertUtils.alert("下载文件出错，无法正常播放！")
            finish()
            return
        }

        videoPath = file!!.absolutePath
        if (TextUtils.isEmpty(videoPath)) {
            return
        }
        if (!File(videoPath).exists()) {
            return
        }

        videoTitle = file!!.name

        videoPlayer!!.cancelFullScreen()
        videoPlayer!!.setOnVideoCompleteListener {
            return@setOnVideoCompleteListener false
        }
        viewModel = getViewModel(DownloadPlayerViewModle::class.java)

        initThrowListener()
        // -1000 is the value written whenever a cast ends, so a match here means this same
        // download was still being cast when the screen was last left. The player then shows the
        // TV controls, using the state saved by onPause, instead of playing locally.
        if (LelinkHelper.getInstance().throwDownloadId != -1000L &&
            LelinkHelper.getInstance().throwDownloadId == downloadId) {//当前视频之前在投屏，恢复投屏状态
            LogCat.d("playVideo 当前界面不在投屏状态，但是当前videoID，之前在投屏，需要恢复投屏状态")
            videoPlayer?.setTvName(LelinkHelper.getInstance().tvName, true)
            videoPlayer?.stop()
            videoPlayer?.hideTitle4Throw()
            // With no connected devices recorded, the connect state is forced to 3; otherwise the
            // state saved on the last onPause is reused.
            if (LelinkHelper.getInstance().connectInfos == null ||
                LelinkHelper.getInstance().connectInfos.isEmpty()) {
                videoPlayer?.changeConnectState(3)
            } else {
                videoPlayer?.changeConnectState(LelinkHelper.getInstance().currentConnectState)
            }
            videoPlayer.throwTvPlay(LelinkHelper.getInstance().isPlayState)

        } else {//正常播放
            // Local playback starts at position 0, the same argument slot that throwExitClick
            // fills with currentPositionOfThrow.
            videoPlayer.play(file!!.absolutePath, file!!.name, 0, true, null)
        }
    }

    private fun initThrowListener() {
        videoPlayer?.setIThrowTvListener(object : IThrowTvListener {
            override fun onClickThrowTvPlayOrPause(isPlay: Boolean) {
                // When isPlay is true the cast is paused, otherwise it is resumed, so the flag is
                // treated as the state being toggled.
                if (isPlay) {
                    LelinkHelper.getInstance().pause()
                } else {
                    LelinkHelper.getInstance().resume()
                }
            }

            override fun onThrowProgress(progress: Int) {
                LogCat.d("onThrowProgress progress=$progress")
                // The bar's progress value is sent unchanged to the TV as the seek target.
                LelinkHelper.getInstance().seekTo(progress)
            }

            override fun onThrowSwitchQualityClick() {
                LogCat.d("onThrowSwitchQualityClick 切换分辨率")
            }

            override fun onThrowSwitchDeviceClick() {
                LogCat.d("onThrowSwitchDeviceClick 切换设备")
                throwSwitchDeviceClick()
            }

            override fun onClaritySelectUser(index: Int) {
            }

            override fun onThrowExitClick() {
                LogCat.d("onThrowExitClick 退出投屏")
                throwExitClick()
            }

            override fun onClarityChanged(clarity: VideoTrackInfo) {

            }
        })
    }

    /**
     * 退出投屏
     */
    private fun throwExitClick() {
        // Tears down the cast, then resumes local playback from currentPositionOfThrow, the last
        // TV position in milliseconds. Resetting the cast download id keeps onCreate from
        // restoring cast mode on the next visit.
        LogCat.d("throwExitClick")
        releaseLelinkTv()
        videoPlayer?.play(videoPath, videoTitle, currentPositionOfThrow, false, null)
        videoPlayer?.resume()
        videoPlayer?.setTvName("", false)
        LelinkHelper.getInstance().setThrowDownloadId(-1000)
    }

    /**
     * 切换设备
     */
    private fun throwSwitchDeviceClick() {
        ARouter.getInstance().build("/video_activity/throw_tv").navigation()
    }

    /**
     * 更新数据库
     */
    private fun update() {
        // The episode row is looked up by the download id and given the player's current progress;
        // nothing is stored when no row exists.
        val it = AppRoomDatabase.getInstance().episodeDao().queryEpisode(downloadId)
        if (it != null) {
            it.playProgress = videoPlayer.currentProgress
            AppRoomDatabase.getInstance().episodeDao().update(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // isPause is set only by onPause, so the player is resumed only when coming back from a
        // pause and not on the first onResume after onCreate.
        if (isPause) {
            videoPlayer.resume()
            isPause = false
        }
        setThrowIconVisible(false)
    }

    override fun onPause() {
        super.onPause()
        update()
        isPause = true
        videoPlayer.pause()
        // Saving connect and play state into the shared LelinkHelper lets onCreate restore the
        // cast controls when this download is opened again.
        LelinkHelper.getInstance().currentConnectState = videoPlayer.fetchConnectState()
        LelinkHelper.getInstance().setPlayState(videoPlayer.fetchPlayState())
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.stopPlayback()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThrowClickEvent(event: LelinkServiceInfo) {
        LogCat.d("onThrowClickEvent")
        // Any earlier cast is torn down before connecting to the newly chosen device, and local
        // playback is stopped so only the TV plays.
        releaseLelinkTv()
        LelinkHelper.getInstance().tvName = event.name
        videoPlayer?.stop()
        videoPlayer?.hideTitle4Throw()
        viewModel?.connectTv(event)

    }

    private fun releaseLelinkTv() {
        // Clears the cast fields kept in the shared LelinkHelper, takes the player out of throw
        // mode, then stops, disconnects, deletes and releases the cast session in that order. The
        // cast download id is left to the callers to reset.
        LelinkHelper.getInstance().setVideoID(-1000)
        LelinkHelper.getInstance().videoUrl = null
        LelinkHelper.getInstance().tvName = null
        LelinkHelper.getInstance().currentPlayTitle = null
        videoPlayer?.exitThrowModel()
        LelinkHelper.getInstance().stop()
        LelinkHelper.getInstance().disConnectAll()
        LelinkHelper.getInstance().deleteAll()
        LelinkHelper.getInstance().release()
    }

    /**
     * 状态更改事件
     */
    @Subscribe
    fun onLeConnectEvent(event: ThrowConncetEvent) {
        val serviceInfo = event.serviceInfo
        val extra = event.extra
        val what = event.what
        // The event type selects the handler: 100 goes to onConnect, 200 to onDisconnect and 300
        // to onStartConnecting; other types are ignored.
        when (event.type) {
            200 -> onDisconnect(serviceInfo, what, extra)
            100 -> onConnect(serviceInfo, extra)
            300 -> onStartConnecting(serviceInfo)
            else -> {
            }
        }
    }

    fun onStartConnecting(info: LelinkServiceInfo) {
        LogCat.d("ITvConnectListener onStartConnecting 连接中")
        videoPlayer?.changeConnectState(4)
    }

    fun onConnect(serviceInfo: LelinkServiceInfo, extra: Int) {
        LelinkHelper.getInstance().tvName = serviceInfo.name
        LogCat.d("ITvConnectListener onConnect 连接成功")
        videoPlayer?.changeConnectState(1)
        videoPlayer?.setTvName(serviceInfo.name, false)
        // A successful connection immediately starts casting the current file.
        throwToTv(videoPath!!, videoTitle)
        LogCat.d("onConnect 连接成功后开始投屏当前videoPath= $videoPath")
    }

    fun throwToTv(path: String, videoTitle: String?) {
        LelinkHelper.getInstance().currentPlayTitle = videoTitle
        // Recording downloadId as the cast download is what the restore branch in onCreate checks.
        // The player's current progress is passed on, so the TV can continue from it.
        LelinkHelper.getInstance().setThrowDownloadId(downloadId)
        viewModel?.performThrowTv(path, videoPlayer?.fetchCurrentProgress4Throw() ?: 0)
    }

    fun onDisconnect(serviceInfo: LelinkServiceInfo, what: Int, extra: Int) {
        LogCat.d("ITvConnectListener onDisconnect 连接断开 what=$what")
        // The code 212000 selects state 3 and every other code selects state 2; extra is not read.
        if (what == 212000) {
            videoPlayer?.changeConnectState(3)
        } else {
            videoPlayer?.changeConnectState(2)
        }
    }

    @Subscribe
    fun onLeDataEvent(event: ThrowDataEvent) {
        var info: Any? = event.info
        when (event.state) {
            // States 10 to 12 are accepted and ignored.
            10,
            11,
            12 -> {
            }
            20 -> { //开始播放状态
                videoPlayer?.throwTvPlay(true)
                LogCat.d("DownloadPlayerToastUtil 开始播放")
            }
            21 -> {//暂停
                LogCat.d("DownloadPlayerToastUtil 暂停播放")
                videoPlayer?.throwTvPlay(false)
            }
            22 -> {//播放完成
                LogCat.d("DownloadPlayerToastUtil 播放完成")
                // A finished cast clears the cast id, tears down the session and closes the
                // screen.
                LelinkHelper.getInstance().setThrowDownloadId(-1000)
                releaseLelinkTv()
                finish()
            }
            23 -> {
                videoPlayer?.changeConnectState(3)
                videoPlayer?.throwTvPlay(false)
            }
            25 -> {//更新进度
                videoPlayer?.changeConnectState(1)
                LogCat.d("DownloadPlayercallback position update:" + info)
                // info is read as a LongArray holding the total time first and then the current
                // time. The current time is multiplied by 1000 for currentPositionOfThrow, so 125
                // becomes 125000 ms.
                val result = (info as LongArray)
                val totalTime = result[0]
                val curTime = result[1]
                currentPositionOfThrow = curTime * 1000//单位毫秒
                LogCat.d("DownloadPlayerToastUtil 总长度：${totalTime} 当前进度:${curTime}")
                videoPlayer?.setThrowMaxAndProgress(totalTime.toInt(), curTime.toInt())
                progressTime++
                if (totalTime - curTime == 2L && totalTime > 600 && progressTime > 3) {//投屏完成
                    LelinkHelper.getInstance().setThrowDownloadId(-1000)
                    releaseLelinkTv()
                    finish()
                }
            }
            else -> {
            }
        }
    }
}
