/*
 * Builds the quality picker for a cast video and shows it at once. It inflates the quality layout,
 * puts the dialog at the bottom at full display width, and fills its list through
 * QualityAdapterThrow. The adapter sends the caller's listener each click. The dialog is returned
 * so the caller can close it after a pick.
 */
package com.sollano.main.tv

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.sollano.common.share.VimeoQualityBean
import com.sollano.download.R

/**
 * The quality picker shown while casting: a bottom sheet listing the qualities of the cast video.
 */
object ThrowTvDialogTools {
    fun showQualityDialog(
        context: Activity,
        qualityData: ArrayList<VimeoQualityBean>,
        listener: QualityAdapterThrow.OnItemClickListener?
    ): AlertDialog? {
        val view = LayoutInflater.from(context).inflate(R.layout.dl_dialog_video_quality, null)
        val dialog = AlertDialog.Builder(context).setView(view).create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let {
            it.setGravity(Gravity.BOTTOM)
            val p: WindowManager.LayoutParams? = it.attributes
            // The sheet spans the full screen width; without this the window keeps the dialog
            // theme's narrower default width.
            p?.width = context.windowManager.defaultDisplay.width
            it.attributes = p
        }
        dialog.show()

        // The !! turns a layout that lacks this id into an immediate NullPointerException.
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        val qualityAdapter = QualityAdapterThrow(qualityData)
        qualityAdapter.onItemClickListener = listener
        recyclerView.adapter = qualityAdapter
        view.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
            // The cancel text dismisses the dialog only while the activity is not finishing.
            if (!context.isFinishing) {
                dialog.dismiss()
            }
        }
        // The dialog comes from create() and is already showing, so this result is never null
        // despite the nullable type.
        return dialog
    }
}
