/*
 * Tests the feedback thread, play history and favourites screens under Robolectric. Each screen is
 * opened through its ARouter route by open and talks to a stub HTTP server that is restarted for
 * every test. Rows on the server side are seeded with request, which sends HttpURLConnection calls
 * with the stub as an explicit HTTP proxy, and login stores the resulting session in SPUtils.
 * offline and online switch the shadow ConnectivityManager's active network. serverGoesAway makes
 * calls fail by stopping the stub, evicting pooled OkHttp connections and pointing the JVM's http
 * proxy properties at a closed port; startServer saves those properties and stopServer restores
 * them.
 */
package com.sollano.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollano.AppTestBase;
import com.sollano.common.db.AppRoomDatabase;
import com.sollano.common.db.entity.HistoryBean;
import com.sollano.common.retrofit.RetrofitUtils;
import com.sollano.common.tools.AppUtils;
import com.sollano.common.tools.MD5Utils;
import com.sollano.common.tools.SPUtils;
import com.sollano.common.tools.statusBar.DeviceIdUtils;
import com.sollano.me.feedback.FeedbackActivity;
import com.sollano.me.feedback.FeedbackAdapter;
import com.sollano.me.history.HistoryActivity;
import com.sollano.me.history.HistoryCommitModel;
import com.sollano.me.login.LoginActivity;
import com.sollano.me.store.StoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

