/*
 * Builds the "me" tab: it inflates the layout, registers with the default EventBus, and sends taps
 * on the toolbar, the header and four rows to other screens through ARouter paths. A new-message
 * badge follows a stored flag. It is set when the view is created and again each time the tab
 * becomes visible, and it is cleared when feedback is opened. Login and logout events switch the
 * header state. A login started from the store row comes back with flag 2 and opens the store.
 * Registration in createBinding is paired with unregistration in onDestroy, and both are guarded
 * by isRegistered.
 */
package com.sollano.main.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sollano.common.base.BaseFragment
import com.sollano.common.base.OnClickListener
import com.sollano.common.tools.SPUtils
import com.sollano.main.MainActivity
import com.sollano.main.R
import com.sollano.main.databinding.FragmentMeBinding
import com.sollano.main.widget.ILoginClickListener
import com.sollano.main.widget.IMeToolbarClickListener
import com.sollano.me.login.LoginSuccessEvent
import com.sollano.me.login.LogoutEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/fragment/me")
class MeFragment : BaseFragment(), OnClickListener {

    /**
     * Assigned in createBinding before EventBus registration, so the event handlers always find it
     * set; all other methods also rely on it having been inflated.
     */
    private lateinit var binding: FragmentMeBinding

    override fun createBinding(inflater: LayoutInflater?, group: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_me, group, false)
        // createBinding can run again for the same instance when its view is recreated, and
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return binding
    }

    /**
     * Order matters only in that all three steps read binding, which createBinding has set by now;
     * initClick wires every listener that onNoDoubleClick later dispatches on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initClick()
    }

    private fun initView() {
        // The flag lives in SPUtils, so other screens can change it while this view exists; it is
        // reread here rather than cached.
        if (SPUtils.getInstance().isHasNewMsg) {
            binding.newMsgView.visibility = View.VISIBLE
        }else{
            binding.newMsgView.visibility = View.GONE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes the badge whenever the tab is shown again, picking up a flag changed while the
        // tab was hidden.
        if(isVisibleToUser){
            initView()
        }
    }

    private fun initClick() {
        binding.meToolbar.listener = object : IMeToolbarClickListener {
            override fun onGoSettings() {
                ARouter.getInstance().build("/me_activity/settings").navigation()
            }
        }

        // All four rows share this fragment as listener; onNoDoubleClick tells them apart by view
        // id.
        binding.downloadRl.setOnClickListener(this)
        binding.historyRl.setOnClickListener(this)
        binding.storeRl.setOnClickListener(this)
        binding.feedbackRl.setOnClickListener(this)
        binding.meHeaderView.listener = object : ILoginClickListener {
            override fun login() {
                ARouter.getInstance().build("/me_activity/login").navigation()
            }
        }
    }

    /**
     * Matches the tapped view's id against the bound rows; any other id falls through to the empty
     * else branch and does nothing.
     */
    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)
        when (v!!.id) {
            binding.historyRl.id -> {
                ARouter.getInstance().build("/me_activity/history").navigation()
            }
            binding.downloadRl.id -> {
                ARouter.getInstance().build("/dl_activity/download_detail").navigation()
            }
            binding.storeRl.id -> {
                // The store needs a logged-in user; otherwise the login screen gets
                // login_from_what = 2, which onLoginEvent reads back as fromFlag 2 to resume this
                // branch.
                if (SPUtils.getInstance().isLogin) {
                    ARouter.getInstance().build("/me_activity/store").navigation()
                } else {
                    ARouter.getInstance().build("/me_activity/login").withInt("login_from_what", 2).navigation()
                }
            }
            binding.feedbackRl.id -> {
                // The flag is cleared before leaving, so later calls to initView keep the badge
                // hidden. The local badge is hidden here only when the host is MainActivity, which
                // is also told through initNewMsg.
                SPUtils.getInstance().isHasNewMsg = false
                var activity = activity
                if (activity != null && activity is MainActivity) {
                    activity.initNewMsg()
                    binding.newMsgView.visibility = View.GONE
                }
                ARouter.getInstance().build("/me_activity/feedback").navigation()
            }

            else -> {
            }

        }
    }

    override fun initData() {
    }

    /**
     * Icon selector and title that a tab host can read for this fragment.
     */
    override fun getTabResId(): Int? {
        return R.drawable.selector_icon_my
    }

    override fun getTitle(): String? {
        return getString(R.string.me)
    }

    /**
     * 当登录成功被通知
     */
    @Subscribe
    fun onLoginEvent(event: LoginSuccessEvent) {
        // Header switches to its logged-in look for every login event, whatever screen started it.
        binding.meHeaderView.setLogin()

        // Flag 2 means login started from the store entry; replaying the row's handling, past the
        // shared double-click filter, now passes the isLogin check and opens the store.
        if(event.fromFlag == 2){
            onNoDoubleClick(binding.storeRl)
        }
    }

    /**
     * 当退出登录被通知
     */
    @Subscribe
    fun onLogoutEvent(event: LogoutEvent) {
        // Header reverts to its logged-out look.
        binding.meHeaderView.setLogout()
    }

    override fun onDestroy() {
        // Undoes the registration from createBinding so the bus stops delivering events to a
        // destroyed fragment.
        super.onDestroy()
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
