/*
 * Builds and caches the Retrofit instances. getApi serves BASE_URL_CDN through a client with a 100
 * MiB disk cache and a forced-cache interceptor, while getUserApi serves USER_BASE_URL through a
 * client without a cache. Both clients use 15-second timeouts and RetryInterceptor(3) and are
 * created when the singleton is constructed; each Retrofit is built on first use and then reused.
 * Requests opt into the cache by carrying a Cache-Control header such as the one getCacheControl
 * returns.
 */
package com.sollano.common.retrofit

import android.os.Build
import android.text.TextUtils

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.sollano.common.base.BaseApplication
import com.sollano.common.retrofit.interceptor.NetworkInterceptor
import com.sollano.common.retrofit.interceptor.RetryInterceptor
import com.sollano.common.retrofit.ssl.MyX509TrustManager
import com.sollano.common.retrofit.ssl.RxHostnameVerifier
import com.sollano.common.retrofit.ssl.SSLSocketFactoryCompat

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitUtils {
    companion object{
        val instance:RetrofitUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitUtils()
        }

        /**
         * [instance] in the getter form some Kotlin callers use.
         */
        @JvmName("getInstanceOf")
        fun getInstance(): RetrofitUtils = instance
    }
    private var retrofit: Retrofit? = null
    private var retrofitUser: Retrofit? = null
    /**
     * These must stay above the client fields: property initializers run in order, and moved
     * below, initOkHttpClient would read 0.
     */
    private val connectTime = 15
    private val readTime = 15
    private val writeTime = 15

    private var okHttpClient = initOkHttpClient()

    private var okHttpClientNoCache = initOkHttpClientNoCache()

    /**
     * Creates a new proxy for service on each call; the Retrofit behind it is built once and
     * reused.
     */
    fun <T> getApi(service: Class<T>): T {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                    .baseUrl(HttpUrl.BASE_URL_CDN)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }
        return retrofit!!.create(service)
    }



    /**
     * Like getApi, but on USER_BASE_URL with the client that has no cache, so these calls skip the
     * forced-cache step.
     */
    fun <T> getUserApi(service: Class<T>): T {
        if (retrofitUser == null) {
            retrofitUser = Retrofit.Builder()
                    .baseUrl(HttpUrl.USER_BASE_URL)
                    .client(okHttpClientNoCache)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }
        return retrofitUser!!.create(service)
    }



    private fun initOkHttpClient(): OkHttpClient {

        val app = BaseApplication.application

        //缓存文件夹
        val builder = OkHttpClient.Builder()
        val cacheFile = File(app.externalCacheDir, "json")
        if (!cacheFile.exists()) {
            cacheFile.mkdirs()
        }
        // 1024 × 1024 × 100 = 104,857,600 bytes, which fits in Int before toLong.
        val cacheSize = (1024 * 1024 * 100).toLong()    //设置缓存大小
        //设置缓存数据
        builder.cache(Cache(cacheFile, cacheSize))
        allowAllSSL(builder)

        builder.connectTimeout(connectTime.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(readTime.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(writeTime.toLong(), TimeUnit.SECONDS)

        //失败重连
        builder.retryOnConnectionFailure(true)
        //添加拦截器
        builder.addInterceptor(object : Interceptor {

                    private fun getForceCacheRequest(request: Request): Request {
                        return request.newBuilder()
                                .removeHeader("Pragma")
                                .cacheControl(CacheControl.FORCE_CACHE)
                                .build()
                    }

                    // Serves from cache while the cached response is younger than max-age, otherwise hits the network
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // OkHttp returns a CacheControl even when the request has no such header;
                        // its toString is then empty, and the request goes straight to the
                        // network.
                        val cacheControl = chain.request().cacheControl()

                        if (cacheControl != null && !TextUtils.isEmpty(cacheControl.toString())) {

                            var response: Response

                            // FORCE_CACHE answers only from the disk cache; on a miss OkHttp
                            // returns 504, which fails the 200 check and falls through to the
                            // network.
                            response = chain.proceed(getForceCacheRequest(chain.request()))
                            if (response.code() == 200) {
                                // With max-age=7200, a copy received 1 hour ago passes (3,600,000
                                // < 7,200,000 ms) and one 3 hours old does not; without max-age,
                                // maxAgeSeconds() is -1, so every request goes to the network.
                                if (System.currentTimeMillis() - response.receivedResponseAtMillis() < cacheControl.maxAgeSeconds() * 1000) {
                                    return response
                                }
                            }

                            // The unused cached response is closed before the second proceed so
                            // its body is released.
                            response.close()
                            response = chain.proceed(chain.request())
                            return response
                        } else {
                            return chain.proceed(chain.request())
                        }
                    }
                })
        // Application interceptors run in the order added, so both proceed calls of the cache
        // interceptor pass through this one; the network interceptor below runs only for requests
        // that reach the network, not for cache hits.
        builder.addInterceptor(RetryInterceptor(3))
        builder.addNetworkInterceptor(NetworkInterceptor())

        return builder.build()
    }

    private fun initOkHttpClientNoCache(): OkHttpClient {

        val builder = OkHttpClient.Builder()
        allowAllSSL(builder)

        builder.connectTimeout(connectTime.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(readTime.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(writeTime.toLong(), TimeUnit.SECONDS)

        //失败重连
        builder.retryOnConnectionFailure(true)
        //添加拦截器
        builder.addInterceptor(RetryInterceptor(3))

        return builder.build()
    }


    private fun allowAllSSL(builder: OkHttpClient.Builder){
        if (Build.VERSION.SDK_INT <= 19) {
            try {
                builder.hostnameVerifier(RxHostnameVerifier())
                builder.sslSocketFactory(
                        SSLSocketFactoryCompat(),
                        MyX509TrustManager()
                )
            } catch (e: Exception){
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Returns max-age=7200; sent as Cache-Control, it lets the cache interceptor serve stored
     * copies for up to 2 hours.
     */
    fun getCacheControl(): String{
        return CacheControl.Builder()
                .maxAge(2, TimeUnit.HOURS)
                .build().toString()

    }

}
