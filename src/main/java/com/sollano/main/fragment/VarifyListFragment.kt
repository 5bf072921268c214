/*
 * A screen routed at /fragment/varify_list that inflates its layout through data binding. Its back
 * button hands the tap to the host activity's back handling. initData adds nothing beyond the base
 * class, and initListener depends on createBinding having assigned binding first.
 */
package com.sollano.main.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseFragment
import com.sollano.main.R
import com.sollano.main.databinding.FragmentVarifyListBinding

@Route(path = "/fragment/varify_list")
class VarifyListFragment : BaseFragment() {

    private lateinit var binding: FragmentVarifyListBinding

    override fun createBinding(inflater: LayoutInflater?, group: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_varify_list, group, false)
        return binding
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
    }

    override fun initListener() {
        super.initListener()
        binding.btnBack.setOnClickListener {
            // Safe-call because the fragment may already be detached when the tap arrives, in
            // which case nothing happens.
            activity?.onBackPressed()
        }
    }
}
