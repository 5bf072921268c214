/*
 * Drives the home screen under Robolectric against a local stub HTTP server. Each test routes a
 * fragment by its path and hosts it in a bare FragmentActivity. It then waits for the pager, page
 * and list views to fill from the server's answers before checking tabs, row view types, texts,
 * dialogs and the intents that clicks start. The helpers chain: page calls pager, list waits for
 * an adapter and then lays the list out, and opened and assertDetail read the next started
 * activity. Some tests restart the server on an edited copy of the data, or stop it and send
 * traffic through a proxy on its port; the After method undoes both through system properties and
 * deletes the copy.
 */
package com.sollano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollano.AppTestBase;
import com.sollano.common.base.BaseFragment;
import com.sollano.common.db.AppRoomDatabase;
import com.sollano.common.db.entity.AdConfig;
import com.sollano.common.retrofit.RetrofitUtils;
import com.sollano.common.retrofit.response.Genre;
import com.sollano.common.tools.AppUtils;
import com.sollano.common.tools.DisplayUtil;
import com.sollano.main.fragment.HomeTabFragment;
import com.sollano.main.fragment.HomeTabOtherFragment;
import com.sollano.main.fragment.OtherHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

/**
 * The home tab (/fragment/home, page 0 of the main screen) with its recommend page
 * (/fragment/tab_recommend) and genre pages (/fragment/tab_other) against the stub server. The
 * catalogue is stubs/data/home.json: five genres (推荐, 电影, 电视剧, 综艺, 动漫); the recommend
 * page's banner shows albums 101, 203, 601 and its first section 热播 shows 4 of its 7 albums.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /**
     * Each test starts its own server; serverDown sets it to null so stopServer does not stop it a
     * second time.
     */
    private StubServer server;
    /**
     * Temp directory made by restartServerWith; it stays null unless a test edits the data, and is
     * deleted with its files after the test.
     */
    private Path dataCopy;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // The app's http cache outlives a test (its client is a singleton): answers cached by an
        // earlier test would stand in for this test's server.
        Field client = RetrofitUtils.class.getDeclaredField("okHttpClient");
        // The field is private, so access must be turned on before it is read from the singleton.
        client.setAccessible(true);
        ((OkHttpClient) client.get(RetrofitUtils.Companion.getInstanceOf())).cache().evictAll();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        // Clears the proxy set by serverDown and the data folder set by restartServerWith, so the
        // next test reaches a normal server on the stock data.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("stubserver.data");
        if (dataCopy != null) {
            // Files.delete refuses a non-empty directory, so the copied files go first;
            // try-with-resources closes the listing stream.
            try (Stream<Path> files = Files.list(dataCopy)) {
                // The method reference turns the stream into an Iterable, so the loop body may
                // throw the IOException of Files.delete, which a forEach lambda could not.
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.delete(file);
                }
            }
            Files.delete(dataCopy);
        }
    }

    // ---- 1. the home page: one tab per genre ------------------------------------------------

    @Test
    public void homeMakesOneTabPerGenreAndStoresTheAdConfig() {
        BaseFragment home = show("/fragment/home");
        // The adapter exists only once the home answers are in, which pager waits for.
        ViewPager pager = pager(home);

        String[] names = {"推荐", "电影", "电视剧", "综艺", "动漫"};
        // One page per genre, so the count is 5.
        assertEquals(names.length, pager.getAdapter().getCount());
        TabLayout tabs = home.getView().findViewById(R.id.tabLayout);
        for (int i = 0; i < names.length; i++) {
            // The adapter's fragment for index i; index 0 is the recommend kind and every other
            // index a genre page.
            BaseFragment page = (BaseFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(i == 0 ? page instanceof HomeTabFragment : page instanceof HomeTabOtherFragment);
            // Genre ids run 1 to 5 in tab order, so page i carries id i + 1; for example 电影 at
            // index 1 has id 2.
            assertEquals(i + 1, (int) ((Genre) page.getArguments().getSerializable("genre")).getId());
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_content_text);
            assertEquals(names[i], label.getText().toString());
        }
        // The home call also stores the ad settings in Room; the stub answers with no ad and a
        // duration of 5.
        AdConfig config = AppRoomDatabase.Companion.getInstance().adDao().queryStore();
        assertEquals(Boolean.FALSE, config.getHas_ad());
        assertEquals(Integer.valueOf(5), config.getAd_duration());
    }

    // ---- 2. area limited ---------------------------------------------------------------------

    @Test
    public void refusedAreaShowsTheLimitMessageAndFeedbackOpensFeedback() throws Exception {
        // The channel is read from the manifest meta-data, so the blocked list names whatever
        // build is under test.
        String channel = AppUtils.getMetaValue(RuntimeEnvironment.getApplication(), "CHANNEL_NAME");
        // Puts this channel first in blocked_modules of app.json, which makes the app refuse the
        // area.
        restartServerWith("app.json", "\"blocked_modules\": [", "\"blocked_modules\": [\"" + channel + "\", ");
        BaseFragment home = show("/fragment/home");
        Dialog dialog = waitForDialog();
        assertEquals("当前地区暂不提供服务", message(dialog));
        // No tabs are built while the area is refused.
        assertNull(((ViewPager) home.getView().findViewById(R.id.viewpager)).getAdapter());

        dialog.findViewById(com.sollano.common.R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("com.sollano.me.feedback.FeedbackActivity", opened().getComponent().getClassName());
    }

    // ---- 3. no answer: the retry dialog ------------------------------------------------------

    @Test
    public void failedHomeCallShowsTheRetryDialogAndRetryShowsTheTabs() throws Exception {
        // Requests now go through a proxy on the dead port and fail.
        serverDown();
        BaseFragment home = show("/fragment/home");
        Dialog dialog = waitForDialog();
        assertEquals(home.getString(R.string.error_net), message(dialog));
        assertNull(((ViewPager) home.getView().findViewById(R.id.viewpager)).getAdapter());

        // A fresh server is started before confirm is clicked, so the retried call succeeds.
        server = StubServer.start();
        dialog.findViewById(com.sollano.common.R.id.btn_confirm).performClick();
        assertEquals(5, pager(home).getAdapter().getCount());
        // The retry's answer is not preceded by the old failure's dialog again.
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- 4. the recommend and genre pages ----------------------------------------------------

    @Test
    public void recommendPageShowsTheBannerAndSectionsAndTapsOpenTheDetail() {
        BaseFragment page = page(show("/fragment/home"), 0);
        RecyclerView list = list(page);
        // The recommend page's sections are flattened into 22 rows, and each row's view type is
        // checked by position.
        assertEquals(22, list.getAdapter().getItemCount());
        // Type 0 is a section title, 7 and 8 are grid cells, 5 is a movie image and 2 a more row;
        // rows 1 to 4 are 热播's four shown albums and row 5 is its footer.
        int[] types = {0, 7, 7, 7, 7, 1, 0, 8, 8, 8, 8, 8, 8, 3, 6, 0, 5, 8, 8, 8, 8, 2};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], list.getAdapter().getItemViewType(i));
        }
        assertEquals("热播", text(list, 0, R.id.tvHomeTitle));
        assertEquals("长河", text(list, 1, R.id.tvHomeGrid1));

        // Position 2 is 热播's second cell, 星际邮差, the same album 101 that the banner shows; position
        // 16 is the third section's movie image.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertDetail(101);
        list.findViewHolderForAdapterPosition(16).itemView.performClick();
        assertDetail(101);

        View banner = page.getView().findViewById(R.id.banner);
        // The banner and its inner page list each need a layout pass before any page view exists.
        View first = bannerPage(banner);
        assertEquals("星际邮差", ((TextView) first.findViewById(R.id.tv_banner)).getText().toString());
        first.performClick();
        assertDetail(101);
    }

    @Test
    public void genrePageShowsItsSectionsWhenSwipedTo() {
        BaseFragment home = show("/fragment/home");
        // Swiping to index 1 makes the pager create the 电影 page's view.
        pager(home).setCurrentItem(1);
        RecyclerView list = list(page(home, 1));
        // 院线新片: title, the first album as a movie image, 3 grid cells, more; 纪录片: title, 1 cell.
        int[] types = {0, 5, 8, 8, 8, 2, 0, 7};
        assertEquals(types.length, list.getAdapter().getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], list.getAdapter().getItemViewType(i));
        }
        assertEquals("海岸线", text(list, 7, R.id.tvHomeGrid1));

        // Laid out at a fixed size (no measuring pass of its own), each one-column cell keeps its 2dp gap.
        list.invalidateItemDecorations();
        // Exact 1080 width and the list's current height, unlike layout(), which leaves the height
        // unbounded.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, list.getHeight());
        RecyclerView.LayoutManager grid = list.getLayoutManager();
        // Positions 2 to 4 are 院线新片's three cells and 7 is 纪录片's single cell.
        for (int position : new int[]{2, 3, 4, 7}) {
            View cell = list.findViewHolderForAdapterPosition(position).itemView;
            // The left and right decorations together sum to 2dp, whatever the split between them.
            assertEquals(DisplayUtil.INSTANCE.dp2px(RuntimeEnvironment.getApplication(), 2f),
                    grid.getLeftDecorationWidth(cell) + grid.getRightDecorationWidth(cell));
        }
    }

    @Test
    public void failedPageCallShowsTheRetryDialogAndRetryShowsTheList() throws Exception {
        // The recommend page's channel (1) missing from the server's data: its call fails.
        restartServerWith("home.json", "\"channels\": {\n    \"1\": {", "\"channels\": {\n    \"91\": {");
        BaseFragment page = page(show("/fragment/home"), 0);
        Dialog dialog = waitForDialog();
        assertEquals(page.getString(R.string.error_net), message(dialog));
        // No adapter is set while the page call has failed.
        assertNull(((RecyclerView) page.getView().findViewById(R.id.homeRecycler)).getAdapter());

        server.stop();
        // With the property cleared, the next server reads the stock data, where channel 1 exists.
        System.clearProperty("stubserver.data");
        server = StubServer.start();
        dialog.findViewById(com.sollano.common.R.id.btn_confirm).performClick();
        assertEquals(22, list(page).getAdapter().getItemCount());
    }

    // ---- 5. the refresh row ------------------------------------------------------------------

    @Test
    public void refreshRowSwapsTheShownItemsForTheHiddenOnes() {
        RecyclerView list = list(page(show("/fragment/home"), 0));
        // Records the four albums shown before the refresh.
        String[] before = new String[4];
        for (int i = 0; i < 4; i++) {
            before[i] = text(list, 1 + i, R.id.tvHomeGrid1);
        }
        // Position 5 is 热播's footer row; its refresh button rotates through the section's 7
        // albums.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tvHomeTitleFresh).performClick();
        // A second layout pass makes the rebound holders show the new texts.
        layout(list);
        // 热播 shows 长河, 星际邮差, 山城旧事, 周末去哪儿 and keeps 纸飞机少年, 雨巷侦探, 机械猫的午后.
        String[] after = {"纸飞机少年", "雨巷侦探", "机械猫的午后", before[0]};
        // Seven albums in four slots: the three hidden ones come first, then the list wraps to the
        // first shown one, so slots 1 to 4 hold albums 5, 6, 7 and 1.
        for (int i = 0; i < 4; i++) {
            assertEquals(after[i], text(list, 1 + i, R.id.tvHomeGrid1));
        }
        // Slot 4 no longer holds the album that was second before.
        assertNotEquals(before[1], text(list, 4, R.id.tvHomeGrid1));
    }

    @Test
    public void moreRowsSelectTheTabOfTheirSectionsGenre() {
        BaseFragment home = show("/fragment/home");
        // 热播 on the recommend page carries genre 3 (电视剧, the third tab).
        list(page(home, 0)).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tvHomeMore).performClick();
        // Index 2 is the third tab, 电视剧, which is genre 3.
        assertEquals(2, pager(home).getCurrentItem());

        // 院线新片 on the 电影 page carries genre 1 (推荐, the first tab).
        pager(home).setCurrentItem(1);
        // Position 5 on the 电影 page is a type-2 more row; the click below goes to the label's
        // parent, the row itself.
        View more = list(page(home, 1)).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tvHomeMore);
        ((View) more.getParent()).performClick();
        assertEquals(0, pager(home).getCurrentItem());
    }

    // ---- 6. the buttons of the pages ---------------------------------------------------------

    @Test
    public void pageButtonsOpenHistorySearchDownloadsAndCategory() {
        BaseFragment home = show("/fragment/home");
        View recommend = page(home, 0).getView();
        // Each click starts one activity; opened() removes it from the started queue, so the next
        // check sees the next one.
        recommend.findViewById(R.id.btnHistory).performClick();
        assertEquals("com.sollano.me.history.HistoryActivity", opened().getComponent().getClassName());
        recommend.findViewById(R.id.btnDownload).performClick();
        assertEquals("com.sollano.download.DownloadDetailActivity1", opened().getComponent().getClassName());
        recommend.findViewById(R.id.btnSearch).performClick();
        Intent search = opened();
        assertEquals("com.sollano.me.search.SearchActivity", search.getComponent().getClassName());
        // The recommend page passes its genre id, 1, as key_search_gender; the 电影 page below
        // passes 2.
        assertEquals(1, search.getIntExtra("key_search_gender", -1));

        pager(home).setCurrentItem(1);
        View genre = page(home, 1).getView();
        // Called for its waiting and layout, not for its result, before the genre page's buttons
        // are used.
        list(page(home, 1));
        genre.findViewById(R.id.btnSearch).performClick();
        assertEquals(2, opened().getIntExtra("key_search_gender", -1));
        genre.findViewById(R.id.btnMore).performClick();
        Intent category = opened();
        assertEquals("com.sollano.me.category.CategoryActivity", category.getComponent().getClassName());
        assertEquals("电影", ((Genre) category.getSerializableExtra("tab_genre")).getName());
    }

    // ---- 7. the rest of the home code --------------------------------------------------------

    @Test
    public void otherHomeVarifyListAndTestActivityStart() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OtherHomeFragment other = new OtherHomeFragment();
        // commitNow attaches the fragment synchronously, so the title and showLoading run on an
        // attached fragment.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, other).commitNow();
        assertEquals(host.getString(R.string.tv), other.getTitle());
        other.showLoading();

        BaseFragment varify = show("/fragment/varify_list");
        varify.getView().findViewById(R.id.btnBack).performClick();
        // The back button finishes the hosting activity.
        assertTrue(varify.getActivity().isFinishing());

        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertNotNull(((RecyclerView) test.findViewById(R.id.recycler)).getLayoutManager());
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static BaseFragment show(String path) {
        // ARouter builds the fragment for the route; the cast throws ClassCastException if the
        // path maps to some other type.
        BaseFragment fragment = (BaseFragment) ARouter.getInstance().build(path).navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, and settle() is then called before it is
        // returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** The genre pager of the home page once both answers are in. */
    private static ViewPager pager(BaseFragment home) {
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    /** Page `index` of the pager, once its view exists. */
    private static BaseFragment page(BaseFragment home, int index) {
        ViewPager pager = pager(home);
        // The same adapter item that the tests read; index must be below the adapter's count.
        Fragment page = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null);
        return (BaseFragment) page;
    }

    /** The section list of a page once it is shown, laid out. */
    private static RecyclerView list(BaseFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.homeRecycler);
        waitFor(() -> list.getAdapter() != null);
        // Without a size the list binds no rows, and findViewHolderForAdapterPosition would return
        // null.
        layout(list);
        return list;
    }

    private static void layout(View view) {
        settle();
        // The width is fixed at 1080px and the height is unbounded, so every row is laid out
        // rather than only those fitting a screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        settle();
    }

    private static View bannerPage(View banner) {
        layout(banner);
        // The banner's first child is taken as its page RecyclerView, which needs its own layout
        // pass before it has children.
        RecyclerView pages = (RecyclerView) ((ViewGroup) banner).getChildAt(0);
        layout(pages);
        return pages.getChildAt(0);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Throws NullPointerException if no holder is bound at that position, for example when the
        // list was not laid out.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent opened() {
        // peek leaves the intent queued; getNextStartedActivity then removes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertDetail(int videoId) {
        Intent intent = opened();
        assertEquals("com.sollano.main.VideoDetailActivity", intent.getComponent().getClassName());
        assertEquals(videoId, intent.getIntExtra("videoId", -1));
    }

    /** Restarts the server on a copy of stubs/data in which `file` has `from` replaced by `to`. */
    private void restartServerWith(String file, String from, String to) throws Exception {
        // Copies the data folder one level deep into a fresh temp directory.
        dataCopy = Files.createTempDirectory("home-data");
        File data = new File(System.getProperty("user.dir"), "stubs/data");
        for (File each : data.listFiles()) {
            Files.copy(each.toPath(), dataCopy.resolve(each.getName()));
        }
        Path changed = dataCopy.resolve(file);
        String json = new String(Files.readAllBytes(changed), StandardCharsets.UTF_8);
        // Fails the test when the pattern is absent, instead of starting the server on unchanged
        // data.
        assertTrue(json.contains(from));
        Files.write(changed, json.replace(from, to).getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The property is set before start, so the new server reads the copy.
        System.setProperty("stubserver.data", dataCopy.toString());
        server = StubServer.start();
    }

    /** The server gone: the app's requests reach a closed port of this machine and fail. */
    private void serverDown() {
        // The port is read before stop, so the proxy points at the now-closed port.
        int port = server.port();
        server.stop();
        server = null;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private static Dialog waitForDialog() {
        // Requires the dialog to be showing, so an earlier dismissed dialog is not returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // The message view's id comes from the common module's resources.
        return ((TextView) dialog.findViewById(com.sollano.common.R.id.tv_dialog_msg)).getText().toString();
    }

}
