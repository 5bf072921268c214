/*
 * EditText that wraps its input connection in FilterInputConnection, so the keyboard cannot commit
 * a single symbol.
 */
package com.sollano.me.widget

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

class FilterInputEditText(context: Context?, attrs: AttributeSet?) : EditText(context, attrs) {
    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection {
        // Wraps EditText's own connection as non-mutable; the super call runs first so EditText
        // still fills outAttrs.
        val filterInputConnection = FilterInputConnection(super.onCreateInputConnection(outAttrs), false)
        return filterInputConnection
    }

}
