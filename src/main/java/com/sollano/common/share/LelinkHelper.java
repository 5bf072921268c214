/*
 * A process-wide singleton made by init and read by getInstance, which returns null until init has
 * run. Search goes through one LelinkServiceManager, whose results replace mInfos on the main
 * thread. Connecting and playing go through one LelinkPlayer, which player() creates lazily and
 * release drops; its SDK listeners only repost onto mUIHandler. The remaining fields are plain
 * getters and setters with no logic, written and read by the screens.
 */
package com.sollano.common.share;

import android.content.Context;
import android.os.Handler;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps the Lelink cast SDK (search, connect, play, control) and holds the cast state the screens
 * share: what is cast (videoID, or throwDownloadId for a download; -1000 when none), to which TV,
 * and the player state a screen saves on pause to restore the cast controls later. The SDK calls
 * back on its own thread; every callback is handed to the main thread, connection and playback to
 * LelinkCallbackImpl, which posts them on EventBus, and search results to the listener set with
 * setUIBrowseListener.
 */
public class LelinkHelper {
    /**
     * 1 to 3 are search states for IUBrowseListener, and 20 and up are playback states for
     * IUIUpdateListener, using the numbers documented on those interfaces.
     */
    private static final int STATE_SEARCH_SUCCESS = 1;
    private static final int STATE_SEARCH_ERROR = 2;
    private static final int STATE_SEARCH_NO_RESULT = 3;
    private static final int STATE_PLAY = 20;
    private static final int STATE_PAUSE = 21;
    private static final int STATE_COMPLETION = 22;
    private static final int STATE_STOP = 23;
    private static final int STATE_POSITION_UPDATE = 25;

    private static LelinkHelper sLelinkHelper;

    private final Handler mUIHandler;
    private final LelinkServiceManager mLelinkServiceManager = new LelinkServiceManager();
    /** Created on the first connect or play, dropped by release. */
    private LelinkPlayer mLelinkPlayer;
    private final LelinkCallbackImpl mLelinkCallback = new LelinkCallbackImpl();
    /**
     * Both listener fields point at the same LelinkCallbackImpl, so connection events and playback
     * events reach one object.
     */
    private final ITvConnectListener mTvConnectListener = mLelinkCallback;
    private final IUIUpdateListener mUIUpdateListener = mLelinkCallback;
    private IUBrowseListener mUIBrowseListener;
    /** Devices of the last search, main thread only. */
    private final List<LelinkServiceInfo> mInfos = new ArrayList<>();

    private int videoID = -1000;
    private long throwDownloadId = -1000L;
    private String tvName;
    private String videoUrl;
    private String originalVideoUrl;
    private String currentPlayTitle;
    private String currentQualityStr;
    private int currentConnectState;
    private boolean playState;
    /** Quality lists (ArrayList of VimeoQualityBean) by original video URL. */
    private final Map<String, Object> currentThrowVimeoMap = new HashMap<>();

    /**
     * Synchronized so that two first calls cannot build two instances; only the application
     * context is kept, so the singleton holds no screen.
     */
    public static synchronized void init(Context context) {
        if (sLelinkHelper == null) {
            sLelinkHelper = new LelinkHelper(context.getApplicationContext());
        }
    }

    public static LelinkHelper getInstance() {
        return sLelinkHelper;
    }

    private LelinkHelper(Context context) {
        // The handler runs on the main looper, so every post below delivers on the main thread,
        // whatever thread the SDK calls from.
        mUIHandler = new Handler(context.getMainLooper());
        // mBrowseListener is a field initialiser, so it is already assigned when this constructor
        // body runs.
        mLelinkServiceManager.setOnBrowseListener(mBrowseListener);
    }

    private final IBrowseListener mBrowseListener = new IBrowseListener() {
        @Override
        public void onBrowse(final int resultCode, final List<LelinkServiceInfo> list) {
            // mInfos is replaced even when no listener is set, so it always holds the result of
            // the last search.
            mUIHandler.post(() -> {
                mInfos.clear();
                mInfos.addAll(list);
                // The listener is read once into a local, so one result goes to one listener even
                // if setUIBrowseListener is called meanwhile.
                IUBrowseListener listener = mUIBrowseListener;
                if (listener == null) {
                    return;
                }
                // A failed search reports state 2 with null info. A successful one with no devices
                // passes the empty list itself. A successful one with devices passes a copy, so
                // the receiver does not share the SDK's list.
                if (resultCode != IBrowseListener.BROWSE_SUCCESS) {
                    listener.onUpdateText("search failed");
                    listener.onUpdateState(STATE_SEARCH_ERROR, null);
                } else if (list.isEmpty()) {
                    listener.onUpdateState(STATE_SEARCH_NO_RESULT, list);
                } else {
                    listener.onUpdateState(STATE_SEARCH_SUCCESS, new ArrayList<>(list));
                }
            });
        }
    };

    private final IConnectListener mConnectListener = new IConnectListener() {
        @Override
        public void onConnect(final LelinkServiceInfo serviceInfo, final int extra) {
            mUIHandler.post(() -> mTvConnectListener.onConnect(serviceInfo, extra));
        }

        @Override
        public void onDisconnect(final LelinkServiceInfo serviceInfo, final int what, final int extra) {
            mUIHandler.post(() -> mTvConnectListener.onDisconnect(serviceInfo, what, extra));
        }
    };

