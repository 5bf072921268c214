/*
 * Stand-in for ContentAD of Tencent's ad SDK (com.qq.e), which is not served here.
 * There is no ad service here: every loadAD answers, on the main thread, with onNoContentAD.
 */
package com.qq.e.ads.contentad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class ContentAD {

    /** The error code reported when no content is available. */
    public static final int NO_CONTENT = 5004;

    private final ContentADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ContentAD(Context context, String appId, String posId, ContentADListener listener) {
        this.listener = listener;
    }

    public void loadAD(int page, int channel, boolean isManualOperation) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onNoContentAD(NO_CONTENT);
            }
        });
    }

    public interface ContentADListener {
        void onContentADLoaded(List<ContentAdData> contentAdDatas);

        void onNoContentAD(int errorCode);

        void onContentADError(ContentAdData contentAdData, int errorCode);

        void onADVideoLoaded(ContentAdData contentAdData);

        void onContentADStatusChanged(ContentAdData contentAdData);
    }
}
