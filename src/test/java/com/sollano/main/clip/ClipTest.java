/*
 * Drives the clip screens end to end under Robolectric. Each test routes to a fragment by its
 * path, hosts it in a fresh activity, then pumps the main looper until the stub server's answers
 * have reached the views. The helpers share two pieces of static state. One is the list of
 * activity controllers, which teardown pauses, stops and destroys before stopping the server. The
 * other is the saved network info used to switch connectivity off and back on. Network failures
 * come from pointing the HTTP proxy port at a port nobody listens on or from clearing the active
 * network, and paging state is read from each fragment's own view model store.
 */
package com.sollano.main.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;
import com.sollano.AppTestBase;
import com.sollano.common.base.BaseApplication;
import com.sollano.main.MainActivity;
import com.sollano.main.R;
import com.sollano.main.clips.ClipFragment;
import com.sollano.main.clips.ClipTabFragment;
import com.sollano.main.fragment.ShareDialogFragment;
import com.sollano.main.live.TvTabView;
import com.sollano.videoplayer.ExoPlayerView;
import com.sollano.videoplayer.clip.ClipVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The clips ("find") tabs against the stub server: /fragment/clips_new with its clip titles and
 * the Vimeo album of each (/fragment/tab_clips_new), inline play, share, and the older
 * /fragment/clips whose feed comes through the stand-in of the Tencent ad SDK. The stub server's
 * clips (stubs/data/app.json) are 萌宠 (album 9101, 25 videos: pages of 20 and 5) and 美食
 * (album 9102, 8 videos).
 */
@RunWith(RobolectricTestRunner.class)
public class ClipTest extends AppTestBase {

    /**
     * Started fresh before each test and stopped after it, so no two tests share a server.
     */
    private StubServer server;
    /**
     * Every activity the tests build, both from host and from the main-screen test. It is static
     * so the static host helper can add to it, and teardown clears it so controllers never carry
     * over to the next test.
     */
    private static final List<ActivityController<?>> activities = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The screens are closed, so their fragments leave EventBus and release their players. */
    @After
    public void stopServer() {
        for (ActivityController<?> activity : activities) {
            // Takes each screen through pause, stop and destroy in lifecycle order, before the
            // server is stopped.
            activity.pause().stop().destroy();
        }
        activities.clear();
        server.stop();
    }

    // ---- job 1: the new clips tab ---------------------------------------------------------------

    @Test
    public void clipTitlesBecomeOneTabPageEach() {
        NewClipFragment clips = showNewClips();
        TvTabView tabs = clips.getView().findViewById(R.id.live_tab);
        // Titles arrive asynchronously, so the looper is pumped until both titles from the server
        // have become tabs.
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("萌宠", tabText(tabs, 0));
        assertEquals("美食", tabText(tabs, 1));
        ViewPager pager = clips.getView().findViewById(R.id.clip_vp);
        // Page index 1 must carry the second title: its album id and its own index in the
        // arguments, as asserted below.
        Fragment second = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(second instanceof NewClipTabFragment);
        ClipTitleBean bean = second.getArguments().getParcelable("clip_video_title");
        assertEquals("9102", bean.getVimeo_id());
        assertEquals(1, second.getArguments().getInt("key_clip_page"));
    }

