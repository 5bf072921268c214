/*
 * Stand-in for ContentData of Tencent's ad SDK (com.qq.e), which is not served here.
 * An information item of a content feed.
 */
package com.qq.e.ads.contentad;

import android.view.View;

import java.util.List;

public interface ContentData extends ContentAdData {
    boolean isBigPic();

    List<String> getImages();

    String getTitle();

    void onExpouse(View view);

    void onClick(View view);
}
