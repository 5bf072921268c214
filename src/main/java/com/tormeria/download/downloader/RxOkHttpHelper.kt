/*
 * Holds one lazily built OkHttpClient that download code such as RxFileStrategy shares. The client
 * retries on connection failure and uses 15-second connect, read and write timeouts. On API level
 * 19 and below it also installs a custom hostname verifier, socket factory and trust manager.
 */
package com.tormeria.download.downloader

import android.os.Build

import com.sollano.common.retrofit.ssl.MyX509TrustManager
import com.sollano.common.retrofit.ssl.RxHostnameVerifier
import com.sollano.common.retrofit.ssl.SSLSocketFactoryCompat

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class RxOkHttpHelper {

    companion object {

        private var httpClient: OkHttpClient? = null

        fun getHttpClient(): OkHttpClient {
            // The client is built on the first call, and later calls return the same instance.
            if (httpClient == null) {
                httpClient = buildOkHttpClient()
            }
            return httpClient!!
        }

        private fun buildOkHttpClient(): OkHttpClient {
            val builder = OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
            // Applies only to SDK versions 19 and lower; newer versions keep OkHttp's defaults.
            if (Build.VERSION.SDK_INT <= 19) {
                builder.hostnameVerifier(RxHostnameVerifier())
                        .sslSocketFactory(SSLSocketFactoryCompat(), MyX509TrustManager())
            }
            return builder.build()
        }
    }
}
