/*
 * A themed dialog with a title, a message and up to two buttons, built by overloads that all end
 * in the six-argument showDialog. That method sets the content view on each call and binds the
 * four text views. It hides every view whose string is null or empty, and attaches a click
 * listener only to buttons that stay visible. The dialog is shown last.
 */
package com.sollano.download.tools

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.sollano.download.R

class SwitchWifiDialog(context: Context, themeResId: Int = R.style.spinKit_dialog) : Dialog(context, themeResId) {
    /**
     * These lateinit fields are set only inside showDialog, so reading them before the first call
     * throws.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvYes: TextView
    private lateinit var tvNo: TextView

    fun showDialog(title: String?, content: String?, yes: String?, postive: View.OnClickListener?, no: String?, onNegative: View.OnClickListener?) {
        setContentView(R.layout.dialog_switch_wifi)
        tvTitle = findViewById<TextView>(R.id.tvTitle)!!
        tvContent = findViewById<TextView>(R.id.tvContent)!!
        tvYes = findViewById<TextView>(R.id.tvYes)!!
        tvNo = findViewById<TextView>(R.id.tvNo)!!
        if (TextUtils.isEmpty(title)) tvTitle.visibility = View.GONE
        else tvTitle.text = title
        if (TextUtils.isEmpty(content)) tvContent.visibility = View.GONE
        else tvContent.text = content
        if (TextUtils.isEmpty(yes)) tvYes.visibility = View.GONE
        else {
            tvYes.text = yes
            tvYes.setOnClickListener(postive)
        }

        if (TextUtils.isEmpty(no)) tvNo.visibility = View.GONE

        else {
            tvNo.text = no
            tvNo.setOnClickListener(onNegative)
        }
        this.show()
    }

    /**
     * The negative button gets the localized cancel label and a listener that only dismisses.
     */
    fun showDialog(title: String?, content: String?, yes: String?, postive: View.OnClickListener?) {
        showDialog(title,content,yes,postive,context.getString(R.string.btn_cancel), View.OnClickListener {
            dismiss()
        })
    }

    /**
     * The first argument is passed as the title and null as the content, so the text shows in the
     * title view and the content view is hidden.
     */
    fun showDialog(content: String, yes: String, postive: View.OnClickListener, no: String, negative: View.OnClickListener) {
        showDialog(content, null, yes, postive, no, negative)
    }

}
