/*
 * Turns Vimeo Video models into VideoPlayBean items, each with a title, download links grouped by
 * height and a cover image. getVideoUrlList maps the videos in order and passes each index to
 * getVideoBeanInfo. getVideoBeanInfo picks the title, then sends each MP4 file to selectHeight,
 * which keeps the tallest file in each of four height bands. The kept entries are then sorted by
 * height. getVideoQuality and getVideoQuality2 turn a height into a display label.
 */
package com.sollano.download.tools

import android.text.TextUtils
import com.sollano.common.base.BaseApplication
import com.sollano.download.R
import com.sollano.download.mvvm.VideoPlayBean
import com.vimeo.networking.model.Picture
import com.vimeo.networking.model.PictureCollection
import com.vimeo.networking.model.Video
import com.vimeo.networking.model.VideoFile

object VideoUtils {

    /**
     * The output keeps the input order; the loop index becomes the numeric title for some
     * categories.
     */
    fun getVideoUrlList(category:Int?,name: String?,videoList: ArrayList<Video>): ArrayList<VideoPlayBean> {
        var videos = ArrayList<VideoPlayBean>()
        for (i in 0 until videoList.size){
            var video = videoList[i]
            var videoBeanInfo = getVideoBeanInfo(i,category,name,video)
            videos.add(videoBeanInfo)
        }

        return videos
    }

    private fun getVideoBeanInfo(position:Int,category:Int?,folderName: String?,video: Video): VideoPlayBean {
        var videoPlayBean = VideoPlayBean()
        //视频名称
        if(!TextUtils.isEmpty(folderName)) {
            // With folder "Trip" and name "Trip Day 1", category 3 gives " Day 1" and category 1
            // keeps the full name. Any other category gives the 1-based position, so index 0
            // becomes "1".
            if (category == 3 || category == 1) {
                if (category == 3) {
                    // strip the folder name from the video name
                    videoPlayBean.title = video.name?.replace(folderName!!, "")
                } else {
                    videoPlayBean.title = video.name
                }
            } else {
                videoPlayBean.title = "${position.plus(1)}"
            }

        }else{
            videoPlayBean.title = video.name
        }
        //解析地址
        if (video.download != null) {
            // The slots are the bands 1–360, 361–560, 561–720 and 721–2160; a file with a height
            // outside them, such as 0 or 4320, is dropped.
            var vups = arrayOfNulls<VideoPlayBean.VideoUrlInfo>(4)
            video.download?.let { mp4Videos ->
                mp4Videos.filter { it.type == VideoFile.MimeType.MP4 }
                    .forEach {
                        when (it.height) {
                            in 1..360 -> {
                                selectHeight(it, vups, 0)
                            }
                            in 361..560 -> {
                                selectHeight(it, vups, 1)
                            }
                            in 561..720 -> {
                                selectHeight(it, vups, 2)
                            }
                            in 721..2160 -> {
                                selectHeight(it, vups, 3)
                            }
                        }

                    }
            }
            var finalUrl = ArrayList<VideoPlayBean.VideoUrlInfo>()
            for (i in vups) {
                if (null != i) {
                    finalUrl.add(i)
                }
            }
            // Sorts by ascending height. The !! holds because selectHeight sets height on every
            // entry it stores.
            finalUrl.sortWith(Comparator { lhs, rhs -> lhs.height!! - rhs.height!! })
            videoPlayBean.downloadUrls = finalUrl
        }
        //视频封面集合
        var sizes: ArrayList<Picture>? = null
        val pictures: PictureCollection? = video.pictures
        if (null != pictures) {
            sizes = pictures.sizes
        }
        //获取视频封面
        if (null != sizes) {
            // If several pictures are 960 wide, the last one wins; if none is, imageUrl stays
            // unset.
            var sizes = sizes.filter { it.width == 960 }
            for (i in sizes) {
                videoPlayBean.imageUrl = i.link
            }
        }
        return videoPlayBean
    }

    /**
     * Stores a new entry when the slot is empty or the file is strictly taller. For files of 540
     * then 480 in slot 1, 540 is kept; at equal heights the first file stays.
     */
    private fun selectHeight(videoDownload: VideoFile, downloadUrlInfoArray: Array<VideoPlayBean.VideoUrlInfo?>, index: Int) {
        if (downloadUrlInfoArray[index] != null) {
            if (videoDownload.height > (downloadUrlInfoArray[index]?.height ?: 0)) {
                val downloadUrlInfo = VideoPlayBean.VideoUrlInfo()
                downloadUrlInfo.height = videoDownload.height
                downloadUrlInfo.url = videoDownload.link
                downloadUrlInfo.quality = videoDownload.quality
                downloadUrlInfo.size = videoDownload.size
                downloadUrlInfo.md5 = videoDownload.md5
                downloadUrlInfoArray[index] = downloadUrlInfo
            }
        } else {
            val downloadUrlInfo = VideoPlayBean.VideoUrlInfo()
            downloadUrlInfo.height = videoDownload.height
            downloadUrlInfo.url = videoDownload.link
            downloadUrlInfo.quality = videoDownload.quality
            downloadUrlInfo.size = videoDownload.size
            downloadUrlInfo.md5 = videoDownload.md5
            downloadUrlInfoArray[index] = downloadUrlInfo
        }
    }

    /**
     * 按照视频高度匹配最接近其值的sd or hd
     */
    fun getVideoQuality(videoHeight: Int): String {
        // 0 and -1000 are special markers. Any other height maps to the next standard step up: 700
        // gives "720P", any negative height gives "144P", and 2500 falls through to "2500P".
        return when (videoHeight) {
            0 -> "NO_VALUE"
            -1000 -> "M3U8"
            in Int.MIN_VALUE..144 -> {
                "144" + "P"
            }
            in 145..240 -> {
                "240" + "P"
            }
            in 241..360 -> {
                "360" + "P"
            }
            in 361..480 -> {
                "480" + "P"
            }
            in 481..560 -> {
                "560" + "P"
            }
            in 561..720 -> {
                "720" + "P"
            }
            in 721..1080 -> {
                "1080" + "P"

            }
            in 1081..1440 -> {
                "1440" + "P"

            }
            in 1441..2160 -> {
                "2160" + "P"
            }
            else -> {
                "${videoHeight}" + "P"
            }
        }
    }

    fun getVideoQuality2(videoHeight: Int): String {
        // Uses the same band edges as getVideoBeanInfo. -1000 shares quality_3 with the 561–720
        // band, negatives map to quality_1, and heights above 2160 give "NO_VALUE".
        return when (videoHeight) {
            0 -> "NO_VALUE"
            -1000 -> BaseApplication.application.resources.getString(R.string.quality_3)
            in Int.MIN_VALUE..360 -> {
                BaseApplication.application.resources.getString(R.string.quality_1)
            }
            in 361..560 -> {
                BaseApplication.application.resources.getString(R.string.quality_2)
            }
            in 561..720 -> {
                BaseApplication.application.resources.getString(R.string.quality_3)
            }
            in 721..2160 -> {
                BaseApplication.application.resources.getString(R.string.quality_4)
            }
            else -> {
                "NO_VALUE"
            }
        }
    }

}
