package com.sollano.main.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * Page changes never animate, and swipes are blocked while isSlide is false.
 */
class NoScrollViewPager:ViewPager {

    constructor(context: Context, attributes: AttributeSet):super(context, attributes)

    var isSlide = false

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    /**
     * Gating both touch methods on isSlide means that with isSlide false the pager neither
     * intercepts nor consumes touches, so swipes pass to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isSlide && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isSlide && super.onTouchEvent(ev)
    }
}
