package com.sollano;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sollano.common.db.AppRoomDatabase;
import com.sollano.common.retrofit.RetrofitUtils;
import com.sollano.main.R;
import com.sollano.videoplayer.ExoPlayerView;
import com.tormeria.download.downloader.RxStatus;
import com.tormeria.download.downloader.RxTask;
import com.tormeria.download.downloader.db.RXDlRoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

/**
 * Base of the app's Robolectric tests. Each test gets a new Application, but ARouter keeps its
 * "initialised" flags and route tables in statics; they are cleared after each test so that the next
 * Application's onCreate initialises ARouter with its own context. Also the waits and looks that the
 * tests share.
 */
public abstract class AppTestBase {

    @After
    public void resetRouter() throws Exception {
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    /**
     * SPUtils and the Room database are process singletons bound to the Application of the test that made
     * them: each test starts as a new install, and leaves its database closed.
     */
    @Before
    @After
    public void resetAppSingletons() throws Exception {
        setStatic("com.sollano.common.tools.SPUtils", "sInstance", null);
        Field field = AppRoomDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        AppRoomDatabase database = (AppRoomDatabase) field.get(null);
        if (database != null) {
            database.close();
        }
        field.set(null, null);
    }

    /**
     * The app's HTTP clients sit in a lazy singleton, built once per JVM with the Application, cache folder
     * and trust store of the test that came first (a test without the stub server leaves clients that refuse
     * its certificate). The next use builds new ones.
     */
    @After
    public void resetHttpClients() throws Exception {
        Field delegate = RetrofitUtils.class.getDeclaredField("instance$delegate");
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        setField(lazy, "initializer", (Function0<RetrofitUtils>) RetrofitUtils::new);
        setField(lazy, "_value", UNINITIALIZED_VALUE.INSTANCE);
    }

    /**
     * Each Application's Facebook SDK start waits, on a thread of AsyncTask's shared pool, for an
     * advertising-id service that Robolectric binds without a binder, and never returns: after some
     * twenty tests in one JVM no AsyncTask of the app (the Vimeo lookup...) runs any more. The SDK
     * gives up on that id when its thread is interrupted.
     */
    @After
    public void releaseAdIdWaits() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith("com.facebook.internal.AttributionIdentifiers")) {
                    thread.getKey().interrupt();
                    break;
                }
            }
        }
    }

    private static void setField(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper a little: the answers of the server are posted there from io threads. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        settle();
    }

    /** The screen that the last step opened. */
    protected static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    /** Points a route of a part that is not under test at a plain Activity, to read the intent it gets. */
    @SuppressWarnings("unchecked")
    protected static void routeToPlainActivity(String path) throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        String group = path.substring(1, path.indexOf('/', 1));
        ((Map<String, RouteMeta>) routes.get(null)).put(path,
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group, null, -1, Integer.MIN_VALUE));
    }

    /** The ExoPlayer of the screen's player view (R.id.videoPlayer). */
    protected static SimpleExoPlayer exoPlayer(Activity activity) throws Exception {
        Field field = ExoPlayerView.class.getDeclaredField("simpleExoPlayer");
        field.setAccessible(true);
        return (SimpleExoPlayer) field.get(find(activity.findViewById(R.id.videoPlayer)));
    }

    private static ExoPlayerView find(View view) {
        if (view instanceof ExoPlayerView) {
            return (ExoPlayerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ExoPlayerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The engine's row of a finished download of the file; its id. */
    protected static long finishedDownload(File file) {
        RxTask task = new RxTask();
        task.url = "http://videocdn.movies.example/dl/" + file.getName();
        task.fileName = file.getName();
        task.parentPath = file.getParent();
        task.totalLength = file.length();
        task.totalOffset = file.length();
        task.status = RxStatus.COMPLETE;
        return RXDlRoomDatabase.Companion.getInstance().getRxDownloadDao().insert(task);
    }
}
