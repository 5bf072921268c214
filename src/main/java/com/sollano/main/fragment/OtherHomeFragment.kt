/*
 * Shows the TV tab. It inflates its layout with data binding and supplies the tab title and icon.
 * It also extends showLoading so that the layout's own loading view starts after the base
 * handling.
 */
package com.sollano.main.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sollano.common.base.BaseFragment
import com.sollano.main.R
import com.sollano.main.databinding.FragmentHomeOtherBinding
import com.sollano.main.mvvm.viewmodel.HomeViewModel

class OtherHomeFragment : BaseFragment() {

    private lateinit var homeBinding: FragmentHomeOtherBinding
    private var  viewModel: HomeViewModel? = null

    override fun createBinding(inflater: LayoutInflater?, group: ViewGroup?): ViewDataBinding {
        homeBinding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_home_other, group, false)
        return homeBinding
    }

    override fun showLoading() {
        super.showLoading()
        // Relies on homeBinding already having been assigned by createBinding; calling showLoading
        // earlier would hit an uninitialised lateinit.
        homeBinding.loadingView.showLoading()
    }

    override fun getTitle(): String? {
        return getString(R.string.tv)
    }

    override fun getTabResId(): Int? {
        return R.drawable.selector_icon_tv
    }
}
