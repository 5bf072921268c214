/*
 * Runs the email-and-password login screen: onCreate wires the views, observes LoginViewModel's
 * result and attaches click and text listeners. Each keystroke re-checks whether login may be
 * pressed, and pressing it validates the trimmed input before postLogin sends the request. A null
 * result shows a retry dialog, while a response closes the screen and posts LoginSuccessEvent with
 * the caller's flag.
 */
package com.sollano.me.login

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.tools.AppUtils
import com.sollano.me.R
import com.sollano.me.databinding.ActivityLoginBinding
import com.sollano.me.history.HistoryCommitModel
import org.greenrobot.eventbus.EventBus

@Route(path = "/me_activity/login")
class LoginActivity : BaseActivity(), OnClickListener {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var model: LoginViewModel
    /**
     * Read from the "login_from_what" extra, 0 when absent, and handed back unchanged in
     * LoginSuccessEvent so listeners know which caller asked for login.
     */
    private var fromFlag: Int = 0
    // True while a login request started from this screen still awaits its result.
    private var loginPending = false

    companion object {
        const val TAG = "LoginActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginPending = savedInstanceState?.getBoolean("login_pending") ?: false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // initView must run before initData, because initData reads the lateinit model that
        // initView assigns; in the reverse order that access would throw.
        initView()
        initData()
        initClick()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("login_pending", loginPending)
    }

    private fun initClick() {
        // Caps the password at 16 characters as it is typed, matching the upper bound that
        // checkLoginState tests.
        binding.pwdEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        binding.backIv.setOnClickListener(this)
        binding.rightTv.setOnClickListener(this)
        binding.loginBt.setOnClickListener(this)
        binding.loginForgetTv.setOnClickListener(this)
        binding.pwdEt.addTextChangedListener(object : SimpleTextChange() {
            override fun afterTextChanged(s: Editable?) {
                checkLoginState()
            }
        })

        binding.emailEt.addTextChangedListener(object : SimpleTextChange() {
            override fun afterTextChanged(s: Editable?) {
                checkLoginState()
            }
        })
    }


    /**
     * Enables the button only for two non-empty fields and a password of 8 to 16 characters: 7
     * characters keep it grey, 8 enable it. Email format is checked later in loginCommit.
     */
    private fun checkLoginState() {
        val email = binding.emailEt.text.toString()
        val pwd = binding.pwdEt.text.toString()
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(email) && pwd.length >= 8 && pwd.length <= 16) {
            binding.loginBt.isEnabled = true
            binding.loginBt.setTextColor(AppUtils.getLocalColor(R.color.color_FFFFFFFF))
            binding.loginBt.setBackgroundResource(R.drawable.shape_login_bt)
        } else {
            binding.loginBt.isEnabled = false
            binding.loginBt.setBackgroundResource(R.drawable.shape_register_bt)
            binding.loginBt.setTextColor(AppUtils.getLocalColor(R.color.color_9B9B9B))
        }
    }

    private fun initData() {
        // Null stands for every failure, whether no body, a status other than 1 or a network
        // error, so this one observer covers all outcomes.
        model.getRegisterResponseData()!!.observe(this, object : Observer<RegisterResponse> {
            override fun onChanged(registerResponse: RegisterResponse?) {
                println(TAG + ",observe" + registerResponse)
                if (registerResponse == null) {
                    if (!loginPending) return
                    loginPending = false
                    println(TAG + ",observe" + registerResponse)
                    showLoginError()
                    return
                } else {
                    HistoryCommitModel.checkDbCount()
                    finish()
                    EventBus.getDefault().post(LoginSuccessEvent(fromFlag));
                    return
                }
            }
        })


    }

    private fun showLoginError() {
        showDialog(AppUtils.getLocalString(R.string.tips_title), AppUtils.getLocalString(R.string.login_failed), AppUtils.getLocalString(R.string.input_agagin), View.OnClickListener {
            errorDialog?.dismiss()
        }, null, null)
    }

    private fun initView() {
        fromFlag = intent.getIntExtra("login_from_what", 0)
        model = getViewModel(LoginViewModel::class.java)
        binding.loginBt.setEnabled(false)
        binding.loginBt.setTextColor(AppUtils.getLocalColor(R.color.color_FFFFFFFF))
        binding.loginBt.setBackgroundResource(R.drawable.shape_register_bt)
        //隐藏密码
        val hideP = PasswordTransformationMethod.getInstance()
        binding.pwdEt.setTransformationMethod(hideP)
    }

    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)
        // v!! throws if a null view is passed; each known id maps to one action and other ids are
        // ignored.
        when (v!!.id) {
            R.id.back_iv -> {
                finish()
            }
            R.id.right_tv -> {
                // Opening registration also closes this screen, unlike the forgot-password route
                // below, which leaves login on the back stack.
                ARouter.getInstance().build("/me_activity/register").navigation()
                finish()
            }
            R.id.login_bt -> {
                loginCommit()
            }
            R.id.login_forget_tv -> {
                ARouter.getInstance().build("/me_activity/forget_pwd").navigation()
            }
        }
    }

    private fun loginCommit() {
        // Both values are trimmed before validation and sending, so leading or trailing spaces
        // never reach the request; checkLoginState measured them untrimmed.
        val email = binding.emailEt.text.toString().trim()
        val pwd = binding.pwdEt.text.toString().trim()
        if (!AppUtils.checkEmail(email)) {
            showDialog(AppUtils.getLocalString(R.string.tips_title), AppUtils.getLocalString(R.string.not_email), AppUtils.getLocalString(R.string.input_agagin), View.OnClickListener {
                errorDialog?.dismiss()
            }, null, null)
            return
        }
        // A true result from filterEmotion rejects the password with a dialog; like the email
        // check, it returns before any request is made.
        if (AppUtils.filterEmotion(pwd)) {
            showDialog(AppUtils.getLocalString(R.string.tips_title), AppUtils.getLocalString(R.string.pwd_not_legal), AppUtils.getLocalString(R.string.input_agagin), View.OnClickListener {
                errorDialog?.dismiss()
            }, null, null)
            return
        }
        loginPending = true
        model.postLogin(email, pwd)
    }
}
