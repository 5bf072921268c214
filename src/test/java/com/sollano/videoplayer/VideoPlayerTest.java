/*
 * Robolectric tests that open the video page through its route against the stub server, work its
 * player controls, and check the ExoPlayer state and views that follow. Before each test, setUp
 * registers a pass-through MPEG-2 decoder in the shadow codec list and starts the server. Each
 * test then opens a page with open(), which waits for playback. The helpers click, drag the seek
 * bar, swipe the controller or pick a panel option, each ending with settle(). The server and
 * opened fields carry state from setUp and open() to tearDown, which shuts down whatever page was
 * opened.
 */
package com.sollano.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.sollano.AppTestBase;
import com.sollano.main.VideoDetailActivity;
import com.sollano.videoplayer.databinding.ActivityVideo1Binding;
import com.sollano.videoplayer.test.TestBaseApplication;
import com.sollano.videoplayer.test.Video1Activity;
import com.sollano.videoplayer.test.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;


import stubserver.StubServer;

/**
 * Playing a video on the video page (/activity/videoDetail) and the player's controls, against the
 * stub server: album 101's first source is Vimeo 8101 (180 s, 360/540/720p HLS whose MPEG-TS
 * segments carry MPEG-2 video pictures), album 103 has only Vimeo 8103. The device's decoder is a
 * Robolectric MediaCodec registered for video/mpeg2 that passes the samples through.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest extends AppTestBase {

    /**
     * Used both as the codec-list entry's name and as the key of the shadow decoder, so the player
     * finds a decoder under the name it looked up.
     */
    private static final String DECODER = "robolectric.mpeg2.decoder";

    /**
     * Replaced by a new instance in the failure test, so tearDown stops whichever server is
     * current.
     */
    private StubServer server;
    /**
     * Set only by open(); it stays null in tests that build their own activities, which tearDown
     * checks.
     */
    private ActivityController<VideoDetailActivity> opened;

    @Before
    public void setUp() throws Exception {
        // The advertised format carries only the video/mpeg2 MIME type, matching the MPEG-2
        // pictures in the served MPEG-TS segments.
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MimeTypes.VIDEO_MPEG2);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(DECODER)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setIsEncoder(false).setColorFormats(new int[]{CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // Gives 64 KiB input and output buffers, and the lambda copies each input buffer to the
        // output unchanged, so samples leave the decoder as they came in.
        ShadowMediaCodec.addDecoder(DECODER, new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
        // ExoPlayer caches decoder lookups, and clearing the cache makes it see the codec just
        // added instead of a result cached without it.
        MediaCodecUtil.clearDecoderInfoCache();
        // Started after the codec is registered, so the first page this test opens already finds a
        // decoder.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // Null when the test never called open().
        if (opened != null) {
            // Walks the page through the rest of its lifecycle in order, so the player is released
            // before the server goes away.
            opened.pause().stop().destroy();
        }
        server.stop();
    }

    // ---- the page plays its first source ------------------------------------------------------

    @Test
    public void pagePlaysTheVimeoSourceItLooksUp() {
        VideoDetailActivity page = open(101);
        SimpleExoPlayer player = player(page);
        assertTrue(player.getCurrentMediaItem().playbackProperties.uri.toString()
                .startsWith("https://player.vimeo.com/external/8101.m3u8?s="));
        // The position is taken first and the wait needs more than a second beyond it, which
        // proves the clock moves and not just that isPlaying is true.
        long at = player.getCurrentPosition();
        waitFor(() -> player.getCurrentPosition() > at + 1000);
        // the pictures of the served segments went through the decoder and were let go at their
        // times (with no window surface here the player draws on its stand-in surface, counted as skipped)
        assertEquals(360, player.getVideoFormat().height);
        assertTrue(player.getVideoDecoderCounters().skippedOutputBufferCount > 0);
        // Shows the label for the 360p rendition that the player started with.
        assertEquals("标清", text(page, R.id.tv_clarity));
    }

    @Test
    public void directSourcePlaysItsProgressiveFile() {
        SimpleExoPlayer player = player(open(104));
        assertEquals("http://videocdn.movies.example/media/ferry/360p.mp4", player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The progressive file lasts 120 s, given here in milliseconds.
        assertEquals(120_000, player.getDuration());
        long at = player.getCurrentPosition();
        waitFor(() -> player.getCurrentPosition() > at + 1000);
    }

    @Test
    public void playerViewMadeInCodePlaysAFile() {
        // A bare Activity with no page layout, so the player is found only through the view added
        // below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerView view = new VideoPlayerView(host);
        host.setContentView(view);
        view.play("http://videocdn.movies.example/media/ferry/360p.mp4", "渡轮", 0, false, null);
        // player() looks up exoPlayerView, so this works only because VideoPlayerView's own layout
        // carries that id.
        SimpleExoPlayer player = player(host);
        waitFor(() -> player.isPlaying() && player.getCurrentPosition() > 1000);
        // Once playback has started, the view's fetchPlayState() is expected to report false.
        assertFalse(view.fetchPlayState());
    }

    // ---- the controls -------------------------------------------------------------------------

    @Test
    public void playButtonPausesAndResumes() {
        VideoDetailActivity page = open(101);
        SimpleExoPlayer player = player(page);
        // The first click on the play layout pauses.
        click(page, R.id.layout_play);
        assertFalse(player.getPlayWhenReady());
        long at = player.getCurrentPosition();
        settle();
        // An unchanged position after settling shows the clock stopped and not just the flag.
        assertEquals(at, player.getCurrentPosition());

        click(page, R.id.layout_play);
        // A second click on the same layout resumes from where it stopped.
        waitFor(() -> player.isPlaying() && player.getCurrentPosition() > at);
    }

    @Test
    public void seekBarMovesThePlayer() {
        VideoDetailActivity page = open(101);
        // 90 000 ms is halfway through the 180 s stream; the seek bar's progress is in the
        // player's milliseconds.
        seekBarTo(page, 90_000);
        waitFor(() -> player(page).isPlaying() && player(page).getCurrentPosition() >= 90_000);
    }

    @Test
    public void fullScreenTakesTheContentAreaAndBackLeavesIt() {
        VideoDetailActivity page = open(101);
        View container = page.findViewById(R.id.videoPlayerContainer);
        // Kept so that identity can be checked after leaving full screen.
        Object home = container.getParent();
        click(page, R.id.layout_zoom);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());
        // Full screen moves the container into the window's content frame.
        assertEquals(android.R.id.content, ((View) container.getParent()).getId());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_speed).getVisibility());

        // In full screen, back only leaves full screen, so the page must not be finishing.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        // The container goes back under the same parent it came from.
        assertSame(home, container.getParent());
    }

    @Test
    public void lockedScreenIgnoresBackAndSwipes() {
        VideoDetailActivity page = open(101);
        click(page, R.id.layout_zoom);
        click(page, R.id.btnLock);
        // With the screen locked, back must be ignored.
        page.onBackPressed();
        long at = player(page).getCurrentPosition();
        // A half-width horizontal swipe, which unlocked moves the player more than 60 s ahead.
        swipe(page, 0.5f, 0);
        // The 5 s bound leaves room for normal playback while ruling out the jump a swipe would
        // give.
        assertTrue(player(page).getCurrentPosition() < at + 5_000);
        // Still landscape, which proves the earlier back press did nothing.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());

        // Unlocking lets the next back press leave full screen instead of finishing.
        click(page, R.id.btnLock);
        page.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertFalse(page.isFinishing());
    }

    @Test
    public void speedPanelSetsThePlaybackSpeed() {
        VideoDetailActivity page = open(101);
        click(page, R.id.layout_zoom);
        click(page, R.id.tv_speed);
        // The button is found by its label anywhere inside the panel.
        radio(page.findViewById(R.id.speedController), "2.0X").performClick();
        settle();
        assertEquals(2f, player(page).getPlaybackParameters().speed, 0f);
        assertEquals("2.0X", text(page, R.id.tv_speed));
    }

    @Test
    public void qualityPanelSwitchesToTheChosenRendition() {
        VideoDetailActivity page = open(101);
        click(page, R.id.layout_zoom);
        // Waits for the 360p label before opening the quality panel.
        waitFor(() -> "标清".equals(text(page, R.id.tv_clarity)));
        click(page, R.id.tv_clarity);
        radio(page.findViewById(R.id.clarityController), "超清").performClick();
        assertEquals("超清", text(page, R.id.tv_clarity));
        // 超清 is expected to load the 720p rendition; the label changes at once, while the format
        // changes only once new segments are decoded.
        waitFor(() -> player(page).getVideoFormat() != null && player(page).getVideoFormat().height == 720);
    }

    @Test
    public void endShowsReplayWhichPlaysFromTheStart() {
        VideoDetailActivity page = open(101);
        // One second before the 180 s end, so the end comes quickly.
        seekBarTo(page, 179_000);
        View replay = page.findViewById(R.id.btnReplay);
        waitFor(() -> replay.getVisibility() == View.VISIBLE);

        click(page, R.id.btnReplay);
        // Replay hides its layer at once on click.
        assertEquals(View.GONE, replay.getVisibility());
        // A position under 10 s shows playback started again from the beginning.
        waitFor(() -> player(page).isPlaying() && player(page).getCurrentPosition() < 10_000);
    }

    @Test
    public void gesturesToggleTheControlsSeekAndSetTheVolume() {
        VideoDetailActivity page = open(101);
        View controls = page.findViewById(R.id.controller_view);
        // The test compares with the starting state, so it holds whether the controls begin shown
        // or hidden.
        boolean shown = controls.getVisibility() == View.VISIBLE;
        // With no movement, the touch is a tap on the left side.
        swipe(page, 0, 0);
        assertEquals(!shown, controls.getVisibility() == View.VISIBLE);

        click(page, R.id.layout_zoom);
        long at = player(page).getCurrentPosition();
        swipe(page, 0.5f, 0);
        // Half the screen width maps to a jump of more than 60 s.
        assertTrue(player(page).getCurrentPosition() > at + 60_000);

        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        // Starting from zero makes any rise in volume visible.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // A negative dy moves upward, and the swipe starts on the right half, the volume side.
        swipe(page, 0, -0.5f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
    }

    // ---- errors -------------------------------------------------------------------------------

    @Test
    public void failedPlaybackShowsRetryWhichPreparesAgain() throws Exception {
        // 103 has no other source to move to: the player shows its retry layer
        VideoDetailActivity page = open(103);
        // With the server down, loading the segments around 140 s fails.
        server.stop();
        seekBarTo(page, 140_000);
        View retry = page.findViewById(R.id.error_layout);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertFalse(player(page).isPlaying());

        // Restarted before the retry, so preparing again can load.
        server = StubServer.start();
        click(page, R.id.error_layout);
        assertEquals(View.GONE, retry.getVisibility());
        // Playback resumes at or after the seek position, so the retry prepares again from where
        // it failed.
        waitFor(() -> player(page).isPlaying() && player(page).getCurrentPosition() >= 140_000);
    }

    // ---- the module's test screens ------------------------------------------------------------

    @Test
    @Config(application = TestBaseApplication.class)
    public void testScreensAreDeclaredAndRunUnderTheModuleApplication() throws Exception {
        // The Config annotation makes TestBaseApplication the running app, and its static field
        // must point to that instance.
        assertSame(RuntimeEnvironment.getApplication(), TestBaseApplication.application);
        for (Class<?> screen : new Class<?>[]{VideoActivity.class, Video1Activity.class}) {
            // getActivityInfo throws if the activity is not declared, hence the throws clause.
            assertNotNull(RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0));
        }
        Video1Activity empty = Robolectric.buildActivity(Video1Activity.class).setup().get();
        // The content frame's first child is the inflated layout, and data binding attached
        // ActivityVideo1Binding to it.
        assertTrue(DataBindingUtil.getBinding(((ViewGroup) empty.findViewById(android.R.id.content)).getChildAt(0))
                instanceof ActivityVideo1Binding);

        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class).setup();
        assertNotNull(screen.get().findViewById(R.id.exoPlayerView));
        // Unlike the video page, this screen finishes on back.
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        // Built here rather than by open(), so tearDown would not reach it; it is shut down in
        // place.
        screen.pause().stop().destroy();
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Opens the page by its route and waits until its player plays. */
    private VideoDetailActivity open(int videoId) {
        // Navigation starts the page through the router.
        ARouter.getInstance().build("/activity/videoDetail").withInt("videoId", videoId).navigation();
        // The page is built from the intent that nextStarted() returns, and kept in opened for
        // tearDown.
        opened = Robolectric.buildActivity(VideoDetailActivity.class, nextStarted()).setup();
        VideoDetailActivity page = opened.get();
        // The player may not exist yet, so null is checked before isPlaying.
        waitFor(() -> player(page) != null && player(page).isPlaying());
        return page;
    }

    private static SimpleExoPlayer player(Activity page) {
        // The PlayerView holds the player that the page's code set on it.
        return (SimpleExoPlayer) ((PlayerView) page.findViewById(R.id.exoPlayerView)).getPlayer();
    }

    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        settle();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A drag of the seek bar, released at the given position. */
    private static void seekBarTo(Activity page, int position) {
        // The seek acts through the listener that the shadow exposes, not through touches on the
        // bar.
        SeekBar bar = page.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Start, set progress, then stop follows a real drag, so the seek happens on release.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(position);
        listener.onStopTrackingTouch(bar);
        settle();
    }

    /**
     * A touch on the player's controller, moved by these parts of the screen width: from the left
     * half (brightness side), or the right half for vertical moves (volume side).
     */
    private static void swipe(Activity page, float dx, float dy) {
        View controller = page.findViewById(R.id.controller_view);
        // Climbs from controller_view to the enclosing VideoControllerView, which handles the
        // gestures.
        while (!(controller instanceof VideoControllerView)) {
            controller = (View) controller.getParent();
        }
        int width = page.getWindowManager().getDefaultDisplay().getWidth();
        // Vertical moves start at three quarters of the width (volume side) and all others at one
        // quarter; with a width of 480 that is 360 or 120.
        float x = dy != 0 ? width * 0.75f : width * 0.25f;
        // A fixed start 100 px from the top.
        float y = 100;
        long down = SystemClock.uptimeMillis();
        controller.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // With no movement, only down and up are sent at the same point, which the controller
        // takes as a tap.
        if (dx != 0 || dy != 0) {
            // Both offsets scale by the width; with a width of 480 and dx 0.5, x goes from 120 to
            // 360.
            controller.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + dx * width, y + dy * width, 0));
        }
        // Released at the final point 100 ms after the down event.
        controller.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx * width, y + dy * width, 0));
        settle();
    }

    private static RadioButton radio(ViewGroup panel, String title) {
        // Depth-first over the panel's children; returns the first button whose text matches.
        for (int i = 0; i < panel.getChildCount(); i++) {
            View child = panel.getChildAt(i);
            if (child instanceof RadioButton && title.equals(((RadioButton) child).getText().toString())) {
                return (RadioButton) child;
            }
            if (child instanceof ViewGroup) {
                RadioButton found = radio((ViewGroup) child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no button in this branch has the title.
        return null;
    }
}
