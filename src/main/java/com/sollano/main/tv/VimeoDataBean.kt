package com.sollano.main.tv

/**
 * One rendition of a player.vimeo.com source: its media url and height in pixels.
 */
class VimeoDataBean {
    var url: String? = null
    var height: Int? = null
}
