/*
 * Callback receiving either the result value or the failure throwable.
 */
package com.sollano.common.retrofit

interface RetrofitCallback<T> {
    fun onSuccess(t: T)
    fun onFailed(ex: Throwable)
}
