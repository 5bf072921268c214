/*
 * Adds a horizontal gap between single-span cells of a grid RecyclerView, and uses each item's
 * direction flag to decide which side gets it. Items that span more than one column get no offset.
 */
package com.sollano.main.widget

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.sollano.common.base.BaseApplication
import com.sollano.common.tools.DisplayUtil
import com.sollano.main.mvvm.model.HomeTabAdapterModel

class HomeDividerItemDecoration(private val homeTabModels:ArrayList<HomeTabAdapterModel.HomeAdapterItem>) : RecyclerView.ItemDecoration() {

    /**
     * Gap width is 2dp, converted to pixels once at construction with the application context.
     */
    private var space:Int ? = DisplayUtil.dp2px(BaseApplication.application, 2f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        parent.layoutManager?.let {
            // The cast assumes a GridLayoutManager, and homeTabModels must line up with adapter
            // positions.
            val layoutManager = it as GridLayoutManager
            val itemPosition = it.getPosition(view)
            val spanSize: Int = layoutManager.spanSizeLookup.getSpanSize(itemPosition)
            //只设置spanCount为1个的item的间隔，且区分一行中间还是两边
            if (spanSize == 1) {
                val browseTabModel = homeTabModels[itemPosition]
                // Example: direction 0 puts the gap on the right, while null or 1 puts it on the
                // left.
                if (browseTabModel.direction == null || browseTabModel.direction != 0) {
                    //行中间右边
                    outRect.set(space?:0, 0, 0, 0)
                } else {
                    //行左边
                    outRect.set(0, 0, space?:0, 0)
                }
            }
        }
    }
}
