/*
 * Drives the download screens as a user would. It opens them by ARouter route under Robolectric,
 * taps views, and runs the main looper with settle and waitFor. It then checks the views together
 * with the episode rows in the app's database, the engine's task rows and the files in the
 * download folder. Transfers are real, from the stub server. The started and finished helpers
 * store a task and its episode row directly, the way the chooser does, so the hub and running list
 * have data without going through the chooser. Each test begins as a new install on Wi-Fi, with
 * every download table empty and no task held by the engine.
 */
package com.sollano.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollano.AppTestBase;
import com.sollano.common.db.AppRoomDatabase;
import com.sollano.common.db.dao.EpisodeDao;
import com.sollano.common.db.entity.EpisodeDownloadEntity;
import com.sollano.common.tools.SPUtils;
import com.tormeria.download.downloader.RxDownload;
import com.tormeria.download.downloader.RxDownloadStore;
import com.tormeria.download.downloader.RxStatus;
import com.tormeria.download.downloader.RxTask;
import com.tormeria.download.downloader.db.RXDlRoomDatabase;
import com.tormeria.download.m3u8.db.M3DlRoomDatabase;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;

import stubserver.StubServer;

/**
 * The download screens against the stub server: the episode chooser (/dl_activity/video_download,
 * opened by the video page's download button) and the downloads hub (/dl_activity/download_detail)
 * with its running list and finished episodes. Album 201 is a series on Vimeo (3 episodes, 360p
 * and 720p), 202 a series of HLS episodes. Files of the hub's tests come from /dl/ of the stub
 * server (360p: 86400 bytes; "?rate=" sends them slowly).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest extends AppTestBase {

    private static final String DL = "http://videocdn.movies.example/dl/";
    /**
     * Sent slowly, this file keeps a task RUNNING long enough for the screens to show live
     * progress and for taps to pause it.
     */
    private static final String SLOW = DL + "slow/360p.mp4?rate=4000";

    private StubServer server;
    /**
     * The same process-wide engine the screens use, so tests can add, pause and delete tasks
     * behind them.
     */
    private final RxDownload engine = RxDownload.Companion.getInstance();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Wi-Fi by default; the mobile-data tests switch with network before opening a screen.
        network(ConnectivityManager.TYPE_WIFI);
        // The app's preferences are kept in statics: each test is a new install.
        SPUtils.Companion.getInstance().clearSp();
        // Cleared before as well as after, so rows that an earlier class left in these JVM-wide
        // databases never show in the lists.
        clearDownloads();
    }

    @After
    public void tearDown() {
        clearDownloads();
        server.stop();
    }

    // ---- 1. choosing episodes ---------------------------------------------------------------

    @Test
    public void theChooserListsEpisodesAndQualitiesAndTheTappedOnesBecomeStartedTasks() {
        // The chooser loads the album's detail from the stub server, so its episode list fills
        // only after the looper has run.
        Activity chooser = open("/dl_activity/video_download", 201);
        RecyclerView episodes = chooser.findViewById(R.id.recyclerEpisode);
        waitFor(() -> episodes.getChildCount() == 3);
        assertEquals("1", text(episodes.getChildAt(0), R.id.tvEpisode));
        // The chooser starts on quality_3.
        assertEquals(chooser.getString(R.string.quality_3), text(chooser, R.id.tvVideoQuality));

        // The quality bar opens a dialog listing the qualities this album offers, two here.
        chooser.findViewById(R.id.linear_quality).performClick();
        RecyclerView qualities = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        // Lets the dialog's list lay out its rows before they are counted.
        settle();
        assertEquals(2, qualities.getChildCount());
        assertEquals(chooser.getString(R.string.quality_1), text(qualities.getChildAt(0), R.id.tvQuality));
        // Choosing the first entry sets quality_1, which the task url below shows to be the 360p
        // file.
        qualities.getChildAt(0).performClick();
        assertEquals(chooser.getString(R.string.quality_1), text(chooser, R.id.tvVideoQuality));

        // Episodes one and three are tapped; each tap adds that episode as a download straight
        // away.
        episodes.getChildAt(0).findViewById(R.id.tvEpisode).performClick();
        episodes.getChildAt(2).findViewById(R.id.tvEpisode).performClick();

        List<EpisodeDownloadEntity> rows = episodeDao().queryEpisodesAll(201);
        assertEquals(2, rows.size());
        assertEquals("山城旧事", rows.get(0).albumTitle);
        // episodeIndex is zero-based, so the third episode stores 2.
        assertEquals(2, rows.get(1).episodeIndex);
        RxTask first = task(rows.get(0).downloadId);
        assertTrue(first.url.contains("/progressive/820101/360p.mp4"));
        // dl_video_added is formatted with the number of episodes added in this screen, 2.
        assertEquals(chooser.getString(R.string.dl_video_added, 2), text(chooser, R.id.tvSelectCount));
        // Both are fetched, one after the other, into the download folder.
        waitFor(() -> status(rows.get(0).downloadId) == RxStatus.COMPLETE && status(rows.get(1).downloadId) == RxStatus.COMPLETE);
        // Files are named videoId_(index + 1).mp4, so the first episode of 201 lands in 201_1.mp4,
        // and its size must match the length the task stored.
        assertEquals(first.totalLength, new File(first.parentPath, "201_1.mp4").length());
        // An episode in the list is not added twice.
        episodes.getChildAt(0).findViewById(R.id.tvEpisode).performClick();
        // A second tap on an added episode only shows the alert_dl_has_add toast, and the row
        // count stays at 2.
        assertEquals(chooser.getString(R.string.alert_dl_has_add), ShadowToast.getTextOfLatestToast());
        assertEquals(2, episodeDao().queryEpisodesAll(201).size());

        chooser.findViewById(R.id.linearToDownload).performClick();
        // The link at the bottom leads to the downloads hub.
        assertEquals(DownloadDetailActivity1.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theVideoPagesDownloadButtonOpensTheChooser() {
        // The video page is opened through its route with id 201, and start builds it from the
        // intent ARouter handed to the system.
        ARouter.getInstance().build("/activity/videoDetail").withInt("videoId", 201).navigation();
        Activity page = start(nextStarted());
        View button = ((com.sollano.main.VideoDetailActivity) page).videoBinding.btnDl;
        // The test waits until the button's background was made from ic_video_dl before tapping,
        // the state in which a tap opens the chooser.
        waitFor(() -> shadowOf(button.getBackground()).getCreatedFromResId() == com.sollano.main.R.drawable.ic_video_dl);
        button.performClick();
        Intent chooser = nextStarted();
        assertEquals(VideoDownloadActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser gets the album id as the int extra videoId.
        assertEquals(201, chooser.getIntExtra("videoId", 0));
    }

    @Test
    public void anHlsEpisodeIsSizedFromItsPlaylistAndStoredWithItsSource() {
        // 202 is an HLS series that lists four episodes.
        Activity chooser = open("/dl_activity/video_download", 202);
        RecyclerView episodes = chooser.findViewById(R.id.recyclerEpisode);
        waitFor(() -> episodes.getChildCount() == 4);
        assertEquals(chooser.getString(R.string.quality_3), text(chooser, R.id.tvVideoQuality));

        episodes.getChildAt(1).findViewById(R.id.tvEpisode).performClick();

        // An HLS episode is stored only after its playlist has been fetched and sized, so the row
        // appears later than for a plain file.
        waitFor(() -> episodeDao().queryEpisodesAll(202).size() == 1);
        EpisodeDownloadEntity row = episodeDao().queryEpisodesAll(202).get(0);
        // 1 marks an HLS source; the started helper writes 0 for a plain file.
        assertEquals(1, (int) row.isM3u8Source);
        assertEquals("http://video.movies.example/play/202/0/", row.sourceWebUrl);
        RxTask task = task(row.downloadId);
        // The episode row's allM3u8Size and the task's m3u8Size must hold the same segment size;
        // both are boxed, hence the casts.
        assertEquals((int) row.allM3u8Size, (int) task.m3u8Size);
        assertTrue(task.m3u8Size > 0);
        // HLS tasks go to a folder under video/ named after the source web url with its
        // punctuation removed, as the expected suffix shows.
        assertTrue(task.parentPath.endsWith("video/httpvideomoviesexampleplay2020"));
        // Not IDLE: adding the episode also started its task.
        assertNotEquals(RxStatus.IDLE, task.status);
    }

    @Test
    public void aPlainFileEpisodeIsSizedFromTheServer() {
        // 601 has a single plain-file episode.
        Activity chooser = open("/dl_activity/video_download", 601);
        RecyclerView episodes = chooser.findViewById(R.id.recyclerEpisode);
        waitFor(() -> episodes.getChildCount() == 1);

        episodes.getChildAt(0).findViewById(R.id.tvEpisode).performClick();

        waitFor(() -> episodeDao().queryEpisodesAll(601).size() == 1);
        EpisodeDownloadEntity row = episodeDao().queryEpisodesAll(601).get(0);
        // The length is asked of the server before the task is added, so the row and the task
        // carry the same positive size, and so does the finished file.
        assertTrue(row.totalLength > 0);
        assertEquals((long) row.totalLength, task(row.downloadId).totalLength);
        waitFor(() -> status(row.downloadId) == RxStatus.COMPLETE);
        assertEquals((long) row.totalLength, new File(path(), "601_1.mp4").length());
    }

    @Test
    public void onMobileDataWithoutPermissionTheChooserPointsToTheSettings() {
        // Switched before the screen opens, so the tap below meets mobile data.
        network(ConnectivityManager.TYPE_MOBILE);
        Activity chooser = open("/dl_activity/video_download", 201);
        RecyclerView episodes = chooser.findViewById(R.id.recyclerEpisode);
        waitFor(() -> episodes.getChildCount() == 3);

        episodes.getChildAt(0).findViewById(R.id.tvEpisode).performClick();

        Dialog warning = ShadowDialog.getLatestDialog();
        // The warning's title is checked word for word, and nothing is stored while downloads on
        // mobile data are off.
        assertEquals("“允许非WiFi网络下载”已关闭", text(warning.findViewById(R.id.tvTitle)));
        assertTrue(episodeDao().queryEpisodesAll(201).isEmpty());
        // Confirming closes the dialog and opens the settings screen.
        warning.findViewById(R.id.tvYes).performClick();
        assertFalse(warning.isShowing());
        assertEquals("com.sollano.me.settings.SettingsActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void aFailedDetailOrAVideoWithoutDownloadsListsNothing() {
        // 999 is a detail that fails and 104 a video without downloads; both must show
        // service_faild and leave the list without an adapter.
        for (int video : new int[]{999, 104}) {
            Activity chooser = open("/dl_activity/video_download", video);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(chooser.getString(R.string.service_faild), ShadowToast.getTextOfLatestToast());
            assertNull(((RecyclerView) chooser.findViewById(R.id.recyclerEpisode)).getAdapter());
            // Clearing the toast makes the next round wait for its own toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void aPlaylistThatCannotBeFetchedAddsNothing() throws Exception {
        Activity chooser = open("/dl_activity/video_download", 202);
        RecyclerView episodes = chooser.findViewById(R.id.recyclerEpisode);
        waitFor(() -> episodes.getChildCount() == 4);
        // Connections are refused only after the list has loaded, so the one request that fails is
        // the playlist fetch on the tap.
        refuseConnections();

        episodes.getChildAt(0).findViewById(R.id.tvEpisode).performClick();

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(chooser.getString(R.string.service_faild), ShadowToast.getTextOfLatestToast());
        // A failed playlist fetch stores no episode row.
        assertTrue(episodeDao().queryEpisodesAll(202).isEmpty());
    }

    // ---- 3. the hub ---------------------------------------------------------------------------

    @Test
    public void theHubShowsTheRunningTaskLiveAndTheFinishedAlbumsAndDeletesTheSelected() {
        // Three finished episodes in two albums, plus one slow running task, fill both parts of
        // the hub.
        long done = finished(201, 0, "山城旧事", DL + "a/360p.mp4");
        finished(201, 1, "山城旧事", DL + "b/360p.mp4");
        finished(202, 0, "代码与咖啡", DL + "c/360p.mp4");
        long slow = started(101, 0, "星际邮差", SLOW);

        Activity hub = open("/dl_activity/download_detail");
        ProgressBar progress = hub.findViewById(R.id.progressBar);
        // A progress above 0 and a speed ending in /s show that the running panel updates live
        // from the engine.
        waitFor(() -> progress.getProgress() > 0 && text(hub, R.id.tvDlProgress).contains("/s"));
        // The panel names the album and then the episode number, index + 1.
        assertEquals("星际邮差 第1集", text(hub, R.id.tvDlName));
        // The bar's maximum is the task length, 86400 bytes.
        assertEquals(86400, progress.getMax());
        RecyclerView albums = hub.findViewById(R.id.recyclerDl);
        // Finished episodes are grouped by video: three episodes make two albums, and the first
        // counts two videos.
        waitFor(() -> albums.getChildCount() == 2);
        assertEquals("山城旧事", text(albums.getChildAt(0), R.id.tvDlName));
        assertEquals("2个视频", text(albums.getChildAt(0), R.id.tvDlCount));

        hub.findViewById(R.id.tvMenu).performClick();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.layout_edit).getVisibility());
        hub.findViewById(R.id.btnAll).performClick();
        assertEquals(hub.getString(R.string.btn_all_cancel), text(hub, R.id.btnAll));
        // Select-all covers only the finished albums, so deleting them leaves the running task
        // alone.
        hub.findViewById(R.id.btnDelete).performClick();
        settle();

        assertEquals(0, albums.getAdapter().getItemCount());
        assertEquals(View.GONE, hub.findViewById(R.id.layout_edit).getVisibility());
        // Deleting an album also removes its engine task and its file.
        assertNull(task(done));
        assertFalse(new File(path(), "201_1.mp4").exists());
        // Only the running task's episode row is left.
        assertEquals(1, episodeDao().queryEpisodes().size());
        assertEquals(RxStatus.RUNNING, status(slow));
    }

    @Test
    public void anAlbumFinishingAfterAllWereDeletedShowsInTheFinishedList() {
        finished(201, 0, "山城旧事", DL + "a/360p.mp4");
        long running = started(101, 0, "星际邮差", DL + "soon/360p.mp4?rate=10000");
        // Paused right after the start, so nothing finishes before the finished albums are
        // deleted.
        engine.pause(running);
        Activity hub = open("/dl_activity/download_detail");
        RecyclerView albums = hub.findViewById(R.id.recyclerDl);
        waitFor(() -> albums.getChildCount() == 1);
        hub.findViewById(R.id.tvMenu).performClick();
        hub.findViewById(R.id.btnAll).performClick();
        hub.findViewById(R.id.btnDelete).performClick();
        settle();
        assertEquals(0, albums.getAdapter().getItemCount());

        // Resumed (what a tap on its row in the running list does); the panel goes once it is done.
        engine.pause(running);
        // The running panel hides once no task remains.
        waitFor(() -> hub.findViewById(R.id.fragmentRunning).getVisibility() == View.GONE);
        assertEquals(RxStatus.COMPLETE, status(running));
        // The task that completed after the delete now shows in the finished list, even though
        // that list had been emptied.
        assertEquals(1, albums.getAdapter().getItemCount());
    }

    @Test
    public void withNothingDownloadedTheHubSaysSoAndHasNothingToEdit() {
        Activity hub = open("/dl_activity/download_detail");
        // With no downloads the hub shows dl_no_task and hides the running panel.
        assertEquals(hub.getString(R.string.dl_no_task), text(hub, com.sollano.common.R.id.tv_error));
        assertEquals(View.GONE, hub.findViewById(R.id.fragmentRunning).getVisibility());
        hub.findViewById(R.id.tvMenu).performClick();
        // The edit menu opens nothing when there is nothing to edit.
        assertEquals(View.GONE, hub.findViewById(R.id.layout_edit).getVisibility());
    }

    // ---- 4. the running list ------------------------------------------------------------------

    @Test
    public void aTapOnARunningRowPausesAndResumesAndDeleteRemovesTaskAndFile() {
        long slow = started(101, 0, "星际邮差", SLOW);
        RecyclerView rows = openRunningList();
        View row = rows.getChildAt(0);
        // Rows in the running list show the album and the episode number alone.
        assertEquals("星际邮差 1", text(row, R.id.tvDlName));
        waitFor(() -> text(rows.getChildAt(0), R.id.tvDlSpeed).contains("/s"));

        // Outside edit mode a tap pauses the task (CANCEL) and shows dl_pause in place of the
        // speed; a second tap resumes it.
        rows.getChildAt(0).findViewById(R.id.fragmentRunning).performClick();
        settle();
        assertEquals(RxStatus.CANCEL, status(slow));
        assertEquals(hubString(R.string.dl_pause), text(rows.getChildAt(0), R.id.tvDlSpeed));
        rows.getChildAt(0).findViewById(R.id.fragmentRunning).performClick();
        waitFor(() -> status(slow) == RxStatus.RUNNING && text(rows.getChildAt(0), R.id.tvDlSpeed).contains("/s"));

        Activity hub = (Activity) rows.getContext();
        // In edit mode the same tap selects the row instead of pausing it.
        hub.findViewById(R.id.tvMenu).performClick();
        rows.getChildAt(0).findViewById(R.id.fragmentRunning).performClick();
        hub.findViewById(R.id.btnDelete).performClick();
        settle();

        // Delete removes the task, its episode row and its partial file.
        assertNull(task(slow));
        assertNull(episodeDao().queryEpisode(slow));
        assertFalse(new File(path(), "101_1.mp4").exists());
        // The running list has its own empty message, checked word for word.
        assertEquals("当前没有缓存任务了！", text(hub, com.sollano.common.R.id.tv_error));
    }

    @Test
    public void editModeEndsWhenTheLastRunningDownloadFinishes() {
        long running = started(101, 0, "星际邮差", DL + "soon/360p.mp4?rate=10000");
        // Paused at once, so the tap below is what starts it.
        engine.pause(running);
        RecyclerView rows = openRunningList();
        Activity hub = (Activity) rows.getContext();
        // A tap resumes it, then the user starts editing the list.
        rows.getChildAt(0).findViewById(R.id.fragmentRunning).performClick();
        hub.findViewById(R.id.tvMenu).performClick();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.layout_edit).getVisibility());

        // dl_no_task appears only after the download has finished while edit mode was still on.
        waitFor(() -> hubString(R.string.dl_no_task).equals(text(hub, com.sollano.common.R.id.tv_error)));
        assertEquals(RxStatus.COMPLETE, status(running));
        // Edit mode then closes by itself and the menu reads menu_edit again.
        assertEquals(View.GONE, hub.findViewById(R.id.layout_edit).getVisibility());
        assertEquals(hubString(R.string.menu_edit), text(hub, R.id.tvMenu));
    }

    @Test
    public void aLostLinkShowsAsSuchAndOnMobileDataARowPointsToTheSettings() {
        long lost = started(101, 0, "星际邮差", DL + "gone/360p.mp4?exp=1");
        // The row is built after the task has already failed, so it shows dl_error_detail.
        waitFor(() -> status(lost) == RxStatus.ERROR);
        RecyclerView rows = openRunningList();
        assertEquals(hubString(R.string.dl_error_detail), text(rows.getChildAt(0), R.id.tvDlSpeed));
        // A tap retries; the server says the link is gone.
        rows.getChildAt(0).findViewById(R.id.fragmentRunning).performClick();
        // The retry meets the server's 410 again, and the row then reads dl_error_url_lost.
        waitFor(() -> hubString(R.string.dl_error_url_lost).equals(text(rows.getChildAt(0), R.id.tvDlSpeed)));

        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data a tap shows the settings warning instead of retrying.
        rows.getChildAt(0).findViewById(R.id.fragmentRunning).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.findViewById(R.id.tvYes).performClick();
        assertEquals("com.sollano.me.settings.SettingsActivity", nextStarted().getComponent().getClassName());
    }

    // ---- 5. finished episodes -----------------------------------------------------------------

    @Test
    public void theFinishedEpisodesShowWhetherWatchedOpenThePlayerAndDelete() throws Exception {
        long first = finished(201, 0, "山城旧事", DL + "a/360p.mp4");
        long second = finished(201, 1, "山城旧事", DL + "b/360p.mp4");
        EpisodeDownloadEntity watched = episodeDao().queryEpisode(second);
        // 30 000 of play progress marks the second episode as watched, while the first, never
        // played, reads as unwatched.
        watched.playProgress = 30_000;
        episodeDao().update(watched);
        // The player's route points at a plain Activity, so its intent can be read without
        // starting the player.
        routeToPlainActivity("/activity/downloadPlayer");

        Activity hub = open("/dl_activity/download_detail");
        RecyclerView albums = hub.findViewById(R.id.recyclerDl);
        waitFor(() -> albums.getChildCount() == 1);
        // Tapping an album swaps the same list over to that album's episodes and puts the album
        // title in the toolbar.
        albums.getChildAt(0).findViewById(R.id.layoutFinish).performClick();
        settle();
        RecyclerView episodes = hub.findViewById(R.id.recyclerDl);
        waitFor(() -> episodes.getChildCount() == 2);
        assertEquals("山城旧事", text(hub, R.id.tv_toolbar));
        assertEquals("第1集", text(episodes.getChildAt(0), R.id.tvDlName));
        assertEquals("未观看", text(episodes.getChildAt(0), R.id.tvDlCount));
        assertEquals("已观看", text(episodes.getChildAt(1), R.id.tvDlCount));

        episodes.getChildAt(0).findViewById(R.id.layout_finish).performClick();
        // The player receives the engine's task id, a long, as videoId.
        assertEquals(first, nextStarted().getLongExtra("videoId", 0));

        hub.findViewById(R.id.tvMenu).performClick();
        hub.findViewById(R.id.btnAll).performClick();
        hub.findViewById(R.id.btnDelete).performClick();
        settle();
        assertEquals(hub.getString(R.string.dl_no_task), text(hub, com.sollano.common.R.id.tv_error));
        assertEquals(View.GONE, hub.findViewById(R.id.layout_edit).getVisibility());
        assertNull(task(first));
        assertNull(task(second));
        assertTrue(episodeDao().queryEpisodesAll(201).isEmpty());
        // 201_2.mp4 is the file of the second episode, index 1.
        assertFalse(new File(path(), "201_2.mp4").exists());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The engine, its databases and the episode rows live for the whole JVM: each test starts empty. */
    private void clearDownloads() {
        RXDlRoomDatabase.Companion.getInstance().clearAllTables();
        M3DlRoomDatabase.Companion.getInstance().clearAllTables();
        // The app's own tables are cleared too, since the screens read the episode rows from
        // there.
        AppRoomDatabase.Companion.getInstance().clearAllTables();
        if (engine.getRunningTask() != null) {
            engine.delete(engine.getRunningTask().id);
        }
        // Sticky RxTask events would otherwise hand an old task to a screen that has just opened.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the network type changes between Wi-Fi and mobile data.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Plain http requests meet a closed port on this machine instead of the server (whose trust
     * store stays set: the engine's client, made once per JVM, keeps what it read first).
     */
    private static void refuseConnections() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            // A port taken from a socket that is closed at once has nothing listening on it
            // afterwards.
            closed = socket.getLocalPort();
        }
        // Only the proxy port is changed, so later plain http requests meet the closed port and
        // are refused.
        System.setProperty("http.proxyPort", String.valueOf(closed));
    }

    private static String path() {
        // The same folder the engine writes to for tasks added with this path.
        return RxDownloadStore.Companion.getAvailableStoreFile(SPUtils.Companion.getInstance().getDownloadPath()).getAbsolutePath();
    }

    /** A download as the chooser adds it (task and episode row), started. */
    private long started(int videoId, int index, String album, String url) {
        // The file is named videoId_(index + 1).mp4, so video 101 at index 0 gives 101_1.mp4.
        long id = engine.addTask(null, url, videoId + "_" + (index + 1) + ".mp4", path(), null, 0L);
        EpisodeDownloadEntity entity = new EpisodeDownloadEntity();
        entity.videoId = videoId;
        entity.url = url;
        entity.albumTitle = album;
        entity.episodeIndex = index;
        entity.title = String.valueOf(index + 1);
        entity.downloadId = id;
        // 86400 is the 360p file's size, written here instead of being asked of the server.
        entity.totalLength = 86400;
        entity.isM3u8Source = 0;
        episodeDao().insert(entity);
        // The episode row is stored before onStart, so it already exists when the download begins.
        engine.onStart();
        return id;
    }

    private long finished(int videoId, int index, String album, String url) {
        long id = started(videoId, index, album, url);
        // Waits for the task row only; the engine may still be letting the task go.
        waitFor(() -> status(id) == RxStatus.COMPLETE);
        return id;
    }

    /** The hub's running panel leads to the running list. */
    private RecyclerView openRunningList() {
        Activity hub = open("/dl_activity/download_detail");
        hub.findViewById(R.id.fragmentRunning).performClick();
        settle();
        RecyclerView rows = hub.findViewById(R.id.recyclerRunning);
        // The list is taken as ready at two child views.
        waitFor(() -> rows.getChildCount() == 2);
        return rows;
    }

    private static String hubString(int id) {
        // Resolves strings through the Application, for assertions where no Activity is at hand.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static EpisodeDao episodeDao() {
        return AppRoomDatabase.Companion.getInstance().episodeDao();
    }

    private static RxTask task(long id) {
        return RXDlRoomDatabase.Companion.getInstance().getRxDownloadDao().queryTask(id);
    }

    private static RxStatus status(long id) {
        return task(id).status;
    }

    /** Opens a screen by its route as the app does. */
    private static Activity open(String route) {
        // Under Robolectric, navigation only records the start; start reads the recorded intent
        // back and builds that Activity.
        ARouter.getInstance().build(route).navigation();
        return start(nextStarted());
    }

    private static Activity open(String route, int videoId) {
        ARouter.getInstance().build(route).withInt("videoId", videoId).navigation();
        return start(nextStarted());
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the Activity through create, start and resume, and settle then runs its
            // first posted work.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            // The checked exception becomes a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
