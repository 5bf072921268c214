/*
 * Binds one HomeTabModel.Carousel to a banner item: initView looks up the title and image views,
 * and updateUI then loads the picture through ImageUtils and shows the name.
 */
package com.sollano.main.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.convenientbanner.holder.Holder
import com.sollano.common.tools.ImageUtils
import com.sollano.main.R
import com.sollano.main.mvvm.model.HomeTabModel

class BannerHolderView(itemView: View?) : Holder<HomeTabModel.Carousel>(itemView) {
    private var tvTitle: TextView? = null
    private var image: ImageView? = null

    override fun initView(itemView: View?) {
        tvTitle = itemView?.findViewById(R.id.tv_banner)
        image = itemView?.findViewById(R.id.iv_banner)
    }

    /**
     * A null item passes null pic and name on, and missing views are skipped.
     */
    override fun updateUI(data: HomeTabModel.Carousel?) {
        image?.let { ImageUtils.loadImageBanner(it,data?.pic) }
        tvTitle?.text = data?.name
    }
}
