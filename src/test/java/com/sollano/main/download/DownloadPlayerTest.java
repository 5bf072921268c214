/*
 * Robolectric tests that open the download player through its ARouter route on a download made to
 * look finished, then check which file it plays, that the watched position is saved when the
 * screen pauses, and that a missing file ends in an error toast and a closing screen. Each test
 * writes a file under the download store, a download row and sometimes an episode row, and records
 * the download id in ids so removeRows can delete those rows after the test.
 */
package com.sollano.main.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sollano.AppTestBase;
import com.sollano.common.db.AppRoomDatabase;
import com.sollano.common.db.entity.EpisodeDownloadEntity;
import com.sollano.common.tools.SPUtils;
import com.tormeria.download.downloader.RxDownloadStore;
import com.tormeria.download.downloader.RxTask;
import com.tormeria.download.downloader.db.RXDlRoomDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The download player (/activity/downloadPlayer, long extra videoId = the download's id), opened
 * as the finished-episodes list opens it, on a download the engine has finished: an RxTask row
 * (COMPLETE) with its file under the download path and the episode row the chooser wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPlayerTest extends AppTestBase {

    /**
     * Download ids made by the running test; one id keys both the downloader's row and the episode
     * row, so removeRows needs only this list.
     */
    private final List<Long> ids = new ArrayList<>();

    /** The databases live for the whole JVM: the rows made here go, so other screens' tests don't see them. */
    @After
    public void removeRows() {
        // Both DAOs are cleared by the same id because the episode row's downloadId is set to the
        // download's id; deleting only one would leave the other visible to later tests.
        for (long id : ids) {
            RXDlRoomDatabase.Companion.getInstance().getRxDownloadDao().delete(id);
            AppRoomDatabase.Companion.getInstance().episodeDao().delete(id);
        }
    }

    @Test
    public void playsTheDownloadedFileAndKeepsTheWatchedPosition() throws Exception {
        // The file only has to exist in the store directory; the first assertion checks the URI
        // handed to the player, not what the bytes hold.
        File file = downloaded("episode1.mp4");
        long id = finishedDownload(file);
        ids.add(id);
        // The episode row ties playback progress to the download: queryEpisode(id) below finds it
        // through downloadId, and its playProgress is the value checked after pause.
        EpisodeDownloadEntity episode = new EpisodeDownloadEntity();
        episode.downloadId = id;
        episode.videoId = 101;
        AppRoomDatabase.Companion.getInstance().episodeDao().insert(episode);

        ActivityController<DownloadPlayerActivity> controller = open(id).setup();
        SimpleExoPlayer player = exoPlayer(controller.get());
        assertEquals(file.getAbsolutePath(), player.getCurrentMediaItem().playbackProperties.uri.toString());

        // Seeking to 42 000 ms and then pausing the activity must leave exactly 42 000 in
        // playProgress, so the position is expected to be written during pause.
        player.seekTo(42_000);
        controller.pause();
        assertEquals(42_000L, AppRoomDatabase.Companion.getInstance().episodeDao().queryEpisode(id).playProgress);
    }

    @Test
    public void missingFileAlertsAndCloses() throws Exception {
        File file = downloaded("episode2.mp4");
        long id = finishedDownload(file);
        ids.add(id);
        // The file is removed after the download row is written, so the row still reads as
        // finished while its file is gone; assertTrue fails the test if the delete did not happen.
        assertTrue(file.delete());

        // Only create() runs here: the toast and finish() are expected before start or resume.
        DownloadPlayerActivity activity = open(id).create().get();
        assertEquals("下载文件出错，无法正常播放！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static File downloaded(String name) throws Exception {
        // The same store directory the engine writes into, resolved from the download path held in
        // SPUtils.
        File dir = RxDownloadStore.Companion.getAvailableStoreFile(SPUtils.Companion.getInstance().getDownloadPath());
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[4096]);
        return file;
    }

    /** The player as the finished-episodes list starts it. */
    private static ActivityController<DownloadPlayerActivity> open(long id) {
        // The route and the long extra videoId match what the finished-episodes list uses; the
        // started intent is then replayed into an activity that Robolectric builds.
        ARouter.getInstance().build("/activity/downloadPlayer").withLong("videoId", id).navigation();
        Intent intent = nextStarted();
        assertEquals(DownloadPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DownloadPlayerActivity.class, intent);
    }
}
