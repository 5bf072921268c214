/*
 * Status overlay built from a data-bound layout holding a loading indicator, an error image, error
 * text and a retry button. Each public method sets the visibility of all four children at once, so
 * a caller switches between loading, hidden, error and empty states with a single call, and the
 * last call wins.
 */
package com.sollano.common.widget

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.sollano.common.R
import com.sollano.common.databinding.ViewLoadingBinding

class LoadingStatusView(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet) {

    private val bindingUtil: ViewLoadingBinding

    init {
        bindingUtil =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_loading, this, true)
    }

    fun showLoading() {
        bindingUtil.loading.visibility = View.VISIBLE
        bindingUtil.ivError.visibility = View.GONE
        bindingUtil.tvError.visibility = View.GONE
        bindingUtil.btnRetry.visibility = View.GONE
    }

    fun hideLoading() {
        bindingUtil.loading.visibility = View.GONE
        bindingUtil.ivError.visibility = View.GONE
        bindingUtil.tvError.visibility = View.GONE
        bindingUtil.btnRetry.visibility = View.GONE
    }

    /**
     * Shows the image, the message and the button with caller-supplied texts and click listener;
     * setBackgroundResource(0) clears any background on the message text.
     */
    fun showErrorStatus(
        errorMsg: String,
        btnStr: String,
        listener: OnClickListener
    ) {
        bindingUtil.loading.visibility = View.GONE
        bindingUtil.ivError.visibility = View.VISIBLE
        bindingUtil.tvError.visibility = View.VISIBLE
        bindingUtil.tvError.text = errorMsg
        bindingUtil.tvError.setBackgroundResource(0)
        bindingUtil.btnRetry.visibility = View.VISIBLE
        bindingUtil.btnRetry.text = btnStr
        bindingUtil.btnRetry.setOnClickListener(listener)
    }

    fun showEmptyStatus(msg: String) {
        bindingUtil.loading.visibility = View.GONE
        bindingUtil.tvError.visibility = View.VISIBLE
        bindingUtil.btnRetry.visibility = View.GONE
        bindingUtil.ivError.visibility = View.VISIBLE
        // Only this state also makes the container itself visible, so it appears even if a caller
        // had hidden the whole view.
        visibility = View.VISIBLE
        // The empty-state drawable is set as the image's background rather than its source.
        bindingUtil.ivError.setBackgroundResource(R.drawable.dl_ic_empty)
        bindingUtil.tvError.text = msg
    }
}
