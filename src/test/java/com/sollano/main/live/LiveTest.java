/*
 * Robolectric tests for the live TV tab, its per-navigation channel pages and the live player, all
 * running against a local StubServer. Fragments are opened through their ARouter routes and shown
 * in a plain FragmentActivity, and the player is built from the intent a tapped channel row
 * starts. A test that needs other server data copies stubs/data, edits live.json and restarts the
 * server on that copy. A test that needs failing calls stops the server and sends HTTP through a
 * proxy port where nothing listens. stopServer undoes all of this after every test: it stops the
 * server, clears the system properties and deletes the copied data.
 */
package com.sollano.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sollano.AppTestBase;
import com.sollano.common.base.BaseFragment;
import com.sollano.main.R;
import com.sollano.videoplayer.ExoPlayerView;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import stubserver.StubServer;

/**
 * The live TV tab (/fragment/live), its channel pages (/fragment/live_tab) and the live player
 * (/activity/live_play) against the stub server, each started by its ARouter route as the bottom
 * tabs and the channel list start them. The channels are those of stubs/data/live.json: navigation
 * 1 "新闻" (新闻一台 with sources 高清 and 标清, 财经频道), 2 "体育", 3 "少儿".
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppTestBase {

    /**
     * Stream URLs the player is expected to receive: NEWS_HD is the first source of channel 0,
     * NEWS_SD its second, and FINANCE the only source of channel 1.
     */
    private static final String NEWS_HD = "http://video.example/live/news-1-hd/index.m3u8";
    private static final String NEWS_SD = "http://video.example/live/news-1-sd/index.m3u8";
    private static final String FINANCE = "http://video.example/live/finance-sd/index.m3u8";

    /**
     * Replaced whenever a test restarts the server, and set to null by serverDown so stopServer
     * does not stop it a second time.
     */
    private StubServer server;
    /**
     * Temporary copy of the server's data, made only by serveLiveData; null means there is nothing
     * for stopServer to delete.
     */
    private Path dataCopy;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        // These properties are set by serverDown and serveLiveData; clearing them keeps the proxy
        // and the edited data out of later tests.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("stubserver.data");
        if (dataCopy != null) {
            // try-with-resources closes the directory stream, and the cast to Iterable lets the
            // Stream be walked with for-each.
            try (Stream<Path> files = Files.list(dataCopy)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.delete(file);
                }
            }
            // The directory is deleted last because Files.delete throws on a directory that still
            // holds files.
            Files.delete(dataCopy);
        }
    }

    // ---- 1. the live tab ----------------------------------------------------------------------

    @Test
    public void liveTabMakesOneChannelPagePerNavigationEntry() {
        BaseFragment live = show("/fragment/live");
        ViewPager pager = live.getView().findViewById(R.id.live_vp);
        // The adapter is set only after the navigation answer arrives, so the test polls until it
        // appears.
        waitFor(() -> pager.getAdapter() != null);

        // Pages must follow the navigation order, each holding the nav_id 1, 2 or 3 of its entry
        // in its arguments.
        List<BaseFragment> pages = ((LivePagerAdapter) pager.getAdapter()).getFragments();
        assertEquals(3, pages.size());
        int[] navIds = {1, 2, 3};
        for (int i = 0; i < navIds.length; i++) {
            assertTrue(pages.get(i) instanceof LiveTabFragment);
            assertEquals(navIds[i], pages.get(i).getArguments().getInt("nav_id"));
        }
        TabLayout tabs = live.getView().findViewById(R.id.live_tab);
        assertEquals(3, tabs.getTabCount());
        String[] names = {"新闻", "体育", "少儿"};
        for (int i = 0; i < names.length; i++) {
            // Tab titles are read from each tab's custom view, so the TextView inside it is
            // checked rather than the tab's own text.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_content_text);
            assertEquals(names[i], title.getText().toString());
        }
    }

    @Test
    public void failedNavigationCallShowsTheRetryDialogAndRetryShowsTheTabs() throws Exception {
        // Stopped before the fragment is shown, so the very first navigation call fails.
        serverDown();
        BaseFragment live = show("/fragment/live");
        Dialog dialog = waitForDialog();
        assertEquals(live.getString(R.string.error_net), message(dialog));
        ViewPager pager = live.getView().findViewById(R.id.live_vp);
        // A failed call leaves the pager with no adapter and no pages.
        assertNull(pager.getAdapter());

        // A server is running again before the confirm button retries, so the retry can succeed.
        server = StubServer.start();
        dialog.findViewById(com.sollano.common.R.id.btn_confirm).performClick();
        // The confirm click must dismiss the dialog as well as start the retry.
        assertFalse(dialog.isShowing());
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
    }

    // ---- 2. a channel page --------------------------------------------------------------------

    @Test
    public void channelPageListsTheChannelsOfItsNavigationId() {
        RecyclerView list = channelList(show("/fragment/live_tab", 1));

        // Navigation 1 holds exactly two channels, shown in the order the data lists them.
        assertEquals(2, list.getAdapter().getItemCount());
        assertRow(list, 0, "新闻一台", "整点新闻");
        assertRow(list, 1, "财经频道", "市场早知道");
    }

    @Test
    public void navigationWithoutChannelsShowsLiveTvEmpty() throws Exception {
        // A copy of the server's data with a fourth navigation entry that has no channels.
        serveLiveData(json -> {
            // The last ']' of the file is taken as the end of the navigation array, so the new
            // entry with id 4 and an empty channel list goes in right after entry 3.
            int end = json.lastIndexOf(']');
            return json.substring(0, end) + ", {\"id\": 4, \"nav_name\": \"空\", \"channels\": []}" + json.substring(end);
        });

        BaseFragment tab = show("/fragment/live_tab", 4);
        RecyclerView list = channelList(tab);

        // The single row is the empty-state row, not a channel.
        assertEquals(1, list.getAdapter().getItemCount());
        // The empty-state row comes from a layout of the me module, so its view id is looked up in
        // that module's R.
        TextView empty = list.getChildAt(0).findViewById(com.sollano.me.R.id.empty_tips_tv);
        assertEquals(tab.getString(R.string.live_tv_empty), empty.getText().toString());
    }

    @Test
    public void channelWithoutSubnameIsListedWithAnEmptySecondLine() throws Exception {
        // The key and its trailing ", " are removed together so the JSON stays valid;
        // serveLiveData fails the test if the text did not change.
        serveLiveData(json -> json.replace("\"subname\": \"市场早知道\", ", ""));
        RecyclerView list = channelList(show("/fragment/live_tab", 1));

        assertEquals(2, list.getAdapter().getItemCount());
        // The missing subname must show as an empty string.
        assertRow(list, 1, "财经频道", "");
    }

    @Test
    public void failedChannelCallShowsTheRetryDialogAndRetryShowsTheChannels() throws Exception {
        serverDown();
        BaseFragment tab = show("/fragment/live_tab", 1);
        Dialog dialog = waitForDialog();
        assertEquals(tab.getString(R.string.error_net), message(dialog));

        server = StubServer.start();
        dialog.findViewById(com.sollano.common.R.id.btn_confirm).performClick();
        // channelList waits for the adapter that the retried call sets.
        RecyclerView list = channelList(tab);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void unknownNavigationIdShowsTheRetryDialog() {
        // The server answers success "false" for a navigation id it does not have.
        BaseFragment tab = show("/fragment/live_tab", 99);
        Dialog dialog = waitForDialog();
        assertEquals(tab.getString(R.string.error_net), message(dialog));
        // The list is never given an adapter when the answer is not a success.
        RecyclerView list = tab.getView().findViewById(R.id.tab_live_rc);
        assertNull(list.getAdapter());
    }

    // ---- 3. play a channel --------------------------------------------------------------------

    @Test
    public void tappingAChannelOpensThePlayerOnItsFirstSource() {
        RecyclerView list = channelList(show("/fragment/live_tab", 1));
        // Row 1 of navigation 1 is the finance channel.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The start happens asynchronously: peek waits without taking the intent, and the get call
        // that follows takes it so it can be checked and replayed.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), intent.getComponent().getClassName());
        // The player gets the tapped position, the tapped channel as a serializable extra, and, as
        // the other tests show, the list itself.
        assertEquals(1, intent.getIntExtra("live_play_position", -1));
        assertEquals("财经频道", ((ChannelListBean) intent.getSerializableExtra("live_play_data")).getName());

        // Robolectric does not launch started activities, so the captured intent is replayed into
        // a built player.
        LivePlayActivity player = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();
        assertEquals(FINANCE, playing(player));
        assertEquals("财经频道", text(player, com.sollano.videoplayer.R.id.tvVideoTitle));
        // The clarity label shows the title of the first source, here the finance channel's only
        // one.
        assertEquals("标清", text(player, com.sollano.videoplayer.R.id.tv_clarity));
    }

    @Test
    public void playerWithoutAChannelListOrWithAnEmptyOneCloses() {
        // An intent with no extras at all must make the player finish during setup.
        LivePlayActivity noList = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        assertTrue(noList.isFinishing());

        // A list that holds no channels, with a blank channel and position 0, must close the
        // player in the same way.
        ListDataBean empty = new ListDataBean();
        empty.setChannel_list(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayActivity.class)
                .putExtra("live_list_data", empty)
                .putExtra("live_play_data", new ChannelListBean())
                .putExtra("live_play_position", 0);
        LivePlayActivity emptyList = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();
        assertTrue(emptyList.isFinishing());
    }

    // ---- 4. switch source, next / previous channel, lifecycle ---------------------------------

    @Test
    public void sourcePanelSwitchesToTheChosenSource() {
        LivePlayActivity player = openPlayer(0);
        assertEquals(NEWS_HD, playing(player));

        // The clarity label opens the source panel, which must then be visible.
        click(player, com.sollano.videoplayer.R.id.tv_clarity);
        View panel = player.findViewById(com.sollano.videoplayer.R.id.clarityController);
        assertEquals(View.VISIBLE, panel.getVisibility());
        radio(panel, "标清").performClick();
        // The source switch is applied on the main looper, so it runs before the URL is checked.
        settle();

        assertEquals(NEWS_SD, playing(player));
        assertEquals("标清", text(player, com.sollano.videoplayer.R.id.tv_clarity));
        assertEquals("新闻一台", text(player, com.sollano.videoplayer.R.id.tvVideoTitle));
    }

    @Test
    public void nextAndPreviousChangeTheChannelAndStopAtTheEnds() {
        LivePlayActivity player = openPlayer(0);
        String noMore = player.getString(R.string.no_more_live_tv);

        // At position 0 there is no previous channel: the no-more toast is shown and the stream is
        // left as it was.
        click(player, com.sollano.videoplayer.R.id.pre_iv);
        assertEquals(noMore, ShadowToast.getTextOfLatestToast());
        assertEquals(NEWS_HD, playing(player));

        // The reset clears the last toast, so a null result means the next click showed none.
        ShadowToast.reset();
        click(player, com.sollano.videoplayer.R.id.next_iv);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(FINANCE, playing(player));
        assertEquals("财经频道", text(player, com.sollano.videoplayer.R.id.tvVideoTitle));

        click(player, com.sollano.videoplayer.R.id.next_iv);
        assertEquals(noMore, ShadowToast.getTextOfLatestToast());
        assertEquals(FINANCE, playing(player));

        ShadowToast.reset();
        click(player, com.sollano.videoplayer.R.id.pre_iv);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(NEWS_HD, playing(player));
    }

    @Test
    public void nextToAChannelWithoutSourcesAlertsAndKeepsTheCurrentChannel() throws Exception {
        // The object of the finance channel's only source is removed, so that channel stays listed
        // but has no sources.
        serveLiveData(json -> json.replace("{\"title\": \"标清\", \"stream\": \"finance-sd\"}", ""));
        LivePlayActivity player = openPlayer(0);

        click(player, com.sollano.videoplayer.R.id.next_iv);
        // Moving on to a channel without sources shows the same toast as running off the end, and
        // the current stream keeps playing.
        assertEquals(player.getString(R.string.no_more_live_tv), ShadowToast.getTextOfLatestToast());
        assertEquals(NEWS_HD, playing(player));

        // Switching sources must still work on the channel that was kept.
        click(player, com.sollano.videoplayer.R.id.tv_clarity);
        radio(player.findViewById(com.sollano.videoplayer.R.id.clarityController), "标清").performClick();
        settle();
        assertEquals(NEWS_SD, playing(player));
        assertEquals("新闻一台", text(player, com.sollano.videoplayer.R.id.tvVideoTitle));
    }

    @Test
    public void playerPausesResumesStopsAndClosesWithTheActivity() throws Exception {
        // The controller is kept so the test can drive pause, resume and destroy itself.
        ActivityController<LivePlayActivity> controller =
                Robolectric.buildActivity(LivePlayActivity.class, playerIntent(0)).setup();
        LivePlayActivity player = controller.get();
        ExoPlayerView exo = exoPlayer(player);
        assertTrue(exo.isPlaying());

        controller.pause();
        assertFalse(exo.isPlaying());
        controller.resume();
        assertTrue(exo.isPlaying());

        player.onBackPressed();
        assertTrue(player.isFinishing());
        // Destroy must release the player, which leaves the view's simpleExoPlayer field null.
        controller.pause().stop().destroy();
        assertNull(exoField(exo));
    }

    @Test
    public void playerViewMadeInCodePlaysAChannel() throws Exception {
        // A bare host activity: the view is made in code with no route and no channel list.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LivePlayerView view = new LivePlayerView(host);
        host.setContentView(view);
        // The URL and title are passed straight to the view, together with an empty source list.
        view.play(NEWS_SD, "新闻一台", 0, new ArrayList<>(), 0, 0, 1);
        // The ExoPlayerView is expected as the view's first child.
        ExoPlayerView exo = (ExoPlayerView) view.getChildAt(0);
        waitFor(exo::isPlaying);
        assertEquals(NEWS_SD, exoField(exo).getCurrentMediaItem().playbackProperties.uri.toString());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The fragment of the route (with the nav_id the live tab gives its pages) shown in an activity. */
    private static BaseFragment show(String path, int... navId) {
        // With no navId the route is built as the live tab opens it; otherwise only the first
        // value is passed as nav_id, as the live tab gives its pages.
        BaseFragment fragment = (BaseFragment) (navId.length == 0
                ? ARouter.getInstance().build(path).navigation()
                : ARouter.getInstance().build(path).withInt("nav_id", navId[0]).navigation());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so getView() is not null when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets posted work such as the first network callback run before the test reads views.
        settle();
        return fragment;
    }

    /** The channel list of a page once the server's answer is shown, laid out. */
    private static RecyclerView channelList(BaseFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.tab_live_rc);
        waitFor(() -> list.getAdapter() != null);
        // RecyclerView binds view holders only after measure and layout; a 1080 by 1920 size
        // leaves room for the rows the tests look up by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void assertRow(RecyclerView list, int position, String name, String subname) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name_tv)).getText().toString());
        assertEquals(subname, ((TextView) row.findViewById(R.id.tv_des_tv)).getText().toString());
    }

    /** What the channel list of navigation 1 hands the player when channel `position` is tapped. */
    private Intent playerIntent(int position) {
        // Each call shows a new navigation-1 page and taps it, so the intent carries the list data
        // exactly as the app builds it.
        RecyclerView list = channelList(show("/fragment/live_tab", 1));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private LivePlayActivity openPlayer(int position) {
        return Robolectric.buildActivity(LivePlayActivity.class, playerIntent(position)).setup().get();
    }

    /**
     * The player view's children are searched for the ExoPlayerView, and the test fails if there
     * is none.
     */
    private static ExoPlayerView exoPlayer(LivePlayActivity player) {
        ViewGroup view = player.findViewById(R.id.videoPlayer);
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ExoPlayerView) {
                return (ExoPlayerView) view.getChildAt(i);
            }
        }
        throw new AssertionError("no ExoPlayerView in the live player");
    }

    private static SimpleExoPlayer exoField(ExoPlayerView view) throws Exception {
        // simpleExoPlayer is private, so it is read by reflection; destroy is checked by this
        // field being null.
        Field field = ExoPlayerView.class.getDeclaredField("simpleExoPlayer");
        field.setAccessible(true);
        return (SimpleExoPlayer) field.get(view);
    }

    /** The url the player was last given. */
    private static String playing(LivePlayActivity player) {
        // Checked reflection exceptions are wrapped in AssertionError so callers need no throws
        // clause.
        try {
            MediaItem item = exoField(exoPlayer(player)).getCurrentMediaItem();
            // A null media item means nothing was ever given to the player, and this fails here
            // instead of with a NullPointerException.
            assertNotNull(item);
            return item.playbackProperties.uri.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on a control of the player, then the frame that redraws its bound texts. */
    private static void click(LivePlayActivity player, int id) {
        player.findViewById(id).performClick();
        settle();
    }

    private static String text(LivePlayActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * A breadth-first walk through the panel's view tree, returning the first RadioButton whose
     * text equals title.
     */
    private static RadioButton radio(View panel, String title) {
        List<View> views = new ArrayList<>();
        views.add(panel);
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof RadioButton && title.equals(((RadioButton) view).getText().toString())) {
                return (RadioButton) view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        // No matching button means the panel does not offer that source.
        throw new AssertionError("no source " + title);
    }

    /** The server restarted on a copy of its data whose live.json the edit changes. */
    private void serveLiveData(UnaryOperator<String> edit) throws Exception {
        // Recorded in the field so stopServer deletes it even when the test fails later.
        dataCopy = Files.createTempDirectory("live-data");
        // Only the top-level entries of stubs/data are copied, resolved from the working
        // directory.
        for (File file : new File(System.getProperty("user.dir"), "stubs/data").listFiles()) {
            Files.copy(file.toPath(), dataCopy.resolve(file.getName()));
        }
        Path live = dataCopy.resolve("live.json");
        String json = new String(Files.readAllBytes(live), StandardCharsets.UTF_8);
        String edited = edit.apply(json);
        // An edit that leaves the text unchanged would test nothing, so the test fails here.
        assertFalse("the edit changes live.json", json.equals(edited));
        Files.write(live, edited.getBytes(StandardCharsets.UTF_8));
        // The running server is stopped before stubserver.data is set, and a new one is started
        // with it set; stopServer clears it again.
        server.stop();
        System.setProperty("stubserver.data", dataCopy.toString());
        server = StubServer.start();
    }

    /** The server gone: the app's requests reach a closed port of this machine and fail. */
    private void serverDown() {
        int port = server.port();
        server.stop();
        // Set to null so stopServer skips it; a test that retries starts a new server itself.
        server = null;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private static Dialog waitForDialog() {
        // Both checks are needed: the latest dialog may be one that is no longer showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(com.sollano.common.R.id.tv_dialog_msg)).getText().toString();
    }

}
