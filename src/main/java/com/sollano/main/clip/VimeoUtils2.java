/*
 * Fetches clip lists from the Vimeo API through a shared Retrofit client and hands the response,
 * or a VimeoError, to a callback. A lazily created singleton calls init with the application
 * context. init fills the static cache directory, user agent and clip field list. Each request
 * runs on an IO thread and delivers its result on the Android main thread. performAlbum1 asks for
 * the first page of twenty items, while performAlbum2 prefixes the path with the API host and
 * sends no paging parameters.
 */
package com.sollano.main.clip;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sollano.common.base.BaseApplication;
import com.sollano.common.retrofit.RetrofitUtils;
import com.sollano.vimeo.R;
import com.vimeo.networking.model.error.VimeoError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class VimeoUtils2 {

    /**
     * The cacheDir
     */
    private static File cachePath;

    /**
     * The ua
     */
    private static String userAgent;
    /**
     * Value of the fieldsOfClip string resource, sent in the fields entry of each request's
     * parameters.
     */
    private static String fields;

    /**
     * Public and static, so it can refresh the shared values with another context. The constructor
     * also calls it, so the first getInstance fills them.
     */
    public static void init(Context context) {
        cachePath = context.getCacheDir();
        userAgent = getUserAgentString(context);
        fields = context.getString(R.string.fieldsOfClip);
    }

    /**
     * Holder class: the JVM creates the instance on first use of getInstance, without explicit
     * locking.
     */
    private static class Singleton {
        static VimeoUtils2 instance = new VimeoUtils2();
    }

    private VimeoUtils2() {
        init(BaseApplication.application);
    }

    public static VimeoUtils2 getInstance() {
        return Singleton.instance;
    }

    /**
     * Builds the Authorization value; for example, token abc gives Bearer abc.
     */
    private String getAuthHeader(String accessToken) {
        return "Bearer " + accessToken;
    }

    /**
     * The path is appended directly to the API host, so it needs its own leading slash.
     */
    public void performAlbum2(String path, String accessToken, VimeoCallback2 callback) {
        Map<String, String> data = new HashMap<>();
        data.put("sort", "alphabetical");
        data.put("fields", fields);
        RetrofitUtils.Companion.getInstance()
                .getApi(VimeoApi.class)
                .getClipListDataByUrl("https://api.vimeo.com" + path, getAuthHeader(accessToken), getAcceptHeader(),
                        data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clipVideoListResponse -> {
                    // A null response is reported as a failure instead of reaching onSuccess.
                    if (clipVideoListResponse == null) {
                        callback.onFailed(new VimeoError("response==null"));
                        return;
                    }
                    callback.onSuccess(clipVideoListResponse);
                }, throwable -> {
                    // Any error in the stream reaches the callback as a VimeoError carrying only
                    // the throwable's message.
                    callback.onFailed(new VimeoError(throwable.getMessage()));
                });
    }

    public void performAlbum1(String path, String accessToken, VimeoCallback2 callback) {

        Map<String, String> data = new HashMap<>();
        data.put("sort", "alphabetical");
        data.put("fields", fields);
        // Only page 1 at 20 items is requested; this method fetches no later pages.
        data.put("page", "1");
        data.put("per_page", "20");
        RetrofitUtils.Companion.getInstance()
                .getApi(VimeoApi.class)
                .getClipListDataFirst(path, getAuthHeader(accessToken), getAcceptHeader(),
                        data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clipVideoListResponse -> {
                    if (clipVideoListResponse == null) {
                        callback.onFailed(new VimeoError("clipVideoListResponse==null"));
                        return;
                    }
                    callback.onSuccess(clipVideoListResponse);
                }, throwable -> {
                    callback.onFailed(new VimeoError(throwable.getMessage()));
                });
    }


    /**
     * Produces package (manufacturer, model, brand, Android release/sdk Version name); if package
     * info cannot be found, the version reads unknown.
     */
    private static String getUserAgentString(Context context) {
        String packageName = context.getPackageName();
        String version;
        try {
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("Unable to get packageInfo: " + e.getMessage());
            version = "unknown";
        }

        return packageName +
                " (" + Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.BRAND + ", " +
                "Android " + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT + " " +
                "Version " + version +
                ")";
    }

    private String getAcceptHeader() {
        // The pieces join into the Vimeo JSON media type with version 3.1.
        return "application/vnd" + "." + "vimeo.*" + "+" + "json; version=3.1";
    }

}
