/*
 * A dialog routed at /fragment/share that acts on a URL passed under the "shareUrl" argument. It
 * can post the URL through the Facebook share dialog, copy it to the clipboard, or cancel.
 * onCreateView inflates the layout, onActivityCreated wires the three buttons, and onStart sizes
 * the window and lets outside taps close it. Each button action ends by dismissing the dialog.
 */
package com.sollano.main.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button

import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.sollano.common.tools.AlertUtils
import com.sollano.main.R

@Route(path = "/fragment/share")
class ShareDialogFragment : DialogFragment() {
    private lateinit var binding: ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_share, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no argument bundle or no "shareUrl" key this is null, and no button gets a
        // listener; the dialog can then still be closed by tapping outside.
        val share = arguments?.getString("shareUrl")

        if (share != null) {
            binding.root.findViewById<Button>(R.id.btnFacebook)!!.setOnClickListener {
                shareToFacebook(share)
                dismiss()
            }

            binding.root.findViewById<Button>(R.id.btnCopy)!!.setOnClickListener {
                val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip has no label and holds just the raw URL text; the alert confirms the
                // copy before the dialog closes.
                val clip = ClipData.newPlainText(null, share)
                clipboardManager.setPrimaryClip(clip)
                AlertUtils.alert(getString(R.string.alert_copy))
                dismiss()
            }

            binding.root.findViewById<Button>(R.id.btn_cancel)!!.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; the width fills the screen
        // and the height is the d_240 dimension converted to pixels.
        val height = resources.getDimensionPixelSize(R.dimen.d_240)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Wraps the URL as link content. AUTOMATIC mode lets the Facebook SDK choose how the share
     * dialog is shown on this device.
     */
    fun shareToFacebook(url: String) {
        val content = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build()
        val shareDialog = ShareDialog(activity)
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC)
    }
}
