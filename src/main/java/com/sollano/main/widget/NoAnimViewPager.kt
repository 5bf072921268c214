/*
 * ViewPager whose single-argument setCurrentItem jumps without smooth scrolling; the two-argument
 * overload still honours its flag.
 */
package com.sollano.main.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

class NoAnimViewPager : ViewPager {

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)


    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}
