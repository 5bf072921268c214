/*
 * Serves a fixed, prebuilt fragment list to a ViewPager by position, with
 * FragmentStatePagerAdapter managing page state; page titles are left to the superclass.
 */
package com.sollano.main.clips

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.sollano.common.base.BaseFragment

class ClipFragmentAdapter(
        var context: Context,
        var fragments: List<BaseFragment>,
        fm: FragmentManager)
    : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Position runs from 0 until getCount(), so it indexes the list directly.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return super.getPageTitle(position)
    }
}
