/*
 * Feeds a list of BaseFragment pages to a FragmentStatePagerAdapter: page count, the fragment at
 * each position and its page title all come straight from that list by index.
 */
package com.sollano.main.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.sollano.common.base.BaseFragment

import java.util.ArrayList

class HomeTabFragmentAdapter(
        fm: FragmentManager,
        private var fragmentList: ArrayList<BaseFragment>
) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment = fragmentList[position]!!

    override fun getCount(): Int = fragmentList.size

    override fun getPageTitle(position: Int): CharSequence? = fragmentList[position]!!.title
}