    @Test
    public void findTabOfTheMainScreenLoadsTheClipTitles() {
        // setup runs create, start and resume, so the bottom tabs exist before the lookup.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activities.add(controller);
        MainActivity main = controller.get();
        TabLayout bottom = main.findViewById(R.id.bottomTab);
        assertEquals(main.getString(R.string.find),
                ((TextView) bottom.getTabAt(2).getCustomView().findViewById(R.id.tab_content_text)).getText().toString());
        // Index 2 is the tab whose label was just checked to be the find string.
        bottom.getTabAt(2).select();
        idle();
        NewClipFragment clips = null;
        // Scans every fragment the activity holds and keeps the last NewClipFragment found; if
        // none is found, the assertion below fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewClipFragment) {
                clips = (NewClipFragment) fragment;
            }
        }
        assertNotNull(clips);
        TvTabView tabs = clips.getView().findViewById(R.id.live_tab);
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("萌宠", tabText(tabs, 0));
    }

    @Test
    public void failedTitlesShowRetryDialogAndRetryLoadsTabs() throws Exception {
        // Saved so the proxy can be pointed back later. The app's requests go through this proxy
        // port, so a dead port makes the titles request fail.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(deadPort()));
        NewClipFragment clips = showNewClips();
        // The failure surfaces asynchronously as a dialog, so the looper is pumped until one is
        // showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(clips.getString(R.string.error_net), dialogMessage(dialog));
        TvTabView tabs = clips.getView().findViewById(R.id.live_tab);
        assertEquals(0, tabs.getTabCount());

        // Restored before the click so the retry reaches the server again.
        System.setProperty("http.proxyPort", port);
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> tabs.getTabCount() == 2);
        // The retry dismisses the dialog, and the tabs now load.
        assertFalse(dialog.isShowing());
    }

    // ---- job 2: the clip list page --------------------------------------------------------------

    @Test
    public void clipPageListsAlbumAndLoadsMoreUntilNoMore() {
        NewClipTabFragment page = firstClipPage();
        XRecyclerView list = page.getView().findViewById(R.id.clipRc);
        // The first page holds 20 of album 9101's 25 videos.
        assertEquals(20, list.getAdapter().getItemCount());
        layout(page);
        View row = rowOf(list, 0);
        assertEquals("萌宠日常 01", ((TextView) row.findViewById(R.id.video_title)).getText().toString());
        // The play count is one optional digit, a dot, a digit, then "K plays", for example "1.2K
        // plays".
        assertTrue(((TextView) row.findViewById(R.id.watch_times_tv)).getText().toString().matches("\\d?\\.\\dK plays"));

        // The first load-more fetches the remaining 5 videos, giving 25, and the refresh state
        // then reads 2.
        loadMore(page, list);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(2, (int) tabModel(page).getUiRefreshData().getValue());

        // A further request finds nothing more: the state changes to 1 while the count stays at
        // 25.
        loadMore(page, list);
        waitUntil(() -> Integer.valueOf(1).equals(tabModel(page).getUiRefreshData().getValue()));
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void loadMoreOfflineAlertsNoNetwork() {
        NewClipTabFragment page = firstClipPage();
        XRecyclerView list = page.getView().findViewById(R.id.clipRc);
        // Goes offline only after the first page has loaded, so only the next-page request meets
        // the missing network.
        setOnline(false);
        loadMore(page, list);
        idle();
        assertEquals(page.getString(R.string.no_net_error), ShadowToast.getTextOfLatestToast());
        // The failed page adds no rows.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void firstPageOfflineShowsRetryDialogAndRetryLoads() {
        setOnline(false);
        // Album 9102 with the token the server issues, so only connectivity can make this request
        // fail.
        NewClipTabFragment page = showClipPage(titleOf("9102", validToken()));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.error_net), dialogMessage(dialog));

        setOnline(true);
        dialog.findViewById(R.id.btn_confirm).performClick();
        XRecyclerView list = page.getView().findViewById(R.id.clipRc);
        // The retry after reconnecting loads all 8 videos of album 9102 in one page.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
    }

    @Test
    public void firstPageRefusedByVimeoShowsRetryDialog() {
        // A wrong token makes the album request fail while the network is up, and the list then
        // never gets an adapter.
        NewClipTabFragment page = showClipPage(titleOf("9102", "not-a-token"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(page.getString(R.string.error_net), dialogMessage(ShadowDialog.getLatestDialog()));
        XRecyclerView list = page.getView().findViewById(R.id.clipRc);
        assertNull(list.getAdapter());
    }

    // ---- job 3: play a clip inline --------------------------------------------------------------

    @Test
    public void tapPlaysClipInItsCardAndHidingTheTabStopsIt() {
        NewClipFragment clips = showNewClips();
        NewClipTabFragment page = firstPageOf(clips);
        XRecyclerView list = page.getView().findViewById(R.id.clipRc);
        layout(page);
        View row = rowOf(list, 0);
        // Tapping the cover moves the fragment's single player into this row's player root and
        // hides the cover.
        row.findViewById(R.id.video_cover_iv).performClick();
        idle();
        ViewGroup playerRoot = row.findViewById(R.id.videoPlayer_root);
        assertEquals(1, playerRoot.getChildCount());
        assertSame(page.getMPlayer(), playerRoot.getChildAt(0));
        assertEquals(View.GONE, row.findViewById(R.id.video_cover_rl).getVisibility());
        assertTrue(exoPlayerOf(page.getMPlayer()).isPlaying());

        // The screen goes to the background and comes back.
        activities.get(0).pause();
        // Index 0 is the host built for this test, since teardown empties the list. Pausing that
        // activity pauses the player, and resuming it starts the player again.
        assertFalse(exoPlayerOf(page.getMPlayer()).isPlaying());
        activities.get(0).resume();
        assertTrue(exoPlayerOf(page.getMPlayer()).isPlaying());

        // Hiding the parent clips fragment, not the page, is enough to bring the cover back and
        // stop the player.
        clips.setUserVisibleHint(false);
        idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.video_cover_rl).getVisibility());
        assertFalse(exoPlayerOf(page.getMPlayer()).isPlaying());
    }

    @Test
    public void clipWithoutPlayUrlAlertsLoadError() {
        NewClipTabFragment page = firstClipPage();
        XRecyclerView list = page.getView().findViewById(R.id.clipRc);
        // The same SimpleVideoInfo objects that the rows show: the first one loses its file.
        tabModel(page).getVideoLiveData().getValue().get(0).setPlayUrl(null);
        layout(page);
        View row = rowOf(list, 0);
        row.findViewById(R.id.video_cover_iv).performClick();
        idle();
        // Without a play URL, the tap only shows a toast and the player is never attached to the
        // row.
        assertEquals(page.getString(R.string.tv_video_load_error_clip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.videoPlayer_root)).getChildCount());
    }

    // ---- job 4: share a clip --------------------------------------------------------------------

    @Test
    public void shareOpensShareDialogWhoseCopyPutsTheLinkOnTheClipboard() {
        NewClipTabFragment page = firstClipPage();
        XRecyclerView list = page.getView().findViewById(R.id.clipRc);
        layout(page);
        // The share button adds the share dialog under the tag "share" to the page's fragment
        // manager.
        rowOf(list, 0).findViewById(R.id.share_iv).performClick();
        idle();
        Fragment share = page.getFragmentManager().findFragmentByTag("share");
        assertTrue(share instanceof ShareDialogFragment);
        // The expected link must match both the dialog's shareUrl argument and what the copy
        // button puts on the clipboard.
        String url = "http://share.example/downpage/download.html";
        assertEquals(url, share.getArguments().getString("shareUrl"));

        ((ShareDialogFragment) share).getDialog().findViewById(R.id.btnCopy).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.application.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy click put the link on the clipboard, showed a toast and dismissed the dialog,
        // which removed its fragment.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(page.getString(R.string.alert_copy), ShadowToast.getTextOfLatestToast());
        assertFalse(share.isAdded());
    }

    // ---- job 5: the older clips tab -------------------------------------------------------------

    @Test
    public void olderClipsTabShowsChannelsAndNoContentShowsRetryDialog() {
        // The router builds the fragment from its path; hosting it and then setting the visibility
        // hint start its loading.
        ClipFragment clips = (ClipFragment) ARouter.getInstance().build("/fragment/clips").navigation();
        AppCompatActivity activity = host(clips);
        clips.setUserVisibleHint(true);
        idle();
        TvTabView tabs = clips.getView().findViewById(R.id.live_tab);
        // 29 channel tabs, the first of which carries channel id 20008 in its arguments.
        assertEquals(29, tabs.getTabCount());
        assertEquals("搞笑", tabText(tabs, 0));
        ViewPager pager = clips.getView().findViewById(R.id.clip_vp);
        ClipTabFragment channel = (ClipTabFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        assertEquals(20008, channel.getArguments().getInt("channel_id"));

        // The stand-in of the ad SDK has no content: the first page shows the retry dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_net), dialogMessage(dialog));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The click dismisses the dialog at once. The retry again gets no content, so the dialog
        // shows again.
        assertFalse(dialog.isShowing());
        waitUntil(dialog::isShowing);
    }

    @Test
    public void olderClipsFeedShowsItemsAndLoadMoreEndsQuietly() {
        // Hosted alone with channel 20008, and its content is fed in by hand below.
        ClipTabFragment channel = (ClipTabFragment) ARouter.getInstance().build("/fragment/tab_clips")
                .withInt("channel_id", 20008).navigation();
        host(channel);
        // As the ad SDK calls back with a page of content.
        List<ContentAdData> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            items.add(new Info("资讯 " + i));
        }
        // Feeds six items straight into the content callback that the fragment implements.
        channel.onContentADLoaded(items);
        idle();
        XRecyclerView list = channel.getView().findViewById(R.id.clip_xrc);
        assertEquals(6, list.getAdapter().getItemCount());
        layout(channel);
        View row = rowOf(list, 0);
        assertEquals("资讯 0", ((TextView) row.findViewById(R.id.des_tv)).getText().toString());
        // Clicking a row forwards to the item's own onClick, which is counted in clicks.
        row.performClick();
        assertEquals(1, ((Info) items.get(0)).clicks);

        // Counts the dialogs shown so far, so the check below can tell whether load-more showed a
        // new one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        loadMore(channel, list);
        idle();
        // Page 2 has no content: no dialog, the list stays.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /** A content item as the ad SDK hands it over. */
    private static final class Info implements ContentData {
        /**
         * Shown in the row's description and used to derive the image URL.
         */
        final String title;
        /**
         * Number of onClick calls, read by the test after a row click.
         */
        int clicks;

        Info(String title) {
            this.title = title;
        }

        @Override
        public ContentAdType getType() {
            return ContentAdType.INFORMATION;
        }

        @Override
        public boolean isBigPic() {
            return true;
        }

        @Override
        public List<String> getImages() {
            // One image per item; the title's hash gives each title its own stable URL.
            return Collections.singletonList("http://videocdn.clipapp.example/img/" + title.hashCode() + ".jpg");
        }

        @Override
        public String getTitle() {
            return title;
        }

        /**
         * Exposure callbacks are ignored; the tests check only clicks.
         */
        @Override
        public void onExpouse(View view) {
        }

        @Override
        public void onClick(View view) {
            clicks++;
        }
    }

    // ---- helpers --------------------------------------------------------------------------------

    private NewClipFragment showNewClips() {
        // Hosting comes first so the fragment has a view by the time it is told it is visible.
        NewClipFragment clips = (NewClipFragment) ARouter.getInstance().build("/fragment/clips_new").navigation();
        host(clips);
        clips.setUserVisibleHint(true);
        return clips;
    }

    private NewClipTabFragment firstPageOf(NewClipFragment clips) {
        ViewPager pager = clips.getView().findViewById(R.id.clip_vp);
        // Waits in three stages: the pager's adapter, which needs the titles, then the first
        // page's view, then its list holding at least one row.
        waitUntil(() -> pager.getAdapter() != null);
        // The page returned here is the one whose view and list are awaited next.
        NewClipTabFragment page = (NewClipTabFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        waitUntil(() -> page.getView() != null);
        XRecyclerView list = page.getView().findViewById(R.id.clipRc);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return page;
    }

    private NewClipTabFragment firstClipPage() {
        return firstPageOf(showNewClips());
    }

    private NewClipTabFragment showClipPage(ClipTitleBean bean) {
        NewClipTabFragment page = (NewClipTabFragment) ARouter.getInstance().build("/fragment/tab_clips_new")
                .withParcelable("clip_video_title", bean).withInt("key_clip_page", 0).navigation();
        host(page);
        return page;
    }

    private ClipTitleBean titleOf(String album, String token) {
        ClipTitleBean bean = new ClipTitleBean();
        // The name is only for display; the album id and the token decide what the request
        // returns.
        bean.setName("美食");
        bean.setVimeo_id(album);
        bean.setVimeo_token(token);
        return bean;
    }

    /** The token the server hands out with its clip titles. */
    private String validToken() {
        // A view model made outside any fragment fetches the titles itself, and the first title's
        // token is taken.
        NewClipViewModel model = new NewClipViewModel();
        model.fetchClipTitle();
        waitUntil(() -> model.getTitleLiveData().getValue() != null);
        return model.getTitleLiveData().getValue().get(0).getVimeo_token();
    }

    private static NewClipTabViewModel tabModel(NewClipTabFragment page) {
        return model(page, NewClipTabViewModel.class);
    }

    private static <T extends ViewModel> T model(Fragment fragment, Class<T> type) {
        // The provider returns the instance already kept in the fragment's store for this class,
        // so the test sees the same LiveData the fragment uses. The factory matters only if no
        // instance exists yet.
        return new ViewModelProvider(fragment.getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.application)).get(type);
    }

    private static AppCompatActivity host(Fragment fragment) {
        // A bare activity with no layout of its own; its content frame holds the fragment.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activities.add(controller);
        AppCompatActivity activity = controller.get();
        // commitNow attaches the fragment synchronously, so its view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String tabText(TvTabView tabs, int index) {
        // Reads the label from the tab's custom view, the same way as the bottom tab check.
        return ((TextView) tabs.getTabAt(index).getCustomView().findViewById(R.id.tab_content_text)).getText().toString();
    }

    private static String dialogMessage(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString();
    }

    /** The row view of the caller adapter's position (the list puts a header row before it). */
    private static View rowOf(XRecyclerView list, int position) {
        // The header sits at adapter position 0, so caller position 0 is holder position 1. A null
        // holder means the row is not laid out yet.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + 1);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    /** Scrolls to the end and lets the list come to rest there, which asks for the next page. */
    private static void loadMore(Fragment fragment, XRecyclerView list) {
        // The last row of the list: the load-more footer after the header and the caller's rows.
        list.scrollToPosition(list.getAdapter().getItemCount() + 1);
        // With 20 rows the scroll target is 21: header at 0, rows 1 to 20, footer at 21. The
        // frames must run so the scroll takes effect before the idle state is reported.
        layout(fragment);
        // Reporting the idle scroll state is what makes the list check whether it reached the end
        // and request the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Lets the frames that lay the views out run. */
    private static void layout(Fragment fragment) {
        // Five passes of 20 ms each, 100 ms of looper time in all.
        for (int i = 0; i < 5; i++) {
            idle();
        }
    }

    private static ExoPlayerView exoPlayerOf(ClipVideoPlayer player) {
        // The ExoPlayerView sits somewhere inside the player's view tree, so the tree is searched
        // for it.
        ExoPlayerView found = find(player, ExoPlayerView.class);
        assertNotNull(found);
        return found;
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first and pre-order: the view itself is tested first, then each child subtree from
        // index 0, and the first match is returned. The result is null if nothing in the tree
        // matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Network info saved when going offline and put back when coming online.
     */
    private static android.net.NetworkInfo online;

    private static void setOnline(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            // Must be called with false before true: turning back on restores what was saved here,
            // and without an earlier call that value is null.
            online = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? online : null);
    }

    private static int deadPort() throws Exception {
        // Port 0 asks the system for a free port. The socket closes when the try block ends, so
        // nothing listens there afterwards and connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void idle() {
        // Advances the paused main looper's clock by 20 ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper (the answers of the server arrive there) until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) {
        // A 60-second wall-clock deadline. The condition is checked after every idle, so a
        // condition that already holds returns after one pass.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short real-time sleep lets answers produced on other threads reach the looper
                // before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
