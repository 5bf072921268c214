/*
 * Stand-in for ContentAdData of Tencent's ad SDK (com.qq.e), which is not served here.
 * One item of a content feed: information (ContentData) or an ad (NativeMediaADData).
 */
package com.qq.e.ads.contentad;

import com.qq.e.ads.ContentAdType;

public interface ContentAdData {
    ContentAdType getType();
}
