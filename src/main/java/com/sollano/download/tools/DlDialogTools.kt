/*
 * Builds and shows a dialog that sits at the bottom of the screen, spans the full width and lists
 * video quality choices, then returns the shown dialog. One inflated view is both the dialog's
 * content and the place where the list and the cancel button are found. The caller's listener goes
 * straight to the adapter, so this method ties no dismissal to item clicks; the cancel text view
 * is the only dismissal wired here.
 */
package com.sollano.download.tools

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.sollano.download.R
import com.sollano.download.adapter.QualityAdapter
import com.sollano.download.mvvm.VideoPlayBean

object DlDialogTools {
    fun showVideoQualityDialog(
        context: Activity,
        videoUrls: ArrayList<VideoPlayBean.VideoUrlInfo>,
        listener: QualityAdapter.OnItemClickListener?
    ): AlertDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dl_dialog_video_quality, null)
        val dialog = AlertDialog.Builder(context).setView(view).create()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            val m = context.windowManager
            val d = m.defaultDisplay
            // The window's width is set to the display width, and the attributes are assigned back
            // so the window takes the change.
            var p: WindowManager.LayoutParams? = dialog.window?.attributes
            p?.width = d.width
            dialog.window?.attributes = p
        }
        // The dialog is shown before the list is filled; the views are looked up on the inflated
        // view, not on the dialog.
        dialog.show()

        var recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        val qualityAdapter = QualityAdapter(videoUrls)
        qualityAdapter.onItemClickListener = listener
        recyclerView.adapter = qualityAdapter
        // Cancel dismisses only while the activity is still running, so no dismiss is attempted on
        // a finishing activity.
        view.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener{
            if (null != context && !context.isFinishing) {
                dialog.dismiss()
            }
        }
        return dialog
    }
}