    private final ILelinkPlayerListener mPlayerListener = new ILelinkPlayerListener() {
        @Override
        public void onLoading() {
            // Loading and errors change no state, so they go out as text only; the other events
            // map onto the state codes above.
            updateText("loading");
        }

        @Override
        public void onStart() {
            updateState(STATE_PLAY, "playing");
        }

        @Override
        public void onPause() {
            updateState(STATE_PAUSE, "paused");
        }

        @Override
        public void onCompletion() {
            updateState(STATE_COMPLETION, "completed");
        }

        @Override
        public void onStop() {
            updateState(STATE_STOP, "stopped");
        }

        @Override
        public void onError(int what, int extra) {
            updateText("play error what=" + what + ", extra=" + extra);
        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            // The values are packed as [duration, position], the LongArray the listener reads as
            // total and current seconds.
            updateState(STATE_POSITION_UPDATE, new long[]{duration, position});
        }
    };

    private void updateState(final int state, final Object info) {
        mUIHandler.post(() -> mUIUpdateListener.onUpdateState(state, info));
    }

    private void updateText(final String msg) {
        mUIHandler.post(() -> mUIUpdateListener.onUpdateText(msg));
    }

    /**
     * Lazy creation under the lock: the first connect or play builds the player and attaches both
     * listeners, and every later call returns that same instance until release.
     */
    private synchronized LelinkPlayer player() {
        if (mLelinkPlayer == null) {
            mLelinkPlayer = new LelinkPlayer();
            mLelinkPlayer.setConnectListener(mConnectListener);
            mLelinkPlayer.setPlayerListener(mPlayerListener);
        }
        return mLelinkPlayer;
    }

    public void setUIBrowseListener(IUBrowseListener listener) {
        mUIBrowseListener = listener;
    }

    public void browse(int type) {
        mLelinkServiceManager.browse(type);
    }

    public void stopBrowse() {
        mLelinkServiceManager.stopBrowse();
    }

    /** Forgets the devices of the last search. */
    public void deleteAll() {
        mInfos.clear();
    }

    public void connect(final LelinkServiceInfo info) {
        // onStartConnecting is queued before the connect request is made, so on the main thread it
        // comes before any onConnect or onDisconnect this attempt posts.
        mUIHandler.post(() -> mTvConnectListener.onStartConnecting(info));
        player().connect(info);
    }

    /** Devices connected now, or null before the first connect and after release. */
    public synchronized List<LelinkServiceInfo> getConnectInfos() {
        return mLelinkPlayer == null ? null : mLelinkPlayer.getConnectLelinkServiceInfos();
    }

    public synchronized void disConnectAll() {
        if (mLelinkPlayer != null) {
            // Each connected device is disconnected in turn; without a player there is nothing to
            // do.
            for (LelinkServiceInfo info : mLelinkPlayer.getConnectLelinkServiceInfos()) {
                mLelinkPlayer.disConnect(info);
            }
        }
    }

    /**
     * @param type       media type, 102 = video
     * @param screenCode code shown by a receiver that asks for one; the receivers here ask for none
     */
    public void playNetMedia(String url, int type, String screenCode) {
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setType(type);
        info.setUrl(url);
        play(info);
    }

    /** Same as playNetMedia for a file on this device. */
    public void playLocalMedia(String path, int type, String screenCode) {
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setType(type);
        info.setLocalPath(path);
        play(info);
    }

    /**
     * Shared by both play methods; it goes through player(), so playing with no earlier connect
     * still creates the player.
     */
    private void play(LelinkPlayerInfo info) {
        LelinkPlayer player = player();
        // The data source is set before start, so start plays the new media.
        player.setDataSource(info);
        player.start();
    }

    /** @param position seconds from the start */
    public synchronized void seekTo(int position) {
        // Like pause, resume and stop, this does nothing while no player exists, so it can be
        // called before the first connect or after release.
        if (mLelinkPlayer != null) {
            mLelinkPlayer.seekTo(position);
        }
    }

    public synchronized void pause() {
        if (mLelinkPlayer != null) {
            mLelinkPlayer.pause();
        }
    }

    public synchronized void resume() {
        if (mLelinkPlayer != null) {
            mLelinkPlayer.resume();
        }
    }

    public synchronized void stop() {
        if (mLelinkPlayer != null) {
            mLelinkPlayer.stop();
        }
    }

    /** Drops the player; the next connect or play starts a new one. */
    public synchronized void release() {
        // After this, getConnectInfos returns null and the controls do nothing until player() runs
        // again.
        if (mLelinkPlayer != null) {
            mLelinkPlayer.release();
            mLelinkPlayer = null;
        }
    }

    public int getVideoID() {
        return videoID;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }

    public long getThrowDownloadId() {
        return throwDownloadId;
    }

    public void setThrowDownloadId(long throwDownloadId) {
        this.throwDownloadId = throwDownloadId;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getOriginalVideoUrl() {
        return originalVideoUrl;
    }

    public void setOriginalVideoUrl(String originalVideoUrl) {
        this.originalVideoUrl = originalVideoUrl;
    }

    public String getCurrentPlayTitle() {
        return currentPlayTitle;
    }

    public void setCurrentPlayTitle(String currentPlayTitle) {
        this.currentPlayTitle = currentPlayTitle;
    }

    public String getCurrentQualityStr() {
        return currentQualityStr;
    }

    public void setCurrentQualityStr(String currentQualityStr) {
        this.currentQualityStr = currentQualityStr;
    }

    /** 1 connected, 2 connect failed, 3 disconnected, 4 connecting (see ThrowTvC) */
    public int getCurrentConnectState() {
        return currentConnectState;
    }

    public void setCurrentConnectState(int currentConnectState) {
        this.currentConnectState = currentConnectState;
    }

    public boolean isPlayState() {
        return playState;
    }

    public void setPlayState(boolean playState) {
        this.playState = playState;
    }

    /**
     * Returns the field itself, not a copy, so a caller's puts and removes change the shared
     * state.
     */
    public Map<String, Object> getCurrentThrowVimeoMap() {
        return currentThrowVimeoMap;
    }
}
