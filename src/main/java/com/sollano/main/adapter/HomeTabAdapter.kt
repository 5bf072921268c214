/*
 * Feeds the home tab RecyclerView from homeTabModel.datas, where each entry's adapterType (0 to 8)
 * picks both the layout inflated in onCreateViewHolder and the binding branch in onBindViewHolder.
 * Most rows hand the entry to a data-binding object along with a click handler. The more, refresh
 * and item-click handlers are each built on first use and then shared by every row. Ad rows (type
 * 6) find an index into nativeAds through spareAdPos and draw that ad with the AdMob or Audience
 * Network helper, chosen by adUtils.advertiser.
 */
package com.sollano.main.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.sollano.common.ad.AdUtils
import com.sollano.common.ad.admob.AdmobViewTools
import com.sollano.common.ad.andienceNetwork.AndienceNetworkViewTools
import com.sollano.common.base.BaseApplication
import com.sollano.main.R
import com.sollano.main.databinding.ItemHomeTabGrid1Binding
import com.sollano.main.databinding.ItemHomeTabGrid2Binding
import com.sollano.main.databinding.ItemHomeTabImageBinding
import com.sollano.main.databinding.ItemHomeTabImageMovieBinding
import com.sollano.main.databinding.ItemHomeTabMore1Binding
import com.sollano.main.databinding.ItemHomeTabMore2Binding
import com.sollano.main.databinding.ItemHomeTabMoreBinding
import com.sollano.main.databinding.ItemHomeTabTitleBinding
import com.sollano.main.interfaces.OnTabChangedListener
import com.sollano.main.mvvm.handler.OnHomeItemClickListener
import com.sollano.main.mvvm.handler.OnMoreClickListener
import com.sollano.main.mvvm.handler.OnRefreshClickListener
import com.sollano.main.mvvm.model.HomeTabAdapterModel

/**
 * 首页tab recyclerView适配器
 */
