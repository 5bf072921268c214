/*
 * Binds search results to a RecyclerView. Each VideoDetail becomes a row showing cover, actor,
 * director, year, type and either score or update progress, and taps are routed through ARouter to
 * the download or detail screen. An empty list still yields one row of the empty view type, whose
 * visibility depends on isEmptyShow when that row is bound. getItemViewType and getItemCount both
 * branch on dataBeans.isEmpty(), so the two must change together.
 */
package com.sollano.me.search

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.ImageUtils
import com.sollano.me.R
import com.sollano.me.databinding.ItemEmptyBinding
import com.sollano.me.databinding.ItemSearchResultBinding

class SearchResultAdapter(private val context: Context?,
                          private val dataBeans: List<VideoDetail>,
                          private val genderId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM_TYPE_MOVIE = 1
        const val ITEM_TYPE_EMPTY = 2
    }

    var listener: ISearchResultListener? = null
    /**
     * Read only when the empty row is bound, so changing it takes effect after a rebind such as
     * notifyDataSetChanged.
     */
    var isEmptyShow = false

    override fun onCreateViewHolder(container: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // The type comes from getItemViewType. Any value other than ITEM_TYPE_MOVIE gets the empty
        // layout.
        if (type == ITEM_TYPE_MOVIE) {
            val binding = DataBindingUtil.inflate<ItemSearchResultBinding>(LayoutInflater.from(context),
                    R.layout.item_search_result, container, false)
            holder = SearchViewHolder(binding)

        } else {
            val binding: ItemEmptyBinding = DataBindingUtil.inflate<ItemEmptyBinding>(LayoutInflater.from(context),
                    R.layout.item_empty, container, false)
            holder = EmptyVH(binding)
        }

        return holder
    }

    /**
     * An empty list reports one item so the empty row has a slot: 0 results gives a count of 1,
     * and 5 results gives 5.
     */
    override fun getItemCount(): Int = if (dataBeans.isEmpty()) 1 else dataBeans.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch by holder class. The empty holder ignores position, which is always 0 in that
        // case.
        if (viewHolder is SearchViewHolder) {
            viewHolder.bind(dataBeans[position])
        } else if (viewHolder is EmptyVH) {
            viewHolder.bind()
        }
    }

    /**
     * All positions share one type, because the empty row exists only when there are no results.
     */
    override fun getItemViewType(position: Int): Int = if (dataBeans.isEmpty()) ITEM_TYPE_EMPTY else ITEM_TYPE_MOVIE

    inner class SearchViewHolder(private val binding: ItemSearchResultBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(dataBean: VideoDetail) {
            //设置封面
            ImageUtils.loadImageVerticalCrop(binding.videoCoverIv, dataBean.pic)

            //设置主演
            if (!TextUtils.isEmpty(dataBean.actor)) {
                // Each text field is either formatted from its string resource or reset to empty,
                // so a recycled row never keeps text from the previous video.
                binding.videoActorTv.text = String.format(AppUtils.getLocalString(R.string.video_actor), dataBean.actor)
            } else {
                binding.videoActorTv.text = ""
            }

            //设置导演
            if (!TextUtils.isEmpty(dataBean.director)) {
                binding.videoDirectorTv.text = String.format(AppUtils.getLocalString(R.string.video_director), dataBean.director)
            } else {
                binding.videoDirectorTv.text = ""
            }

            //上映年份
            if (!TextUtils.isEmpty(dataBean.year)) {
                binding.videoYearTv.text = String.format(AppUtils.getLocalString(R.string.video_year), dataBean.year)
            } else {
                binding.videoYearTv.text = ""
            }

            //类型
            if (!TextUtils.isEmpty(dataBean.subTypeName)) {
                binding.videoTypeTv.text = String.format(AppUtils.getLocalString(R.string.video_type), dataBean.subTypeName)
            } else {
                binding.videoTypeTv.text = ""
            }

            //设置进度和评分
            if (dataBean.category == 1) {
                if (!TextUtils.isEmpty(dataBean.score)) {
                    binding.updateProgressTv.setTextColor(AppUtils.getLocalColor(R.color.color_FFFF6D2F))
                    binding.updateProgressTv.text = dataBean.score
                } else {
                    binding.updateProgressTv.text = ""
                }
            } else {
                //更新进度
                if (!TextUtils.isEmpty(dataBean.update_progress)) {
                    binding.updateProgressTv.setTextColor(AppUtils.getLocalColor(R.color.color_FFFFFFFF))
                    binding.updateProgressTv.text = dataBean.update_progress
                } else {
                    binding.updateProgressTv.text = ""
                }
            }

            //设置影片名
            binding.videoNameTv.text = dataBean.name

            //加入下载
            binding.startDownloadLl.setOnClickListener {
                // Both routes pass id converted with toInt as the videoId extra. Listeners are set
                // on every bind, replacing those left from the row's previous item.
                ARouter.getInstance()
                        .build("/dl_activity/video_download")
                        .withInt("videoId", dataBean.id.toInt())
                        .navigation()
            }


            //点击item进入影片详情页面
            binding.root.setOnClickListener {
                ARouter.getInstance()
                        .build("/activity/videoDetail")
                        .withInt("videoId", dataBean.id.toInt())
                        .navigation()
            }
        }
    }


    /**
     * Inner so bind can read the adapter's isEmptyShow.
     */
    inner class EmptyVH(private var binding: ItemEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            if (isEmptyShow) {
                binding.root.visibility = View.VISIBLE
                binding.emptyTipsTv.text = AppUtils.getLocalString(R.string.category_list_empty)
            } else {
                // INVISIBLE rather than GONE, so the row keeps its layout space while hidden.
                binding.root.visibility = View.INVISIBLE

            }
        }

    }

}
