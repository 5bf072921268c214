/*
 * Sends a request again while the response is unsuccessful, up to a retry limit.
 */
package com.sollano.common.retrofit.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * retry.
 */
class RetryInterceptor(retry: Int) : Interceptor {

    //  最大重试次数
    private var maxRetry = 3
    //  是否重试
    private val isRetry = true


    /**
     * A retry value of zero or less keeps the default of 3, so RetryInterceptor(0) allows 3
     * retries, 4 calls in all.
     */
    init {
        if (retry > 0) {
            maxRetry = retry
        }
    }


    override fun intercept(chain: Interceptor.Chain?): Response? {
        chain ?: return null
        val request = chain.request() ?: return null
        var response: Response? = chain.proceed(request)
        if (!isRetry) return response
        var retryNum = 0
        while (response != null && !response.isSuccessful && retryNum < maxRetry) {
            retryNum++
            response.close()
            response = chain.proceed(request)
        }
        return response
    }
}
