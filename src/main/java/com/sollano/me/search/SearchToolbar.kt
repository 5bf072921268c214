/*
 * A custom toolbar view that inflates its data-bound layout into itself when constructed and wires
 * two clicks. The cancel text finishes the hosting activity found from the context. The search
 * area passes the filtered text of the input field to listener.
 */
package com.sollano.me.search

import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.sollano.common.tools.ActivityUtils
import com.sollano.common.tools.AppUtils
import com.sollano.me.R
import com.sollano.me.databinding.SearchToolbarBinding

class SearchToolbar(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    var binding: SearchToolbarBinding? = null
    var listener: ISearchListener? = null

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_toolbar, this, true)
        if (binding != null) {
            binding!!.titleCancelTv.setOnClickListener {
                //close the hosting activity
                val activity:Activity? = ActivityUtils.findActivity(context)
                activity?.finish()
            }

            binding!!.titleSearchRl.setOnClickListener {
                // The text is read at click time and goes through stringFilter4Search first; if
                // the filtered result is empty the click does nothing, so listener only ever
                // receives non-empty strings.
                val contentStr = AppUtils.stringFilter4Search(inputEt.text.toString())
                if (TextUtils.isEmpty(contentStr))return@setOnClickListener
                listener?.search(contentStr)
            }
        }
    }

    val inputEt: EditText
        get() = binding!!.searchContentEt

    val rightText: TextView
        get() = binding!!.titleCancelTv
}
