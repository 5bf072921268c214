/*
 * Shows the user agreement screen, reached through the router path below. It inflates its layout
 * with data binding and closes when the back icon is tapped.
 */
package com.sollano.me.settings

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseActivity
import com.sollano.me.R
import com.sollano.me.databinding.ActivityUserAgreementBinding

@Route(path = "/me_activity/user_agreement")
class UserAgreementActivity : BaseActivity() {
    private lateinit var binding: ActivityUserAgreementBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must be assigned before initView, which reads pathBackIv from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_agreement)
        initView()
    }

    private fun initView() {
        // Tapping the back icon simply finishes this activity, returning to the previous screen.
        binding.pathBackIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

    }
}
