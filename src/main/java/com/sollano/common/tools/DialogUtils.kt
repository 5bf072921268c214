/*
 * Builds CommonDialog instances and shows them only when the Context belongs to an Activity that
 * is not finishing. Each method creates the dialog and passes the title, message, button labels
 * and listeners to showDialog. It then checks the owning Activity through findActivity. If the
 * Context is null, or no running Activity is found, the method returns null. The dialog built in
 * that case is never shown or handed back.
 */
package com.sollano.common.tools

import android.content.Context
import android.view.View
import com.sollano.common.dialog.CommonDialog
import com.sollano.common.tools.ActivityUtils.findActivity

object DialogUtils {

    fun showCommonDialog(
        context: Context?, title: String?, msg: String,
        onConfirmClickListener: View.OnClickListener?,
        oncCancelClickListener: View.OnClickListener?
    ): CommonDialog? {
        if (context == null) return null
        val dialog = CommonDialog(context)
        // Both button labels are passed as null, so only the confirm and cancel listeners are
        // supplied.
        dialog.showDialog(title, msg, null, onConfirmClickListener, null, oncCancelClickListener)
        if (findActivity(context) != null && !findActivity(context)!!.isFinishing) {
            dialog.show()
            return dialog
        }
        return null
    }

    fun showCommonConfirmDialog(
        context: Context?, title: String?, msg: String,
        btnConfirm: String?, onConfirmClickListener: View.OnClickListener?
    ): CommonDialog? {
        if (context == null) return null
        val dialog = CommonDialog(context)
        // Only a confirm label and listener are given, and the cancel label and listener are null.
        dialog.showDialog(title, msg, btnConfirm, onConfirmClickListener, null, null)
        if (findActivity(context) != null && !findActivity(context)!!.isFinishing) {
            dialog.show()
            return dialog
        }
        return null
    }

    fun showCommonDialog(
        context: Context?, title: String?, msg: String,
        btnConfirm: String?, onConfirmClickListener: View.OnClickListener?,
        btnCancel: String?, oncCancelClickListener: View.OnClickListener?
    ): CommonDialog? {
        if (context == null) return null
        val dialog = CommonDialog(context)
        dialog.showDialog(
            title,
            msg,
            btnConfirm,
            onConfirmClickListener,
            btnCancel,
            oncCancelClickListener
        )
        // The dialog is shown only after this check, because showing it for a missing or finishing
        // Activity is avoided.
        if (findActivity(context) != null && !findActivity(context)!!.isFinishing) {
            dialog.show()
            return dialog
        }
        return null
    }

    /**
     * The setup matches the seven-argument showCommonDialog, but show() is never called. The
     * caller gets the configured dialog to show later, or null under the same Context and Activity
     * checks.
     */
    fun showCommonDialogNoShow(
        context: Context?, title: String?, msg: String,
        btnConfirm: String?, onConfirmClickListener: View.OnClickListener?,
        btnCancel: String?, oncCancelClickListener: View.OnClickListener?
    ): CommonDialog? {
        if (context == null) return null
        val dialog = CommonDialog(context)
        dialog.showDialog(
            title,
            msg,
            btnConfirm,
            onConfirmClickListener,
            btnCancel,
            oncCancelClickListener
        )
        if (findActivity(context) != null && !findActivity(context)!!.isFinishing) {
            return dialog
        }
        return null
    }


}
