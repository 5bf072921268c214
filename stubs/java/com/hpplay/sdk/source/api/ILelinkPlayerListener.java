// Stand-in for the Lelink cast SDK (com.hpplay), which is not served here: playback state of the
// receiver, reported by LelinkPlayer on the SDK's worker thread. Times are in seconds.
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {
    /** what of onError: no receiver is connected. */
    int ERROR_NOT_CONNECTED = 1;
    /** what of onError: the receiver could not open the media. */
    int ERROR_MEDIA = 2;

    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onError(int what, int extra);

    /** duration is 0 when the receiver could not tell the media's length. */
    void onPositionUpdate(long duration, long position);
}
