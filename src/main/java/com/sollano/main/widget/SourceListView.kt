/*
 * Vertical, collapsible list of video source rows. setSourceList inflates one row per entry,
 * records the natural height once after layout and then collapses to zero. performSourceAnim
 * toggles isShowSource and animates the height between zero and that recorded value.
 */
package com.sollano.main.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sollano.common.tools.ImageUtils
import com.sollano.common.tools.LogCat
import com.sollano.main.R
import com.sollano.main.mvvm.model.VideoDetailModel

class SourceListView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Holds the expanded height, and stays -1 until the first layout after setSourceList.
     */
    private var viewHeight = -1
    var isShowSource = false

    init {
        orientation = VERTICAL

    }

    fun setSourceList(playInfo: ArrayList<VideoDetailModel.PlayInfoResponse>?) {
        // Null or empty input leaves the view unchanged; otherwise rows are appended to any
        // existing children.
        if (playInfo == null || playInfo.isEmpty()) return
        LogCat.e("size......." + playInfo.size)

        for (playInfoResponse in playInfo) {
            // Inflated unattached so that view is the new item, then added at the end.
            val view = LayoutInflater.from(context).inflate(R.layout.item_source, this, false)
            addView(view)
            val mIvSource: ImageView = view.findViewById(R.id.iv_source)!!
            ImageUtils.loadImage(mIvSource, playInfoResponse.icon )
            val mTvUrl: TextView = view.findViewById(R.id.tv_source_url)!!
            mTvUrl.text = "https://www.youtube.com/watch?v=vJ7ZSmDvQmM"
            val mBtn: TextView = view.findViewById(R.id.btnWeb)!!

        }
        //获取view的高度
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes this run only once; without that, the collapse
                // below would trigger another layout and record a height of 0.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                viewHeight = height
                layoutParams.height = 0
                requestLayout()
            }

        })

    }

    /**
     * Returns the new state, true when expanding. Example: with viewHeight 450, expanding animates
     * from 0 to 450 over 300 ms, and collapsing runs from 450 to 0.
     */
    fun performSourceAnim(): Boolean {
        isShowSource = !isShowSource
        var animator: ValueAnimator? = null
        if (isShowSource) {
            animator = ValueAnimator.ofInt(0, viewHeight)
        } else {
            animator = ValueAnimator.ofInt(viewHeight, 0)
        }
        //addUpdateListener监听动画的每一帧，然后让高度慢慢的变换到指定的高度
        animator.addUpdateListener(object :ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // ofInt yields Int values, and each frame writes one into the height and requests
                // a relayout.
                val animatedValue = animation.animatedValue as Int
                layoutParams.height = animatedValue
                requestLayout()
            }

        })
        animator.duration = 300
        animator.start()
        return isShowSource
    }

}
