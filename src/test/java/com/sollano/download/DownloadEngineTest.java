/*
 * Drives the download engine directly, without screens, and checks the results in its Room tables,
 * in its files under the download folder and in the request log the stub server keeps for /dl/.
 * Each test begins on a connected Wi-Fi network, with empty engine tables, no running task and no
 * sticky EventBus events. It then adds tasks, calls onStart and waits on the main looper until the
 * task completes, fails or reaches a chosen progress. Expected bytes come from the server again in
 * one plain request.
 */
package com.sollano.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollano.AppTestBase;
import com.sollano.common.tools.SPUtils;
import com.tormeria.download.bean.DownloadTask;
import com.tormeria.download.downloader.RxDownload;
import com.tormeria.download.downloader.RxDownloadStore;
import com.tormeria.download.downloader.RxStatus;
import com.tormeria.download.downloader.RxTask;
import com.tormeria.download.downloader.db.RXDlRoomDatabase;
import com.tormeria.download.downloader.db.RxBreakPoint;
import com.tormeria.download.m3u8.M3U8;
import com.tormeria.download.m3u8.M3U8DownloadManager;
import com.tormeria.download.m3u8.M3U8Ts;
import com.tormeria.download.m3u8.db.M3DlRoomDatabase;
import com.tormeria.download.okhttp.DownloadListener;
import com.tormeria.download.okhttp.DownloadUtils;
import com.tormeria.download.tool.MD5Util;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Downloads;
import stubserver.StubServer;

