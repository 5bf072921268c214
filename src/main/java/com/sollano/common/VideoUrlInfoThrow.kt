/*
 * Mutable holder pairing a url with a quality label, both starting null.
 */
package com.sollano.common

class VideoUrlInfoThrow {
    var url: String? = null
    var quality: String? = null
}
