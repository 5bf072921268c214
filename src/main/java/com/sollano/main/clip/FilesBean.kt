/*
 * One file entry in ClipVideoInfo.files, giving quality, dimensions, size and links; unset numbers
 * stay zero.
 */
package com.sollano.main.clip

class FilesBean {

    var quality: String? = null
    var type: String? = null
    var width: Int = 0
    var height: Int = 0
    var link: String? = null
    var created_time: String? = null
    var fps: Float = 0.toFloat()
    var size: Int = 0
    var md5: String? = null
    var link_secure: String? = null
}