/**
 * The download engine (com.tormeria) against the stub server, through the calls the app makes:
 * RxDownload.addTask then onStart (the episode chooser), pause(id) (a tap on a running row, which
 * also resumes), and M3U8DownloadManager.fetchM3U8SizeRX for a playlist (VideoDownloadViewModel).
 * Files come from /dl/ of the stub server (the /media/ files, 360p: 86400 bytes; HLS: 20 segments).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest extends AppTestBase {

    /**
     * Prefix of the stub server's download files. The path after it names the file, and a query
     * such as ?rate= changes how the file is sent.
     */
    private static final String DL = "http://videocdn.movies.example/dl/";

    private StubServer server;
    /**
     * A process-wide singleton, so a task left running by one test would reach the next unless
     * release drops it.
     */
    private final RxDownload engine = RxDownload.Companion.getInstance();
    /**
     * Absolute download folder derived from the app's configured download path; every test writes
     * its files here.
     */
    private String path;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The request log outlives a test, so it is cleared here and the range checks see only
        // this test's requests.
        Downloads.requests().clear();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow ConnectivityManager reports a connected Wi-Fi network, so any network check
        // made during a download sees Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Releasing before the test as well as after covers state left by other test classes in
        // the same JVM.
        release();
        // A sticky RxTask from an earlier test would otherwise satisfy the progress wait in the
        // pause test at once.
        EventBus.getDefault().removeAllStickyEvents();
        path = RxDownloadStore.Companion.getAvailableStoreFile(SPUtils.Companion.getInstance().getDownloadPath()).getAbsolutePath();
    }

    @After
    public void tearDown() {
        release();
        server.stop();
    }

    /** The engine's databases and the engine itself live for the whole JVM: no task left. */
    private void release() {
        RXDlRoomDatabase.Companion.getInstance().clearAllTables();
        M3DlRoomDatabase.Companion.getInstance().clearAllTables();
        // getRunningTask is the engine's in-memory current task. Deleting it by id leaves the next
        // test with no task held by the engine.
        RxTask left = engine.getRunningTask();
        if (left != null) {
            engine.delete(left.id);
        }
    }

    @Test
    public void progressiveFileComesInThreeRangesUnderTheDownloadPath() throws Exception {
        String url = DL + "movie/360p.mp4";
        // A progressive file takes no playlist and a length of 0; the size is then learnt from the
        // server.
        long id = engine.addTask(null, url, "movie.mp4", path, null, 0L);
        // addTask only stores the task, leaving it IDLE as the lost-url test shows; onStart begins
        // the transfer.
        engine.onStart();
        waitFor(() -> done(id));

        List<String> requests = new ArrayList<>(Downloads.requests());
        assertArrayEquals(fetch(url), Files.readAllBytes(new File(path, "movie.mp4").toPath()));
        // The server's md5 of the whole file was checked against it.
        assertEquals(MD5Util.getFileMD5String(new File(path, "movie.mp4")), task(id).md5);
        // The order of the logged requests is not fixed, so both sides are sorted before
        // comparing.
        Collections.sort(requests);
        // One request without a Range header ("-"), then 86400 bytes in three ranges of 86400 / 3
        // = 28800. They start at 0, 28800 and 57600, each ending one below the next start, while
        // the last ends at 86400, the length itself.
        assertEquals(Arrays.asList("/dl/movie/360p.mp4 -", "/dl/movie/360p.mp4 bytes=0-28799",
                "/dl/movie/360p.mp4 bytes=28800-57599", "/dl/movie/360p.mp4 bytes=57600-86400"), requests);
    }

    @Test
    public void hlsVideoComesSegmentBySegmentMergedIntoOneFile() throws Exception {
        String url = DL + "show/index.m3u8";
        // fetchM3U8SizeRX reports through the emitter it is given. Observable.create with
        // blockingFirst turns it into a synchronous call that returns the parsed playlist with its
        // segments and total length.
        M3U8 m3u8 = Observable.<M3U8>create(e -> M3U8DownloadManager.Companion.getInstance().fetchM3U8SizeRX(url, e)).blockingFirst();
        // For HLS the playlist url also goes in the first argument, together with the parsed M3U8
        // and its total length.
        long id = engine.addTask(url, url, "show.mp4", path, m3u8, m3u8.getTotalLength());
        engine.onStart();
        waitFor(() -> done(id));

        ByteArrayOutputStream segments = new ByteArrayOutputStream();
        for (M3U8Ts ts : m3u8.getTsList()) {
            // The expected content is every segment fetched from the playlist's base path, in
            // playlist order, joined; the merged file must equal it byte for byte.
            segments.write(fetch(m3u8.getBasepath() + ts.getFileName()));
        }
        assertEquals(20, m3u8.getTsList().size());
        assertArrayEquals(segments.toByteArray(), Files.readAllBytes(new File(path, "show.mp4").toPath()));
        // A file named with a temp prefix must be gone once the task is complete, leaving only the
        // final name.
        assertFalse(new File(path, "tempshow.mp4").exists());
    }

    @Test
    public void pauseMidFileKeepsTheRangesAndResumeAsksForTheRestByRange() throws Exception {
        String file = DL + "slow/360p.mp4";
        // ?rate=10000 makes the server send the file slowly, leaving time to pause it mid-file.
        String url = file + "?rate=10000";
        long id = engine.addTask(null, url, "slow.mp4", path, null, 0L);
        engine.onStart();
        // Progress as the screens get it: the running task, between 0 and its length.
        waitFor(() -> {
            RxTask shown = EventBus.getDefault().getStickyEvent(RxTask.class);
            // 86400 is the whole 360p file, so a value strictly between 0 and that is a partial,
            // live progress.
            return shown != null && shown.status == RxStatus.RUNNING && shown.totalOffset > 0 && shown.totalOffset < 86400;
        });
        // Pausing only after the first range has saved an offset guarantees there is stored
        // progress to resume from.
        waitFor(() -> breakPoints(id).get(0).totalOffset > 0);
        // pause toggles: on a running task it cancels at once, and the second call below resumes
        // it.
        engine.pause(id);
        assertEquals(RxStatus.CANCEL, status(id));
        // The short sleep lets the range workers save their last offsets before the break points
        // are read, since the resume must ask exactly from those.
        Thread.sleep(200);
        List<RxBreakPoint> points = breakPoints(id);
        // From here on, the log holds only the resume's requests.
        Downloads.requests().clear();

        engine.pause(id);
        waitFor(() -> done(id));
        List<String> requests = new ArrayList<>(Downloads.requests());
        assertArrayEquals(fetch(file), Files.readAllBytes(new File(path, "slow.mp4").toPath()));
        List<String> expected = new ArrayList<>();
        for (RxBreakPoint point : points) {
            // Each saved range is still partial. It is asked for again from its saved offset to
            // its saved end, so a range at offset 12000 with end 28799 becomes bytes=12000-28799.
            // No unranged request is expected on resume.
            assertTrue(point.totalOffset < point.totalLength);
            expected.add("/dl/slow/360p.mp4 bytes=" + point.totalOffset + "-" + point.totalLength);
        }
        Collections.sort(requests);
        Collections.sort(expected);
        assertEquals(expected, requests);
        assertTrue(points.get(0).totalOffset > 0);
    }

    @Test
    public void aPausedDownloadWhoseFileWasRemovedStartsAgainAndEndsWhole() throws Exception {
        String file = DL + "removed/360p.mp4";
        long id = engine.addTask(null, file + "?rate=10000", "removed.mp4", path, null, 0L);
        engine.onStart();
        // Waits until all three ranges are stored and the first has moved, so the pause leaves
        // real partial state behind.
        waitFor(() -> breakPoints(id).size() == 3 && breakPoints(id).get(0).totalOffset > 0);
        engine.pause(id);
        Thread.sleep(200);
        // The partial file is removed under the stored break points; the resumed task must still
        // end byte-equal to the server's file.
        assertTrue(new File(path, "removed.mp4").delete());

        engine.pause(id);
        waitFor(() -> done(id));
        assertArrayEquals(fetch(file), Files.readAllBytes(new File(path, "removed.mp4").toPath()));
    }

    @Test
    public void downloadUtilsWritesTheWholeFileAndReportsTheEnd() throws Exception {
        String url = DL + "plain/360p.mp4";
        File target = new File(path, "plain.mp4");
        // The listener can be called from another thread, and CopyOnWriteArrayList lets it add
        // while the test thread reads.
        List<String> calls = new CopyOnWriteArrayList<>();
        new DownloadUtils(new DownloadListener() {
            @Override public void onProgress(long readLength) { }
            @Override public void onStartDownload() { calls.add("start"); }
            @Override public void onFinishDownload() { calls.add("finish"); }
            @Override public void onCancel() { }
            @Override public void onFail(int code, Throwable throwable) { calls.add("fail"); }
            @Override public void onProgress(DownloadTask downloadTask) { }
        }).download(url, target.getPath());
        // Exactly two calls are expected, start then finish; a fail in either place would show in
        // the comparison below.
        waitFor(() -> calls.size() == 2);
        assertEquals(Arrays.asList("start", "finish"), calls);
        assertArrayEquals(fetch(url), Files.readAllBytes(target.toPath()));
    }

    @Test
    public void lostUrlEndsInErrorAndTheNextTaskStartsWhenOneEnds() throws Exception {
        // The stub server answers this url with HTTP 410; the task must end as ERROR, with 410 as
        // errorCode on the sticky event.
        long lost = engine.addTask(null, DL + "gone/360p.mp4?exp=1", "gone.mp4", path, null, 0L);
        engine.onStart();
        waitFor(() -> status(lost) == RxStatus.ERROR);
        assertEquals(410, EventBus.getDefault().getStickyEvent(RxTask.class).errorCode);
        // An error frees the engine: nothing is downloading afterwards.
        assertFalse(engine.isDownloading());

        long first = engine.addTask(null, DL + "first/360p.mp4", "first.mp4", path, null, 0L);
        long second = engine.addTask(null, DL + "second/360p.mp4", "second.mp4", path, null, 0L);
        // addTask alone leaves the task IDLE until onStart.
        assertEquals(RxStatus.IDLE, status(second));
        engine.onStart();
        // One onStart is enough for both: when the first ends, the engine goes on to the second.
        waitFor(() -> status(first) == RxStatus.COMPLETE && done(second));
        assertEquals(86400, new File(path, "second.mp4").length());
        // Starting the queue again does not retry the failed task.
        assertEquals(RxStatus.ERROR, status(lost));
    }

    @Test
    public void aTaskStoredBeforeTheHlsColumnIsFoundAgainByItsUrl() {
        // A row from before the version-2 migration: no HLS flag or segment counts.
        RxTask old = new RxTask();
        old.url = DL + "old/360p.mp4";
        old.fileName = "old.mp4";
        old.parentPath = path;
        old.status = RxStatus.IDLE;
        // null, not 0, is how these columns read in a row written before they existed.
        old.isM3u8Source = null;
        old.m3u8Size = null;
        old.currentM3u8Size = null;
        long stored = RXDlRoomDatabase.Companion.getInstance().getRxDownloadDao().insert(old);

        // Adding the same url, name and folder again returns the stored row's id instead of a new
        // one, even with its HLS fields null.
        assertEquals(stored, engine.addTask(null, old.url, "old.mp4", path, null, 0L));
    }

    @Test
    public void aSlowHlsPieceIsStoredAsFullyWritten() throws Exception {
        String url = DL + "slowshow/index.m3u8";
        M3U8 m3u8 = Observable.<M3U8>create(e -> M3U8DownloadManager.Companion.getInstance().fetchM3U8SizeRX(url, e)).blockingFirst();
        // One piece, named with a query (as signed piece names are) that has the server send it slowly.
        String piece = m3u8.getTsList().get(0).getFileName() + "?rate=2000";
        // The playlist is cut to that one piece, so the merged file is exactly its bytes.
        m3u8.setTsList(new ArrayList<>(Collections.singletonList(new M3U8Ts(piece))));
        long id = engine.addTask(url, url, "slowshow.mp4", path, m3u8, m3u8.getTotalLength());
        engine.onStart();
        waitFor(() -> done(id));

        // The merged file is that one piece; progress was saved several times while it came.
        long size = new File(path, "slowshow.mp4").length();
        // More than 4000 bytes shows that a real piece arrived.
        assertTrue(size > 4000);
        // The segment row's saved currentLength must equal the whole piece, not a count saved
        // part-way through.
        assertEquals(size, M3DlRoomDatabase.Companion.getInstance().getM3U8TsTaskDao().queryTS(id, piece).currentLength);
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static RxTask task(long id) {
        // Reads straight from the engine's database; the screens tests show it returns null once a
        // task is deleted.
        return RXDlRoomDatabase.Companion.getInstance().getRxDownloadDao().queryTask(id);
    }

    private static RxStatus status(long id) {
        return task(id).status;
    }

    /** The task is complete and the engine has let it go. */
    private boolean done(long id) {
        // Waiting for both keeps the next step from meeting a task the engine still holds after
        // its row reads COMPLETE.
        return status(id) == RxStatus.COMPLETE && engine.getRunningTask() == null;
    }

    private static List<RxBreakPoint> breakPoints(long id) {
        // Break points are the saved byte ranges of a progressive download, one row per range and
        // three for the 360p file.
        return RXDlRoomDatabase.Companion.getInstance().getRxBreakPointDao().queryBreakPoints(id);
    }

    /** The file as the server sends it whole (through the stub server as proxy). */
    private static byte[] fetch(String url) throws Exception {
        // A fresh OkHttpClient, separate from the engine's, fetches the reference bytes in one
        // unranged request; try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }
}
