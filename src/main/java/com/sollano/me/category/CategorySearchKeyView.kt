/*
 * Hosts a vertical list of category key rows and forwards a key choice to its own
 * onSearchKeySelected. init builds a new CategorySearchKeyAdapter for the given categories and
 * sets it on the list. The adapter's listener is a wrapper that reads this view's listener only
 * when a key is chosen, so that listener can be set before or after init.
 */
package com.sollano.me.category

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.sollano.me.R
import com.sollano.me.databinding.ViewCategoryKeyBinding

class CategorySearchKeyView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {


    private var binding: ViewCategoryKeyBinding? = null


    var onSearchKeySelected: OnSearchKeySelectedListener? = null


    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_category_key, this, true)
        binding?.apply {
            keyRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            keyRecycler.setHasFixedSize(true)
        }

    }



    fun init(category: ArrayList<CategoryBean>) {
        val categorySearchKeyAdapter = CategorySearchKeyAdapter(category)

        // Each call to init replaces the adapter along with this wrapper.
        categorySearchKeyAdapter.onSearchKeySelected = object : OnSearchKeySelectedListener{
            override fun onSearchKeySelected(keyId: Int, id: Int, keyModel: DataBean) {
                onSearchKeySelected?.onSearchKeySelected(keyId, id, keyModel)
            }


        }


        binding?.apply {
            keyRecycler?.adapter = categorySearchKeyAdapter
        }
    }

}
