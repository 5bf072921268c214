/*
 * Reply to an add-history request, adding no members to BaseResponse.
 */
package com.sollano.me.history

import com.sollano.common.retrofit.BaseResponse

class AddHistoryResponse : BaseResponse()
