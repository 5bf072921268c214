/*
 * Profile header that shows either the stored user name or a login prompt, chosen from the login
 * flag in SPUtils. The choice is made once at construction. After that the owner calls setLogin or
 * setLogout to switch, and taps are forwarded to listener.
 */
package com.sollano.main.widget

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.sollano.common.tools.SPUtils
import com.sollano.main.R
import com.sollano.main.databinding.LayoutMeHeaderBinding

class MeHeaderView(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs){
    private var binding:LayoutMeHeaderBinding
    var listener:ILoginClickListener ?= null
    init {
        binding  = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_me_header, this, true)

        if (SPUtils.instance.isLogin()){
            initLogin()
            binding.userNameTv.visibility = View.VISIBLE
            binding.loginLl.visibility = View.GONE
        }else{
            binding.userNameTv.visibility = View.GONE
            binding.loginLl.visibility = View.VISIBLE
        }
        // The login row always forwards taps, while the avatar forwards them only when logged out.
        binding.loginLl.setOnClickListener {
            listener?.login()
        }
        binding.meHeadIv.setOnClickListener {
            if (!SPUtils.instance.isLogin()){
                listener?.login()
            }
        }
    }

    private fun initLogin() {
        binding.userNameTv.text = SPUtils.instance.userName
    }

    /**
     * Reads the name from SPUtils, so it must be stored there before this call.
     */
    fun setLogin(){
        binding.userNameTv.visibility = View.VISIBLE
        binding.loginLl.visibility = View.GONE
        initLogin()
    }
    fun setLogout(){
        binding.userNameTv.visibility = View.GONE
        binding.loginLl.visibility = View.VISIBLE
    }
}
