/*
 * Downloads one URL in full to a local file with Retrofit and RxJava. The body is fetched on an io
 * thread and written to disk on a computation thread. The outcome is then reported to the listener
 * on the Android main thread. The listener first hears onStartDownload, then either
 * onFinishDownload or onFail with code 0. Neither onProgress variant is called from this class.
 */
package com.tormeria.download.okhttp;

import android.support.annotation.NonNull;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class DownloadUtils {

    private static final String TAG = "DownloadUtils";
    private Retrofit retrofit;
    /**
     * Must be non-null when download() runs, because onStartDownload is called on it without a
     * check; the later callbacks do check for null.
     */
    private DownloadListener listener;

    /**
     * Connect timeout in seconds for the client that is built anew on each download() call.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    private String downloadUrl;
    private String baseUrl;

    public DownloadUtils(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the whole response to filePath, replacing any existing file; a Range of "" is sent,
     * so no resume takes place here. retrofit is built for the download's host.
     */
    public void download(@NonNull String downloadUrl, final String filePath) {
        listener.onStartDownload();
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(downloadUrl).resolve("/"))
                .client(new OkHttpClient.Builder().connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        retrofit.create(DownloadService.class).downloadRx("", downloadUrl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@io.reactivex.annotations.NonNull ResponseBody responseBody) {
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull InputStream inputStream) {
                        // A RuntimeException from writeFile ends the stream with an error, which
                        // routes to the onFail consumer instead of onFinishDownload.
                        writeFile(inputStream, filePath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InputStream>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull InputStream inputStream) {
                                   if (listener != null) {
                                       listener.onFinishDownload();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                   if (listener != null) {
                                       // The code is always 0 here; the throwable carries the
                                       // actual cause.
                                       listener.onFail(0, throwable);
                                   }
                               }
                           }
                );
    }

    /**
     * Failures here are rethrown, so download() reports them through onFail instead of calling
     * onFinishDownload.
     */
    private void writeFile(InputStream is, String savePath) {
        File file = new File(savePath);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            // The finally block below is not reached on this path, so the response stream has to
            // be closed here before failing.
            closeQuietly(is);
            throw new RuntimeException(e);
        }
        // Copies in 1 KB chunks until read returns -1 at the end of the body.
        byte[] buffer = new byte[1024];
        int readLength;
        try {
            while ((readLength = is.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, readLength);
            }
            // Both streams are closed here on success; the finally block closes them after an
            // IOException.
            is.close();
            fileOutputStream.close();
        } catch (IOException e) {
            // Wrapped as unchecked because writeFile declares no checked exceptions and neither
            // does the calling Consumer's accept.
            throw new RuntimeException(e);
        } finally {
            // Closing a stream that is already closed has no effect, so this is harmless after the
            // success path above.
            closeQuietly(is);
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * Swallows only IOException from close, so cleanup can never replace the exception that is
     * already propagating.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Already failed or closed; nothing more to do.
        }
    }

}
