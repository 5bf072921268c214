/*
 * Drives the account registration screen: an email field, a password field with a show/hide
 * toggle, and a register button. Every edit re-checks both fields and enables the button only when
 * they hold usable input. A register tap validates the trimmed input and passes it to
 * RegisterViewModel.postRegister. The activity observes that model's registerResponseData: a
 * result either shows an error dialog, or closes the screen and posts LoginSuccessEvent on
 * EventBus. onCreate must run initView before initData, because initView is where model is
 * assigned and initData reads it.
 */
package com.sollano.me.login

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.tools.AppUtils
import com.sollano.me.R
import com.sollano.me.databinding.ActivityRegisterBinding
import com.sollano.me.history.HistoryCommitModel
import org.greenrobot.eventbus.EventBus

/**
 * ARouter opens this screen through this path, the same way the screen itself opens
 * "/me_activity/login".
 */
@Route(path = "/me_activity/register")
class RegisterActivity : BaseActivity(),OnClickListener{

    private lateinit var binding : ActivityRegisterBinding
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var model : RegisterViewModel
    // True while a register request started from this screen still awaits its result.
    private var registerPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerPending = savedInstanceState?.getBoolean("register_pending") ?: false
        // The binding has to exist before the three init steps, since all of them touch its views.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_register)
        initView()
        initData()
        initClick()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("register_pending", registerPending)
    }

    private fun initClick() {
        binding.backIv.setOnClickListener(this)
        binding.rightTv.setOnClickListener(this)
        binding.registerBt.setOnClickListener(this)

        // Caps typed input at 16 characters, matching the upper bound that checkLoginState checks.
        binding.pwdEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))

        binding.loginEyeIv.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Checked means hidden, which matches the closed eye and password masking that
                // initView sets at start.
                if (isChecked){
                    binding.loginEyeIv.setBackgroundResource(R.mipmap.close_eye)
                    //密码不可见
                    binding.pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                else{
                    binding.loginEyeIv.setBackgroundResource(R.mipmap.open_eye)
                    //密码可见
                    binding.pwdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                //切换后将EditText光标置于末尾
                val charSequence = binding.pwdEt?.text.toString()
                // Puts the caret after the last character, so typing continues at the end of the
                // text.
                binding.pwdEt.setSelection(charSequence.length)
            }
        })

        // Both fields re-run the same check after every edit, so the button follows whichever
        // field changed last.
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

    private fun checkLoginState() {
        val email = binding.emailEt.text.toString()
        val pwd = binding.pwdEt.text.toString()
        if (!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(email)&&pwd.length>=8&&pwd.length<=16){
            binding.registerBt.isEnabled = true
            binding.registerBt.setBackgroundResource(R.drawable.shape_login_bt)
        }
        else
        {
            binding.registerBt.isEnabled = false
            binding.registerBt.setBackgroundResource(R.drawable.shape_register_bt)
        }
    }

    private fun initData() {
        // A null response or status 1 shows the error dialog. Any other status counts as success.
        // The view model only ever publishes null or a response with status 1 or 2.
        model.registerResponseData!!.observe(this, Observer<RegisterResponse> { response ->
            if (response == null || response.status == 1) {
                if (!registerPending) return@Observer
                registerPending = false
            }
            if (response == null) showLoginError(false)
            else {
                if (response.status == 1) {
                    showLoginError(true)
                } else {
                    // On success the screen closes and LoginSuccessEvent(0) is posted, so other
                    // subscribers learn that the user is now logged in.
                    HistoryCommitModel.checkDbCount()
                    finish()
                    EventBus.getDefault().post(LoginSuccessEvent(0))
                }
            }
        })
    }

    private fun showLoginError(isExist: Boolean) {
        // Picks the "already registered" wording when isExist is true; otherwise it uses the
        // login-failed wording. Only the null-response call passes false.
        val title = if (isExist) AppUtils.getLocalString(R.string.register_exist) else AppUtils.getLocalString(R.string.login_failed)
        val left = if (isExist) AppUtils.getLocalString(R.string.btn_confirm) else AppUtils.getLocalString(R.string.input_agagin)
        showDialog(AppUtils.getLocalString(R.string.tips_title), title, left, View.OnClickListener { dialog ->
            val errorDialog = errorDialog
            // The single button only dismisses the inherited errorDialog, leaving the user on this
            // screen to edit the input.
            errorDialog?.dismiss()
        }, null, null)
    }

    private fun initView() {
        model = getViewModel(RegisterViewModel::class.java)
        // Starts disabled, and stays disabled until checkLoginState sees valid input.
        binding.registerBt.isEnabled = false
        binding.registerBt.setBackgroundResource(R.drawable.shape_register_bt)
        binding.registerBt.setTextColor(AppUtils.getLocalColor(R.color.color_FFFFFFFF))
        binding.loginEyeIv.setBackgroundResource(R.mipmap.close_eye)
        binding.pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)
        // v!! throws if the base class ever passes null. Clicks on other views fall through and
        // are ignored.
        when(v!!.id){
            R.id.back_iv->{
                finish()
            }
            R.id.right_tv->{
                // Opens the login screen and finishes this one, so back navigation does not return
                // to registration.
                ARouter.getInstance().build("/me_activity/login").navigation()
                finish()
            }
            R.id.register_bt->{
                registerCommit()
            }
            else ->
            {}
        }
    }

    private fun registerCommit() {
        //账号是否为空
        val email = binding.emailEt!!.text.toString().trim()
        // Trims both values before checking and sending them, unlike checkLoginState, which checks
        // raw lengths.
        val pwd = binding.pwdEt!!.text.toString().trim()
        // Returns silently on empty input, with no dialog shown.
        if (TextUtils.isEmpty(email)) {
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            return
        }
        //判断是否为邮箱
        if (!AppUtils.checkEmail(email)) {
            showDialog(AppUtils.getLocalString(R.string.tips_title),AppUtils.getLocalString(R.string.not_email),AppUtils.getLocalString(R.string.input_agagin), View.OnClickListener {
                _ ->
                run {
                    val errorDialog = errorDialog
                    errorDialog?.dismiss()
                }
            }, "",null)
            return
        }
        // If AppUtils.filterEmotion returns true, the same dialog is shown and no request is sent.
        if (AppUtils.filterEmotion(pwd)) {
            showDialog(AppUtils.getLocalString(R.string.tips_title),AppUtils.getLocalString(R.string.not_email),AppUtils.getLocalString(R.string.input_agagin), View.OnClickListener {
                _ ->
                run {
                    val errorDialog = errorDialog
                    errorDialog?.dismiss()
                }
            }, null,null)
            return
        }
        // Only input that passed every check reaches the network call; the result arrives later
        // through the observer set up in initData.
        registerPending = true
        model.postRegister(email, pwd)
    }

}
