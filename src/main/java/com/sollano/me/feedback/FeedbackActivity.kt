/*
 * Shows a chat-style feedback thread and lets the user send new messages. On creation it binds the
 * layout, connects a RecyclerView to a shared ArrayList through FeedbackAdapter, observes two
 * LiveData streams on FeedbackViewModel, and then requests the existing thread if the device is
 * online. Loaded history replaces the list in bulk, while each posted message is appended on
 * its own and the input is cleared. A loading view and the send button's enabled state bracket
 * each request, and null results open dialogs that offer a retry.
 */
package com.sollano.me.feedback

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.sollano.common.base.BaseActivity
import com.sollano.common.base.OnClickListener
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.me.R
import com.sollano.me.databinding.ActivityFeedbackBinding

@Route(path = "/me_activity/feedback")
class FeedbackActivity : BaseActivity(), OnClickListener {

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var model: FeedbackViewModel
    private lateinit var adapter: FeedbackAdapter
    /**
     * Backing list shared by reference with the adapter; every change to it must be followed by an
     * adapter notify call before it shows on screen.
     */
    private lateinit var feedbackInfos: ArrayList<FeedbackInfo>

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
        // initView must run first because it assigns model, adapter and feedbackInfos, which the
        // later steps read, and reading a lateinit before it is assigned throws. Observers are
        // attached before initData starts the first fetch.
        initView()
        initClick()
        initListener()
        initData()
    }

    private fun initClick() {
        binding.feedbackSendTv.setOnClickListener(this)
        binding.storeBackIv.setOnClickListener(this)

    }

    /**
     * Switches on the clicked view's id; v is asserted non-null, so a null view throws here.
     */
    override fun onNoDoubleClick(v: View?) {
        super.onNoDoubleClick(v)
        when (v!!.id) {
            R.id.feedback_send_tv -> {
                val input = binding.feedbackInputEt.text.toString()
                // Rejects text that is empty or whitespace only, for example "   " trims to "",
                // and shows a prompt instead of posting.
                if (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) {
                    AlertUtils.alert(AppUtils.getLocalString(R.string.input_feedback_content))
                    return
                }
                println("FeedbackViewModelinitClick11")
                // Runs after the content check, so empty input is reported first even when
                // offline.
                if (!AppUtils.isConnected()) {
                    AlertUtils.alert(AppUtils.getLocalString(R.string.no_net_error))
                    return
                }

                binding.loadingView.showLoading()
                // Stays disabled until the postFeedbackData observer fires, which re-enables it on
                // both success and failure, so only one post is pending at a time.
                binding.feedbackSendTv.isEnabled = false
                model.postFeedback(input.trim())
            }
            R.id.store_back_iv -> {
                finish()
            }
        }
    }

    /**
     * Dialog for a failed history load: confirming dismisses it, fetches the thread again and
     * shows loading, while cancelling only dismisses it.
     */
    private fun showError() {
        val title = AppUtils.getLocalString(R.string.tips_title)
        val content = AppUtils.getLocalString(R.string.feedback_error)
        val positive = AppUtils.getLocalString(R.string.btn_confirm)
        val neural = AppUtils.getLocalString(R.string.btn_cancel)
        showDialog(title, content, positive,
            View.OnClickListener {
                errorDialog?.dismiss()
                model.fetchFeedback()
                binding.loadingView.showLoading()
            }, neural, View.OnClickListener {
                errorDialog?.dismiss()
            })
    }

    /**
     * Same dialog layout as showError but with the post-failure text; its confirm action posts the
     * text still in the input again and shows loading.
     */
    private fun showError1() {
        val title = AppUtils.getLocalString(R.string.tips_title)
        val content = AppUtils.getLocalString(R.string.feedback_post_error)
        val positive = AppUtils.getLocalString(R.string.btn_confirm)
        val neural = AppUtils.getLocalString(R.string.btn_cancel)
        showDialog(title, content, positive,
            View.OnClickListener {
                errorDialog?.dismiss()
                binding.feedbackSendTv.isEnabled = false
                model.postFeedback(binding.feedbackInputEt.text.toString().trim())
                binding.loadingView.showLoading()
            }, neural, View.OnClickListener {
                errorDialog?.dismiss()
            })
    }

    private fun initData() {
        // When offline at start, the dialog is shown and no fetch is made, so the list keeps its
        // empty placeholder until the user confirms a retry.
        if (!AppUtils.isConnected()) {
            showError()
            return
        }

        binding.loadingView.showLoading()
        model.fetchFeedback()
    }

    private fun initListener() {
        model.postFeedbackData.observe(this, Observer {
            binding.loadingView.hideLoading()
            binding.feedbackSendTv.isEnabled = true
            // A null value is treated as a failed post, and the typed text stays in the input
            // because refreshUI is not reached.
            if (it == null) {
                showError1()
                println("FeedbackViewModel, initClick22")
                return@Observer
            }
            println("FeedbackViewModel, initClick33")
            refreshUI(it)
        })

        model.data.observe(this, Observer {
            binding.loadingView.hideLoading()
            if (it == null) {
                showError()
                return@Observer
            }

            // An empty thread leaves both the list and the adapter's placeholder row untouched.
            if (it.isEmpty()) {
                return@Observer
            }

            // Replaces the list contents, refreshes the whole adapter, then scrolls to the
            // newest row; for example, 5 items scroll to position 4.
            feedbackInfos.clear()
            feedbackInfos.addAll(it)
            adapter.notifyDataSetChanged()
            binding.feedbackRc.scrollToPosition(feedbackInfos.size - 1)
        })
    }

    private fun refreshUI(it: FeedbackInfo) {
        // Clears the input only after a successful post, then adds the returned message as the
        // last row and notifies just that position, or the whole adapter when it replaces the
        // placeholder row.
        binding.feedbackInputEt.setText("")
        feedbackInfos.add(it)
        if (feedbackInfos.size == 1) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemInserted(feedbackInfos.size - 1)
        }
        binding.feedbackRc.scrollToPosition(feedbackInfos.size - 1)
    }

    private fun initView() {
        feedbackInfos = ArrayList()
        model = getViewModel(FeedbackViewModel::class.java)
        binding.feedbackRc.layoutManager = WrapContentLinearLayoutManager(this)
        // The adapter keeps this same list instance, so later changes to feedbackInfos reach it
        // once a notify method is called.
        adapter = FeedbackAdapter(this, feedbackInfos)
        binding.feedbackRc.adapter = adapter
    }
}
