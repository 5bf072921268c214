/*
 * Stand-in for ContentAdType of Tencent's ad SDK (com.qq.e), which is not served here.
 * Tells a content-feed item that is an ad from one that is information.
 */
package com.qq.e.ads;

public enum ContentAdType {
    INFORMATION, AD
}
