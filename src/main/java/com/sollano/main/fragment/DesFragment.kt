/*
 * Shows a title and three labelled text lines (director, actor and description) taken from the
 * fragment arguments. Each value after its label is tinted with the c9C9C9C colour resource via
 * getColorSpan. The binding is created in inflateBinding and must exist before init and
 * bindListeners use it. The back button hands off to the host activity's back handling.
 */
package com.sollano.main.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseFragment
import com.sollano.main.R
import com.sollano.main.databinding.FragmentDesBinding

@Route(path = "/fragment/des")
class DesFragment : BaseFragment(){

    private lateinit var binding: FragmentDesBinding

    override fun inflateBinding(inflater: LayoutInflater?, container: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_des, container, false)
        return binding
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        arguments?.let { bundle ->
            val name = bundle.getString("name")
            // Each label prefix is three characters long, so start index 3 in the calls below
            // skips it: for a director value "X" the text has length 4 and only index 3 is
            // coloured.
            val director = "导演：${bundle.getString("director")}"
            val actor = "演员：${bundle.getString("actor")}"
            val description = "简介：${bundle.getString("description")}"


            binding.tvInfoTitle.text = name
            binding.tvInfo1.text = getColorSpan(director,3,director.length)
            binding.tvInfo2.text = getColorSpan(actor,3,actor.length)
            binding.tvDes.text = getColorSpan(description,3,description.length)
        }

    }

    override fun bindListeners() {
        super.bindListeners()
        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    fun getColorSpan(des: String, start: Int, end: Int): SpannableString {
        val ss = SpannableString(des)

        // An inverted range returns the text unstyled instead of passing it to setSpan.
        if(start > end) return ss
        // Without an attached activity the colour falls back to 0. INCLUSIVE_EXCLUSIVE lets the
        // span grow when text is inserted at its start but not at its end.
        ss.setSpan(ForegroundColorSpan(activity?.resources?.getColor(R.color.c9C9C9C) ?: 0), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return ss
    }

}
