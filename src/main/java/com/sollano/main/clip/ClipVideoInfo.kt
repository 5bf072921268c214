/*
 * Plain model of one video: a name plus nullable lists of pictures, files and downloads, each item
 * described by its own class. Fields stay null or zero when absent.
 */
package com.sollano.main.clip

/**
 * 剪辑video信息
 * Description:ClipVideoInfo
 */
class ClipVideoInfo {

    var name: String? = null
    var pictures: List<PicturesBean>? = null
    var files: List<FilesBean>? = null
    var download: List<DownloadBean>? = null


    class PicturesBean {

        var type: String? = null
        var width: Int = 0
        var height: Int = 0
        var link: String? = null
    }

    class DownloadBean {

        var quality: String? = null
        var type: String? = null
        var width: Int = 0
        var height: Int = 0
        var expires: String? = null
        var link: String? = null
        var created_time: String? = null
        var fps: Float = 0.toFloat()
        var size: Long = 0
        var md5: String? = null
    }

}