class HomeTabAdapter(
        private val homeTabModel: HomeTabAdapterModel,
        var nativeAds: ArrayList<Any>?,
        private val spareAdPos: SparseArray<Int>?,
        private val adUtils: AdUtils?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var refreshHandler: OnRefreshClickListener? = null
    private var itemClickHandler: OnHomeItemClickListener? = null
    private var moreHandler: OnMoreClickListener? = null

    /**
     * Set this before the first type 1 or 2 row is bound, because initMoreHandler copies its value
     * once into the shared OnMoreClickListener and later assignments never reach it.
     */
    var onTabChangedListener: OnTabChangedListener? = null
    private var adCount = 1//广告填充数量

    /**
     * Replaces the default of 1 with the list size at construction, or 0 when nativeAds is null;
     * later changes to the list are not reflected here.
     */
    init {
        adCount = nativeAds?.size ?: 0
    }


    override fun getItemCount(): Int {
        // A null data list yields zero rows.
        return homeTabModel.datas?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry maps to type 0, the title layout.
        return homeTabModel.datas?.get(position)?.adapterType ?: 0
    }

    /**
     * Inflates with the application's context rather than viewGroup's; the parent is passed only
     * to build layout params, and attachToRoot is false because RecyclerView attaches the view
     * itself.
     */
    private fun inflaterView(layoutId: Int, viewGroup: ViewGroup): View {
        return LayoutInflater.from(BaseApplication.application).inflate(layoutId, viewGroup, false)
    }

    /**
     * Each type maps to one holder class, and onBindViewHolder's casts rely on this mapping;
     * unknown types fall back to the title layout but get no binding branch below.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> TitleViewHolder(inflaterView(R.layout.item_home_tab_title, viewGroup))
            1 -> MoreViewHolder(inflaterView(R.layout.item_home_tab_more, viewGroup))
            2 -> More1ViewHolder(inflaterView(R.layout.item_home_tab_more1, viewGroup))
            3 -> More2ViewHolder(inflaterView(R.layout.item_home_tab_more2, viewGroup))
            4 -> ImageViewHolder(inflaterView(R.layout.item_home_tab_image, viewGroup))
            5 -> ImageMovieViewHolder(inflaterView(R.layout.item_home_tab_image_movie, viewGroup))
            6 -> AdViewHolder(inflaterView(R.layout.item_hoem_list_ad, viewGroup))
            7 -> HotViewHolder(inflaterView(R.layout.item_home_tab_grid1, viewGroup))
            8 -> GridViewHolder(inflaterView(R.layout.item_home_tab_grid2, viewGroup))
            else -> TitleViewHolder(inflaterView(R.layout.item_home_tab_title, viewGroup))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The type is recomputed from the position, so it must equal the type used when this
        // holder was created or the casts below throw.
        val type = getItemViewType(pos)
        // The entry may be null, and bindings then receive null as their response.
        val item = homeTabModel.datas?.get(pos)
        when (type) {
            0 -> {
                val itemViewHolder = holder as TitleViewHolder
                itemViewHolder.titleBinding?.response = item
            }
            1 -> {
                val itemViewHolder = holder as MoreViewHolder
                itemViewHolder.moreBinding?.response = item
                //设置more点击事件
                initMoreHandler()
                // The same handler instance is set on every more row, since initMoreHandler builds
                // it only once.
                itemViewHolder.moreBinding?.moreHandler = moreHandler
                //设置refresh点击事件
                initRefreshHandler()
                itemViewHolder.moreBinding?.refreshHandler = refreshHandler
            }
            2 -> {
                val itemViewHolder = holder as More1ViewHolder
                itemViewHolder.more1Binding?.response = item
                //设置more点击事件
                initMoreHandler()
                itemViewHolder.more1Binding?.moreHandler = moreHandler
            }
            3 -> {
                val itemViewHolder = holder as More2ViewHolder
                itemViewHolder.more2Binding?.response = item
                //设置refresh点击事件
                initRefreshHandler()
                itemViewHolder.more2Binding?.refreshHandler = refreshHandler
            }
            4 -> {
                val itemViewHolder = holder as ImageViewHolder
                itemViewHolder.imageBinding?.response = item
                //设置item的点击事件
                initItemClickHandler()
                itemViewHolder.imageBinding?.itemClickHandler = itemClickHandler
            }
            5 -> {
                val itemViewHolder = holder as ImageMovieViewHolder
                itemViewHolder.imageMovieBinding?.response = item
                //设置item的点击事件
                initItemClickHandler()
                itemViewHolder.imageMovieBinding?.itemClickHandler = itemClickHandler
            }
            6 -> {
                val itemViewHolder = holder as AdViewHolder
                // spareAdPos maps an adapter position to an index in nativeAds, e.g. position 5
                // mapped to 1 shows nativeAds[1]; a position with no mapping gets null from
                // SparseArray and so falls back to index 0.
                val i = spareAdPos?.get(pos) ?: 0
                val size = nativeAds?.size ?: 0
                if (nativeAds != null && !nativeAds!!.isEmpty() && i < size && nativeAds!![i] != null) {
                    // Visibility and height are restored because a recycled holder may have been
                    // collapsed by the else branch on an earlier bind.
                    holder.itemView.visibility = View.VISIBLE
                    holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    val ad = nativeAds?.get(i)
                    if (ad != null) {
                        // Only a non-null ad is drawn; the null check above already guarantees
                        // this.
                        itemViewHolder.loadAd(adUtils, ad)
                    }
                } else {
                    // Without an ad, the row is set to height 0 and GONE so that it takes no space
                    // in the list.
                    holder.itemView.layoutParams.height = 0
                    holder.itemView.visibility = View.GONE

                }
            }
            7 -> {
                val itemViewHolder = holder as HotViewHolder
                itemViewHolder.hotBinding?.response = item
                //设置item的点击事件
                initItemClickHandler()
                itemViewHolder.hotBinding?.itemClickHandler = itemClickHandler
                // The name is written straight to the TextView in addition to the binding's
                // response.
                itemViewHolder.hotBinding?.tvHomeGrid1?.text = item?.name
                // This replaces any listener set earlier on the root, so every bind opens the
                // detail route for this row's id.
                itemViewHolder.hotBinding?.root?.setOnClickListener {
                    //跳转详情页
                    ARouter.getInstance().build("/activity/videoDetail").withInt("videoId", item?.id!!).navigation()
                }
            }
            8 -> {
                val itemViewHolder = holder as GridViewHolder
                itemViewHolder.gridBinding?.response = item
                //设置item的点击事件
                initItemClickHandler()
                itemViewHolder.gridBinding?.itemClickHandler = itemClickHandler
                //设置画质
                val quality = item?.quality
                // TextUtils.isEmpty treats both null and "" as empty, so the quality badge is
                // hidden in either case.
                if (TextUtils.isEmpty(quality)) {
                    itemViewHolder.gridBinding?.viewHomeGrid2Quality?.visibility = View.GONE
                } else {
                    itemViewHolder.gridBinding?.viewHomeGrid2Quality?.visibility = View.VISIBLE
                    itemViewHolder.gridBinding?.viewHomeGrid2Quality?.text = item?.quality
                }
            }
        }
    }


    /**
     * DataBindingUtil.bind returns the generated binding for the inflated layout root; the field
     * is nullable, so every use in onBindViewHolder goes through ?.
     */
    private class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleBinding: ItemHomeTabTitleBinding? = DataBindingUtil.bind(itemView)
    }

    private class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var moreBinding: ItemHomeTabMoreBinding? = DataBindingUtil.bind(itemView)
    }

    private class More1ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var more1Binding: ItemHomeTabMore1Binding? = DataBindingUtil.bind(itemView)
    }

    private class More2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var more2Binding: ItemHomeTabMore2Binding? = DataBindingUtil.bind(itemView)
    }


    private class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * advertiser 1 expects each list element to be a UnifiedNativeAd and 2 a Facebook
         * NativeAd, and a mismatched element throws ClassCastException; any other value, or a null
         * adUtils, draws nothing into the row.
         */
        fun loadAd(adUtils: AdUtils?, ad: Any) {
            if (adUtils != null) {
                if (adUtils.advertiser == 1) {
                    //AdMob
                    val mGeneratedRegularAd = ad as UnifiedNativeAd
                    // The ad layout's root must be a ViewGroup, because the helpers receive
                    // itemView cast to one.
                    AdmobViewTools.showListAd(itemView as ViewGroup, mGeneratedRegularAd)
                } else if (adUtils.advertiser == 2) {
                    //FaceBook
                    val mAd = ad as NativeAd
                    AndienceNetworkViewTools.getImageAdView(itemView as ViewGroup, mAd)
                }
            }
        }
    }

    private class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gridBinding: ItemHomeTabGrid2Binding? = DataBindingUtil.bind(itemView)
    }

    private class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageBinding: ItemHomeTabImageBinding? = DataBindingUtil.bind(itemView)
    }

    private class ImageMovieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageMovieBinding: ItemHomeTabImageMovieBinding? = DataBindingUtil.bind(itemView)
    }

    private class HotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var hotBinding: ItemHomeTabGrid1Binding? = DataBindingUtil.bind(itemView)
    }

    /**
     * Built once and then shared by every image, movie, hot and grid row.
     */
    private fun initItemClickHandler() {
        if (itemClickHandler == null) {
            itemClickHandler = OnHomeItemClickListener()
        }
    }

    private fun initRefreshHandler() {
        if (refreshHandler == null) {
            // The handler is given this adapter and the shared model, and it is built only on the
            // first bind of a type 1 or 3 row.
            refreshHandler = OnRefreshClickListener(this, homeTabModel)
        }
    }

    private fun initMoreHandler() {
        if (moreHandler == null) {
            // Takes onTabChangedListener as it is at this moment, which may still be null.
            moreHandler = OnMoreClickListener(onTabChangedListener)
        }
    }

}