/**
 * Feedback, play history and favourites against the stub server, each screen opened by its ARouter
 * route. Sessions come from the server's login (account demo@movies.example of stubs/data/app.json);
 * server-side rows (history, favourites, earlier feedback) are put there with the server's own calls.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackHistoryStoreTest extends AppTestBase {

    private static final String EMAIL = "demo@movies.example";
    private static final String PASSWORD = "demo1234";
    /**
     * These are the JVM-wide properties that serverGoesAway overwrites. Their values before each
     * test are kept in proxyBefore and put back in stopServer, so later tests are not left
     * pointing at the closed port.
     */
    private static final String[] PROXY_PROPERTIES = {"http.proxyHost", "http.proxyPort"};

    /**
     * Replaced by a new instance in the test that restarts the server, so stopServer and request
     * use whichever one is current.
     */
    private StubServer server;
    private final String[] proxyBefore = new String[PROXY_PROPERTIES.length];
    /**
     * The active network as the test found it, kept so that online can restore it after offline
     * has cleared it.
     */
    private NetworkInfo network;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < PROXY_PROPERTIES.length; i++) {
            proxyBefore[i] = System.getProperty(PROXY_PROPERTIES[i]);
        }
        server = StubServer.start();
        // Captured before any test turns the network off; otherwise online would bring back null.
        network = connectivity().getActiveNetworkInfo();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        for (int i = 0; i < PROXY_PROPERTIES.length; i++) {
            // A property that was unset before is cleared rather than set, because
            // System.setProperty throws on a null value.
            if (proxyBefore[i] == null) {
                System.clearProperty(PROXY_PROPERTIES[i]);
            } else {
                System.setProperty(PROXY_PROPERTIES[i], proxyBefore[i]);
            }
        }
    }

    // ---- feedback ------------------------------------------------------------------------------

    @Test
    public void feedbackShowsMyAndTheSystemsMessagesAndMarksTheAnswerRead() throws Exception {
        // Seeded through the server's own call under this device's id before the screen loads, so
        // the screen opens onto an existing thread.
        sendFeedbackToServer("The subtitles are late");
        FeedbackActivity feedback = open("/me_activity/feedback", FeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.feedback_rc);

        // Two rows are expected: the user's message and the system's answer. The answer row's text
        // contains the message, hence the contains check.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(FeedbackAdapter.TYPE_ME, list.getAdapter().getItemViewType(0));
        assertEquals("The subtitles are late", text(list, 0, R.id.user_content_tv));
        assertEquals(FeedbackAdapter.TYPE_SYS, list.getAdapter().getItemViewType(1));
        assertTrue(text(list, 1, R.id.user_content_tv).contains("The subtitles are late"));
        // The read receipt moves the answer into the thread on the server.
        waitFor(() -> {
            JsonObject info = feedbackInfo();
            return !info.has("sysmsg") && info.getAsJsonArray("feedbacks").size() == 2;
        });
    }

    @Test
    public void emptyFeedbackThreadShowsTheEmptyRow() throws Exception {
        // Another device on the same firmware build has a thread of its own.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The message is sent under the first id and the screen opens under the second, so the
        // screen's thread is empty.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5e0c41d2a7b39f68");
        sendFeedbackToServer("Sound is missing");
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "c93a07be1f5d2846");
        FeedbackActivity feedback = open("/me_activity/feedback", FeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.feedback_rc);
        // loadingGone shows that the fetch has finished even when the result is empty; the item
        // count alone cannot show this, because the empty placeholder is one item too.
        waitFor(() -> loadingGone(feedback));

        // A single FEEDBACK_EMPTY row is the placeholder. The absence of a dialog shows that an
        // empty answer is not treated as a failure.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(FeedbackAdapter.FEEDBACK_EMPTY, list.getAdapter().getItemViewType(0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void feedbackOfflineShowsTheRetryDialogAndRetryLoads() throws Exception {
        sendFeedbackToServer("Hello");
        offline();
        FeedbackActivity feedback = open("/me_activity/feedback", FeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.feedback_rc);
        // Asserted without waiting: with no network, the screen shows the load error as soon as it
        // opens.
        assertEquals(feedback.getString(R.string.feedback_error), dialogMessage());

        online();
        // The network comes back before confirm, so the retried load succeeds and shows the seeded
        // message and its answer.
        ShadowDialog.getLatestDialog().findViewById(com.sollano.common.R.id.btn_confirm).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Hello", text(list, 0, R.id.user_content_tv));
    }

    @Test
    public void feedbackThatCannotBeFetchedShowsTheRetryDialog() throws Exception {
        // Unlike offline, the network still looks present, so the request is sent, fails, and
        // leads to the same error dialog.
        serverGoesAway();
        FeedbackActivity feedback = open("/me_activity/feedback", FeedbackActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(feedback.getString(R.string.feedback_error), dialogMessage());
    }

    @Test
    public void sentFeedbackAppearsInTheThread() throws Exception {
        FeedbackActivity feedback = open("/me_activity/feedback", FeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.feedback_rc);
        EditText input = feedback.findViewById(R.id.feedback_input_et);
        waitFor(() -> loadingGone(feedback));

        // The padded text checks trimming: both the row and the server's copy hold it without the
        // surrounding spaces.
        input.setText("  More documentaries, please  ");
        click(feedback, R.id.feedback_send_tv);
        // A message sent from the screen becomes row 0.
        waitFor(() -> list.getAdapter().getItemViewType(0) == FeedbackAdapter.TYPE_ME);
        assertEquals("More documentaries, please", text(list, 0, R.id.user_content_tv));
        // After success, the input is emptied and the send button is enabled again.
        assertEquals("", input.getText().toString());
        assertTrue(feedback.findViewById(R.id.feedback_send_tv).isEnabled());
        JsonArray thread = feedbackInfo().getAsJsonArray("feedbacks");
        assertEquals("More documentaries, please", thread.get(0).getAsJsonObject().get("msg").getAsString());
    }

    @Test
    public void blankFeedbackAndOfflineFeedbackAreNotSent() throws Exception {
        FeedbackActivity feedback = open("/me_activity/feedback", FeedbackActivity.class);
        waitFor(() -> loadingGone(feedback));
        EditText input = feedback.findViewById(R.id.feedback_input_et);

        input.setText("   ");
        click(feedback, R.id.feedback_send_tv);
        // Text made only of spaces counts as empty, and a toast asks for content instead of
        // sending.
        assertEquals(feedback.getString(R.string.input_feedback_content), ShadowToast.getTextOfLatestToast());

        offline();
        input.setText("Offline words");
        click(feedback, R.id.feedback_send_tv);
        assertEquals(feedback.getString(R.string.no_net_error), ShadowToast.getTextOfLatestToast());
        // Offline sending keeps the typed text, and nothing reaches the server, whose thread is
        // still empty.
        assertEquals("Offline words", input.getText().toString());
        assertEquals(0, feedbackInfo().getAsJsonArray("feedbacks").size());
    }

    @Test
    public void feedbackThatCannotBeSentShowsItsDialogAndConfirmSendsItOnceTheServerIsBack() throws Exception {
        FeedbackActivity feedback = open("/me_activity/feedback", FeedbackActivity.class);
        RecyclerView list = feedback.findViewById(R.id.feedback_rc);
        waitFor(() -> loadingGone(feedback));
        // The server goes away after the thread has loaded, so only the send fails.
        serverGoesAway();

        ((EditText) feedback.findViewById(R.id.feedback_input_et)).setText("Lost words");
        click(feedback, R.id.feedback_send_tv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(feedback.getString(R.string.feedback_post_error), dialogMessage());
        // A failed send keeps the typed text and re-enables the button.
        assertEquals("Lost words", ((EditText) feedback.findViewById(R.id.feedback_input_et)).getText().toString());
        assertTrue(feedback.findViewById(R.id.feedback_send_tv).isEnabled());

        // The field is reassigned, so feedbackInfo and stopServer reach the new stub. Its thread
        // starts empty, so a size of 1 below shows the retried message was sent once.
        server = StubServer.start();
        ShadowDialog.getLatestDialog().findViewById(com.sollano.common.R.id.btn_confirm).performClick();
        waitFor(() -> loadingGone(feedback));
        assertEquals(FeedbackAdapter.TYPE_ME, list.getAdapter().getItemViewType(0));
        assertEquals("Lost words", text(list, 0, R.id.user_content_tv));
        JsonArray thread = feedbackInfo().getAsJsonArray("feedbacks");
        assertEquals(1, thread.size());
        assertEquals("Lost words", thread.get(0).getAsJsonObject().get("msg").getAsString());
    }

    // ---- play history ----------------------------------------------------------------------------

    @Test
    public void loggedInHistoryIsTheServersListAndATapOpensTheVideo() throws Exception {
        String token = login();
        // Seeded with play times of 1.6e12 and 1.7e12 ms; the later one, Film 203, is expected at
        // row 0.
        addServerHistory(token, 101, "Film 101", 1_600_000_000_000L);
        addServerHistory(token, 203, "Film 203", 1_700_000_000_000L);
        // Set up before opening, so the row tap below has a route to navigate to and its started
        // intent can be read.
        routeToPlainActivity("/activity/videoDetail");

        HistoryActivity history = open("/me_activity/history", HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.history_rc);
        waitFor(() -> rowCount(list) == 2);
        assertEquals("Film 203", text(list, 0, R.id.video_name_tv));
        assertEquals("Film 101", text(list, 1, R.id.video_name_tv));
        assertTrue(text(list, 0, R.id.watch_time_tv).endsWith(history.getString(R.string.watch)));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is Film 101, so the intent carries 101; the default of -1 would show a
        // missing extra.
        assertEquals(101, nextStarted().getIntExtra("videoId", -1));
    }

    @Test
    public void loggedOutHistoryIsTheLocalTableNewestFirstEvenOffline() throws Exception {
        // Inserted out of time order (1.5e12, 1.65e12, 1.6e12), so the expected order 8, 9, 7 can
        // only come from sorting by playTimestamp, newest first.
        addLocalHistory(7, "Local 7", 1_500_000_000_000L);
        addLocalHistory(8, "Local 8", 1_650_000_000_000L);
        addLocalHistory(9, "Local 9", 1_600_000_000_000L);
        // The network is off, yet no dialog is expected: while logged out, the list comes from the
        // Room table.
        offline();

        HistoryActivity history = open("/me_activity/history", HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.history_rc);
        waitFor(() -> rowCount(list) == 3);
        assertEquals("Local 8", text(list, 0, R.id.video_name_tv));
        assertEquals("Local 9", text(list, 1, R.id.video_name_tv));
        assertEquals("Local 7", text(list, 2, R.id.video_name_tv));
        // The time text is AppUtils.timeStamp2Date of the timestamp followed by the watch string.
        assertEquals(AppUtils.timeStamp2Date(1_650_000_000_000L) + history.getString(R.string.watch),
                text(list, 0, R.id.watch_time_tv));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyHistoryShowsHistoryEmptyAndHasNoEditMode() throws Exception {
        HistoryActivity history = open("/me_activity/history", HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.history_rc);
        // Waits until position 0 is bound and visible; that row is the placeholder carrying the
        // history_empty tip.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.getVisibility() == View.VISIBLE);
        assertEquals(history.getString(R.string.history_empty), text(list, 0, R.id.empty_tips_tv));

        // With nothing to edit, the edit tap leaves the bottom bar hidden.
        click(history, R.id.history_edit_tv);
        assertEquals(View.GONE, history.findViewById(R.id.bottom_info_ll).getVisibility());
    }

    @Test
    public void loggedInHistoryOfflineShowsTheRetryDialog() throws Exception {
        // While logged in the list must come from the server, so offline leads straight to the
        // error dialog, unlike the logged-out case.
        login();
        offline();
        HistoryActivity history = open("/me_activity/history", HistoryActivity.class);
        assertEquals(history.getString(R.string.play_history_error), dialogMessage());
    }

    @Test
    public void historyWithAnExpiredTokenClearsTheLoginAndOpensLogin() throws Exception {
        // The token is one the server does not know, marked as logged in. The failed fetch clears
        // both the flag and the token and starts login.
        SPUtils.Companion.getInstance().setToken("expired-token");
        SPUtils.Companion.getInstance().setLogin(true);

        HistoryActivity history = open("/me_activity/history", HistoryActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(history.getString(R.string.play_history_error), dialogMessage());
        assertFalse(SPUtils.Companion.getInstance().isLogin());
        assertEquals("", SPUtils.Companion.getInstance().getToken());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void editModeSelectsSomeOrAllAndDeletesLocally() throws Exception {
        addLocalHistory(7, "Local 7", 1_500_000_000_000L);
        addLocalHistory(8, "Local 8", 1_600_000_000_000L);
        addLocalHistory(9, "Local 9", 1_700_000_000_000L);
        HistoryActivity history = open("/me_activity/history", HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.history_rc);
        TextView edit = history.findViewById(R.id.history_edit_tv);
        TextView selectAll = history.findViewById(R.id.select_all_tv);
        TextView delete = history.findViewById(R.id.delete_tv);
        waitFor(() -> rowCount(list) == 3);

        // Entering edit mode shows the bottom bar and turns the edit label into cancel.
        click(history, R.id.history_edit_tv);
        assertEquals(View.VISIBLE, history.findViewById(R.id.bottom_info_ll).getVisibility());
        assertEquals(history.getString(R.string.btn_cancel), edit.getText().toString());
        // Settles after the mode change, so the view holders looked up below reflect edit mode.
        settle();
        // With one row selected, delete shows the count 1 in red, while select-all still offers to
        // select everything.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(String.format(history.getString(R.string.delete_num), 1), delete.getText().toString());
        assertEquals(history.getColor(R.color.color_FF0000), delete.getCurrentTextColor());
        assertEquals(history.getString(R.string.select_all), selectAll.getText().toString());

        // The first tap selects all 3 and flips the label; the second clears the selection,
        // leaving the plain delete label in grey.
        click(history, R.id.select_all_tv);
        assertEquals(history.getString(R.string.cancle_select_all), selectAll.getText().toString());
        assertEquals(String.format(history.getString(R.string.delete_num), 3), delete.getText().toString());
        click(history, R.id.select_all_tv);
        assertEquals(history.getString(R.string.delete), delete.getText().toString());
        assertEquals(history.getColor(R.color.color_FF9B9B9B), delete.getCurrentTextColor());

        settle();
        // Row 0 is Local 9, the newest. Deleting it leaves 8 and 7 in the table, with 8 first in
        // queryHistoryAll's order.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(history, R.id.delete_tv);
        waitFor(() -> history.getString(R.string.history_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rowCount(list));
        // A successful delete leaves edit mode: the bar is hidden and the label is back to edit.
        assertEquals(View.GONE, history.findViewById(R.id.bottom_info_ll).getVisibility());
        assertEquals(history.getString(R.string.edit), edit.getText().toString());
        List<HistoryBean> left = AppRoomDatabase.Companion.getInstance().historyDao().queryHistoryAll();
        assertEquals(2, left.size());
        assertEquals(8, left.get(0).getAlbumId());
    }

    @Test
    public void loggedInDeleteRemovesTheRowOnTheServer() throws Exception {
        String token = login();
        addServerHistory(token, 101, "Film 101", 1_600_000_000_000L);
        addServerHistory(token, 203, "Film 203", 1_700_000_000_000L);
        HistoryActivity history = open("/me_activity/history", HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.history_rc);
        waitFor(() -> rowCount(list) == 2);

        click(history, R.id.history_edit_tv);
        settle();
        // Here the selection goes through the row's edit_button_fl instead of the row itself. Row
        // 0 is Film 203, so Film 101 remains.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_button_fl).performClick();
        click(history, R.id.delete_tv);
        waitFor(() -> history.getString(R.string.history_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rowCount(list));
        assertEquals("Film 101", text(list, 0, R.id.video_name_tv));
        // The server's list confirms the delete was sent, not only applied on screen.
        JsonArray left = serverHistory(token);
        assertEquals(1, left.size());
        assertEquals(101, left.get(0).getAsJsonObject().get("albumId").getAsInt());
    }

    @Test
    public void historyDeleteRefusedByTheServerAlertsFailureAndOfflineAlertsNoNetwork() throws Exception {
        String token = login();
        addServerHistory(token, 101, "Film 101", 1_600_000_000_000L);
        HistoryActivity history = open("/me_activity/history", HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.history_rc);
        waitFor(() -> rowCount(list) == 1);
        click(history, R.id.history_edit_tv);
        click(history, R.id.select_all_tv);

        offline();
        click(history, R.id.delete_tv);
        // The network state is checked before sending, so the no-network toast is there without
        // waiting.
        assertEquals(history.getString(R.string.no_net_error), ShadowToast.getTextOfLatestToast());

        online();
        // Ending the session on the server makes it refuse the delete while SPUtils still says
        // logged in. The screen keeps the row, reports the failure and starts login.
        logoutOnServer(token);
        click(history, R.id.delete_tv);
        waitFor(() -> history.getString(R.string.history_delete_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rowCount(list));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void historyDeleteThatCannotReachTheServerAlertsFailure() throws Exception {
        String token = login();
        addServerHistory(token, 101, "Film 101", 1_600_000_000_000L);
        HistoryActivity history = open("/me_activity/history", HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.history_rc);
        waitFor(() -> rowCount(list) == 1);
        click(history, R.id.history_edit_tv);
        click(history, R.id.select_all_tv);

        serverGoesAway();
        // When the server cannot be reached, the failure is reported by a toast only: the row
        // stays and no dialog is shown.
        click(history, R.id.delete_tv);
        waitFor(() -> history.getString(R.string.history_delete_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rowCount(list));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void localHistoryIsCutToThirtyAndUploadedOnceLoggedIn() throws Exception {
        // Creates 33 rows whose timestamps are 1.6e12 plus i seconds. Row i=33 (albumId 1033) is
        // the newest and i=1 (1001) the oldest.
        for (int i = 1; i <= 33; i++) {
            addLocalHistory(1000 + i, "Local " + i, 1_600_000_000_000L + i * 1000L);
        }
        String token = login();

        // checkDbCount is called directly, and polling waits until the upload has emptied the
        // local table.
        HistoryCommitModel.Companion.checkDbCount();
        waitFor(() -> AppRoomDatabase.Companion.getInstance().historyDao().queryHistoryAll().isEmpty());
        JsonArray uploaded = serverHistory(token);
        // 30 rows reach the server, from 1033 down to 1004, since 1033 - 29 = 1004. The three
        // oldest, 1001 to 1003, are cut.
        assertEquals(30, uploaded.size());
        assertEquals(1033, uploaded.get(0).getAsJsonObject().get("albumId").getAsInt());
        assertEquals(1004, uploaded.get(29).getAsJsonObject().get("albumId").getAsInt());
    }

    // ---- favourites --------------------------------------------------------------------------------

    @Test
    public void favouritesAreTheServersListAndATapOpensTheVideo() throws Exception {
        String token = login();
        // Saved as 101 and then 203; the later save, Film 203, is expected at row 0.
        saveFavourite(token, 101, "Film 101");
        saveFavourite(token, 203, "Film 203");
        routeToPlainActivity("/activity/videoDetail");

        StoreActivity store = open("/me_activity/store", StoreActivity.class);
        RecyclerView list = store.findViewById(R.id.store_rc);
        waitFor(() -> rowCount(list) == 2);
        assertEquals("Film 203", text(list, 0, R.id.video_name_tv));
        assertEquals("Film 101", text(list, 1, R.id.video_name_tv));
        assertTrue(text(list, 0, R.id.watch_time_tv).endsWith(store.getString(R.string.watch)));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 is Film 203, so the started intent carries 203.
        assertEquals(203, nextStarted().getIntExtra("videoId", -1));
    }

    @Test
    public void noFavouritesShowsStoreEmpty() throws Exception {
        // Logged in with nothing saved, so the list shows only its placeholder row with the
        // store_empty tip.
        login();
        StoreActivity store = open("/me_activity/store", StoreActivity.class);
        RecyclerView list = store.findViewById(R.id.store_rc);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.getVisibility() == View.VISIBLE);
        assertEquals(store.getString(R.string.store_empty), text(list, 0, R.id.empty_tips_tv));
    }

    @Test
    public void favouritesOfflineShowTheRetryDialog() throws Exception {
        login();
        offline();
        StoreActivity store = open("/me_activity/store", StoreActivity.class);
        assertEquals(store.getString(R.string.fetch_store_error), dialogMessage());
    }

    @Test
    public void favouritesWithAnExpiredTokenClearTheLoginAndOpenLogin() throws Exception {
        SPUtils.Companion.getInstance().setToken("expired-token");
        SPUtils.Companion.getInstance().setLogin(true);
        StoreActivity store = open("/me_activity/store", StoreActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(store.getString(R.string.fetch_store_error), dialogMessage());
        // The fetch with a token the server rejects clears the stored login and starts the login
        // screen.
        assertFalse(SPUtils.Companion.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void favouritesEditSelectAndDelete() throws Exception {
        String token = login();
        saveFavourite(token, 101, "Film 101");
        saveFavourite(token, 203, "Film 203");
        saveFavourite(token, 301, "Film 301");
        StoreActivity store = open("/me_activity/store", StoreActivity.class);
        RecyclerView list = store.findViewById(R.id.store_rc);
        TextView delete = store.findViewById(R.id.delete_tv);
        waitFor(() -> rowCount(list) == 3);

        click(store, R.id.store_edit_tv);
        assertEquals(View.VISIBLE, store.findViewById(R.id.bottom_info_ll).getVisibility());
        settle();
        // Selecting positions 0 and 2 gives a count of 2. Adding 1 selects all three, which
        // switches select-all to its cancel label. Tapping 1 again unselects it, so the delete
        // removes 0 and 2 and leaves Film 203, the middle row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(String.format(store.getString(R.string.delete_num), 2), delete.getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(store.getString(R.string.cancle_select_all),
                ((TextView) store.findViewById(R.id.select_all_tv)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        click(store, R.id.delete_tv);
        waitFor(() -> store.getString(R.string.store_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rowCount(list));
        assertEquals("Film 203", text(list, 0, R.id.video_name_tv));
        // After the delete, the edit label returns, showing that the screen has left edit mode.
        assertEquals(store.getString(R.string.edit), ((TextView) store.findViewById(R.id.store_edit_tv)).getText().toString());
        JsonArray left = favourites(token);
        assertEquals(1, left.size());
        assertEquals(203, left.get(0).getAsJsonObject().get("albumId").getAsInt());
    }

    @Test
    public void favouriteDeleteOnlySucceedsOnStatusFourAndNeedsTheNetwork() throws Exception {
        String token = login();
        saveFavourite(token, 101, "Film 101");
        StoreActivity store = open("/me_activity/store", StoreActivity.class);
        RecyclerView list = store.findViewById(R.id.store_rc);
        waitFor(() -> rowCount(list) == 1);
        click(store, R.id.store_edit_tv);
        click(store, R.id.select_all_tv);

        offline();
        click(store, R.id.delete_tv);
        assertEquals(store.getString(R.string.no_net_error), ShadowToast.getTextOfLatestToast());

        online();
        // With the session ended on the server, the delete request is answered but refused; the
        // toast reports failure and the row stays.
        logoutOnServer(token);
        click(store, R.id.delete_tv);
        waitFor(() -> store.getString(R.string.store_delete_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rowCount(list));
    }

    @Test
    public void favouriteDeleteThatCannotReachTheServerAlertsFailure() throws Exception {
        String token = login();
        saveFavourite(token, 101, "Film 101");
        StoreActivity store = open("/me_activity/store", StoreActivity.class);
        RecyclerView list = store.findViewById(R.id.store_rc);
        waitFor(() -> rowCount(list) == 1);
        click(store, R.id.store_edit_tv);
        click(store, R.id.select_all_tv);

        serverGoesAway();
        click(store, R.id.delete_tv);
        waitFor(() -> store.getString(R.string.store_delete_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rowCount(list));
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** Navigates to the route as the app's screens do and starts the activity it asked for. */
    private static <T extends Activity> T open(String path, Class<T> type) {
        // Under Robolectric, the route's navigation only records a started intent. The activity is
        // then built from that intent, so route extras arrive as they do in the app.
        ARouter.getInstance().build(path).navigation();
        Intent intent = nextStarted();
        // Fails fast if the route maps to a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // settle, from AppTestBase, runs pending work once setup is done and before the test
        // inspects the screen.
        settle();
        return activity;
    }

    private static boolean loadingGone(Activity activity) {
        View loadingView = activity.findViewById(R.id.loadingView);
        // Finds the loading widget inside the loadingView; anything but VISIBLE counts as
        // finished.
        return loadingView.findViewById(com.sollano.common.R.id.loading).getVisibility() != View.VISIBLE;
    }

    /** Rows of a history or favourites list: its single placeholder row counts as none. */
    private static int rowCount(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // A single row of view type 1 is taken as the placeholder and counts as 0. For example, an
        // empty list showing its empty row returns 0, and two film rows return 2.
        return adapter.getItemCount() == 1 && adapter.getItemViewType(0) == 1 ? 0 : adapter.getItemCount();
    }

    private static String text(RecyclerView list, int position, int id) {
        // Settles first, so rows that just changed have bound view holders. A missing holder fails
        // with the row's position in the message.
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Taps a view as a user would: the app drops a tap within 500 ms (wall clock) of the one before. */
    private static void click(Activity activity, int id) {
        try {
            // 550 ms keeps a 50 ms margin over the 500 ms window. The settle after the tap runs
            // what the click posted.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        activity.findViewById(id).performClick();
        settle();
    }

    private static String dialogMessage() {
        // Settles so that a dialog posted by the last action is shown. The isShowing check rejects
        // an earlier dialog that has been dismissed.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(com.sollano.common.R.id.tv_dialog_msg)).getText().toString();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static void offline() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    private void online() {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
    }

    /** The server stops and the app's requests meet a closed port: every call fails. */
    private void serverGoesAway() throws Exception {
        // Stopping the stub alone would not make calls fail, because pooled keep-alive connections
        // could still be reused; they are evicted first.
        server.stop();
        evictConnections();
        int port;
        // The port comes from a socket bound on loopback and closed again at the end of the try
        // block, so nothing is left listening there.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        // Clients that honour the JVM's http proxy properties now send HTTP requests to that
        // closed port. stopServer restores the properties.
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * The app's OkHttp clients live for the whole JVM: connections kept alive to an earlier (or
     * stopped) server would otherwise be used again.
     */
    private static void evictConnections() throws Exception {
        // Both clients are private fields of the RetrofitUtils singleton and are read by
        // reflection. evictAll closes idle pooled connections, so the next call opens a new one.
        for (String name : new String[]{"okHttpClient", "okHttpClientNoCache"}) {
            Field field = RetrofitUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            ((OkHttpClient) field.get(RetrofitUtils.Companion.getInstance())).connectionPool().evictAll();
        }
    }

    private static void addLocalHistory(int albumId, String title, long playTimestamp) {
        HistoryBean bean = new HistoryBean();
        bean.setAlbumId(albumId);
        bean.setAlbumTitle(title);
        bean.setAlbumImg("http://videocdn.movies.example/img/album/" + albumId + ".jpg");
        bean.setPlayTimestamp(playTimestamp);
        bean.setPlaybackProgress("0");
        bean.setEpisodes(1);
        // Writes straight into the Room table that the logged-out history list reads, using the
        // same per-album image pattern as the server rows.
        AppRoomDatabase.Companion.getInstance().historyDao().insert(bean);
    }

    // ---- the server's own calls (what login, the video screen and other devices send) ---------

    /** Logs in on the server and keeps the session as the app's login does. */
    private String login() throws IOException {
        // The form has the fields of the app's login, and the sign is MD5Utils.sign over email,
        // password and platform, in that order.
        String form = "userName=" + enc(EMAIL) + "&password=" + enc(PASSWORD) + "&platform=mobile-android&sign="
                + MD5Utils.sign(EMAIL, PASSWORD, "mobile-android");
        JsonObject answer = request("http://accountcdn.movies.example/app/member/doLogin.do",
                "application/x-www-form-urlencoded", form);
        // Status 1 is the success answer checked here. The token, user name and login flag are
        // then stored, which are the three values the screens read.
        assertEquals(1, answer.get("status").getAsInt());
        String token = answer.get("token").getAsString();
        SPUtils.Companion.getInstance().setToken(token);
        SPUtils.Companion.getInstance().setUserName(answer.get("userName").getAsString());
        SPUtils.Companion.getInstance().setLogin(true);
        return token;
    }

    private void logoutOnServer(String token) throws IOException {
        // Ends the session on the server while SPUtils stays logged in; this is how the delete
        // tests make the server refuse a request the app still sends with that token.
        assertEquals(1, request("http://accountcdn.movies.example/app/member/doLoginOut.do?token=" + enc(token), null, null)
                .get("status").getAsInt());
    }

    private void addServerHistory(String token, int albumId, String title, long playTimestamp) throws IOException {
        JsonObject row = new JsonObject();
        row.addProperty("albumId", albumId);
        row.addProperty("albumTitle", title);
        row.addProperty("albumImg", "http://videocdn.movies.example/img/album/" + albumId + ".jpg");
        row.addProperty("episodes", 1);
        row.addProperty("playbackProgress", "0");
        row.addProperty("playTimestamp", playTimestamp);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("platform", "mobile-android");
        // The rows travel as the JSON array historys, so several could go in one call; each call
        // here sends one.
        body.add("historys", rows);
        // The server answers this add with status 3, which the assertion requires.
        assertEquals(3, request("http://accountcdn.movies.example/app/member/doAddHistory.do",
                "application/json; charset=utf-8", body.toString()).get("status").getAsInt());
    }

    private JsonArray serverHistory(String token) throws IOException {
        // The sign covers the token and the platform; the rows come back in historyList.
        return request("http://accountcdn.movies.example/app/member/doPlayHistory.do?token=" + enc(token)
                + "&platform=mobile-android&sign=" + MD5Utils.sign(token, "mobile-android"), null, null)
                .getAsJsonArray("historyList");
    }

    private void saveFavourite(String token, int albumId, String title) throws IOException {
        String img = "http://videocdn.movies.example/img/album/" + albumId + ".jpg";
        // The sign covers token, platform, album id, title and image URL, in the query's order.
        // The title and URL are signed as they are but sent URL-encoded.
        assertEquals(3, request("http://accountcdn.movies.example/app/member/doSaveCollection.do?token=" + enc(token)
                + "&platform=mobile-android&albumId=" + albumId + "&albumTitle=" + enc(title) + "&albumImg=" + enc(img)
                + "&sign=" + MD5Utils.sign(token, "mobile-android", String.valueOf(albumId), title, img), null, null)
                .get("status").getAsInt());
    }

    private JsonArray favourites(String token) throws IOException {
        return request("http://accountcdn.movies.example/app/member/doMyCollection.do?token=" + enc(token)
                + "&platform=mobile-android&sign=" + MD5Utils.sign(token, "mobile-android"), null, null)
                .getAsJsonArray("collectionList");
    }

    private void sendFeedbackToServer(String msg) throws IOException {
        // Uses the device id from DeviceIdUtils, so the message lands in the thread the screen
        // loads. action_date is the current wall-clock time in milliseconds.
        JsonObject answer = request("http://videocdn.movies.example/feedbacks/?device_id=" + enc(DeviceIdUtils.getDeviceId())
                + "&platform=mobile-android&msg=" + enc(msg) + "&action_date=" + System.currentTimeMillis(), null, null);
        // Compared through getAsString, so the answer's success value must read as true.
        assertEquals("true", answer.get("success").getAsString());
    }

    private JsonObject feedbackInfo() {
        try {
            // random carries System.nanoTime, so each poll's URL differs from the one before.
            return request("http://videocdn.movies.example/feedbackInfo?device_id=" + enc(DeviceIdUtils.getDeviceId())
                    + "&platform=mobile-android&random=" + System.nanoTime(), null, null);
        } catch (IOException e) {
            // Wraps the IOException so the method can be used inside waitFor lambdas, which cannot
            // throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    private JsonObject request(String url, String contentType, String body) throws IOException {
        // Every seeding call goes to the stub's port as an HTTP proxy with the absolute URL, so
        // the hostnames need not resolve. The explicit Proxy also bypasses the properties set by
        // serverGoesAway.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), server.port()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy);
        // A body makes the call a POST with the given content type; without one it is a GET.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        // The body is decoded as UTF-8 and parsed as a single JSON object; an answer that is not
        // an object throws.
        return new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String enc(String text) throws IOException {
        // Uses form encoding, so a space becomes + and reserved characters become percent escapes.
        return URLEncoder.encode(text, "UTF-8");
    }
}
