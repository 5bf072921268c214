package com.sollano.common.ad;

/**
 * Ad slot settings; ad_type and advertiser use the codes in AdUtils.
 */
public class AdInfo {
    public String ad_position;

    //广告类型 1原生; 2视频; 3横幅; 4插屏
    public int ad_type;

    //1admob 2facebook 3Mintegral
    public int advertiser;

    public int ad_nav_id;
    public int ad_duration;
}
