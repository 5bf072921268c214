/*
 * Drives the me tab and the login, sign-up and forgotten-password screens under Robolectric
 * against a stub HTTP server that is started before each test and stopped after it. Each test
 * builds its activity, or the main screen through openMeTab, fills fields with type and taps
 * through click, which sleeps past the app's 500 ms tap filter. Asynchronous answers are awaited
 * by polling with waitFor from AppTestBase. Two pieces of state outlive a single test: SPUtils'
 * static instance, which startServer clears, and the default EventBus, where each test registers
 * itself so that LoginSuccessEvent posts collect in loginEvents.
 */
package com.sollano.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sollano.AppTestBase;
import com.sollano.common.tools.SPUtils;
import com.sollano.main.MainActivity;
import com.sollano.main.fragment.MeFragment;
import com.sollano.main.mvvm.viewmodel.MainViewModel;
import com.sollano.me.login.ForgetPasswordActivity;
import com.sollano.me.login.LoginActivity;
import com.sollano.me.login.LoginSuccessEvent;
import com.sollano.me.login.LogoutEvent;
import com.sollano.me.login.RegisterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The me tab and the account screens against the stub server: the me tab as the main screen shows
 * it, log in, sign up and the forgotten password, each started as its route's caller starts it.
 * The stub server knows the account demo@movies.example / demo1234 (stubs/data/app.json).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    /**
     * Assigned in startServer and stopped in stopServer, so each test talks to a newly started
     * server.
     */
    private StubServer server;
    /**
     * Filled by onLogin during one test. JUnit 4 creates a new instance per test method, so the
     * list starts empty in every test.
     */
    private final List<LoginSuccessEvent> loginEvents = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // SPUtils keeps its instance (and the session in it) in a static across tests.
        SPUtils.Companion.getInstance().clearSp();
        // Registering makes onLogin receive posts. The matching unregister in stopServer stops the
        // default bus from keeping earlier test instances subscribed in later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Runs on the posting thread, which is EventBus's default thread mode, so an event is in the
     * list as soon as post returns.
     */
    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        loginEvents.add(event);
    }

    @Test
    public void meTabRowsOpenTheirScreens() {
        // The dot starts hidden because startServer cleared the stored preferences, including the
        // new-message flag.
        MeFragment meTab = openMeTab();
        View me = meTab.getView();
        assertEquals(View.GONE, me.findViewById(R.id.newMsgView).getVisibility());
        // A new message noted while the tab is away shows its dot when the tab is shown again.
        SPUtils.Companion.getInstance().setHasNewMsg(true);
        // Index 3 is the me tab that openMeTab selected. Switching to tab 0 and back shows the
        // fragment again, and the view held in me is the one checked afterwards.
        TabLayout tabs = meTab.getActivity().findViewById(com.sollano.main.R.id.bottomTab);
        tabs.getTabAt(0).select();
        tabs.getTabAt(3).select();
        assertEquals(View.VISIBLE, me.findViewById(R.id.newMsgView).getVisibility());

        // nextStarted from AppTestBase is read right after each tap, so each assertion checks the
        // intent that this tap started.
        click(me, R.id.history_rl);
        assertEquals("com.sollano.me.history.HistoryActivity", nextStarted().getComponent().getClassName());
        click(me, R.id.feedback_rl);
        assertEquals("com.sollano.me.feedback.FeedbackActivity", nextStarted().getComponent().getClassName());
        // Opening feedback clears the new-message state in two places: the dot on screen and the
        // flag in SPUtils.
        assertEquals(View.GONE, me.findViewById(R.id.newMsgView).getVisibility());
        assertFalse(SPUtils.Companion.getInstance().isHasNewMsg());
        click(me, R.id.download_rl);
        assertEquals("com.sollano.download.DownloadDetailActivity1", nextStarted().getComponent().getClassName());
        click(me, R.id.me_settings_ll);
        assertEquals("com.sollano.me.settings.SettingsActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void favouritesWhenLoggedOutAskForLoginAndOpenAfterIt() {
        View me = openMeTab().getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.login_ll).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.user_name_tv).getVisibility());

        click(me, R.id.store_rl);
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Origin 2 marks the favourites row. After the login below, the tab uses it to open the
        // store, which is the last intent asserted in this test.
        assertEquals(2, toLogin.getIntExtra("login_from_what", 0));

        // Built from the very intent the tab started, so the origin extra reaches the login screen
        // as it does in the app.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.email_et, "demo@movies.example");
        type(login, R.id.pwd_et, "demo1234");
        click(login, R.id.login_bt);
        // The server answers well within the click filter's 500 ms: the replay must still open it.
        waitFor(login::isFinishing);

        // The header switches to the user name without the tab being reopened; only the login's
        // outcome changes it.
        assertEquals(View.VISIBLE, me.findViewById(R.id.user_name_tv).getVisibility());
        assertEquals("demo@movies.example", ((TextView) me.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.login_ll).getVisibility());
        assertEquals("com.sollano.me.store.StoreActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInMeTabShowsTheNameUntilLogout() {
        // The session is seeded in SPUtils before the main screen is built, so the tab shows the
        // name on its first display.
        SPUtils.Companion.getInstance().setUserName("demo@movies.example");
        SPUtils.Companion.getInstance().setLogin(true);
        View me = openMeTab().getView();
        assertEquals("demo@movies.example", ((TextView) me.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.login_ll).getVisibility());

        // What settings posts once the server has ended the session.
        EventBus.getDefault().post(new LogoutEvent());
        assertEquals(View.VISIBLE, me.findViewById(R.id.login_ll).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.user_name_tv).getVisibility());

        // The header row starts login with origin 0. That is also the default passed to
        // getIntExtra, so this check holds whether the extra is 0 or absent.
        click(me, R.id.login_ll);
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(0, toLogin.getIntExtra("login_from_what", 0));
    }

    @Test
    public void loginButtonNeedsBothFieldsAndEightToSixteenCharacters() {
        // "demo123" has 7 characters and "demo1234" has 8, which are the two sides of the lower
        // length bound. Each setText re-evaluates the button, and clearing the email disables it
        // again.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView button = login.findViewById(R.id.login_bt);
        type(login, R.id.email_et, "demo@movies.example");
        type(login, R.id.pwd_et, "demo123");
        assertFalse(button.isEnabled());
        type(login, R.id.pwd_et, "demo1234");
        assertTrue(button.isEnabled());
        type(login, R.id.email_et, "");
        assertFalse(button.isEnabled());
    }

    @Test
    public void loginStoresTheSessionClosesAndTellsTheCaller() {
        // Origin 2 is put on the intent directly; it is the same value the favourites row uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("login_from_what", 2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.email_et, "demo@movies.example");
        type(login, R.id.pwd_et, "demo1234");
        click(login, R.id.login_bt);

        // isFinishing becomes true when the screen closes itself after a successful answer, so
        // polling it waits out the network round trip.
        waitFor(login::isFinishing);
        assertTrue(SPUtils.Companion.getInstance().isLogin());
        // A non-empty token shows that the server's answer was stored, not only the typed name.
        assertFalse(SPUtils.Companion.getInstance().getToken().isEmpty());
        assertEquals("demo@movies.example", SPUtils.Companion.getInstance().getUserName());
        // Exactly one event is expected: registration happened before the screen was built, and
        // loginEvents is new for this test. Its fromFlag echoes the 2 put on the intent.
        assertEquals(1, loginEvents.size());
        assertEquals(2, loginEvents.get(0).getFromFlag());
    }

    @Test
    public void wrongPasswordShowsLoginFailed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email_et, "demo@movies.example");
        type(login, R.id.pwd_et, "wrong-password");
        click(login, R.id.login_bt);

        // Awaited rather than asserted at once, because the dialog appears only after the server's
        // answer.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(login.getString(R.string.login_failed), dialogMessage());
        // A refused login leaves the screen open and the stored login flag false.
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.Companion.getInstance().isLogin());
    }

    @Test
    public void badEmailOrEmojiPasswordIsRefusedBeforeAnyRequestEachWithItsOwnMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email_et, "not-an-email");
        type(login, R.id.pwd_et, "demo1234");
        // The message is asserted right after the tap with no wait, because these checks happen on
        // the screen before any answer could arrive.
        click(login, R.id.login_bt);
        assertEquals(login.getString(R.string.not_email), dialogMessage());
        // Confirming dismisses the first dialog, so the isShowing check below can only pass for a
        // newly shown one.
        ShadowDialog.getLatestDialog().findViewById(com.sollano.common.R.id.btn_confirm).performClick();

        // The same screen's second message shows its own text.
        type(login, R.id.email_et, "demo@movies.example");
        // Eight plain characters plus a surrogate pair make a length of 10 chars, which is inside
        // the allowed range. The password is therefore refused for its content, not its length.
        type(login, R.id.pwd_et, "demo1234\uD83D\uDE00");
        click(login, R.id.login_bt);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(login.getString(R.string.pwd_not_legal), dialogMessage());
        assertFalse(SPUtils.Companion.getInstance().isLogin());
    }

    @Test
    public void registerLogsTheNewAccountIn() {
        // Built without extras; the event's origin of 0 below is what sign-up reports in that
        // case.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.email_et, "new.viewer@movies.example");
        type(register, R.id.pwd_et, "secret123");
        click(register, R.id.register_bt);

        // A successful sign-up leaves the new account logged in: the screen finishes, the flag and
        // name are stored, and one LoginSuccessEvent is posted.
        waitFor(register::isFinishing);
        assertTrue(SPUtils.Companion.getInstance().isLogin());
        assertEquals("new.viewer@movies.example", SPUtils.Companion.getInstance().getUserName());
        assertEquals(1, loginEvents.size());
        assertEquals(0, loginEvents.get(0).getFromFlag());
    }

    @Test
    public void registerWithATakenEmailShowsRegisterExist() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // This is the email of the stub's existing account, so the server refuses the sign-up and
        // the screen stays open.
        type(register, R.id.email_et, "demo@movies.example");
        type(register, R.id.pwd_et, "demo1234");
        click(register, R.id.register_bt);

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(register.getString(R.string.register_exist), dialogMessage());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerEyeShowsAndHidesThePassword() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText pwd = register.findViewById(R.id.pwd_et);
        CheckBox eye = register.findViewById(R.id.login_eye_iv);
        // The eye is set both ways explicitly, so the result does not depend on the checkbox's
        // initial state. Unchecked shows the text and checked hides it.
        eye.setChecked(false);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        eye.setChecked(true);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void loginLeadsToRegisterAndToForgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password link opens a screen on top of login, and login stays open. The
        // link in the title bar opens sign-up and finishes login.
        click(login, R.id.login_forget_tv);
        assertEquals(ForgetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(login.isFinishing());

        click(login, R.id.right_tv);
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordForAKnownEmailSaysTheMailIsSent() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.email_et, "demo@movies.example");
        click(forget, R.id.commit_tv);

        // The server's answer arrives asynchronously, so the dialog is polled for before its
        // message is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(forget.getString(R.string.send_email_ok), dialogMessage());
    }

    @Test
    public void forgottenPasswordForAnUnknownEmailSaysSo() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.email_et, "nobody@movies.example");
        click(forget, R.id.commit_tv);

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(forget.getString(R.string.email_no_exist), dialogMessage());
    }

    @Test
    public void forgottenPasswordOfflineAlertsNoNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen reports offline by a toast alone; the null latest
        // dialog shows that no dialog was opened.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.email_et, "demo@movies.example");
        click(forget, R.id.commit_tv);

        assertEquals(forget.getString(R.string.no_net_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** The main screen as the launcher opens it, once it has its new-message answer, on its fourth tab. */
    private static MeFragment openMeTab() {
        // Waits until the main view model holds the server's new-message answer, so the tab is
        // inspected only after that answer has arrived.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen asks the server at start whether feedback has a new message.
        waitFor(() -> main.getViewModel(MainViewModel.class).getNewMsgLiveData().getValue() != null);
        TabLayout tabs = main.findViewById(com.sollano.main.R.id.bottomTab);
        tabs.getTabAt(3).select();
        // Idling the main looper runs the work the tab switch posted to the main thread before the
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Pops started intents until none remain, so a test's first nextStarted sees only what its
        // own tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops whatever the other tabs opened while starting
        }
        // Looks for the fragment by type among the support fragment manager's fragments, and fails
        // the test if none is a MeFragment.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return (MeFragment) fragment;
            }
        }
        throw new AssertionError("the main screen has no me tab");
    }

    /**
     * setText fires the field's text watchers, so screens that validate as text changes update at
     * once.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps a view as a user would: the app's click listener drops a tap that comes within 500 ms
     * (wall clock) of the one before, so each tap waits that long first.
     */
    private static void click(Activity activity, int id) {
        // Passes the decor view, so the View overload can search the activity's whole window.
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View parent, int id) {
        // 550 ms leaves a 50 ms margin over the 500 ms window.
        pause(550);
        parent.findViewById(id).performClick();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of a checked exception that every caller
            // would have to declare.
            throw new AssertionError(e);
        }
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checked first, so a missing dialog fails with a clear assertion rather than a
        // NullPointerException on the lookup below.
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(com.sollano.common.R.id.tv_dialog_msg)).getText().toString();
    }

}
