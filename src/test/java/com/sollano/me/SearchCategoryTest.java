/*
 * Runs the search and category screens under Robolectric against a local stub server. The server
 * reads a temporary copy of stubs/data whose albums file gets generated copies of one album.
 * Before each test the server starts on a freshly built data directory and saved search keywords
 * are cleared; after it, the server is stopped and the directory deleted. Screens are opened
 * through ARouter: the started intent is read with nextStarted and built into a real activity.
 * Tests call the inherited waitFor with a condition, and settle, before asserting on loaded data.
 * Offline cases either drop the shadow ConnectivityManager's active network or point the HTTP
 * proxy at a stopped server's port.
 */
package com.sollano.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sollano.AppTestBase;
import com.sollano.common.db.AppRoomDatabase;
import com.sollano.common.retrofit.response.Genre;
import com.sollano.me.category.CategoryActivity;
import com.sollano.me.search.SearchActivity;
import com.sollano.me.search.SearchResultFragment;
import com.sollano.me.search.SearchViewModel;
import com.sollano.me.search.VagueSearchFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Search (/me_activity/search) and category (/me_activity/category) against the stub server, each
 * opened by its ARouter route as the home tabs open them. The server's catalogue is stubs/data with
 * 25 more films ("星际邮差 续1".."续25", category 1, feature 4) so that searches and the film
 * category fill more than one page of 20.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCategoryTest extends AppTestBase {

    /**
     * With pages of 20, a search for the model album's name gives 1 + 25 = 26 rows, a full page
     * and then 6. The film category gives 4 + 25 = 29 rows.
     */
    private static final int EXTRA_FILMS = 25;

    /**
     * Set to null when a test stops the server itself, so the after-hook does not stop it a second
     * time.
     */
    private StubServer server;
    /**
     * The temporary catalogue directory. Each test gets its own and the after-hook removes it.
     */
    private File data;

    @Before
    public void startServer() throws Exception {
        // The catalogue is built and its path published before StubServer.start, so the server
        // serves the enlarged album list.
        data = catalogue();
        System.setProperty("stubserver.data", data.getPath());
        server = StubServer.start();
        // The database outlives each test's application: start without search history.
        AppRoomDatabase.Companion.getInstance().searchKeywordsDao().deleteAll();
    }

    @After
    public void stopServer() {
        // Null here if start failed, or if a test stopped the server and failed before restarting
        // it.
        if (server != null) {
            server.stop();
        }
        System.clearProperty("stubserver.data");
        // Null when catalogue() threw in the before-hook, leaving nothing on disk to remove.
        if (data == null) {
            return;
        }
        // File.delete fails on a non-empty directory, so the copied files go first and the
        // directory last.
        for (File file : data.listFiles()) {
            file.delete();
        }
        data.delete();
    }

    // ---- search screen ------------------------------------------------------------------------

    @Test
    public void searchWithoutGenreExtraCloses() {
        // Built without an intent, so it carries no genre extra and the screen finishes at once.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(search.isFinishing());

        // The extra's own default (-100) keeps the screen open with nothing wired to the input.
        SearchActivity idle = openSearch(-100);
        assertFalse(idle.isFinishing());
        input(idle).setText("雨巷");
        settle();
        // Typing at genre -100 brings up no suggestion fragment.
        assertNull(fragment(idle, VagueSearchFragment.class));
    }

    @Test
    public void defaultPageShowsHotSearchesWithRanksAndAHotRowSearches() {
        // Genre 2 is passed as key_search_gender, the extra that openSearch sets.
        SearchActivity search = openSearch(2);
        RecyclerView hot = search.findViewById(R.id.hot_search_rc);
        // Waiting for more than three rows ensures the rank cells of rows 0 and 1 exist before
        // their numbers are read.
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 3);
        settle();
        assertEquals("1", rowText(hot, 0, R.id.hot_num_tv));
        assertEquals("2", rowText(hot, 1, R.id.hot_num_tv));
        String first = rowText(hot, 0, R.id.hot_keywords_tv);
        assertFalse(first.isEmpty());
        // No history yet: its header and tags are hidden.
        waitFor(() -> search.findViewById(R.id.history_rl).getVisibility() == View.GONE);

        // A hot row copies its keyword into the input and commits the search, which adds the
        // result fragment.
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertEquals(first, input(search).getText().toString());
        assertNotNull(fragment(search, SearchResultFragment.class));
    }

    @Test
    public void hotSearchesOfflineAlertNoNetwork() {
        // The network is dropped before the screen opens, so the hot-search request never runs and
        // the list never gets an adapter.
        offline();
        SearchActivity search = openSearch(2);
        settle();
        assertEquals(search.getString(R.string.no_net_error), ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) search.findViewById(R.id.hot_search_rc)).getAdapter());
    }

    @Test
    public void searchesAreKeptAsHistoryTagsAndTheDeleteIconClearsThem() {
        SearchActivity search = openSearch(2);
        // Two committed searches are saved as history; back then leaves the results for the
        // default page, where the tags are shown.
        imeSearch(search, "长河");
        imeSearch(search, "代码");
        search.onBackPressed();
        settle();
        TagFlowLayout tags = search.findViewById(R.id.flow_layout);
        waitFor(() -> tags.getChildCount() == 2);
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_rl).getVisibility());
        // Newest first.
        assertEquals("代码", ((TextView) tags.getChildAt(0)).getText().toString());

        // A history tag searches again.
        tags.getChildAt(1).performClick();
        settle();
        assertEquals("长河", input(search).getText().toString());
        assertNotNull(fragment(search, SearchResultFragment.class));

        // Hiding is immediate, but the rows are removed in the background, so the count is polled
        // until it reaches 0.
        search.findViewById(R.id.delete_history_iv).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.history_rl).getVisibility());
        assertEquals(View.GONE, tags.getVisibility());
        waitFor(() -> AppRoomDatabase.Companion.getInstance().searchKeywordsDao().queryKeywordsCount().blockingGet() == 0);
    }

    @Test
    public void historyShowsTheLastTenAndTheTableIsTrimmedToTwenty() throws Exception {
        // 22 searches, saved as a committed search saves them.
        SearchViewModel searches = new SearchViewModel();
        // Twenty-two keywords are inserted with a 2 ms pause between them; the checks below rely
        // on k22 being the newest.
        for (int i = 1; i <= 22; i++) {
            searches.insertHistoryDB("k" + i);
            Thread.sleep(2);
        }
        assertEquals(22L, (long) AppRoomDatabase.Companion.getInstance().searchKeywordsDao().queryKeywordsCount().blockingGet());

        SearchActivity search = openSearch(2);
        TagFlowLayout tags = search.findViewById(R.id.flow_layout);
        // Only ten tags are shown, newest first: k22 at index 0 down to k13 at index 9 (22 - 9 =
        // 13).
        waitFor(() -> tags.getChildCount() == 10);
        assertEquals("k22", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("k13", ((TextView) tags.getChildAt(9)).getText().toString());
        // Opening the screen leaves 20 rows of the 22, a trim done in the background, hence the
        // polling.
        waitFor(() -> AppRoomDatabase.Companion.getInstance().searchKeywordsDao().queryKeywordsCount().blockingGet() == 20);
    }

    @Test
    public void typingListsSuggestionsAndClearingRemovesThem() {
        SearchActivity search = openSearch(2);
        TextView right = search.findViewById(R.id.title_cancel_tv);
        // Any text turns the right-hand title button from cancel into go.
        input(search).setText("雨巷");
        assertEquals(search.getString(R.string.search_go), right.getText().toString());
        waitFor(() -> fragment(search, VagueSearchFragment.class) != null);
        RecyclerView list = search.findViewById(R.id.vague_rc);
        // Exactly one catalogue name matches the typed text, so one suggestion row is expected.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        settle();
        assertEquals("雨巷侦探", rowText(list, 0, R.id.vague_name_tv));

        // Clearing the text restores the cancel label and removes the suggestion fragment.
        input(search).setText("");
        settle();
        assertEquals(search.getString(R.string.search_cancel), right.getText().toString());
        assertNull(fragment(search, VagueSearchFragment.class));
    }

    @Test
    public void tappingASuggestionSearchesIt() {
        SearchActivity search = openSearch(2);
        input(search).setText("雨巷");
        // A one-element array lets the lambda store the list it finds, since a captured local must
        // be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = search.findViewById(R.id.vague_rc)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1);
        settle();
        list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vague_name_tv).performClick();
        settle();
        assertEquals("雨巷侦探", input(search).getText().toString());
        XRecyclerView results = resultList(search);
        // Row 1, not 0, holds the first result because position 0 of an XRecyclerView is its
        // header row.
        waitFor(() -> results.getAdapter().getItemCount() == 1 && "雨巷侦探".equals(rowText(results, 1, R.id.video_name_tv)));
    }

    @Test
    public void typingOfflineAlertsNoNetwork() {
        SearchActivity search = openSearch(2);
        // The network is dropped only after opening, so the hot searches load; the typing request
        // is the one that fails.
        offline();
        input(search).setText("雨巷");
        settle();
        assertEquals(search.getString(R.string.no_net_error), ShadowToast.getTextOfLatestToast());
        assertNull(fragment(search, VagueSearchFragment.class));
    }

    @Test
    public void resultsComePageByPageUntilTheCount() {
        SearchActivity search = openSearch(2);
        imeSearch(search, "星际邮差");
        XRecyclerView results = resultList(search);
        // The first page is full at 20 rows, and row 1 is the model album itself.
        waitFor(() -> results.getAdapter().getItemCount() == 20);
        settle();
        assertEquals("星际邮差", rowText(results, 1, R.id.video_name_tv));

        loadMore(results);
        // The second page adds the remaining 6: 20 + 6 = 26 = 1 + EXTRA_FILMS.
        waitFor(() -> results.getAdapter().getItemCount() == 1 + EXTRA_FILMS);
        // All 26 are there: a further load-more asks nothing and the list says there is no more.
        loadMore(results);
        settle();
        assertEquals(1 + EXTRA_FILMS, results.getAdapter().getItemCount());
    }

    @Test
    public void resultsLoadMoreOfflineAlertsNoNetwork() {
        SearchActivity search = openSearch(2);
        imeSearch(search, "星际邮差");
        XRecyclerView results = resultList(search);
        waitFor(() -> results.getAdapter().getItemCount() == 20);
        settle();
        // Offline after the first page, the load-more request fails with a toast and the list
        // keeps its 20 rows.
        offline();
        loadMore(results);
        settle();
        assertEquals(search.getString(R.string.no_net_error), ShadowToast.getTextOfLatestToast());
        assertEquals(20, results.getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithoutResultsShowsTheEmptyTip() {
        SearchActivity search = openSearch(2);
        // A keyword matching no title gives a result list whose row 1 is the visible empty tip.
        imeSearch(search, "zzzz");
        XRecyclerView results = resultList(search);
        waitFor(() -> {
            RecyclerView.ViewHolder row = results.findViewHolderForAdapterPosition(1);
            return row != null && row.itemView.getVisibility() == View.VISIBLE;
        });
        assertEquals(search.getString(R.string.category_list_empty), rowText(results, 1, R.id.empty_tips_tv));
    }

    @Test
    public void aResultRowOpensTheVideoAndItsDownloadButtonTheDownloadScreen() throws Exception {
        // The detail and download routes go through routeToPlainActivity first, since the row and
        // its download button navigate to them.
        routeToPlainActivity("/activity/videoDetail");
        routeToPlainActivity("/dl_activity/video_download");
        SearchActivity search = openSearch(2);
        imeSearch(search, "长河");
        XRecyclerView results = resultList(search);
        // The row's name is checked too, since position 1 can still hold the footer before layout
        // catches up.
        waitFor(() -> results.getAdapter().getItemCount() == 1 && results.findViewHolderForAdapterPosition(1) != null
                && rowText(results, 1, R.id.video_name_tv).equals("长河"));
        View row = results.findViewHolderForAdapterPosition(1).itemView;

        row.performClick();
        Intent detail = nextStarted();
        // 203 is the id the stub catalogue gives the album named 长河.
        assertEquals(203, detail.getIntExtra("videoId", 0));

        row.findViewById(R.id.start_download_ll).performClick();
        Intent download = nextStarted();
        assertEquals(203, download.getIntExtra("videoId", 0));
    }

    @Test
    public void theGoButtonSearchesTheFirstTenCharactersAndCancelCloses() {
        SearchActivity search = openSearch(2);
        TextView right = search.findViewById(R.id.title_cancel_tv);
        // Twelve characters (长河 six times); go keeps the first ten, 长河 five times.
        input(search).setText("长河长河长河长河长河长河");
        right.performClick();
        settle();
        assertEquals("长河长河长河长河长河", input(search).getText().toString());
        assertNotNull(fragment(search, SearchResultFragment.class));

        // With empty input the same button reads cancel, and a click finishes the screen.
        input(search).setText("");
        right.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void backClearsTheSearchAndThenLeaves() {
        SearchActivity search = openSearch(2);
        imeSearch(search, "长河");
        assertNotNull(fragment(search, SearchResultFragment.class));

        // The first back press clears the input and drops the results but stays open; only the
        // second one finishes.
        search.onBackPressed();
        settle();
        assertEquals("", input(search).getText().toString());
        assertNull(fragment(search, SearchResultFragment.class));
        assertFalse(search.isFinishing());

        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    // ---- category screen ----------------------------------------------------------------------

    @Test
    public void categoryShowsTheGenresKeysAndItsAlbumsPageByPage() {
        // The films genre has id 2, name 电影 and genre_id 1.
        CategoryActivity category = openCategory(films());
        XRecyclerView list = category.findViewById(R.id.categoryRecycler);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("电影", ((TextView) category.findViewById(R.id.tvToolbarTitle)).getText().toString());
        RecyclerView keys = category.findViewById(R.id.key_recycler);
        settle();
        // Two key rows: features, with 全部 first and checked, and years.
        assertEquals(2, keys.getAdapter().getItemCount());
        RadioGroup features = keys.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rg_category_key);
        assertEquals("全部", ((RadioButton) features.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) features.getChildAt(0)).isChecked());

        loadMore(list);
        // Films in the category fill one page, then the rest: 20, then 29 = 4 + EXTRA_FILMS, and a
        // further load-more adds nothing.
        waitFor(() -> list.getAdapter().getItemCount() == 4 + EXTRA_FILMS);
        loadMore(list);
        settle();
        assertEquals(4 + EXTRA_FILMS, list.getAdapter().getItemCount());
    }

    @Test
    public void aKeyFiltersTheAlbumsAndATapOpensTheVideo() throws Exception {
        routeToPlainActivity("/activity/videoDetail");
        CategoryActivity category = openCategory(films());
        XRecyclerView list = category.findViewById(R.id.categoryRecycler);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        settle();
        RecyclerView keys = category.findViewById(R.id.key_recycler);
        RadioGroup features = keys.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rg_category_key);
        // Feature 5 (悬疑): of the films only 雨巷侦探 (102).
        ((RadioButton) features.getChildAt(5)).setChecked(true);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        settle();
        assertEquals("雨巷侦探", rowText(list, 1, R.id.video_name_tv));

        // And a year on top: none of feature 5 came out in 2020, the empty tip shows.
        RadioGroup years = keys.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rg_category_key);
        // The year button is looked up by its label, since its position depends on the year list.
        RadioButton y2018 = null;
        for (int i = 0; i < years.getChildCount(); i++) {
            if ("2018".contentEquals(((RadioButton) years.getChildAt(i)).getText())) {
                y2018 = (RadioButton) years.getChildAt(i);
            }
        }
        assertNotNull(y2018);
        y2018.setChecked(true);
        settle();
        // Adding 2018 still leaves one album, whose row opens video 102.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        settle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(102, nextStarted().getIntExtra("videoId", 0));

        RadioButton y2020 = null;
        for (int i = 0; i < years.getChildCount(); i++) {
            if ("2020".contentEquals(((RadioButton) years.getChildAt(i)).getText())) {
                y2020 = (RadioButton) years.getChildAt(i);
            }
        }
        y2020.setChecked(true);
        // The wait is on the empty-tip row at position 5 becoming visible, not on the count alone.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(5) != null
                && list.findViewHolderForAdapterPosition(5).itemView.getVisibility() == View.VISIBLE);
        assertEquals(category.getString(R.string.category_list_empty), rowText(list, 5, R.id.empty_tips_tv));
    }

    @Test
    public void categoryToolbarSearchOpensSearchAndBackCloses() throws Exception {
        CategoryActivity category = openCategory(films());
        Thread.sleep(550);
        category.findViewById(R.id.layout_toolbar_search).performClick();
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The search screen gets the genre's id (2), not its genre_id (1).
        assertEquals(2, intent.getIntExtra("key_search_gender", -1));

        Thread.sleep(550);
        category.findViewById(R.id.layout_toolbar_back).performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    public void categoryWithoutGenreCloses() {
        // Without a tab_genre extra the category screen finishes at once.
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertTrue(category.isFinishing());
    }

    @Test
    public void aFailedFirstPageOffersRetry() throws Exception {
        // The server is gone: its port, still the proxy, refuses the connection.
        int port = server.port();
        server.stop();
        server = null;
        // The current proxy settings are kept so they can be put back before the server restarts.
        String host = System.getProperty("http.proxyHost");
        String hostPort = System.getProperty("http.proxyPort");
        // Requests now go to the stopped server's port and are refused, so the first page fails
        // and shows the retry view.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        CategoryActivity category = openCategory(films());
        View retry = category.findViewById(com.sollano.common.R.id.btn_retry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(category.getString(R.string.error_net),
                ((TextView) category.findViewById(com.sollano.common.R.id.tv_error)).getText().toString());
        // Restored before restarting, so the retry goes to the new server.
        restore("http.proxyHost", host);
        restore("http.proxyPort", hostPort);

        server = StubServer.start();
        retry.performClick();
        XRecyclerView list = category.findViewById(R.id.categoryRecycler);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // After a successful retry the first page of 20 is shown and the retry button is hidden.
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void keysAndLoadMoreOfflineAlertNoNetwork() {
        CategoryActivity category = openCategory(films());
        XRecyclerView list = category.findViewById(R.id.categoryRecycler);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        settle();
        // Offline after the first page: both a load-more and a key change must toast and leave the
        // 20 rows alone.
        offline();
        loadMore(list);
        assertEquals(category.getString(R.string.no_net_error), ShadowToast.getTextOfLatestToast());
        // Reset so the next toast check sees the key change's toast, not the load-more one left
        // over.
        ShadowToast.reset();

        RecyclerView keys = category.findViewById(R.id.key_recycler);
        RadioGroup features = keys.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rg_category_key);
        ((RadioButton) features.getChildAt(5)).setChecked(true);
        assertEquals(category.getString(R.string.no_net_error), ShadowToast.getTextOfLatestToast());
        settle();
        // The failed filter request leaves the earlier 20 rows in place.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Opens the search screen by its route, as the home tabs do. */
    private static SearchActivity openSearch(int genre) {
        // Navigation is expected to start an intent; it is read back with nextStarted and checked
        // to target SearchActivity.
        ARouter.getInstance().build("/me_activity/search").withInt("key_search_gender", genre).navigation();
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent, with its genre extra, is what the real activity is built with.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        settle();
        return search;
    }

    /** Opens the category screen by its route, as the home tab's "more" button does. */
    private static CategoryActivity openCategory(Genre genre) {
        // The genre travels as a Serializable under tab_genre, the extra whose absence makes the
        // screen finish.
        ARouter.getInstance().build("/me_activity/category").withSerializable("tab_genre", genre).navigation();
        Intent intent = nextStarted();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        settle();
        return category;
    }

    /**
     * Id 2 is what the screen forwards to search; genre_id 1 is the category the generated albums
     * belong to.
     */
    private static Genre films() {
        Genre genre = new Genre();
        genre.setId(2);
        genre.setName("电影");
        genre.setGenre_id(1);
        return genre;
    }

    private static EditText input(Activity activity) {
        return activity.findViewById(R.id.search_content_et);
    }

    /** Types the text and presses the keyboard's search action. */
    private static void imeSearch(Activity activity, String text) {
        input(activity).setText(text);
        // Pressing the search action commits the typed text, as the keyboard's search key would.
        input(activity).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static XRecyclerView resultList(FragmentActivity activity) {
        SearchResultFragment result = fragment(activity, SearchResultFragment.class);
        assertNotNull(result);
        // The result list lives in the result fragment's view, so the fragment must already be
        // attached.
        return result.getView().findViewById(R.id.video_detail_xrc);
    }

    /**
     * Returns the first attached fragment of the type, or null when none is attached.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Scrolls the list to its end and lets it come to rest there, which asks for the next page. */
    private static void loadMore(XRecyclerView list) {
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // The list shows a header row, the items, then the load-more footer row.
        int footer = list.getAdapter().getItemCount() + 1;
        list.scrollToPosition(footer);
        waitFor(() -> layout.findLastVisibleItemPosition() == footer);
        // Reporting an idle scroll with the footer in view is what makes the list ask for the next
        // page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        // Until the list is laid out again, the position may still hold the load-more footer.
        TextView text = holder.itemView.findViewById(id);
        // Null when the row at that position lacks the view, as the footer does.
        return text == null ? null : text.getText().toString();
    }

    private static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app takes itself to be offline and toasts instead of
        // requesting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /**
     * System.setProperty throws on a null value, so a setting that was absent is cleared instead.
     */
    private static void restore(String name, String value) {
        if (value == null) {
            System.clearProperty(name);
        } else {
            System.setProperty(name, value);
        }
    }

    /** stubs/data with EXTRA_FILMS more films, copies of album 101 under other ids and names. */
    private static File catalogue() throws IOException {
        // Starting from user.dir, climbs parent directories until one holds
        // stubs/data/albums.json.
        File source = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (!new File(source, "stubs/data/albums.json").isFile()) {
            source = source.getParentFile();
        }
        source = new File(source, "stubs/data");
        File dir = Files.createTempDirectory("h14-data").toFile();
        // Every stub file is copied first, so the served directory is complete; albums.json is
        // then overwritten below.
        for (File file : source.listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
        }
        JsonObject albums;
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(source, "albums.json").toPath()),
                StandardCharsets.UTF_8)) {
            albums = new JsonParser().parse(reader).getAsJsonObject();
        }
        JsonArray list = albums.getAsJsonArray("albums");
        // The first album in the list is the model for every copy.
        JsonObject model = list.get(0).getAsJsonObject();
        for (int i = 1; i <= EXTRA_FILMS; i++) {
            JsonObject copy = model.deepCopy();
            // Copies get ids 1001 to 1025 and names ending 续1 to 续25.
            copy.addProperty("id", 1000 + i);
            copy.addProperty("name", model.get("name").getAsString() + " 续" + i);
            list.add(copy);
        }
        // Files.write with default options truncates the albums.json copied above, so the enlarged
        // list replaces it.
        Files.write(new File(dir, "albums.json").toPath(), albums.toString().getBytes(StandardCharsets.UTF_8));
        return dir;
    }
}
