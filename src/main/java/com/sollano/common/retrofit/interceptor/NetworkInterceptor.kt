package com.sollano.common.retrofit.interceptor

import android.text.TextUtils
import com.sollano.common.tools.LogCat
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain?): Response? {
        LogCat.e("NetworkInterceptor -> ${chain?.request()?.url()}")
        if (chain == null) return null
        val request = chain.request() ?: return null
        val response = chain.proceed(request)
        // The string is empty when the request set no directives, and the response is then
        // returned untouched.
        val cacheControl = request.cacheControl().toString()
        // Only a successful response takes the request's cache header, so a failure is not cached.
        return if (!TextUtils.isEmpty(cacheControl) && response.isSuccessful)
            response.newBuilder().addHeader("Cache-Control", cacheControl).removeHeader("Pragma")
                .build()
        else
            response
    }

    /**
     * 强制走网络
     */
    private fun getForceNetworkRequest(request: Request): Request {
        return request.newBuilder().removeHeader("Pragma")
            .cacheControl(CacheControl.FORCE_NETWORK).build()
    }

    /**
     * 强制从本地读取
     */
    private fun getForceCacheRequest(request: Request): Request {
        return request.newBuilder().removeHeader("Pragma").cacheControl(CacheControl.FORCE_CACHE)
            .build()
    }
}
