/*
 * Drives the video detail page end to end under Robolectric against a stub HTTP server, opening
 * each page through its route so the page receives the intent the app itself builds. Each opened
 * page's controller is kept in pages, so tests can hand later intents to the first page and
 * stopServer can tear every page down. Waits combine the base class's waitFor and settle with the
 * local pause loop, so background loads and the main looper both get to run. Cases that need other
 * data call restartServerWith, which copies stubs/data to a temp directory, edits one file and
 * restarts the server on that copy; replaceInCopy can edit the same copy again later. Server-side
 * checks for login, favourites and history bypass the app and query the stub server directly
 * through a loopback HTTP proxy.
 */
package com.sollano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollano.AppTestBase;
import com.sollano.common.ad.OnAdLoadCallback;
import com.sollano.common.ad.admob.AdmobUtils;
import com.sollano.common.db.AppRoomDatabase;
import com.sollano.common.db.entity.PlayHistory;
import com.sollano.common.tools.MD5Utils;
import com.sollano.common.tools.SPUtils;
import com.sollano.main.fragment.DesFragment;
import com.sollano.main.fragment.EpisodeFragment;
import com.sollano.main.fragment.ShareDialogFragment;
import com.sollano.main.mvvm.model.EpisodesResponse;
import com.sollano.main.mvvm.model.VideoDetailModel;
import com.sollano.main.widget.SourceListView;
import com.sollano.main.widget.VideoInfoView;
import com.sollano.me.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The video detail page (/activity/videoDetail, int extra videoId) against the stub server, opened
 * by its route as the home, search, history and favourite lists open it. Catalogue: stubs/data
 * (202 代码与咖啡: a series with one plain source of 4 episodes; 101 星际邮差: a film with a Vimeo
 * source and a plain one, recommendations 103, 102, 104; 104: a film recommending 202 first; 301: a
 * variety show of 5 episodes on Vimeo).
 * Cases the catalogue has no album for run on a copy of stubs/data with one album or ad changed.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest extends AppTestBase {

    /**
     * Account used both by the login screen test and by login(); MD5Utils.sign signs the login
     * request with these same two values.
     */
    private static final String EMAIL = "demo@movies.example";
    private static final String PASSWORD = "demo1234";

    /**
     * Reassigned whenever replaceInCopy restarts the server, so helpers must read this field at
     * call time rather than keep an old reference; request() reads its port on every call.
     */
    private StubServer server;
    /**
     * Temp copy of stubs/data; it stays null unless a test called restartServerWith, and
     * stopServer deletes its files before the directory itself, because Files.delete fails on a
     * directory that is not empty.
     */
    private Path dataCopy;
    /**
     * Controllers in opening order: pages.get(0) is the first page opened, which the
     * recommendation tests feed the next intent to. Any controller still listed is destroyed after
     * the test.
     */
    private final List<ActivityController<VideoDetailActivity>> pages = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test, so favourites and history stored by one test do not leak
        // into the next.
        server = StubServer.start();
    }

    @After
    public void stopServer() throws Exception {
        // Pages are torn down before the server stops, so no page lifecycle step runs against a
        // stopped server.
        for (ActivityController<VideoDetailActivity> page : pages) {
            page.pause().stop().destroy();
        }
        server.stop();
        // Without clearing this, the next test's StubServer.start would read a copy that is
        // deleted just below.
        System.clearProperty("stubserver.data");
        if (dataCopy != null) {
            for (File file : dataCopy.toFile().listFiles()) {
                Files.delete(file.toPath());
            }
            Files.delete(dataCopy);
        }
    }

    // ---- 1. open a video ----------------------------------------------------------------------

    @Test
    public void pageShowsTheVideoItsSourceEpisodesRecommendationsAndDescription() {
        // open returns only once the player has a title or a dialog is showing, so the detail has
        // already arrived.
        VideoDetailActivity page = open(202);
        assertEquals("代码与咖啡", page.videoBinding.tvInfoTitle.getText().toString());
        assertEquals("共4集", page.videoBinding.tvEpisode.getText().toString());
        assertEquals(View.VISIBLE, page.videoBinding.scrollVideo.getVisibility());
        // A single source row, because 202 has one plain source.
        assertEquals(1, list(page.videoBinding.recyclerSource).getAdapter().getItemCount());
        // The player title is the album title followed by the episode number, so episode 1 is the
        // one chosen on open.
        assertEquals("代码与咖啡 1", playerTitle(page));
        RecyclerView episodes = list(page.videoBinding.recyclerEpisode);
        assertEquals(4, episodes.getAdapter().getItemCount());
        // Row labels count from 1: the row at adapter position 1 reads "2".
        assertEquals("2", ((TextView) episodes.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        // Recommendations of a series without a listed set: the other series, best score first.
        RecyclerView recommends = page.findViewById(R.id.recyclerRecommend);
        // Recommendations arrive after the detail, so the test waits for their adapter before
        // counting rows.
        waitFor(() -> recommends.getAdapter() != null);
        assertEquals(2, recommends.getAdapter().getItemCount());

        page.videoBinding.linearDes.performClick();
        // settle lets the fragment transaction commit before relative_des is looked up.
        settle();
        Fragment des = page.getSupportFragmentManager().findFragmentById(R.id.relative_des);
        assertTrue(des instanceof DesFragment);
        assertEquals("代码与咖啡", ((TextView) des.getView().findViewById(R.id.tv_info_title)).getText().toString());
        assertTrue(((TextView) des.getView().findViewById(R.id.tv_info1)).getText().toString().startsWith("导演："));
    }

    @Test
    public void varietyShowListsFourEpisodesAndTheRestInTheEpisodePage() {
        VideoDetailActivity page = open(301);
        RecyclerView episodes = list(page.videoBinding.recyclerEpisode);
        // Four rows for five episodes: positions 0 to 2 are episodes and position 3 is the "more"
        // entry.
        assertEquals(4, episodes.getAdapter().getItemCount());
        View more = episodes.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(page.getString(R.string.tv_episode_more), ((TextView) more).getText().toString());

        more.performClick();
        // Tapping "more" puts EpisodeFragment into the same container that the description uses.
        settle();
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.relative_des);
        assertTrue(fragment instanceof EpisodeFragment);
        RecyclerView all = list(fragment.getView().findViewById(R.id.recyclerEpisode));
        // The full list has one row for each of the five episodes, with no "more" entry.
        assertEquals(5, all.getAdapter().getItemCount());
        // A variety show lists its Vimeo album newest first: the last row is the first video.
        all.findViewHolderForAdapterPosition(4).itemView.performClick();
        waitFor(() -> playUrl(page).contains("/830101."));
    }

    @Test
    public void missingIdShowsTheErrorDialogAndConfirmClosesThePage() {
        // Built directly rather than through the route, so the intent carries no videoId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity page = controller.get();
        Dialog dialog = dialog();
        assertEquals(page.getString(R.string.error_id_null), message(dialog));
        // Confirm on the id error dialog finishes the page instead of retrying.
        dialog.findViewById(com.sollano.common.R.id.btn_confirm).performClick();
        assertTrue(page.isFinishing());
        // This controller was never added to pages, so the test must destroy it here itself.
        controller.pause().stop().destroy();
    }

    @Test
    public void unknownVideoShowsTheRetryDialogAndCancelClosesThePage() {
        // 999 is in no album of the catalogue, so the detail request finds nothing.
        VideoDetailActivity page = open(999);
        Dialog dialog = dialog();
        assertEquals(page.getString(R.string.error_video_null), message(dialog));
        // Cancel on the retry dialog closes the page.
        dialog.findViewById(com.sollano.common.R.id.btn_cancel).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineShowsTheNetworkDialogAndRetryLoadsOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored later, before retry is tapped.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network info, the page treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        VideoDetailActivity page = open(202);
        Dialog dialog = dialog();
        assertEquals(page.getString(R.string.error_no_network), message(dialog));

        // The network is restored before retry, so the reload on confirm finds it online.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.findViewById(com.sollano.common.R.id.btn_confirm).performClick();
        waitFor(() -> "代码与咖啡 1".equals(playerTitle(page)));
    }

    @Test
    public void albumWithoutSourcesShowsItsDialogWhenTheAdsComeAfterTheDetail() throws Exception {
        // With an empty `to`, this deletes the whole source entry from albums.json, so video 104
        // comes back with no source. replaceInCopy asserts the entry is there first.
        restartServerWith("albums.json", "{\"name\": \"直连\", \"source_id\": \"\", \"down\": 0,\n"
                + "         \"episodes\": [{\"title\": \"正片\", \"url\": \"http://videocdn.movies.example/media/ferry/360p.mp4\"}]}", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoId", 104);
        // Created but not started, the page takes the detail first: the ad list waits for onStart.
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).create();
        // Added to pages so stopServer destroys it even though open was not used.
        pages.add(controller);
        VideoDetailActivity page = controller.get();
        Dialog dialog = dialog();
        // The ad list must already be in the view model before the page starts; that fixes the
        // order to detail first, ads after.
        waitFor(() -> page.viewModel.getAdInfosLiveData().getValue() != null);
        controller.start().resume();
        settle();
        // The sources dialog shown during create must survive the ads being applied on start.
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.error_vimeo_info_null), message(dialog));
    }

    // ---- 3. change source or episode -----------------------------------------------------------

    @Test
    public void tappedEpisodeAndPickedSourcePlay() {
        VideoDetailActivity series = open(202);
        RecyclerView episodes = list(series.videoBinding.recyclerEpisode);
        // Position 2 is the third episode.
        episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> "代码与咖啡 3".equals(playerTitle(series)));
        // The URL handed to the player is that episode's own stream.
        assertTrue(playUrl(series).endsWith("/code-coffee-03/master.m3u8"));

        VideoDetailActivity film = open(101);
        // The film starts on its Vimeo source, which is listed first.
        assertTrue(playUrl(film).startsWith("https://player.vimeo.com/"));
        // Opens the source list so its rows can be tapped.
        film.videoBinding.relativeSource.performClick();
        RecyclerView sources = list(film.videoBinding.recyclerSource);
        // Position 1 is the plain source; the click goes to the row's relative_source, not to the
        // row itself.
        sources.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relative_source).performClick();
        waitFor(() -> playUrl(film).endsWith("/postman/720p.mp4"));
    }

    @Test
    public void failedVimeoSourceMovesToTheNextSource() throws Exception {
        // With 101's Vimeo id changed, the first source fails and the page falls back to the plain
        // source without showing a dialog.
        restartServerWith("albums.json", "\"vimeo_id\": \"8101\"", "\"vimeo_id\": \"9101\"");
        VideoDetailActivity page = open(101);
        assertTrue(playUrl(page).endsWith("/postman/720p.mp4"));
        // Passes if no dialog was ever shown, or if the latest one is already closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void allSourcesFailedShowsTheErrorDialog() throws Exception {
        restartServerWith("albums.json", "\"vimeo_id\": \"8101\"", "\"vimeo_id\": \"9101\"");
        // This edits the same copy a second time, so 101's plain source fails too and no source is
        // left to fall back to.
        replaceInCopy("albums.json", "media/postman/720p.mp4", "media/postman/none.mp4");
        VideoDetailActivity page = open(101);
        assertEquals(page.getString(R.string.error_video_all_source_failed), message(dialog()));
    }

    @Test
    public void manuallyPickedSourceThatFailsShowsThePlayerErrorAndStaysOnIt() throws Exception {
        // Only the plain source is broken; the page starts on the Vimeo one, so the player error
        // stays hidden until the broken source is picked by hand.
        restartServerWith("albums.json", "media/postman/720p.mp4", "media/postman/none.mp4");
        VideoDetailActivity page = open(101);
        View error = page.findViewById(com.sollano.videoplayer.R.id.error_layout);
        assertEquals(View.GONE, error.getVisibility());
        page.videoBinding.relativeSource.performClick();
        list(page.videoBinding.recyclerSource).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relative_source).performClick();
        // The player's own error layout reports the failure, instead of a dialog.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // A source picked by hand is kept when it fails; the page does not move on to another one.
        assertTrue(playUrl(page).endsWith("/postman/none.mp4"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedOnlyVimeoSourceShowsTheVimeoDialogAndRetryPlaysIt() throws Exception {
        // 103's only source is Vimeo, so a failure there leaves nothing to fall back to.
        restartServerWith("albums.json", "\"vimeo_id\": \"8103\"", "\"vimeo_id\": \"9103\"");
        VideoDetailActivity page = open(103);
        Dialog dialog = dialog();
        assertEquals(page.getString(R.string.error_video_vimeo), message(dialog));

        // The copy is repaired before retry; replaceInCopy restarts the server, so the retry reads
        // the restored id.
        replaceInCopy("albums.json", "\"vimeo_id\": \"9103\"", "\"vimeo_id\": \"8103\"");
        dialog.findViewById(com.sollano.common.R.id.btn_confirm).performClick();
        waitFor(() -> playUrl(page).contains("8103"));
    }

    @Test
    public void vimeoErrorAfterTheAllSourcesDialogShowsTheVimeoMessage() throws Exception {
        restartServerWith("albums.json", "\"vimeo_id\": \"8101\"", "\"vimeo_id\": \"9101\"");
        replaceInCopy("albums.json", "media/postman/720p.mp4", "media/postman/none.mp4");
        VideoDetailActivity page = open(101);
        Dialog first = dialog();
        assertEquals(page.getString(R.string.error_video_all_source_failed), message(first));
        // Confirm closes the all-sources dialog and leaves the page open.
        first.findViewById(com.sollano.common.R.id.btn_confirm).performClick();

        // Picked by hand, the Vimeo source fails again: its own dialog, with its own message.
        page.videoBinding.relativeSource.performClick();
        // Position 0 is the Vimeo source.
        list(page.videoBinding.recyclerSource).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_source).performClick();
        assertEquals(page.getString(R.string.error_video_vimeo), message(dialog()));
    }

    @Test
    public void albumOfTwoVimeoPagesThatBothFailShowsOneDialog() throws Exception {
        // 长河 (eps 120) is looked up in two pages of 100, here in a Vimeo video that is no album.
        restartServerWith("albums.json", "\"vimeo_id\": \"7203\"", "\"vimeo_id\": \"8101\"");
        // dialog() returns as soon as the first dialog shows; a second failing page could still
        // show another one afterwards.
        VideoDetailActivity page = open(203);
        assertEquals(page.getString(R.string.error_video_vimeo), message(dialog()));
        // One second for a late second failure to show its own dialog before the count is checked.
        pause(1000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    // ---- 4. favourite ---------------------------------------------------------------------------

    @Test
    public void favouriteLoggedOutOpensLoginAndFavouritesAfterIt() throws Exception {
        VideoDetailActivity page = open(102);
        // Logged out, so the tap starts the login screen instead of toggling the favourite.
        page.videoBinding.btnFavorite.performClick();
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Extra value 1 tells the login screen the request came from the favourite button.
        assertEquals(1, toLogin.getIntExtra("login_from_what", 0));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((TextView) login.findViewById(com.sollano.me.R.id.email_et)).setText(EMAIL);
        ((TextView) login.findViewById(com.sollano.me.R.id.pwd_et)).setText(PASSWORD);
        pause(550); // the app's click filter drops a click within 500 ms of the last one
        login.findViewById(com.sollano.me.R.id.login_bt).performClick();
        // Login finishes itself once the server accepts it; the page then marks the video as
        // favourited.
        waitFor(login::isFinishing);
        assertEquals(R.drawable.ic_video_favorited, background(page.videoBinding.btnFavorite));

        // The favourite reaches the server only when the page goes to the background, so the test
        // leaves the page first.
        leave(page);
        // The token read here is the one the login screen stored.
        waitFor(() -> favourites(SPUtils.Companion.getInstance().getToken()).size() == 1);
    }

    @Test
    public void favouriteLoggedInAddsAndCancelsOnTheServer() throws Exception {
        // Stores a token before the page opens, so the page starts out logged in.
        String token = login();
        VideoDetailActivity page = open(102);
        assertEquals(R.drawable.ic_favorite, background(page.videoBinding.btnFavorite));
        page.videoBinding.btnFavorite.performClick();
        // The icon flips at once; the server is not told until the page is left.
        assertEquals(R.drawable.ic_video_favorited, background(page.videoBinding.btnFavorite));
        leave(page);
        waitFor(() -> favourites(token).size() == 1);
        assertEquals(102, favourites(token).get(0).getAsJsonObject().get("albumId").getAsInt());

        // Opened again, the page shows the server's state; tapped, it cancels on leaving.
        VideoDetailActivity again = open(102);
        // On reopen, the icon reflects the server's state, which may arrive after open returns.
        waitFor(() -> background(again.videoBinding.btnFavorite) == R.drawable.ic_video_favorited);
        again.videoBinding.btnFavorite.performClick();
        assertEquals(R.drawable.ic_favorite, background(again.videoBinding.btnFavorite));
        leave(again);
        // Zero favourites: the second tap cancelled the favourite on leaving.
        waitFor(() -> favourites(token).size() == 0);
    }

    @Test
    public void favouriteUndoneAfterThePageWasLeftIsCancelledOnTheServer() throws Exception {
        String token = login();
        VideoDetailActivity page = open(104);
        page.videoBinding.btnFavorite.performClick();
        leave(page);
        waitFor(() -> favourites(token).size() == 1);
        // back restarts the same page rather than opening a new one.
        back(page);
        // Waits past the click filter, since the last tap was within 500 ms.
        pause(550);
        page.videoBinding.btnFavorite.performClick();
        // The second tap undoes a favourite the server already holds, so leaving must send a
        // cancel.
        assertEquals(R.drawable.ic_favorite, background(page.videoBinding.btnFavorite));
        leave(page);
        waitFor(() -> favourites(token).size() == 0);
    }

    // ---- 5. share -------------------------------------------------------------------------------

    @Test
    public void shareShowsTheDialogWithTheLinkAndCopiesIt() {
        VideoDetailActivity page = open(202);
        page.videoBinding.btnShare.performClick();
        settle();
        // The page shows the share dialog under the fragment tag "share".
        ShareDialogFragment share = (ShareDialogFragment) page.getSupportFragmentManager().findFragmentByTag("share");
        assertNotNull(share);
        // The share link is built from the album id, here 202.
        assertEquals("http://share.example/album/202.html", share.getArguments().getString("shareUrl"));
        assertTrue(share.getDialog().isShowing());

        share.getDialog().findViewById(R.id.btnCopy).performClick();
        settle();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/album/202.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying dismisses the dialog and removes the fragment from the page.
        assertFalse(share.isAdded());

        // Installed, the app holds INTERNET (a normal permission); the share SDK checks it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        // The click filter again, because the copy tap was within 500 ms.
        pause(550);
        page.videoBinding.btnShare.performClick();
        settle();
        // The second tap shows the same fragment instance again, so the earlier reference still
        // reaches its new dialog.
        share.getDialog().findViewById(R.id.btnFacebook).performClick();
        settle();
        // No Facebook app here: the SDK's own screen shares the link through the web.
        Intent facebook = nextStarted();
        // The link travels in the params bundle of the SDK's method arguments.
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        assertEquals("http://share.example/album/202.html", facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")
                .getBundle("params").getString("link"));
    }

    // ---- 6. recommendations ---------------------------------------------------------------------

    @Test
    public void tappedRecommendationOpensItsDetailInThePage() {
        VideoDetailActivity page = open(101);
        RecyclerView recommends = page.findViewById(R.id.recyclerRecommend);
        waitFor(() -> recommends.getAdapter() != null);
        // The first recommendation of 101 is 103.
        list(recommends).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The page opens a recommendation as a new start of itself with the new id, not in place.
        assertEquals(103, next.getIntExtra("videoId", -1));

        // singleTop: the page on top gets the intent.
        pages.get(0).pause().newIntent(next).resume();
        // The first page reloads for 103 in place: title first, then its Vimeo source.
        waitFor(() -> "厨房里的夏天".equals(page.videoBinding.tvInfoTitle.getText().toString()));
        waitFor(() -> playUrl(page).contains("8103"));
    }

    @Test
    public void seriesRecommendedOnAFilmsPageShowsItsEpisodes() {
        VideoDetailActivity page = open(104);
        // A film hides the episode block.
        assertEquals(View.GONE, page.videoBinding.relativeEpisode.getVisibility());
        RecyclerView recommends = page.findViewById(R.id.recyclerRecommend);
        waitFor(() -> recommends.getAdapter() != null);
        // 104's first recommendation is the series 202.
        list(recommends).findViewHolderForAdapterPosition(0).itemView.performClick();
        pages.get(0).pause().newIntent(nextStarted()).resume();
        waitFor(() -> "代码与咖啡".equals(page.videoBinding.tvInfoTitle.getText().toString()));
        // The same page now shows the episode block it had hidden, filled with 202's four
        // episodes.
        assertEquals(View.VISIBLE, page.videoBinding.relativeEpisode.getVisibility());
        assertEquals(4, list(page.videoBinding.recyclerEpisode).getAdapter().getItemCount());
    }

    @Test
    public void shareAndDescriptionAfterATappedRecommendationShowItsLinkAndTitle() {
        VideoDetailActivity page = open(101);
        page.videoBinding.btnShare.performClick();
        settle();
        ((ShareDialogFragment) page.getSupportFragmentManager().findFragmentByTag("share"))
                .getDialog().findViewById(R.id.btn_cancel).performClick();
        settle();
        pause(550);
        page.videoBinding.linearDes.performClick();
        settle();
        // Back closes the description fragment rather than the page.
        page.onBackPressed();
        settle();
        assertNull(page.getSupportFragmentManager().findFragmentById(R.id.relative_des));

        RecyclerView recommends = page.findViewById(R.id.recyclerRecommend);
        waitFor(() -> recommends.getAdapter() != null);
        list(recommends).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Share and description were both used for 101 first; after the switch they must not keep
        // 101's values.
        pages.get(0).pause().newIntent(nextStarted()).resume();
        waitFor(() -> "厨房里的夏天".equals(page.videoBinding.tvInfoTitle.getText().toString()));

        pause(550);
        page.videoBinding.btnShare.performClick();
        settle();
        ShareDialogFragment share = (ShareDialogFragment) page.getSupportFragmentManager().findFragmentByTag("share");
        // The share link now carries 103, not 101.
        assertEquals("http://share.example/album/103.html", share.getArguments().getString("shareUrl"));
        share.getDialog().findViewById(R.id.btn_cancel).performClick();
        settle();
        pause(550);
        page.videoBinding.linearDes.performClick();
        settle();
        Fragment des = page.getSupportFragmentManager().findFragmentById(R.id.relative_des);
        // The description is rebuilt for the new album, not the one shown before the switch.
        assertEquals("厨房里的夏天", ((TextView) des.getView().findViewById(R.id.tv_info_title)).getText().toString());
    }

    // ---- 7. web sources -------------------------------------------------------------------------

    @Test
    public void webButtonOfASourceOpensWebPlayWithItsUrl() {
        VideoDetailActivity page = open(202);
        page.videoBinding.relativeSource.performClick();
        // The web button sits inside the source row, next to the play target.
        list(page.videoBinding.recyclerSource).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnWeb).performClick();
        Intent web = nextStarted();
        assertEquals(WebPlayActivity.class.getName(), web.getComponent().getClassName());
        // webUrl is the source's own page URL, with the album id in its path.
        assertEquals("http://video.movies.example/play/202/0/", web.getStringExtra("webUrl"));
    }

    // ---- 8. play history ------------------------------------------------------------------------

    @Test
    public void playHistoryIsSavedUploadedAndResumedAt() throws Exception {
        // Logged in first, so that leaving the page can upload history with a token.
        String token = login();
        VideoDetailActivity page = open(202);
        RecyclerView episodes = list(page.videoBinding.recyclerEpisode);
        // Plays the third episode, adapter position 2.
        episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> "代码与咖啡 3".equals(playerTitle(page)));
        // Leaving the page stops the player: the third episode is the one kept (the row of the episode
        // left before it is saved first, both on computation threads, so the test waits for that row).
        waitFor(() -> AppRoomDatabase.Companion.getInstance().playHistoryDao().queryHistory(202) != null);
        // Removed from pages so that stopServer does not destroy this controller a second time.
        pages.remove(0).pause().stop().destroy();
        waitFor(() -> {
            PlayHistory row = AppRoomDatabase.Companion.getInstance().playHistoryDao().queryHistory(202);
            // episode is zero-based: 2 is the third episode.
            return row != null && row.episode == 2;
        });
        // sourceIndex 0 is the single plain source of 202.
        assertEquals(0, AppRoomDatabase.Companion.getInstance().playHistoryDao().queryHistory(202).sourceIndex);

        VideoDetailActivity again = open(202);
        // The reopened page resumes at the saved episode instead of episode 1.
        assertEquals("代码与咖啡 3", playerTitle(again));
        // Leaving after 1.5 s uploads the history rows of the session.
        pause(1600);
        leave(again);
        waitFor(() -> serverHistory(token).size() == 1);
        // One row on the server, carrying the album's id and title.
        JsonObject row = serverHistory(token).get(0).getAsJsonObject();
        assertEquals(202, row.get("albumId").getAsInt());
        assertEquals("代码与咖啡", row.get("albumTitle").getAsString());
    }

    // ---- 9. ads ---------------------------------------------------------------------------------

    @Test
    public void pageGoesOnWhenNoAdComes() throws Exception {
        // The only ad entry in home.json: a banner for the detail page.
        String ads = "{\"ad_position\": \"detail-banner-unit\", \"ad_type\": 3, \"advertiser\": 2, \"ad_nav_id\": 0, \"ad_duration\": 0}";
        // That banner entry is replaced by itself plus an interstitial and a pre-roll, each with
        // ad_duration 2.
        restartServerWith("home.json", ads, ads
                + ", {\"ad_position\": \"detail-interstitial-unit\", \"ad_type\": 4, \"advertiser\": 1, \"ad_nav_id\": 0, \"ad_duration\": 2}"
                + ", {\"ad_position\": \"detail-video-unit\", \"ad_type\": 2, \"advertiser\": 1, \"ad_nav_id\": 0, \"ad_duration\": 2}");
        VideoDetailActivity page = open(202);
        assertEquals("代码与咖啡", page.videoBinding.tvInfoTitle.getText().toString());
        // The banner area stays hidden when no banner arrives.
        assertEquals(View.GONE, page.videoBinding.adRoot.getVisibility());
        // The interstitial and the pre-roll give up after their 2 s: the video is not held.
        View preRoll = page.videoBinding.videoPlayer.findViewById(com.sollano.videoplayer.R.id.adRoot);
        waitFor(() -> preRoll.getVisibility() == View.GONE);
        // Once the pre-roll gives up, the video plays instead of staying paused.
        assertFalse(page.videoBinding.videoPlayer.isPause());
    }

    @Test
    public void interstitialThatLoadsAfterItsLoaderIsDestroyedIsDropped() throws Exception {
        // The ad loader used on its own, outside any page.
        AdmobUtils admob = new AdmobUtils();
        List<Object> loaded = new ArrayList<>();
        admob.loadInterstitialAd(false, "detail-interstitial-unit", new OnAdLoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                loaded.add(ad);
            }

            @Override
            public void onAdClose() {
            }
        });
        // Private field read by reflection to reach the AdMob object and its listener.
        Field field = AdmobUtils.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(admob);
        // Destroyed before the ad answers, as when the page goes away mid-load.
        admob.destroy();

        // AdMob answers the request after the page has let the loader go.
        interstitial.getAdListener().onAdLoaded();
        // The late load reaches neither the callback nor the loaded flag.
        assertTrue(loaded.isEmpty());
        assertFalse(admob.isInterstitialAdLoaded());
    }

    // ---- 10. the info and source-list views -------------------------------------------------------

    @Test
    public void infoViewListsSourcesAndEpisodesAndATappedSourceShowsItsEpisodes() {
        // A plain host activity: the views are tested on their own, without the detail page.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoInfoView info = new VideoInfoView(host, Robolectric.buildAttributeSet().build());
        VideoDetailModel model = new VideoDetailModel();
        model.id = 7;
        model.name = "雨季";
        // Three sources with 3, 2 and 1 episodes, in that order.
        model.play_info = new ArrayList<>(Arrays.asList(source(3), source(2), source(1)));
        // Only the model is given; the other two arguments are null.
        info.initVideoInfoUI(model, null, null);

        RecyclerView sources = info.findViewById(R.id.recyclerSource);
        RecyclerView episodes = info.findViewById(R.id.recyclerEpisode);
        assertEquals(3, sources.getAdapter().getItemCount());
        // The episode list starts with the first source's three episodes.
        assertEquals(3, episodes.getAdapter().getItemCount());
        // The row is created and bound by hand because the list is never laid out here.
        RecyclerView.ViewHolder row = sources.getAdapter().createViewHolder(sources, 0);
        sources.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.relative_source).performClick();
        // Tapping source 2 (two episodes) swaps the episode list to that source's 2 rows.
        assertEquals(2, episodes.getAdapter().getItemCount());
    }

    @Test
    public void sourceListViewFillsARowForEverySource() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SourceListView list = new SourceListView(host, Robolectric.buildAttributeSet().build());
        // Two equal sources still give two rows: one row per source, with no merging.
        list.setSourceList(new ArrayList<>(Arrays.asList(source(1), source(1))));
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            TextView url = list.getChildAt(i).findViewById(R.id.tv_source_url);
            assertFalse(url.getText().toString().isEmpty());
        }
    }

    /**
     * Builds a source whose URL ends with the episode count and whose episodes are titled "1" to
     * n; two sources with the same count therefore share a URL.
     */
    private static VideoDetailModel.PlayInfoResponse source(int episodeCount) {
        VideoDetailModel.PlayInfoResponse source = new VideoDetailModel.PlayInfoResponse();
        source.url = "http://video.movies.example/play/7/" + episodeCount + "/";
        source.episodes = new ArrayList<>();
        for (int i = 0; i < episodeCount; i++) {
            EpisodesResponse episode = new EpisodesResponse();
            episode.title = String.valueOf(i + 1);
            source.episodes.add(episode);
        }
        return source;
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Opens the page by its route and waits until it plays or shows a dialog. */
    private VideoDetailActivity open(int videoId) {
        // The route starts the activity; nextStarted returns that intent so the page can be built
        // from it.
        ARouter.getInstance().build("/activity/videoDetail").withInt("videoId", videoId).navigation();
        Intent intent = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume; the controller is kept in pages for the helpers and
        // for teardown.
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        pages.add(controller);
        VideoDetailActivity page = controller.get();
        // Ready means a non-blank player title or a dialog showing, which covers both success and
        // error pages.
        waitFor(() -> !playerTitle(page).isEmpty() || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // 600 ms outlasts the app's 500 ms click filter, so the first tap after open is not
        // dropped.
        pause(600);
        return page;
    }

    /** The page goes to the background (pause and stop), as when another screen opens on it. */
    private void leave(VideoDetailActivity page) {
        // Matches by identity; a page missing from pages is left as it is.
        for (ActivityController<VideoDetailActivity> controller : pages) {
            if (controller.get() == page) {
                // Stopped but not destroyed, so back can restart it later.
                controller.pause().stop();
            }
        }
        settle();
    }

    /** The page comes back to the front. */
    private void back(VideoDetailActivity page) {
        for (ActivityController<VideoDetailActivity> controller : pages) {
            if (controller.get() == page) {
                // restart before start, as Android does for a stopped activity coming back.
                controller.restart().start().resume();
            }
        }
        settle();
    }

    private static String playerTitle(VideoDetailActivity page) {
        TextView title = page.findViewById(com.sollano.videoplayer.R.id.tvVideoTitle);
        // A title made only of whitespace counts as none, so callers can test with isEmpty.
        return title.getText().toString().trim().isEmpty() ? "" : title.getText().toString();
    }

    /** The URL the page last handed to the player. */
    private static String playUrl(VideoDetailActivity page) {
        try {
            // currentPlayUrl is private to the page, so it is read by reflection.
            Field field = VideoDetailActivity.class.getDeclaredField("currentPlayUrl");
            field.setAccessible(true);
            Object url = field.get(page);
            // null becomes "", so contains and endsWith never fail on a null URL.
            return url == null ? "" : (String) url;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int background(View view) {
        // The drawable resource the background was inflated from, compared with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static RecyclerView list(RecyclerView list) {
        // Rows exist only after a measure and layout pass; without it,
        // findViewHolderForAdapterPosition returns null.
        waitFor(() -> list.getAdapter() != null);
        settle();
        // 1080 wide exactly and up to 1920 high, so several rows get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        settle();
        return list;
    }

    private static Dialog dialog() {
        // Waits for a dialog that is showing, not just created.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // The message view of the common dialog layout, which all the page's error dialogs share.
        return ((TextView) dialog.findViewById(com.sollano.common.R.id.tv_dialog_msg)).getText().toString();
    }

    private static void pause(long millis) {
        // Real time passes while the main looper is settled every 20 ms, so network threads and
        // the UI both progress; pause(550) runs about 28 rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Restarts the server on a copy of stubs/data in which `file` has `from` replaced by `to`. */
    private void restartServerWith(String file, String from, String to) throws Exception {
        // A new temp directory on each call; it is deleted after the test.
        dataCopy = Files.createTempDirectory("detail-data");
        // The copy is flat: only the files directly in stubs/data, relative to the working
        // directory.
        for (File each : new File(System.getProperty("user.dir"), "stubs/data").listFiles()) {
            Files.copy(each.toPath(), dataCopy.resolve(each.getName()));
        }
        replaceInCopy(file, from, to);
    }

    private void replaceInCopy(String file, String from, String to) throws Exception {
        Path changed = dataCopy.resolve(file);
        String json = new String(Files.readAllBytes(changed), StandardCharsets.UTF_8);
        // A failed match stops the test here, instead of quietly leaving the data unchanged.
        assertTrue(json.contains(from));
        // String.replace changes every occurrence of `from`, not just the first one.
        Files.write(changed, json.replace(from, to).getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The property must be set before start, so the new server reads the copy rather than
        // stubs/data.
        System.setProperty("stubserver.data", dataCopy.toString());
        server = StubServer.start();
    }

    /** Logs in on the server and keeps the session as the app's login does. */
    private String login() throws IOException {
        // The app's request format: URL-encoded fields plus a signature over the email, password
        // and platform.
        JsonObject answer = request("http://accountcdn.movies.example/app/member/doLogin.do?userName=" + enc(EMAIL)
                + "&password=" + enc(PASSWORD) + "&platform=mobile-android&sign=" + MD5Utils.sign(EMAIL, PASSWORD, "mobile-android"));
        // Status 1 means the server accepted the login; token is read only after that check.
        assertEquals(1, answer.get("status").getAsInt());
        String token = answer.get("token").getAsString();
        // Token and login flag are stored as the app's login stores them, so the page sees a
        // logged-in user.
        SPUtils.Companion.getInstance().setToken(token);
        SPUtils.Companion.getInstance().setLogin(true);
        return token;
    }

    private JsonArray favourites(String token) {
        // The user's favourites, read from the collectionList array of the answer.
        return request("http://accountcdn.movies.example/app/member/doMyCollection.do?token=" + enc(token)
                + "&platform=mobile-android&sign=" + MD5Utils.sign(token, "mobile-android")).getAsJsonArray("collectionList");
    }

    private JsonArray serverHistory(String token) {
        // The history rows the page uploaded, read from historyList.
        return request("http://accountcdn.movies.example/app/member/doPlayHistory.do?token=" + enc(token)
                + "&platform=mobile-android&sign=" + MD5Utils.sign(token, "mobile-android")).getAsJsonArray("historyList");
    }

    private JsonObject request(String url) {
        try {
            // The URLs keep the app's own host names; the proxy routes them to the stub server on
            // loopback.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), server.port()));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy);
            // Any status other than 200 fails the test before the body is read.
            assertEquals(200, connection.getResponseCode());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads until read stops returning a positive count, which is -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            // The body is parsed as a single JSON object.
            return new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String enc(String text) {
        try {
            // UnsupportedEncodingException is an IOException, but every Java platform supports
            // UTF-8, so the catch never fires.
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
