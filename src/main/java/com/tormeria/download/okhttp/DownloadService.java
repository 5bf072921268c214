/*
 * Retrofit endpoints that stream a GET of an absolute URL with a caller-supplied Range header, as
 * a plain Call or as an RxJava Observable.
 */
package com.tormeria.download.okhttp;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @GET
    @Streaming
    Call<ResponseBody> download(@Header("Range") String range, @Url String url);

    @GET
    @Streaming
    Observable<ResponseBody> downloadRx(@Header("Range") String range, @Url String url);
}
