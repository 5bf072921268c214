/*
 * Replaces each default tab of a TabLayout bound to a ViewPager with an inflated custom view that
 * shows a fixed label and an icon taken from the matching fragment. The pager binding has to
 * happen first, because it creates the tabs whose count drives the loop.
 */
package com.sollano.main.widget

import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.sollano.common.base.BaseFragment
import com.sollano.main.R

class HomeBottomTabView(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {
    fun setupWithViewPager(viewPager: ViewPager, fragments: ArrayList<BaseFragment>) {
        // Creates one tab per adapter page, so tabCount afterwards equals that page count.
        super.setupWithViewPager(viewPager)
        val tabC = tabCount
        if (tabC <= 0) {
            return
        }
        val names = arrayOf(
            context.getString(R.string.tab_home),
            context.getString(R.string.tv),
            context.getString(R.string.find),
            context.getString(R.string.me))
        // Labels and fragments are read by tab position, so each needs at least tabCount entries.
        for (i in 0 until tabC) {
            val name = names[i]
            val fragment = fragments[i]
            getTabAt(i)?.let {
                val view = LayoutInflater.from(context).inflate(R.layout.item_bottom_tab, null)
                val tvTab = view.findViewById<TextView>(R.id.tab_content_text)
                tvTab!!.text = name
                val imgTab: ImageView = view.findViewById(R.id.tab_content_image)!!
                // A null resource id falls back to 0, which clears the background.
                imgTab.setBackgroundResource(fragment.getTabResId() ?: 0)
                it.customView = view
            }
        }
    }
}
