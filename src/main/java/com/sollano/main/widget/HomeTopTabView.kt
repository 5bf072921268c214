/*
 * Gives each tab of a TabLayout a custom text view titled by the fragment at the same position,
 * after binding to the ViewPager so that the tabs exist.
 */
package com.sollano.main.widget

import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.sollano.common.base.BaseFragment
import com.sollano.main.R

class HomeTopTabView(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {

    fun setupWithViewPager(viewPager: ViewPager, fragments: ArrayList<BaseFragment>) {
        super.setupWithViewPager(viewPager)
        val tabC = tabCount
        if (tabC <= 0) {
            return
        }
        for (i in 0 until tabC) {
            // Titles come from the fragments rather than the adapter, so the fragments must be in
            // page order and cover every tab.
            val name = fragments[i].getTitle()
            getTabAt(i)?.let {
                val view = LayoutInflater.from(context).inflate(R.layout.item_top_tab, null)
                val tvTab = view.findViewById<TextView>(R.id.tab_content_text)
                tvTab!!.text = name
                it.customView = view
            }
        }
    }
}
