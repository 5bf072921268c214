/*
 * Fetches Vimeo album or single-video data in two stages: a background task first calls a custom
 * endpoint that returns an id and an access token, then the Vimeo client is set up with that token
 * and queries the album or video. init must run first, because both request methods read the
 * static cache directory, user agent, URL templates, field list and device id it stores. A shared
 * static cancel flag and the static OkHttp call let cancel() stop both stages, and the callbacks
 * re-check them before reporting. A task counter stamps each request so late results from
 * superseded requests are dropped instead of reaching the caller.
 */
package com.sollano.vimeo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.sollano.vimeo.response.VideoData;
import com.vimeo.networking.Configuration;
import com.vimeo.networking.VimeoClient;
import com.vimeo.networking.callbacks.ModelCallback;
import com.vimeo.networking.model.Video;
import com.vimeo.networking.model.VideoList;
import com.vimeo.networking.model.error.VimeoError;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class VimeoUtils {

    /**
     * Last OkHttp call made by the first stage. It is static so cancel() and the callbacks can
     * check whether it was aborted.
     */
    private static Call call;
    /**
     * Set by cancel() and cleared at the start of each request. It is checked at each step so
     * nothing reaches the callback after a cancel.
     */
    private static boolean isCanceled;
    private static File cachePath;
    private static String userAgent;
    /**
     * The URL templates below are filled with String.format, each taking one id argument.
     */
    private static String baseUrl;
    private static String albumPath;
    private static String moviePath;
    private static String fields;
    private static String deviceId;

    /**
     * Holder class: the instance is created through class initialization when getInstance first
     * touches it, with no explicit locking.
     */
    private static class Singleton {

        static VimeoUtils instance = new VimeoUtils();

    }

    /**
     * Must run before any request, since the request paths read every field set here.
     */
    public static void init(Context context) {
        cachePath = context.getCacheDir();
        userAgent = getUserAgentString(context);
        fields = context.getString(R.string.fields);
        baseUrl = context.getString(R.string.baseUrl);
        albumPath = context.getString(R.string.albumPath);
        moviePath = context.getString(R.string.moviePath);
        deviceId = DeviceTools.getDeviceId(context);
    }

    private VimeoUtils() {
        // do nothing.
    }

    public static VimeoUtils getInstance() {
        return Singleton.instance;
    }

    /**
     * Only one first-stage task is kept; starting a new request cancels the previous one.
     */
    private VideoDataTask task;
    /**
     * taskId is the next id to hand out, and currentTaskId is the id of the latest request. Vimeo
     * callbacks whose id differs from currentTaskId are ignored; for example, two calls in a row
     * get ids 0 and 1, so results stamped 0 are discarded.
     */
    private int taskId;
    private int currentTaskId;

    /**
     * Returns silently on a null callback. The month fills the baseUrl template in the background
     * task. On success, performAlbum runs with the returned album id and token; a first-stage
     * failure becomes a VimeoError whose text is the numeric code, 0 or 1.
     */
    public void getVimeoAlbum(final int month, final String secret, final String sourceId, final int page, final String seq, final VimeoCallback callback) {
        if (callback == null) {
            return;
        }
        // Reset so that an earlier cancel() does not block this new request.
        isCanceled = false;
        final String[] params = {String.valueOf(month), sourceId, secret};
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
            task = null;
        }
        // Stamps this request; performAlbum compares against currentTaskId so only the newest
        // request's pages are delivered.
        currentTaskId = taskId;
        taskId = taskId + 1;
        task = new VideoDataTask(currentTaskId, new VideoInfoCallback() {

            @Override
            public void onSuccess(String albumId, String vimeoAuth) {
                if (isCanceled) {
                    return;
                }
                if (call != null && call.isCanceled()) {
                    return;
                }
                // Runs on the main thread from onPostExecute and passes the id of the task held in
                // the field at that moment.
                performAlbum(task.taskId, albumId, vimeoAuth, page, seq, callback);
            }

            @Override
            public void onFailed(int code) {
                if (isCanceled) {
                    return;
                }
                if (call != null && call.isCanceled()) {
                    return;
                }
                VimeoError error = new VimeoError(code + "");
                callback.onFailed(error);
            }
        });
        // Skips execution if a cancel arrived while the task was being built.
        if (isCanceled || call != null && call.isCanceled()) {
            return;
        }
        task.execute(params);
    }

    /**
     * Same two-stage flow as getVimeoAlbum, but the second stage fetches one video and delivers it
     * as a one-element list.
     */
    public void getVimeoMovie(final int month, final String secret, final String sourceId, final VimeoCallback callback) {
        if (callback == null) {
            return;
        }
        isCanceled = false;
        final String[] params = {String.valueOf(month), sourceId, secret};
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
            task = null;
        }
        currentTaskId = taskId;
        taskId = taskId + 1;
        task = new VideoDataTask(currentTaskId, new VideoInfoCallback() {

            @Override
            public void onSuccess(String videoId, String vimeoAuth) {
                if (isCanceled) {
                    return;
                }
                if (call != null && call.isCanceled()) {
                    return;
                }
                performMovie(task.taskId, videoId, vimeoAuth, callback);
            }

            @Override
            public void onFailed(int code) {
                if (isCanceled) {
                    return;
                }
                if (call != null && call.isCanceled()) {
                    return;
                }
                VimeoError error = new VimeoError(code + "");
                callback.onFailed(error);
            }
        });
        if (isCanceled || call != null && call.isCanceled()) {
            return;
        }
        task.execute(params);
    }

    /**
     * Sets the flag first so any callback already in flight returns early. It then cancels the
     * background task, which interrupts its thread, and the HTTP call; both fields are nulled so
     * later checks see no live task or call.
     */
    public void cancel() {
        isCanceled = true;
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
            task = null;
        }
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Reconfigures the shared Vimeo client with the token from the first stage before each fetch.
     * The cache directory and user agent are applied only when init provided them.
     */
    private void initVimeoClient(String vimeoAuth) {
        Configuration.Builder builder = new Configuration.Builder(vimeoAuth);
        if (cachePath != null) {
            builder.setCacheDirectory(cachePath);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            builder.setUserAgentString(userAgent);
        }
        VimeoClient.initialize(builder.build());
    }

    /**
     * page is used as a total item count, split into requests of 100 items each. The callback
     * fires once with all pages merged in page order, or once with the first failure.
     */
    private void performAlbum(final int requestTaskId, String albumId, String vimeoAuth, int page, String seq, final VimeoCallback callback) {
        if (isCanceled) {
            return;
        }
        if (call != null && call.isCanceled()) {
            return;
        }
        initVimeoClient(vimeoAuth);
        String url = String.format(Locale.getDefault(), albumPath, albumId);
        final int perPage = 100;
        // A zero or negative count falls back to one full page.
        if (page <= 0) {
            page = perPage;
        }
        // Ceiling division: page 250 gives 2 + 1 = 3 requests, and page 200 gives exactly 2.
        final int totalPage = page/perPage + (page % perPage == 0 ? 0 : 1);
        final SparseArray<VideoList> parts = new SparseArray<>(totalPage);
        // One-element array so the anonymous callbacks can record that a failure was already
        // reported and suppress later ones.
        final boolean[] failed = new boolean[1];
        final VideoList result = new VideoList();
        result.data = new ArrayList<>();
        if (isCanceled) {
            return;
        }
        if (call != null && call.isCanceled()) {
            return;
        }
        for (int i = 0; i < totalPage; i = i + 1) {
            if (isCanceled) {
                return;
            }
            if (call != null && call.isCanceled()) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            // With no sequence given, results are sorted alphabetically; otherwise seq is passed
            // through as the sort value.
            if (TextUtils.isEmpty(seq)) {
                params.put("sort", "alphabetical");
            } else {
                params.put("sort", seq);
            }
            // Pages are requested from 1 upward, hence i + 1.
            params.put("page", String.valueOf(i + 1));
            params.put("per_page", "100");
            // Responses may be served from the client cache for up to two hours.
            final CacheControl cacheControl = new CacheControl.Builder()
                    .maxAge(2, TimeUnit.HOURS)
                    .build();
            VimeoClient.getInstance().fetchContent(url, cacheControl, new ModelCallback<VideoList>(VideoList.class) {
                @Override
                public void success(VideoList videoList) {
                    if (VimeoUtils.isCanceled) {
                        return;
                    }
                    if (VimeoUtils.call != null && VimeoUtils.call.isCanceled()) {
                        return;
                    }
                    if (requestTaskId != VimeoUtils.this.currentTaskId) {
                        return;
                    }
                    // pages may arrive in any order; collect them by page number
                    parts.append(videoList.page, videoList);
                    // Completion is detected by count, so totalPage distinct page numbers must
                    // arrive. The merge then reads keys 1 to totalPage in order, whatever the
                    // arrival order was.
                    if (parts.size() == totalPage) {
                        for (int j = 0; j < totalPage; j++) {
                            VideoList part = parts.get(j + 1);
                            result.data.addAll(part.data);
                        }
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void failure(VimeoError error) {
                    if (VimeoUtils.isCanceled) {
                        return;
                    }
                    if (VimeoUtils.call != null && VimeoUtils.call.isCanceled()) {
                        return;
                    }
                    if (requestTaskId != VimeoUtils.this.currentTaskId) {
                        return;
                    }
                    // Only the first failure is forwarded; later page failures are dropped so the
                    // caller sees a single error.
                    if (failed[0]) {
                        return;
                    }
                    failed[0] = true;
                    callback.onFailed(error);
                }
            }, null, params, fields);
        }
    }

    public void performAlbum1(String albumId, String vimeoAuth, String seq, final VimeoCallback callback) {
        initVimeoClient(vimeoAuth);
        String url = String.format(Locale.getDefault(), albumPath, albumId);
        final VideoList result = new VideoList();
        result.data = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("page", "3");
        params.put("per_page", "100");
        final CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(2, TimeUnit.HOURS)
                .build();
        String acceptHeader = VimeoClient.getInstance().getAcceptHeader();
        String authHeader = VimeoClient.getInstance().getUserAgent();
        Log.d("tag", "acceptHeader" + acceptHeader);
        Log.d("tag", "authHeader" + authHeader);
        VimeoClient.getInstance().fetchContent(url, cacheControl, new ModelCallback<VideoList>(VideoList.class) {
            @Override
            public void success(VideoList videoList) {
                result.data.addAll(videoList.data);
                callback.onSuccess(result);
            }

            @Override
            public void failure(VimeoError error) {
                callback.onFailed(error);
            }
        }, null, params, null);
    }

    /**
     * Fetches one video and wraps it in a VideoList so callers handle albums and movies alike.
     * Cancelled or superseded responses are ignored through the same three checks used in
     * performAlbum.
     */
    private void performMovie(final int requestTaskId, String videoId, String vimeoAuth, final VimeoCallback callback) {
        initVimeoClient(vimeoAuth);
        final VideoList result = new VideoList();
        result.data = new ArrayList<>();
        String url = String.format(Locale.getDefault(), moviePath, videoId);
        final CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(2, TimeUnit.HOURS)
                .build();
        if (isCanceled) {
            return;
        }
        if (call != null && call.isCanceled()) {
            return;
        }
        VimeoClient.getInstance().fetchContent(url, cacheControl, new ModelCallback<Video>(Video.class) {
            @Override
            public void success(Video video) {
                if (VimeoUtils.isCanceled) {
                    return;
                }
                if (VimeoUtils.call != null && VimeoUtils.call.isCanceled()) {
                    return;
                }
                if (requestTaskId != VimeoUtils.this.currentTaskId) {
                    return;
                }
                result.data.add(video);
                callback.onSuccess(result);
            }

            @Override
            public void failure(VimeoError error) {
                if (VimeoUtils.isCanceled) {
                    return;
                }
                if (VimeoUtils.call != null && VimeoUtils.call.isCanceled()) {
                    return;
                }
                if (requestTaskId != VimeoUtils.this.currentTaskId) {
                    return;
                }
                callback.onFailed(error);
            }
        }, fields);
    }

    /**
     * Builds "package (manufacturer, model, brand, Android release/sdk Version versionName)". If
     * the package cannot be looked up, the version part becomes "unknown".
     */
    private static String getUserAgentString(Context context) {
        String packageName = context.getPackageName();
        String versionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("Unable to get packageInfo: " + e.getMessage());
            versionName = "unknown";
        }
        String userAgent = packageName + " (" + Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.BRAND + ", Android " + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT + " Version " + versionName + ")";
        return userAgent;
    }

    /**
     * First stage. On a background thread it requests data from baseUrl; then, on the main thread,
     * it parses the body with the secret and reports either two strings or a numeric failure code.
     */
    private static class VideoDataTask extends AsyncTask<String, Integer, String> {

        private VideoInfoCallback callback;
        /**
         * Kept from doInBackground so dispatchResult, on the main thread, can pass it to the
         * parser.
         */
        private String secret;

        private int taskId;

        VideoDataTask(int taskId, VideoInfoCallback callback) {
            this.callback = callback;
            this.taskId = taskId;
        }

        public int getTaskId() {
            return taskId;
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchVideoInfo(params);
        }

        /**
         * Expects params as {month, sourceId, secret}. It returns the response body, or null on an
         * IO failure or a cancel before the call; dispatchResult turns a null or empty result into
         * failure code 0.
         */
        protected String fetchVideoInfo(String... params) {
            try {
                // The query string starts with "?"; the first pair gets no "&" because counter is
                // still 0. Pairs follow HashMap iteration order, so their order in the URL is not
                // fixed.
                StringBuilder sbParams = new StringBuilder("?");
                String videoId = params[0];
                String sourceId = params[1];
                secret = params[2];

                String url = String.format(Locale.getDefault(), baseUrl, videoId);

                // 创建OkHttpClient实例
                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // 设置超时设置
                builder.connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS);

                // 设置重试拦截器
                builder.addInterceptor(new RetryInterceptor(3));

                int counter = 0;

                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("source_id", sourceId);
                paramMap.put("device_id", deviceId);
                // Current time in milliseconds, which makes the URL different on each request.
                paramMap.put("index", System.currentTimeMillis());
                Set<String> keys = paramMap.keySet();
                for (String key : keys) {
                    if (counter > 0) {
                        sbParams.append("&");
                    }
                    try {
                        // Values are URL-encoded as UTF-8; keys are appended as they are.
                        sbParams.append(String.format("%s=%s", key, URLEncoder.encode(String.valueOf(paramMap.get(key)), "utf-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    counter++;
                }

                if (isCanceled) {
                    return null;
                }
                url += sbParams;
                final Request request = new Request.Builder().url(url).build();
                if (isCanceled) {
                    return null;
                }
                // Stored in the static field before executing so cancel() on another thread can
                // abort this blocking call.
                call = builder.build().newCall(request);
                Response response = call.execute();

                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().toString())) {
                    return response.body().string();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            dispatchResult(s);
        }

        /**
         * Runs on the main thread. Success needs a parsed result with success set and a data array
         * of exactly two non-empty strings, handed on as id and token. Every other outcome,
         * including a parse exception, reports code 0, except the one server message mapped to
         * code 1. Cancellation is checked again before each report.
         */
        protected void dispatchResult(String s) {
            super.onPostExecute(s);

            if (isCanceled) {
                return;
            }
            if (call != null && call.isCanceled()) {
                return;
            }
            if (TextUtils.isEmpty(s)) {
                if (callback != null) {
                    callback.onFailed(0);
                }
            } else {
                try {
                    VideoData data = VimeoJsonParse.parseVideoData(s, secret);
                    if (data != null && data.success) {
                        String[] videoArr = data.data;
                        if (isCanceled) {
                            return;
                        }
                        if (call != null && call.isCanceled()) {
                            return;
                        }
                        if (videoArr != null && videoArr.length == 2 && !TextUtils.isEmpty(videoArr[0]) && !TextUtils.isEmpty(videoArr[1])) {
                            if (callback != null) {
                                callback.onSuccess(videoArr[0], videoArr[1]);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(0);
                            }
                        }
                    } else {
                        if (isCanceled) {
                            return;
                        }
                        if (call != null && call.isCanceled()) {
                            return;
                        }
                        // This exact message text is reported as code 1, so callers can tell it
                        // apart from the generic failure code 0.
                        if (data != null && "参数不合法【-002】".equals(data.msg)) {
                            callback.onFailed(1);
                        } else {
                            if (callback != null) {
                                callback.onFailed(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isCanceled) {
                        return;
                    }
                    if (call != null && call.isCanceled()) {
                        return;
                    }
                    if (callback != null) {
                        callback.onFailed(0);
                    }
                }
            }
        }
    }

}
