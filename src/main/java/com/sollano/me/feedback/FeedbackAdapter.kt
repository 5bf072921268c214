/*
 * Renders the feedback thread as a RecyclerView list with three kinds of row. getItemViewType
 * picks the kind from the list's state and each message's roleId, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills in the text and time for message rows. An empty list
 * still yields one row, so a placeholder layout is displayed. The list is only read here; the
 * owner changes it and calls the notify methods.
 */
package com.sollano.me.feedback

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sollano.common.tools.AppUtils
import com.sollano.me.R
import com.sollano.me.databinding.ItemFeedbackEmptyBinding
import com.sollano.me.databinding.ItemFeedbackMeBinding
import com.sollano.me.databinding.ItemFeedbackSysBinding

/**
 * feedbackInfos is read on every count, type and bind call, so each call sees the owner's current
 * contents.
 */
class FeedbackAdapter(private var context: Context, private var feedbackInfos: List<FeedbackInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type ids that getItemViewType returns and onCreateViewHolder switches on.
     */
    companion object {
        const val TYPE_ME = 1
        const val TYPE_SYS = 2
        const val FEEDBACK_EMPTY = 3
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ME -> {
                val binding: ItemFeedbackMeBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_feedback_me, container, false)
                MeViewHolder(binding)
            }
            TYPE_SYS -> {
                val binding: ItemFeedbackSysBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_feedback_sys, container, false)
                SysViewHolder(binding)
            }
            else -> {
                val binding: ItemFeedbackEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_feedback_empty, container, false)
                EmptyViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        // Reports one row for an empty list so the placeholder shows: 0 messages give 1 row, 3
        // messages give 3.
        return if (feedbackInfos.isEmpty()) 1 else feedbackInfos.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // EmptyViewHolder is not matched, so the placeholder row gets no binding and never indexes
        // into the empty list.
        when (viewHolder) {
            is MeViewHolder -> {
                viewHolder.bind(feedbackInfos.get(position))
            }
            is SysViewHolder -> {
                viewHolder.bind(feedbackInfos.get(position))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (feedbackInfos.isEmpty()) {
            return FEEDBACK_EMPTY
        }

        // roleId 1 marks the user's own message; any other value, including the default 0, is
        // drawn as a system message.
        return if (feedbackInfos[position].roleId != 1) TYPE_SYS else TYPE_ME
    }


    inner class MeViewHolder(var binding: ItemFeedbackMeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(feedbackInfo: FeedbackInfo) {
            binding.userContentTv.text = feedbackInfo.msg
            val actionDate = feedbackInfo.actionDate
            actionDate?.let {
                // actionDate is scaled from seconds to milliseconds, for example 1,500,000,000
                // becomes 1,500,000,000,000; when it is null, the time view keeps whatever text it
                // already had.
                val time = actionDate.toLong()
                binding.userTimeTv.text = AppUtils.feedbackTime(time * 1000)
            }
        }
    }

    inner class SysViewHolder(var binding: ItemFeedbackSysBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(feedbackInfo: FeedbackInfo) {
            binding.userContentTv.text = feedbackInfo.msg
            val actionDate = feedbackInfo.actionDate
            actionDate?.let {
                val time = actionDate.toLong()
                // Same seconds-to-milliseconds scaling as MeViewHolder, but the result is written
                // to the system row's time view.
                binding.sysTimeTv.text = AppUtils.feedbackTime(time * 1000)
            }
        }
    }

    inner class EmptyViewHolder(binding: ItemFeedbackEmptyBinding) :
            RecyclerView.ViewHolder(binding.root)
}
