/*
 * A toolbar with a title, a back control that finishes the hosting activity, and a search control
 * that calls listener. Both clicks go through the common OnClickListener, whose callback is
 * onNoDoubleClick.
 */
package com.sollano.me.category

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.sollano.common.tools.ActivityUtils
import com.sollano.me.R
import com.sollano.me.databinding.ViewToolbarBinding

class ToolbarView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private var binding: ViewToolbarBinding? = null

    private var toolbarTitle: String? = null

    var listener: IRightClickListener? = null

    init {


        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_toolbar, this, true)

        binding?.apply {
            // toolbarTitle is still null while the constructor runs, so the title stays null until
            // setTitle is called.
            title = toolbarTitle

            layoutToolbarBack.setOnClickListener(object : com.sollano.common.base.OnClickListener {
                override fun onNoDoubleClick(v: View?) {
                    ActivityUtils.findActivity(context)?.finish()
                }
            })

            layoutToolbarSearch.setOnClickListener(object : com.sollano.common.base.OnClickListener {
                override fun onNoDoubleClick(v: View?) {
                    // Does nothing while listener is null.
                    listener?.onClick()
                }

            })
        }




    }


    fun setTitle(title: String?) {
        this.toolbarTitle = title
        binding?.setTitle(title)
    }

}
