/*
 * Caches two MeApiService proxies in static fields and creates each on first use. getApi() builds
 * its proxy through RetrofitUtils.getUserApi() and getSysApi() through RetrofitUtils.getApi().
 * Later calls return the cached proxy.
 */
package com.sollano.me.net;

import com.sollano.common.retrofit.RetrofitUtils;

public class HttpUtils {

    private static MeApiService api;
    private static MeApiService sysApi;

    public static MeApiService getApi() {
        RetrofitUtils retrofitUtils = RetrofitUtils.Companion.getInstance();
        if (api == null) {
            api = retrofitUtils.getUserApi(MeApiService.class);
        }
        return api;
    }

    public static MeApiService getSysApi() {
        RetrofitUtils retrofitUtils = RetrofitUtils.Companion.getInstance();
        if (sysApi == null) {
            sysApi = retrofitUtils.getApi(MeApiService.class);
        }
        return sysApi;
    }
}
