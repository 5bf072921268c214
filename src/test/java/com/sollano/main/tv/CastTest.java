/*
 * Robolectric tests for casting a video to a TV, where the device search finds this machine as its
 * only device. They cover picking a device, casting from the video page (an HLS album and a
 * Vimeo-only album), the cast controls, the end of a cast, the floating cast icon on other screens
 * and casting a finished download. Every activity is opened through open(), which records its
 * controller in screens so endCast can tear each one down in reverse order. endCast then resets
 * the shared LelinkHelper singleton, deletes the download rows, removes any RxJava scheduler hook
 * and stops the server, so no cast state leaks into the next test.
 */
package com.sollano.main.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.sollano.AppTestBase;
import com.sollano.common.share.LelinkHelper;
import com.sollano.common.tools.SPUtils;
import com.sollano.main.R;
import com.sollano.main.VideoDetailActivity;
import com.sollano.main.download.DownloadPlayerActivity;
import com.tormeria.download.downloader.RxDownloadStore;
import com.tormeria.download.downloader.db.RXDlRoomDatabase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

/**
 * Casting to a TV (the Lelink SDK stand-in finds this machine as the one TV): the device search
 * (/video_activity/throw_tv), casting from the video page (/activity/videoDetail: album 102 plays
 * the HLS stream rain-detective, 120 s; album 103 has only a Vimeo source, Vimeo video 8103 at
 * 360p and 720p), the cast controls, the end of a cast, the floating cast icon of BaseActivity and
 * casting a downloaded video from the download player (/activity/downloadPlayer).
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest extends AppTestBase {

    /**
     * The stream album 102 is expected to play, both on the page and on the TV.
     */
    private static final String RAIN = "http://videocdn.movies.example/media/rain-detective/master.m3u8";
    private static final int VP_SHARE = com.sollano.videoplayer.R.id.layout_video_share;
    private static final int VP_STATE = com.sollano.videoplayer.R.id.throw_state_tv;

    /**
     * The server runs for every test; vimeoConfigThatCannotBeReadStartsNoCast stops it part way
     * through the test.
     */
    private StubServer server;
    /**
     * Every controller made by open(), in opening order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Ids of download rows made by a test, deleted in endCast.
     */
    private final List<Long> downloads = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void endCast() {
        // Screens are torn down newest first, and screens already destroyed by a test (the
        // download player closes itself) are skipped.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).pause().stop().destroy();
            }
        }
        // LelinkHelper is a singleton shared by all tests, so casting is stopped, devices are
        // disconnected and each field it holds is reset.
        LelinkHelper helper = LelinkHelper.getInstance();
        helper.stop();
        helper.disConnectAll();
        helper.release();
        // -1000 is the value the helper reports once a cast has ended, as the exit and download
        // tests check.
        helper.setVideoID(-1000);
        helper.setThrowDownloadId(-1000);
        helper.setVideoUrl(null);
        helper.setOriginalVideoUrl(null);
        helper.getCurrentThrowVimeoMap().clear();
        for (long id : downloads) {
            RXDlRoomDatabase.Companion.getInstance().getRxDownloadDao().delete(id);
        }
        // Removes the TestScheduler hook that the search test installs.
        RxJavaPlugins.reset();
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // ---- 1. search -----------------------------------------------------------------------------

    @Test
    public void searchListsThisMachineStopsAfterFifteenSecondsAndPickingPostsItAndCloses() throws Exception {
        // The computation scheduler is replaced before the search opens, so its fifteen-second
        // timeout runs on advanceTimeBy instead of wall time.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ARouter.getInstance().build("/video_activity/throw_tv").navigation();
        SearchTvActivity search = open(SearchTvActivity.class, nextStarted());
        TextView searching = search.findViewById(R.id.search_device_tv);
        RecyclerView list = deviceList(search);
        assertEquals(View.VISIBLE, searching.getVisibility());
        // The only device listed is this machine, named by its host name, and it is not marked as
        // casting.
        assertEquals(InetAddress.getLocalHost().getHostName(), ((TextView) row(list).findViewById(R.id.device_tv)).getText().toString());
        assertEquals(View.INVISIBLE, row(list).findViewById(R.id.show_selected_iv).getVisibility());

        // Fifteen seconds of scheduler time end the search and hide the searching label.
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        settle();
        assertEquals(View.GONE, searching.getVisibility());
        // Refresh empties the list and shows the label again; the device must then come back on
        // its own.
        search.findViewById(R.id.refresh_search_ll).performClick();
        assertEquals(View.VISIBLE, searching.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // EventBus delivers to POSTING subscribers on the posting thread, so info is set when
        // performClick returns; unregistering in finally keeps the subscriber out of later tests.
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        try {
            row(list).performClick();
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        assertEquals(InetAddress.getLocalHost().getHostName(), picked.info.getName());
        assertTrue(search.isFinishing());
    }

    // ---- 2. cast from the video page -----------------------------------------------------------

    @Test
    public void castFromTheVideoPageConnectsShowsThePanelAndPlaysTheUrlAtThePosition() throws Exception {
        VideoDetailActivity page = openVideo(102);
        SeekBar local = page.findViewById(com.sollano.videoplayer.R.id.seekBar);
        // The local seek bar counts milliseconds: 120 000 for the 120 s stream, which also shows
        // the stream is loaded.
        waitFor(() -> local.getMax() == 120_000);
        // A user drag is replayed through the bar's own listener, start and stop tracking
        // included, so the page seeks to 30 s.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(local).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(local);
        local.setProgress(30_000);
        drag.onStopTrackingTouch(local);

        cast(page);
        assertEquals(View.VISIBLE, page.findViewById(com.sollano.videoplayer.R.id.layout_top_throw).getVisibility());
        assertEquals(InetAddress.getLocalHost().getHostName(), text(page, com.sollano.videoplayer.R.id.throw_tv_name_tv));
        assertEquals(RAIN, LelinkHelper.getInstance().getVideoUrl());
        SeekBar tv = page.findViewById(com.sollano.videoplayer.R.id.seekBar_throw);
        // The TV seek bar counts seconds (maximum 120) and starts from the local position: it
        // reaches 30 and should still be below 40 when checked.
        waitFor(() -> tv.getProgress() >= 30);
        assertEquals(120, tv.getMax());
        assertTrue(tv.getProgress() < 40);
    }

    @Test
    public void vimeoSourceIsCastAtItsTopQualityAndAnotherQualityCanBePicked() throws Exception {
        VideoDetailActivity page = openVideo(103);
        cast(page);
        // The original URL is the HLS one, while the URL sent to the TV is the 720p progressive
        // file, the highest of the two qualities.
        assertTrue(LelinkHelper.getInstance().getOriginalVideoUrl().startsWith("https://player.vimeo.com/external/8103.m3u8"));
        assertTrue(LelinkHelper.getInstance().getVideoUrl().startsWith("https://player.vimeo.com/progressive/8103/720p.mp4"));
        assertEquals("720P", text(page, com.sollano.videoplayer.R.id.tv_clarity_throw));

        page.findViewById(com.sollano.videoplayer.R.id.throw_switch_quality_tv).performClick();
        // The quality dialog lists both qualities with 360P first; picking it closes the dialog
        // and recasts that file.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView qualities = dialog.findViewById(com.sollano.download.R.id.recycler);
        settle();
        assertEquals(2, qualities.getAdapter().getItemCount());
        assertEquals("360P", ((TextView) row(qualities).findViewById(com.sollano.download.R.id.tvQuality)).getText().toString());
        row(qualities).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("360P", text(page, com.sollano.videoplayer.R.id.tv_clarity_throw));
        assertTrue(LelinkHelper.getInstance().getVideoUrl().startsWith("https://player.vimeo.com/progressive/8103/360p.mp4"));
    }

    @Test
    public void vimeoConfigThatCannotBeReadStartsNoCast() throws Exception {
        VideoDetailActivity page = openVideo(103);
        // Stopped once the page is open, so the Vimeo config fetch made at cast time fails.
        server.stop();
        pickThisMachine(page);
        // The connection itself succeeds; the 1.5 s sleep gives the failing fetch time to finish
        // before checking that no URL or quality map was set.
        waitFor(() -> getString(R.string.throw_success).equals(text(page, VP_STATE)));
        Thread.sleep(1500);
        settle();
        assertNull(LelinkHelper.getInstance().getVideoUrl());
        assertTrue(LelinkHelper.getInstance().getCurrentThrowVimeoMap().isEmpty());
    }

    @Test
    public void tvThatCannotBeReachedShowsConnectFailed() {
        VideoDetailActivity page = openVideo(102);
        // The cast button starts the search; the intent is taken but no search is opened, and the
        // device is posted directly as the search would post it.
        page.findViewById(VP_SHARE).performClick();
        nextStarted();
        // A receiver named by the search but not on this machine (TEST-NET-1 address).
        EventBus.getDefault().post(new LelinkServiceInfo("far", "客厅", "192.0.2.1"));
        waitFor(() -> getString(R.string.throw_connect_failed).equals(text(page, VP_STATE)));
        // A failed connection leaves the play/pause control disabled and no URL set.
        assertFalse(page.findViewById(com.sollano.videoplayer.R.id.layout_play_throw).isEnabled());
        assertNull(LelinkHelper.getInstance().getVideoUrl());
    }

    // ---- 3. controls ---------------------------------------------------------------------------

    @Test
    public void controlsPauseResumeSeekAndExitBackToLocalPlay() throws Exception {
        VideoDetailActivity page = openVideo(102);
        cast(page);
        // Each tap of the play/pause control must flip the page player's play state.
        VideoPlayerViewState player = new VideoPlayerViewState(page);
        View playPause = page.findViewById(com.sollano.videoplayer.R.id.layout_play_throw);
        playPause.performClick();
        waitFor(() -> !player.playing());
        playPause.performClick();
        waitFor(player::playing);

        SeekBar tv = page.findViewById(com.sollano.videoplayer.R.id.seekBar_throw);
        // fromUser true makes this count as a drag to 100 s on the TV.
        shadowOf(tv).getOnSeekBarChangeListener().onProgressChanged(tv, 100, true);
        waitFor(() -> tv.getProgress() >= 100);

        // Not a Vimeo source: there are no qualities to offer.
        page.findViewById(com.sollano.videoplayer.R.id.throw_switch_quality_tv).performClick();
        // A non-Vimeo source offers no qualities, so no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());

        // Exit hides the cast panel, resets the helper, and local play resumes on the same stream
        // at the TV's position of at least 100 s.
        page.findViewById(com.sollano.videoplayer.R.id.throw_exit_iv).performClick();
        assertEquals(View.GONE, page.findViewById(com.sollano.videoplayer.R.id.layout_top_throw).getVisibility());
        assertEquals(-1000, LelinkHelper.getInstance().getVideoID());
        assertNull(LelinkHelper.getInstance().getConnectInfos());
        SimpleExoPlayer exo = exoPlayer(page);
        assertEquals(RAIN, exo.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(exo.getCurrentPosition() >= 100_000);
    }

    @Test
    public void switchDeviceOpensTheSearchWhereTheCastingTvIsMarkedAndRefused() throws Exception {
        VideoDetailActivity page = openVideo(102);
        cast(page);
        // Switch device opens the search, where the device now casting is marked.
        page.findViewById(com.sollano.videoplayer.R.id.throw_switch_device_tv).performClick();
        SearchTvActivity search = open(SearchTvActivity.class, nextStarted());
        RecyclerView list = deviceList(search);
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.show_selected_iv).getVisibility());

        // Picking that device again is refused with a toast, and the search stays open.
        row(list).performClick();
        assertEquals(search.getString(R.string.is_throwing), ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
    }

    // ---- 3. the end of a cast ------------------------------------------------------------------

    @Test
    public void wifiSwitchedOffEndsTheCast() throws Exception {
        VideoDetailActivity page = openVideo(102);
        cast(page);
        Intent off = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
        // The receiver the manifest registers for it (sendBroadcast itself needs a Guava part the
        // build leaves out).
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(off);
        // The manifest registers exactly one receiver for the Wi-Fi action; it is called directly.
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(RuntimeEnvironment.getApplication(), off);
        // Wi-Fi off must show the disconnect state, disable play/pause and drop the connection.
        waitFor(() -> getString(R.string.throw_disconnect).equals(text(page, VP_STATE)));
        assertFalse(page.findViewById(com.sollano.videoplayer.R.id.layout_play_throw).isEnabled());
        assertNull(LelinkHelper.getInstance().getConnectInfos());
    }

    // ---- 4. the floating cast icon -------------------------------------------------------------

    @Test
    public void floatingIconShowsOnOtherPagesWhileCastingAndReturnsToTheVideo() throws Exception {
        VideoDetailActivity page = openVideo(102);
        cast(page);
        // Pausing and resuming the casting page itself must not show the floating icon there.
        screens.get(0).pause().resume();
        assertEquals(View.GONE, castIcon(page).getVisibility());

        // Any other page shows the icon while the cast runs, and tapping it reopens the page of
        // video 102.
        VideoDetailActivity other = openVideo(104);
        assertEquals(View.VISIBLE, castIcon(other).getVisibility());
        castIcon(other).performClick();
        Intent back = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(102, back.getIntExtra("videoId", -1));
    }

    // ---- 5. a downloaded video -----------------------------------------------------------------

    @Test
    public void downloadedVideoIsCastFromTheDownloadPlayerAndTheIconReturnsToIt() throws Exception {
        // A 5 s MP4 lets the TV reach the end of the cast within the test.
        File file = downloaded("cast.mp4", 5);
        long id = finishedDownload(file);
        downloads.add(id);
        ARouter.getInstance().build("/activity/downloadPlayer").withLong("videoId", id).navigation();
        DownloadPlayerActivity player = open(DownloadPlayerActivity.class, nextStarted());
        pickThisMachine(player);
        // Waits until the cast is connected and the TV is playing.
        waitFor(() -> getString(R.string.throw_success).equals(text(player, VP_STATE))
                && new VideoPlayerViewState(player).playing());
        assertEquals(id, LelinkHelper.getInstance().getThrowDownloadId());

        ARouter.getInstance().build("/video_activity/throw_tv").navigation();
        SearchTvActivity other = open(SearchTvActivity.class, nextStarted());
        // The icon on another screen leads back to the download player, carrying the download id
        // as its videoId extra.
        assertEquals(View.VISIBLE, castIcon(other).getVisibility());
        castIcon(other).performClick();
        Intent back = nextStarted();
        assertEquals(DownloadPlayerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(id, back.getLongExtra("videoId", -1));

        // The TV plays the 5 s file to its end: the cast ends and the player closes.
        waitFor(player::isFinishing);
        // The end of playback resets the helper's download id.
        assertEquals(-1000L, LelinkHelper.getInstance().getThrowDownloadId());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Receives what the search screen posts. */
    public static class Picked {
        /**
         * The last device posted, or null if nothing was posted.
         */
        LelinkServiceInfo info;

        @Subscribe
        public void onPicked(LelinkServiceInfo info) {
            this.info = info;
        }
    }

    /**
     * Reads the app player's play state, which the cast tests use to know when the TV is playing.
     */
    private static final class VideoPlayerViewState {
        private final com.sollano.videoplayer.VideoPlayerView view;

        VideoPlayerViewState(Activity activity) {
            view = activity.findViewById(R.id.videoPlayer);
        }

        boolean playing() {
            return view.fetchPlayState();
        }
    }

    /**
     * Every screen goes through here so endCast can destroy it.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The video page as the home and detail lists open it, once it plays its first episode. */
    private VideoDetailActivity openVideo(int videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoId", videoId);
        VideoDetailActivity page = open(VideoDetailActivity.class, intent);
        // currentPlayUrl is private and read by reflection; once it is not null, the page has
        // started its first episode.
        waitFor(() -> field(page, "currentPlayUrl") != null);
        return page;
    }

    /** The player's cast button, then this machine picked in the search it opens. */
    private void pickThisMachine(Activity page) {
        page.findViewById(VP_SHARE).performClick();
        SearchTvActivity search = open(SearchTvActivity.class, nextStarted());
        // Row 0 is this machine, the only device found; picking it must close the search.
        row(deviceList(search)).performClick();
        assertTrue(search.isFinishing());
    }

    private void cast(Activity page) {
        pickThisMachine(page);
        VideoPlayerViewState player = new VideoPlayerViewState(page);
        // Casting counts as started only when the state text reads success, a URL has been set and
        // the player reports playing.
        waitFor(() -> getString(R.string.throw_success).equals(text(page, VP_STATE))
                && LelinkHelper.getInstance().getVideoUrl() != null && player.playing());
    }

    private static RecyclerView deviceList(SearchTvActivity search) {
        RecyclerView list = search.findViewById(R.id.tv_rc);
        // Waits until the search has found its one device.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        return list;
    }

    private static View row(RecyclerView list) {
        // Settles first so the row's view holder exists before it is looked up.
        settle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static ImageView castIcon(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The floating cast icon is taken to be the last child added to the content view.
        return (ImageView) content.getChildAt(content.getChildCount() - 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A finished download: an MP4 whose movie header gives its length. */
    private static File downloaded(String name, int seconds) throws Exception {
        File dir = RxDownloadStore.Companion.getAvailableStoreFile(SPUtils.Companion.getInstance().getDownloadPath());
        File file = new File(dir, name);
        // Three ISO boxes in 140 bytes: ftyp (24), and moov (116) wrapping a version-0 mvhd (108).
        ByteBuffer mp4 = ByteBuffer.allocate(24 + 8 + 108);
        // ftyp is its size, the type, the major brand, the minor version 512 and the eight bytes
        // of two compatible brands: 4+4+4+4+8 = 24.
        mp4.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(512).put("isomiso2".getBytes());
        mp4.putInt(8 + 108).put("moov".getBytes());
        // mvhd is its size and type, then version/flags, creation time, modification time,
        // timescale 1000 and duration seconds*1000; 5 gives 5000/1000 = 5 s, and the remaining
        // bytes stay zero.
        mp4.putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000);
        Files.write(file.toPath(), mp4.array());
        return file;
    }

    private static Object field(Object owner, String name) {
        try {
            // Only fields declared on the object's own class are found, not inherited ones;
            // reflection failures become test failures.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
