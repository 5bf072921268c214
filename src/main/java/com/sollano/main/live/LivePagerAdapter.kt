/*
 * Serves a fixed list of BaseFragment pages to a ViewPager, using each page's title as its tab
 * label; the order of the list sets each page's position.
 */
package com.sollano.main.live

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.sollano.common.base.BaseFragment

class LivePagerAdapter(fm: FragmentManager, var fragments:
        ArrayList<BaseFragment>) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): BaseFragment
            = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? =
            fragments[position].title
}
