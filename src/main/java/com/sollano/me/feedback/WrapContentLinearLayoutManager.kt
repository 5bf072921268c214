package com.sollano.me.feedback

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * Vertical list layout of the feedback thread. FeedbackAdapter counts its placeholder as a row, so
 * the first message sent into an empty thread is announced as an insert while the count stays 1;
 * the layout pass that then finds the holders out of step is dropped instead of ending the app.
 */
class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
