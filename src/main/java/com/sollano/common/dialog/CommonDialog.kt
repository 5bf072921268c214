/*
 * Two-button message dialog. showDialog only stores texts and listeners, and onCreate, which runs
 * once when the dialog is first shown, copies them into the dialog_common layout. So showDialog
 * must be called before the first show(), and later calls do not change views already created.
 * onStart then fixes the window at 300×204 dp and stops outside taps from closing it.
 */
package com.sollano.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.sollano.common.R
import com.sollano.common.tools.DisplayUtil

class CommonDialog(context: Context, themeResId: Int = R.style.spinKit_dialog) : Dialog(context, themeResId) {
    private var msg: String? = null
    var onConfirmClickListener: View.OnClickListener? = null
    var oncCancelClickListener: View.OnClickListener? = null
    private var title: String? = null
    private var btnConfirmText: String? = null
    private var btnCancel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        // An empty or null title hides the title view instead of leaving a blank row.
        if (TextUtils.isEmpty(title)) (findViewById<TextView>(R.id.tv_dialog_title)!!).visibility = (View.GONE) else (findViewById<TextView>(R.id.tv_dialog_title)!!).text = (title)
        (findViewById<TextView>(R.id.tv_dialog_msg)!!).text = (msg)
        // Empty button texts keep whatever text the layout defines.
        if (!TextUtils.isEmpty(btnConfirmText)) {
            (findViewById<Button>(R.id.btn_confirm)!!).text = (btnConfirmText)
        }
        if (!TextUtils.isEmpty(btnCancel)) {
            (findViewById<Button>(R.id.btn_cancel)!!).text = (btnCancel)
        }
        // A null listener hides its button, so with no listeners the dialog has no buttons; a
        // click does not dismiss the dialog unless the listener does.
        if (onConfirmClickListener == null) (findViewById<Button>(R.id.btn_confirm)!!).visibility = (View.GONE) else {
            (findViewById<Button>(R.id.btn_confirm)!!).setOnClickListener(onConfirmClickListener)
        }
        if (oncCancelClickListener == null) {
            findViewById<Button>(R.id.btn_cancel)!!.visibility = (View.GONE)
        } else {
            findViewById<Button>(R.id.btn_cancel)!!.setOnClickListener(oncCancelClickListener)
        }
    }

    fun showDialog(title: String?, msg: String, btnConfirmText: String?, onConfirmClickListener: View.OnClickListener?,
                   btnCancel: String?, oncCancelClickListener: View.OnClickListener?) {
        this.btnCancel = btnCancel
        this.title = title
        this.msg = msg
        this.btnConfirmText = btnConfirmText
        this.onConfirmClickListener = onConfirmClickListener
        this.oncCancelClickListener = oncCancelClickListener
    }

    override fun onStart() {
        super.onStart()
        val height = DisplayUtil.dp2px(context,  204f)
        val width = DisplayUtil.dp2px(context, 300f)
        window!!.setLayout(width, height)
        // Only outside taps are blocked; setCancelable is not called here, so the back key can
        // still cancel.
        setCanceledOnTouchOutside(false)
    }
}
