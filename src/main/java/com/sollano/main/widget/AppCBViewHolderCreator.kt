/*
 * Supplies the banner widget with the item_banner layout and wraps each inflated item view in a
 * BannerHolderView that binds carousel entries.
 */
package com.sollano.main.widget

import android.view.View
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.sollano.main.R
import com.sollano.main.mvvm.model.HomeTabModel

class AppCBViewHolderCreator : CBViewHolderCreator {
    override fun getLayoutId(): Int {
        return R.layout.item_banner
    }

    override fun createHolder(itemView: View?): Holder<HomeTabModel.Carousel> {
        return BannerHolderView(itemView)
    }
}
