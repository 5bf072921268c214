/*
 * Pairs a video URL with its height, both null until set.
 */
package com.sollano.common.share

class VimeoQualityBean {

    var url:String? = null
    var height:Int? = null
}
