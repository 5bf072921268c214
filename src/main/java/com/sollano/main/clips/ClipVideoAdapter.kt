/*
 * Shows a mixed list of content items and native media ads in a RecyclerView. Each item's
 * ContentAdType ordinal serves as its view type. onCreateViewHolder inflates the clip layout for
 * INFORMATION and the ad layout for every other type, and onBindViewHolder hands the item to the
 * matching holder's bind. Both holders share the adapter's one AQuery to load images and set text.
 * Every bind also records the position and item in a SparseArray, which getPosition later searches
 * to find where an item was last bound.
 */
package com.sollano.main.clips

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.androidquery.AQuery
import com.androidquery.callback.AjaxStatus
import com.androidquery.callback.BitmapAjaxCallback
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.FireBaseUtils
import com.sollano.common.tools.LogCat
import com.sollano.main.R
import com.sollano.main.databinding.ItemAdBinding
import com.sollano.main.databinding.ItemListClipBinding
import com.qq.e.ads.ContentAdType
import com.qq.e.ads.contentad.ContentAdData
import com.qq.e.ads.contentad.ContentData
import com.qq.e.ads.nativ.MediaListener
import com.qq.e.ads.nativ.NativeMediaADData
import com.qq.e.comm.util.AdError

class ClipVideoAdapter(var context: Context, var data: List<ContentAdData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TAG = "ClipVideoAdapter"
    }

    private var aQuery = AQuery(context)
    // contentAdData的缓存
    private val contentAdDataMap = SparseArray<ContentAdData>()

    /**
     * The view type is the ordinal of the item's ContentAdType, so onCreateViewHolder has to
     * compare against ordinals rather than enum values.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The position is cached before binding and overwrites whatever item was last bound there.
     * Entries are never removed, so the cache can still hold items after data changes.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // 缓存
        contentAdDataMap.put(position, data[position])


        if (viewHolder is InformationViewHodler) {
            viewHolder.bind(data[position])
        } else if (viewHolder is ADViewHolder) {
            viewHolder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): RecyclerView.ViewHolder {
        if (type == ContentAdType.INFORMATION.ordinal) {
            return InformationViewHodler(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_list_clip, container, false))
        } else {
            return ADViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_ad, container, false))
        }
    }

    inner class ADViewHolder(var binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(contentAdData: ContentAdData) {
            // Items that reach this holder are treated as NativeMediaADData for all the image,
            // text, video and click calls below.
            val data = contentAdData as NativeMediaADData
            aQuery.id(binding.imgLogo).image(data?.iconUrl, false, true)
            // The poster loads through a callback that sets the bitmap only while the poster is
            // visible. A poster that arrives after this holder switched to video therefore leaves
            // the hidden ImageView untouched.
            aQuery.id(binding.imgPoster).image(data?.imgUrl, false, true, 0, 0, object : BitmapAjaxCallback() {
                override fun callback(s: String?, iv: ImageView, bitmap: Bitmap?, status: AjaxStatus?) {
                    if (iv.visibility == View.VISIBLE) {
                        iv.setImageBitmap(bitmap)
                    }
                }
            })
            aQuery.id(binding.textTitle).text(data.title)
            aQuery.id(binding.textDesc).text(data.desc)
            aQuery.id(binding.btnDownload).text(getADButtonText(data))

            // Views are recycled, so every bind restores the default state first: poster shown,
            // media view hidden. The video check below may then swap them.
            binding.gdtMediaView.visibility = View.GONE
            binding.imgPoster.visibility = View.VISIBLE

            if (data.isVideoAD && data.isVideoLoaded) {
                // An ad that is already playing only has its views swapped. It is not bound or
                // started again.
                if (data.isPlaying) {
                    binding.gdtMediaView.visibility  = View.VISIBLE
                    binding.imgPoster.visibility = View.GONE
                    binding.btnPlay.visibility = View.GONE
                } else {
                    binding.gdtMediaView.visibility  = View.VISIBLE
                    binding.imgPoster.visibility = View.GONE

                    // Otherwise the media view is bound and playback starts. A listener is then
                    // set that logs each media event.
                    data.bindView(binding.gdtMediaView, true)
                    data.play()
                    data.setMediaListener(object : MediaListener {
                        override fun onVideoReady(videoDuration: Long) {
                            Log.i(TAG, "onVideoReady, videoDuration = ${videoDuration}")
                        }

                        override fun onVideoStart() {
                            Log.i(TAG, "onVideoStart")
                        }

                        override fun onVideoPause() {
                            Log.i(TAG, "onVideoPause")
                        }

                        override fun onVideoComplete() {
                            Log.i(TAG, "onVideoComplete")
                        }

                        override fun onVideoError(error: AdError) {
                            Log.i(TAG, "onVideoError, errorCode: ${error.errorCode}")
                        }

                        override fun onReplayButtonClicked() {
                            Log.i(TAG, "onReplayButtonClicked")
                        }

                        override fun onADButtonClicked() {
                            Log.i(TAG, "onADButtonClicked")
                        }

                        // Sound is on only while in full screen, and it is muted again on leaving
                        // full screen.
                        override fun onFullScreenChanged(inFullScreen: Boolean) {
                            Log.i(TAG, "onFullScreenChanged, inFullScreen = ${inFullScreen}")
                            if (inFullScreen) {
                                data.setVolumeOn(true)
                            } else {
                                data.setVolumeOn(false)
                            }
                        }
                    })
                }
            }

            // Exposure is called on every bind, including rebinds of the same ad.
            data?.onExposured(binding.adInfo)
            binding.btnDownload.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    data.onClicked(view)
                }

            })
        }
    }

    inner class InformationViewHodler(var binding: ItemListClipBinding) : RecyclerView.ViewHolder(binding.root) {


        fun bind(contentAdData: ContentAdData) {
            // A non-INFORMATION item is logged and leaves the holder unbound, so it keeps whatever
            // it showed before.
            if (contentAdData.type != ContentAdType.INFORMATION) {
                LogCat.d("type 不是资讯,请检查")
                return
            }

            val data = contentAdData as ContentData

            // The thumbnail fills the device width. Its height is half the width for big pictures
            // and three quarters otherwise; for example, a width of 1080 gives 540 or 810.
            val layoutParams = binding.thumbIv.layoutParams
            val deviceWidth = AppUtils.deviceWidth()
            if (data.isBigPic) {
                layoutParams.height = (deviceWidth * 0.5f).toInt()
            } else {
                layoutParams.height = (deviceWidth * 0.75f).toInt()
            }
            layoutParams.width = deviceWidth
            binding.thumbIv.layoutParams = layoutParams

            // Only the first image of the item is shown.
            aQuery.id(binding.thumbIv).image(data.images[0] as String?, false, true)
            aQuery.id(binding.desTv).text(data.title)
            data.onExpouse(binding.root)
            // A tap forwards to the content item and also sends the clips_play_times analytics
            // event with no parameters.
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    data.onClick(view)
                    FireBaseUtils.analytics("clips_play_times", null)
                }
            })
        }
    }

    /**
     * Builds the button label from the ad's state. A null ad gives an ellipsis, a non-app ad gives
     * the details label, and an app ad gets a label chosen by appStatus, with unknown statuses
     * falling back to the details label. For example, status 4 with progress 37 gives 下载中37%,
     * while progress 0 gives 下载中 with no percentage.
     */
    private fun getADButtonText(adItem: NativeMediaADData?): String {
        if (adItem == null) {
            return "……"
        }
        if (!adItem.isAPP) {
            return "查看详情"
        } else {
            val status: Int = adItem.appStatus
            return when (status) {
                0 -> "点击下载" // 应用下载
                1 -> "点击启动" // 立即启动
                2 -> "点击更新"
                4 ->
                    if (adItem.progress > 0) {
                        "下载中${adItem.progress}%"
                    } else {
                        "下载中"
                    }

                8 -> "下载完成"
                16 -> "下载失败,点击重试"
                else -> "查看详情"
            }
        }
    }

    /**
     * Returns the position where the given item was last bound, or -1 when the cache is empty or
     * holds no equal item. SparseArray indexes run in ascending key order, so an item cached at
     * several positions yields the lowest one.
     */
    fun getPosition(contentAdData: ContentAdData): Int {
        if (contentAdDataMap.size() <= 0) {
            return -1
        }
        // The loop walks every cached entry by index and returns its key, the bound position.
        for (i in 0 until contentAdDataMap.size()) {
            if (contentAdData == contentAdDataMap.valueAt(i)) {
                return contentAdDataMap.keyAt(i)
            }
        }
        return -1
    }
}
