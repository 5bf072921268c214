/*
 * Drives the app's settings, download-location, user-agreement and upgrade screens through
 * Robolectric, opening each by its ARouter route and checking views, preferences, the download
 * engine's database and the events posted on the default EventBus. Each test gets a fresh server,
 * cleared preferences, a cleared FileProvider cache and a registered subscriber in @Before, and
 * @After methods stop the server, unregister, drop the fake card and clear the proxy settings.
 * Helpers tap views with a 550 ms pause and pump the main looper against the wall clock, so
 * asynchronous answers from the server can arrive while tests wait. Storage permission, install
 * rights, package signatures, the card and SDK_INT are set before the screen that reads them is
 * opened.
 */
package com.sollano.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomDatabase;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollano.AppTestBase;
import com.sollano.common.base.BaseActivity;
import com.sollano.common.tools.FileSizeUtil;
import com.sollano.common.tools.MD5Utils;
import com.sollano.common.tools.SPUtils;
import com.sollano.me.login.LogoutEvent;
import com.sollano.me.login.RegisterResponse;
import com.sollano.me.net.HttpUtils;
import com.sollano.me.settings.SettingViewModel;
import com.sollano.me.store.DownloadPathEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Settings, the download location, the user agreement and the upgrade against the stub server,
 * each screen opened by its ARouter route as the app opens it. The stub server offers version 200
 * ("2.0.0", log_shot 新增直播频道) of a stand-in package at /apk/movies-2.0.0.apk; the app is
 * version 1 (versionName 1.0). Screens are reached by route, so their classes are named only
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    /**
     * The two permissions the upgrade check asks for, in the order the request must list them; the
     * comparison with the requested permissions uses List.equals, so order matters.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Started anew for every test and stopped in stopServer; some tests stop it early so that
     * requests fail.
     */
    private StubServer server;
    /**
     * Collects each LogoutEvent and DownloadPathEvent in arrival order; JUnit builds a new
     * instance per test, so it starts empty each time.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Started before any screen opens, so the version check made at open already has a server
        // to answer it.
        server = StubServer.start();
        // A device whose public folders (Download...) sit in its external storage, as on a phone.
        java.nio.file.Path storage = Environment.getExternalStorageDirectory().toPath();
        // downloads() resolves under this public folder, so the downloaded package lands in this
        // test's storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // The app's preferences and FileProvider's roots are kept in statics; each test is a new
        // install with its own storage.
        SPUtils.Companion.getInstance().clearSp();
        // Emptying this static cache makes FileProvider rebuild its roots from the current test's
        // folders instead of reusing paths from an earlier test.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Registration lets the two @Subscribe methods record events; it has to be undone in
        // @After or the bus would keep delivering to instances from earlier tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        // Unregistered before the server stops so that no late event reaches an instance whose
        // test has ended.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Called by EventBus when the settings screen finishes a log-out; tests check that exactly one
     * such event arrives.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        events.add(event);
    }

    /**
     * Called when the location screen saves a new folder; the card test waits on events.size() to
     * know each save has finished.
     */
    @Subscribe
    public void onDownloadPath(DownloadPathEvent event) {
        events.add(event);
    }

    // ---- 1. settings ----------------------------------------------------------------------

    @Test
    public void settingsShowTheSavedSwitchTheCacheSizeAndTheVersion() throws Exception {
        // Saved before the screen opens, because the switch is read when the screen is created.
        SPUtils.Companion.getInstance().setMobileDownload(true);
        // 3 * 1024 * 1024 = 3145728 bytes in the external cache, which the screen shows as "3"
        // followed by R.string.m.
        writeFile(new File(app().getExternalCacheDir(), "pictures/a.bin"), 3 * 1024 * 1024);

        Activity settings = open("/me_activity/settings");

        assertTrue(((CheckBox) settings.findViewById(R.id.switch_iv)).isChecked());
        // The size reads the cache folder that writeFile filled.
        assertEquals("3" + settings.getString(R.string.m), text(settings, R.id.memory_size_tv));
        assertEquals(settings.getString(R.string.current_version, "1.0"), text(settings, R.id.current_version_tv));
        // Logged out: no log-out row. From Android 9 on, the download location row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.log_out_tv).getVisibility());
        // The test runs at an SDK where this row is hidden; the card test lowers SDK_INT to 27 to
        // reach it.
        assertEquals(View.GONE, settings.findViewById(R.id.save_data_rl).getVisibility());
    }

    @Test
    public void theMobileDataSwitchIsStoredInPrefsAndInTheDownloadDatabase() {
        // With preferences cleared in @Before, the switch starts unticked.
        Activity settings = open("/me_activity/settings");
        CheckBox mobile = settings.findViewById(R.id.switch_iv);
        assertFalse(mobile.isChecked());

        // Each tap must change two stores: the preference and the isAllowMobileDownload column of
        // the engine's RxNetConfig table (1 on, 0 off).
        click(settings, R.id.switch_iv);
        assertTrue(SPUtils.Companion.getInstance().isMobileDownload());
        // netConfigRow also fails unless RxNetConfig holds exactly one row, so repeated taps must
        // update that row rather than add rows.
        assertEquals(1, netConfigRow());

        click(settings, R.id.switch_iv);
        assertFalse(SPUtils.Companion.getInstance().isMobileDownload());
        assertEquals(0, netConfigRow());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        File cached = new File(app().getExternalCacheDir(), "pictures/a.bin");
        // 200 * 1024 = 204800 bytes, about 0.195 of 1048576, which the screen rounds to "0.2".
        writeFile(cached, 200 * 1024);
        Activity settings = open("/me_activity/settings");
        assertEquals("0.2" + settings.getString(R.string.m), text(settings, R.id.memory_size_tv));

        // Clearing deletes the file and recomputes the size, which then reads "0".
        click(settings, R.id.clear_memory_rl);

        assertFalse(cached.exists());
        assertEquals("0" + settings.getString(R.string.m), text(settings, R.id.memory_size_tv));
    }

    @Test
    public void logOutShowsOnlyWhenLoggedInAndEndsTheSession() {
        // A real session from the server, so that the later log-out request is accepted.
        String token = logIn();
        Activity settings = open("/me_activity/settings");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.log_out_tv).getVisibility());

        click(settings, R.id.log_out_tv);

        // The log-out goes to the server, so the row only hides after the answer has come back on
        // the main looper.
        waitFor(() -> settings.findViewById(R.id.log_out_tv).getVisibility() == View.GONE);
        assertFalse(SPUtils.Companion.getInstance().isLogin());
        assertEquals("", SPUtils.Companion.getInstance().getToken());
        assertEquals(settings.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        // Exactly one event, proving the log-out was posted once.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof LogoutEvent);
        // The server no longer knows the token.
        assertEquals(2, HttpUtils.getApi().loginOut(token).blockingFirst().getStatus());
    }

    @Test
    public void aLogOutTheServerRefusesChangesNothing() {
        // A token the server does not know, with the login flag set so that the log-out row is
        // shown.
        SPUtils.Companion.getInstance().setToken("not-a-session");
        SPUtils.Companion.getInstance().setLogin(true);
        Activity settings = open("/me_activity/settings");
        // The view model is reached through BaseActivity so the test can observe the log-out
        // answer directly and wait for it.
        SettingViewModel model = ((BaseActivity) settings).getViewModel(SettingViewModel.class);
        List<Integer> answers = new ArrayList<>();
        // observeForever needs no lifecycle owner and records every value, including null.
        model.getLogOutData().observeForever(answers::add);

        click(settings, R.id.log_out_tv);

        waitFor(() -> !answers.isEmpty());
        // A refused log-out gives null, and the screen then keeps the login flag, the row, and
        // sends neither a toast nor an event.
        assertNull(answers.get(0));
        assertTrue(SPUtils.Companion.getInstance().isLogin());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.log_out_tv).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(events.isEmpty());
    }

    // ---- 2. upgrade -----------------------------------------------------------------------

    @Test
    public void theBadgeSaysUpdateWhenTheServerHasANewerVersion() {
        Activity settings = open("/me_activity/settings");
        // The badge is set by the check made when the screen opens; the server's version 200 is
        // above the app's version 1.
        waitFor(() -> settings.getString(R.string.update).equals(text(settings, R.id.red_update_tv)));
        // The quiet check at open never opens the dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theBadgeSaysLatestWhenTheAppIsAsNewAsTheServer() {
        // Changes the package info the app reads back, so the installed version equals the
        // server's 200 and the badge reads latest.
        installedPackage().versionCode = 200;
        Activity settings = open("/me_activity/settings");
        waitFor(() -> settings.getString(R.string.latest).equals(text(settings, R.id.red_update_tv)));
    }

    @Test
    public void theBadgeSaysLatestWhenTheServerCannotBeReached() {
        // Stopping the server and routing requests to its closed port makes the check at open
        // fail; a failed check shows the same badge as no update.
        server.stop();
        refuseConnections();
        Activity settings = open("/me_activity/settings");
        waitFor(() -> settings.getString(R.string.latest).equals(text(settings, R.id.red_update_tv)));
    }

    @Test
    public void checkingForUpdatesWithoutStoragePermissionDoesNothing() {
        // No permission has been granted, so tapping the row makes the screen ask for storage
        // access.
        Activity settings = open("/me_activity/settings");
        click(settings, R.id.version_update_rl);

        // Android asks the user; the user says no.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(java.util.Arrays.asList(STORAGE), java.util.Arrays.asList(request.requestedPermissions));
        // Delivers the denial to the activity as Android would after the user refuses.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        // Runs the main looper for a second so that any dialog posted after the denial would have
        // appeared.
        idleFor(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anAcceptedUpdateIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        // With storage granted before the tap, no prompt appears and the tap goes straight to the
        // check.
        shadowOf(app()).grantPermissions(STORAGE);
        // With install rights granted, the finished download is handed to the installer rather
        // than to the settings page.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        // Must run before the tap, because it registers names for downloads made in the next 60
        // seconds only.
        recogniseDownloadsAsThisApp();
        Activity settings = open("/me_activity/settings");

        // The offer is the dialog shown after the tap; its message is the server's log_shot text.
        Dialog offer = tapCheckForUpdates(settings);
        assertEquals(settings.getString(R.string.upgrade_tips), ((TextView) offer.findViewById(com.sollano.common.R.id.tv_dialog_title)).getText().toString());
        assertEquals("新增直播频道", ((TextView) offer.findViewById(com.sollano.common.R.id.tv_dialog_msg)).getText().toString());
        // Confirming starts the download, then the signature check, then the installer intent.
        offer.findViewById(com.sollano.common.R.id.btn_confirm).performClick();

        // The installer intent is the next activity start recorded after the download.
        Intent install = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        // The content URI comes from the app's FileProvider under this authority, not from a file
        // path.
        assertEquals("com.sollano.mobiletv.fileProvider", uri.getAuthority());
        // The installer can only read the content URI if this flag bit is set.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file is found again by taking the URI's last segment as its name inside downloads().
        File apk = new File(downloads(), uri.getLastPathSegment());
        // The app names the file <millis>_mobileTv_<versionName>_.apk, so with 2.0.0 only the
        // millisecond prefix varies.
        assertTrue(apk.getName().endsWith("_mobileTv_2.0.0_.apk"));
        assertTrue(apk.length() > 0);
        // The progress bar ran to the end of the body, then closed.
        ProgressDialog progress = progressDialog();
        // The maximum is the body's length and the progress reached it, so every byte was counted
        // before the dialog closed.
        assertEquals(apk.length(), progress.getMax());
        assertEquals(apk.length(), progress.getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void withoutTheRightToInstallAppsTheUserIsSentToThatSetting() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        // Without install rights, the downloaded package leads to the unknown-sources setting and
        // a toast instead of the installer.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(false);
        recogniseDownloadsAsThisApp();
        Activity settings = open("/me_activity/settings");

        tapCheckForUpdates(settings).findViewById(com.sollano.common.R.id.btn_confirm).performClick();

        Intent next = waitForStarted();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.getAction());
        assertEquals(settings.getString(R.string.install_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPackageThatIsNotThisAppSignedLikeItIsDeletedAndAlerted() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        // recogniseDownloadsAsThisApp is not called, so the package manager knows nothing about
        // the downloaded file and the check rejects it.
        Activity settings = open("/me_activity/settings");

        tapCheckForUpdates(settings).findViewById(com.sollano.common.R.id.btn_confirm).performClick();

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(settings.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        String[] left = downloads().list();
        // list() returns null when the mobileTv folder no longer exists, so both null and empty
        // mean the rejected file was removed.
        assertTrue(left == null || left.length == 0);
        // Nothing is started, neither the installer nor the settings page.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // progressDialog throws if none was ever shown, so this also checks that the download ran
        // with a progress bar.
        assertFalse(progressDialog().isShowing());
    }

    @Test
    public void aFailedDownloadAlertsDownloadError() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        Activity settings = open("/me_activity/settings");
        // The offer is fetched while the server is up; only then are connections refused, so only
        // the download itself fails.
        Dialog offer = tapCheckForUpdates(settings);
        server.stop();
        refuseConnections();

        offer.findViewById(com.sollano.common.R.id.btn_confirm).performClick();

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(settings.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void noNewerVersionOnTapOffersNothing() {
        // Storage granted so that the tap skips the prompt and runs the check at once.
        shadowOf(app()).grantPermissions(STORAGE);
        // Same version as the server, so the check answers that nothing is newer.
        installedPackage().versionCode = 200;
        Activity settings = open("/me_activity/settings");
        SettingViewModel model = ((BaseActivity) settings).getViewModel(SettingViewModel.class);
        List<Object> answers = new ArrayList<>();
        model.getUpgradeData().observeForever(answers::add);

        click(settings, R.id.version_update_rl);

        waitFor(() -> !answers.isEmpty());
        // A check with nothing newer publishes null on getUpgradeData, and the screen shows latest
        // without a dialog.
        assertNull(answers.get(0));
        assertEquals(settings.getString(R.string.latest), text(settings, R.id.red_update_tv));
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- 3. download location -------------------------------------------------------------

    @Test
    public void theLocationScreenShowsPhoneStorageAndHidesAMissingCard() {
        // Fake numbers for the data partition: 1000 blocks in all, 400 free and 250 available; the
        // screen reports the 250 available blocks, not the 400 free ones.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 250);
        // A saved folder that is neither the phone's app folder nor a card folder, to see what the
        // screen replaces it with.
        SPUtils.Companion.getInstance().setDownloadPath(new File(app().getFilesDir(), "elsewhere").getAbsolutePath());

        Activity path = open("/me_activity/data_path");

        // Both sizes are formatted as the screen formats them, so the comparison works for any
        // block size.
        String total = FileSizeUtil.INSTANCE.formatFileSize(1000L * ShadowStatFs.BLOCK_SIZE, true);
        String free = FileSizeUtil.INSTANCE.formatFileSize(250L * ShadowStatFs.BLOCK_SIZE, true);
        assertEquals(path.getString(R.string.data_path_info, total, free), text(path, R.id.store_info_tv));
        // ContextWithCard is not installed here, so getExternalFilesDirs lists no card and the
        // card row is hidden.
        assertEquals(View.GONE, path.findViewById(R.id.out_store_rl).getVisibility());
        // With no card the saved place falls back to the phone.
        assertEquals(app().getExternalFilesDir(null).getAbsolutePath(), SPUtils.Companion.getInstance().getDownloadPath());
        assertTicked(path, R.id.phone_select_cb, true);
        assertTicked(path, R.id.out_select_cb, false);
    }

    @Test
    @Config(shadows = ContextWithCard.class)
    public void choosingTheCardSavesItsFolderAndSettingsShowsIt() {
        // Card set up before any screen opens, so the first call to getExternalFilesDirs already
        // lists it.
        File card = insertCard();
        shadowOf(app()).grantPermissions(STORAGE);
        String inner = app().getExternalFilesDir(null).getAbsolutePath();
        SPUtils.Companion.getInstance().setDownloadPath(inner);
        // Settings is opened first and stays alive, so it receives the DownloadPathEvent and
        // updates its download-path text.
        Activity settings = open("/me_activity/settings");
        Activity path = open("/me_activity/data_path");
        // The card row appears because the card is listed, mounted and removable.
        assertEquals(View.VISIBLE, path.findViewById(R.id.out_store_rl).getVisibility());

        int sdk = Build.VERSION.SDK_INT;
        // Changed after both screens are built and restored in finally, because Build.VERSION is a
        // static field that the rest of the run also reads.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27); // the row shows below Android 9
        try {
            click(path, R.id.out_store_rl);
            // The first DownloadPathEvent marks the moment the card folder has been saved.
            waitFor(() -> !events.isEmpty());
            // The saved folder is the card's app folder, without the trailing /files that
            // getExternalFilesDirs returns.
            String onCard = card.getAbsolutePath() + "/Android/data/" + app().getPackageName();
            assertEquals(onCard, SPUtils.Companion.getInstance().getDownloadPath());
            assertTrue(new File(onCard).isDirectory());
            assertTicked(path, R.id.out_select_cb, true);
            assertTicked(path, R.id.phone_select_cb, false);
            assertEquals(settings.getString(R.string.sd_store), text(settings, R.id.download_path_tv));

            click(path, R.id.phone_rl);
            // A second event marks the switch back to the phone folder.
            waitFor(() -> events.size() == 2);
            assertEquals(inner, SPUtils.Companion.getInstance().getDownloadPath());
            assertTicked(path, R.id.phone_select_cb, true);
            assertEquals(settings.getString(R.string.phone_store), text(settings, R.id.download_path_tv));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    @Config(shadows = ContextWithCard.class)
    public void theLocationCannotChangeWhileDownloadsAreUnfinished() {
        // The card row must be visible for the tap to reach the check for unfinished tasks.
        insertCard();
        shadowOf(app()).grantPermissions(STORAGE);
        String inner = app().getExternalFilesDir(null).getAbsolutePath();
        SPUtils.Companion.getInstance().setDownloadPath(inner);
        // An RxTask row with status 2 counts as an unfinished download, so switching is refused.
        long task = addUnfinishedDownload();
        try {
            Activity path = open("/me_activity/data_path");
            click(path, R.id.out_store_rl);

            // The refusal is a dialog with switch_path_msg, and the saved folder, the ticks and
            // the events stay as they were.
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals(path.getString(R.string.switch_path_msg),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(com.sollano.common.R.id.tv_dialog_msg)).getText().toString());
            assertEquals(inner, SPUtils.Companion.getInstance().getDownloadPath());
            assertTicked(path, R.id.phone_select_cb, true);
            assertTrue(events.isEmpty());
        } finally {
            // The row is removed by its id even when an assertion fails, so later code reading
            // RxTask does not see this task.
            downloadDatabase().execSQL("DELETE FROM RxTask WHERE id = ?", new Object[]{task});
        }
    }

    // ---- 4. user agreement ----------------------------------------------------------------

    @Test
    public void theUserAgreementPageShowsAndCloses() {
        Activity agreement = open("/me_activity/user_agreement");

        // Reached by route, so the class name is the only way to tell that the right screen
        // opened.
        assertEquals("com.sollano.me.settings.UserAgreementActivity", agreement.getClass().getName());
        // The text is compared as contained in all visible text, since the view holding it has no
        // id used here.
        assertTrue(agreementText(agreement).contains(agreement.getString(R.string.layout_user_agreement_text)));
        agreement.findViewById(R.id.path_back_iv).performClick();
        // The back icon finishes the screen.
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void theAgreementRowOfSettingsOpensIt() {
        Activity settings = open("/me_activity/settings");
        click(settings, R.id.user_agreement_tv);
        // startNext builds the activity that the tap started.
        assertEquals("com.sollano.me.settings.UserAgreementActivity", startNext().getClass().getName());
    }

    // ---- helpers --------------------------------------------------------------------------

    /**
     * A device with a mounted removable card: Android lists the card's app folder after the
     * phone's one in getExternalFilesDirs.
     */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class ContextWithCard extends ShadowContextImpl {
        /**
         * Set by insertCard and cleared by removeCard after each test; while null the shadow lists
         * only the phone folder.
         */
        static File card;

        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            // The phone's folder always comes first, as Android orders the list.
            File inner = getExternalFilesDir(type);
            if (card == null) {
                return new File[]{inner};
            }
            // The card's app folder for this package, the same path insertCard marked as removable
            // and mounted.
            File cardFiles = new File(card, "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files");
            // Created so that the returned folder exists, as a mounted card's folder would.
            cardFiles.mkdirs();
            return new File[]{inner, cardFiles};
        }
    }

    private static File insertCard() {
        // Robolectric creates a "card" folder and registers it as extra external storage.
        File card = ShadowEnvironment.addExternalDir("card");
        // Removable status is set on the card's app files folder, so the screen treats that folder
        // as a removable card.
        ShadowEnvironment.setExternalStorageRemovable(new File(card, "Android/data/" + app().getPackageName() + "/files"), true);
        ShadowEnvironment.setExternalStorageState(new File(card, "Android/data/" + app().getPackageName() + "/files"), Environment.MEDIA_MOUNTED);
        // From here on, getExternalFilesDirs lists the card as the second folder.
        ContextWithCard.card = card;
        return card;
    }

    @After
    public void removeCard() {
        // Resets the static so that tests without a card see only the phone folder.
        ContextWithCard.card = null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens a screen the way the app does, by its ARouter route, and starts what it started. */
    private static Activity open(String route) {
        // navigation() is given no context; the started intent is recorded by the shadow
        // application and picked up by startNext.
        ARouter.getInstance().build(route).navigation();
        return startNext();
    }

    private static Activity startNext() {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // next start or null.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        try {
            // The activity class is loaded from the intent's component, since routes are the only
            // names the test uses.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, post-create, resume and visible,
            // as a launch would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The session a login on the stub server gives, stored as the login screen stores it. */
    private static String logIn() {
        Map<String, String> fields = new HashMap<>();
        fields.put("userName", "demo@movies.example");
        fields.put("password", "demo1234");
        fields.put("platform", "mobile-android");
        // The sign covers user name, password and platform in that order; the server checks it
        // against the other three fields.
        fields.put("sign", MD5Utils.sign("demo@movies.example", "demo1234", "mobile-android"));
        RegisterResponse answer = HttpUtils.getApi().login(fields).blockingFirst();
        // Status 1 is a successful login; any other status fails the test before anything is
        // stored.
        assertEquals(1, answer.getStatus());
        // Token and flag are both stored, because the settings screen needs both to show the
        // log-out row.
        SPUtils.Companion.getInstance().setToken(answer.getToken());
        SPUtils.Companion.getInstance().setLogin(true);
        return answer.getToken();
    }

    /** After the server is gone, requests meet a closed port on this machine instead. */
    private void refuseConnections() {
        // The property is set on the JVM, so it stays in force until clearProxy removes it after
        // the test.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void clearProxy() {
        // Runs after each test so that later tests reach the server again.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static PackageInfo installedPackage() {
        // The mutable package info the shadow keeps, so changes to versionCode or signatures are
        // seen by the app.
        return shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
    }

    private static File downloads() {
        // The mobileTv folder inside the public Downloads folder that startServer points at this
        // test's storage.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "mobileTv");
    }

    /**
     * Android's package parser stands for the device here: any package saved in the next minute
     * under Downloads/mobileTv (the app names it <millis>_mobileTv_<version>_.apk) reads as this
     * app, signed with the installed app's key.
     */
    private static void recogniseDownloadsAsThisApp() {
        // One Signature object is set on both the installed package and the archive info, so the
        // two compare equal.
        Signature key = new Signature("3082016a30820113a003020102");
        installedPackage().signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app().getPackageName();
        archive.signatures = new Signature[]{key};
        // The millisecond prefix of the file name is chosen at download time, so each of the next
        // 60000 milliseconds gets a registered path; for now = N that is N_mobileTv_2.0.0_.apk
        // through (N+59999)_mobileTv_2.0.0_.apk, and the download must start within that minute.
        long now = System.currentTimeMillis();
        for (long millis = now; millis < now + 60_000; millis++) {
            shadowOf(app().getPackageManager()).setPackageArchiveInfo(
                    new File(downloads(), millis + "_mobileTv_2.0.0_.apk").getAbsolutePath(), archive);
        }
    }

    private static Dialog tapCheckForUpdates(Activity settings) {
        // The tap goes through click, so it waits 550 ms first.
        click(settings, R.id.version_update_rl);
        // Waits for a dialog that is still showing, not just one that was created.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static ProgressDialog progressDialog() {
        // The first ProgressDialog in the order dialogs were shown; the test fails if there is
        // none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                return (ProgressDialog) dialog;
            }
        }
        throw new AssertionError("no progress dialog");
    }

    private static Intent waitForStarted() {
        // A one-element array lets the lambda keep the intent it took from the queue, since
        // getNextStartedActivity removes it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The download engine's database (rxdl.db), reached by name: its classes are the engine's. */
    private static SupportSQLiteDatabase downloadDatabase() {
        try {
            // The engine's Room database class is loaded by name and its companion's getInstance
            // is called by reflection, giving the same instance the app uses.
            Class<?> type = Class.forName("com.tormeria.download.downloader.db.RXDlRoomDatabase");
            Object companion = type.getField("Companion").get(null);
            RoomDatabase db = (RoomDatabase) companion.getClass().getMethod("getInstance").invoke(companion);
            // A writable handle, because tests also insert and delete RxTask rows.
            return db.getOpenHelper().getWritableDatabase();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The isAllowMobileDownload value of the RxNetConfig row, as 0 or 1. */
    private static int netConfigRow() {
        try (Cursor cursor = downloadDatabase().query("SELECT isAllowMobileDownload FROM RxNetConfig")) {
            // The table must hold exactly one row; more or fewer fails before the value is read.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** A download still running (status 2), as the engine stores it. */
    private static long addUnfinishedDownload() {
        SupportSQLiteDatabase db = downloadDatabase();
        // Status 2 marks the task as unfinished; the id is filled in by the database.
        db.execSQL("INSERT INTO RxTask (url, fileName, parentPath, totalLength, totalOffset, status) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{"http://videocdn.movies.example/media/101/720p.mp4", "101_1.mp4", "/tmp", 1000, 10, 2});
        // The id is read back by URL, the only column value known to be unique to this row.
        try (Cursor cursor = db.query("SELECT id FROM RxTask WHERE url = ?", new Object[]{"http://videocdn.movies.example/media/101/720p.mp4"})) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    private static void assertTicked(Activity activity, int id, boolean ticked) {
        // The tick is checked through the resource the background drawable was built from:
        // edit_yes when ticked, edit_no when not.
        int resId = shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
        assertEquals(ticked ? R.mipmap.edit_yes : R.mipmap.edit_no, resId);
    }

    private static String agreementText(Activity agreement) {
        StringBuilder all = new StringBuilder();
        // Starting at the decor view covers everything in the window, the title bar included.
        collectText(agreement.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collectText(View view, StringBuilder all) {
        // Any TextView subclass, such as a Button, adds its text, so the result may contain more
        // than the agreement.
        if (view instanceof TextView) {
            all.append(((TextView) view).getText());
        }
        // Recurses depth-first into groups, so text appears in layout order.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), all);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void writeFile(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds size zero bytes; only its length matters to the size display.
            out.write(new byte[size]);
        }
    }

    /**
     * Taps a view as a user would: the app's click listener drops a tap that comes within 500 ms
     * (wall clock) of the one before, so each tap waits that long first.
     */
    private static void click(Activity activity, int id) {
        // 550 ms is just over the 500 ms window, so every tap lands outside it.
        idleFor(550);
        activity.findViewById(id).performClick();
    }

    private static void idleFor(long millis) {
        // Wall-clock time is used because the server answers on other threads that do not follow
        // the paused looper clock.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Runs whatever has been posted to the main thread, then sleeps 20 ms so background
            // work can proceed.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

}
