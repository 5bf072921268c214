/*
 * Supplies a pager with fragments taken from a list, one page per entry, in list order.
 */
package com.sollano.main.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.sollano.common.base.BaseFragment

import java.util.ArrayList

class HomeFragmentAdapter(fm: FragmentManager, private var fragmentList: ArrayList<BaseFragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }


    /**
     * The item id is the position, so the pager finds an existing fragment by its index.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
