/*
 * Base for response bodies; NetHandle.handleResponse reads status.
 */
package com.sollano.common.retrofit

open class BaseResponse{
    var status: Int=0

}
