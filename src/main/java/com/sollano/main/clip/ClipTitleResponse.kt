/*
 * Envelope that getClipTitleData returns, holding a status text, title entries and a message.
 */
package com.sollano.main.clip

class ClipTitleResponse {

    var success: String? = null

    var data: List<ClipTitleBean>? = null

    var msg: String? = null

}
