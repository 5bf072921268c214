/*
 * A TabLayout that links to a ViewPager through the base setup, then replaces each tab's view with
 * an inflated item_top_tab layout. Each tab's text is the title of the fragment at the same index.
 */
package com.sollano.main.live

import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import com.sollano.common.base.BaseFragment
import com.sollano.main.R

import java.util.ArrayList

class TvTabView(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {

    fun setupWithViewPager(viewPager: ViewPager,
                           fragments: ArrayList<BaseFragment>) {
        super.setupWithViewPager(viewPager)
        // tabCount comes from the pager's adapter, and fragments must hold at least that many
        // entries.
        val count = tabCount
        if (count <= 0) {
            return
        }
        for (i in 0 until count) {
            val fragment = fragments[i]
            val s = fragment.title
            val tab = getTabAt(i)
            if (tab != null) {
                // The view is inflated without a parent, and the tab takes it as its custom view.
                val view = LayoutInflater.from(context).inflate(R.layout.item_top_tab, null)
                val textView = view.findViewById<TextView>(R.id.tab_content_text)
                textView!!.text = s
                tab.customView = view
            }
        }
    }
}
