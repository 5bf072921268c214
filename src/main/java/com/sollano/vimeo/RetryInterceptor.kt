/*
 * OkHttp interceptor that resends a request while the response is unsuccessful, up to maxRetry
 * extra attempts, and then returns the last response.
 */
package com.sollano.vimeo

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor constructor(retry: Int) : Interceptor {

    private var retryNum: Int = 0    // 假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
    private var maxRetry = 3        // 最大重试次数

    private val isRetry = true

    /**
     * A retry of zero or below keeps the default of 3.
     */
    init {
        if (retry > 0) {
            maxRetry = retry
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response? {
        chain?.apply {
            request()?.apply {
                var response: Response? = chain.proceed(this)
                if (isRetry) {
                    // With maxRetry 3, a request that fails every time is sent 4 times. An
                    // IOException from proceed leaves the loop immediately.
                    while (response != null && !response.isSuccessful && retryNum < maxRetry) {
                        retryNum++
                        response.close()
                        response = chain.proceed(this)
                    }
                    // retryNum lives on the instance, so it is reset before returning.
                    retryNum = 0
                    return response
                }
                return response
            }
        }

        return null
    }
}
