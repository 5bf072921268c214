/*
 * Request body holding a token, a platform name and a nullable list of history items to upload.
 */
package com.sollano.me.history

class AddHistoryRequest(
        var token: String?,
        var platform: String?,
        var historys: List<UploadHistoryBean>?
) {

}
