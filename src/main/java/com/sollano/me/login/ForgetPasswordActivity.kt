/*
 * Shows a screen where the user enters an email to request a password reset, and reports the
 * result in a dialog. onCreate sets the binding first, then initView gets the view model before
 * initData observes it, and initClick attaches the listeners last. Each edit to the email field
 * turns the submit button on or off. A submit click shows a loading view and calls commitForget.
 * The status the model later emits hides the loading view and picks a success or error dialog, and
 * both dialogs close the screen.
 */
package com.sollano.me.login

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.me.R
import com.sollano.me.databinding.ActivityForgetBinding

/**
 * ARouter registers this screen under this path, so callers can open it by route instead of by
 * class.
 */
@Route(path = "/me_activity/forget_pwd")
class ForgetPasswordActivity : BaseActivity(), OnClickListener {

    /**
     * Assigned in initView, which must run before initData reads model.data.
     */
    private lateinit var model : ForgetViewModel
    private lateinit var binding: ActivityForgetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every init method reads binding, so it has to be assigned before any of them is called.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget);
        initView()
        initData()
        initClick()
    }

    private fun initClick() {
        binding.emailEt.addTextChangedListener(object : SimpleTextChange(){
            override fun afterTextChanged(s: Editable?) {
                checkLoginState()
            }
        })

        binding.backIv.setOnClickListener(this)
        binding.commitTv.setOnClickListener(this)
    }

    /**
     * Handles the clicks for the back icon and the submit button that initClick registers.
     */
    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)
        when(v?.id){
            binding.backIv.id ->{
                finish()
            }

            binding.commitTv.id ->{
                val email = binding.emailEt.text.toString()
                // An empty address, or one longer than 100 characters, is dropped with no message,
                // so a 101-character address does nothing.
                if(TextUtils.isEmpty(email) ||  email.length > 100){
                    return
                }

                // The connection is checked before showing the loading view; otherwise the view
                // would stay up with no response to hide it.
                if(!AppUtils.isConnected()){
                    AlertUtils.alert(AppUtils.getLocalString(R.string.no_net_error))
                    return
                }

                // The loading view is hidden only when model.data emits, which the view model
                // ensures on success and on error.
                binding.loadingView.showLoading()
                model.commitForget(email)
            }
        }
    }

    private fun checkLoginState() {
        // TextUtils.isEmpty checks only the length, so an entry of spaces alone still enables the
        // button.
        val enable = !TextUtils.isEmpty(binding.emailEt.text.toString())

        if(enable){
            binding.commitTv.isEnabled = true
            binding.commitTv.setTextColor(AppUtils.getLocalColor(R.color.color_FFFFFFFF))
            binding.commitTv.setBackgroundResource(R.drawable.shape_login_bt)
        }else{
            binding.commitTv.isEnabled = false
            binding.commitTv.setBackgroundResource(R.drawable.shape_register_bt)
            binding.commitTv.setTextColor(AppUtils.getLocalColor(R.color.color_9B9B9B))
        }
    }

    private fun initData() {
        model.data.observe(this, Observer {
            binding.loadingView.hideLoading()
            // Status mapping: null or 0 gives the generic error, 2 gives "email not found", and
            // any other value, such as 1, counts as success.
            if(it == null || it == 0){
                showError(AppUtils.getLocalString(R.string.error_try))
            }else if(it == 2){
                showError(AppUtils.getLocalString(R.string.email_no_exist))
            }else{
                showOK()
            }
        })

    }

    private fun showOK() {
        showDialog(AppUtils.getLocalString(R.string.tips_title), AppUtils.getLocalString(R.string.send_email_ok), AppUtils.getLocalString(R.string.i_see),
            View.OnClickListener {
                // Dismisses the dialog and then closes the screen.
                errorDialog?.dismiss()
                finish()
            }, null, null)
    }

    private fun showError(errorMsg: String) {
        showDialog(AppUtils.getLocalString(R.string.tips_title), errorMsg, AppUtils.getLocalString(R.string.i_see),
            View.OnClickListener {
                errorDialog?.dismiss()
                // An error also closes the screen, so the user has to reopen it to try again.
                finish()
            }, null, null)
    }

    private fun initView() {
        model = getViewModel(ForgetViewModel::class.java)
        // The button starts disabled and stays that way until checkLoginState sees a non-empty
        // email.
        binding.commitTv.isEnabled = false
        binding.commitTv.setTextColor(AppUtils.getLocalColor(R.color.color_FFFFFFFF))
        binding.commitTv.setBackgroundResource(R.drawable.shape_register_bt)
    }
}
