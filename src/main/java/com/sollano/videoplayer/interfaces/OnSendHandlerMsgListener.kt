/*
 * Lets a controller ask its player view for handler work: 0 hides the controller later, 1 starts
 * the progress ticks and 2 cancels them.
 */
package com.sollano.videoplayer.interfaces

interface OnSendHandlerMsgListener {
    fun onSendHandlerMsg(what: Int)
}
