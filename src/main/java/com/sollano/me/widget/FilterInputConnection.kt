/*
 * Refuses single-symbol commits from the input method and passes all other text on to the wrapped
 * connection.
 */
package com.sollano.me.widget

import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

/**
 * 拦截单个非字母、数字、汉字字符的输入
 */
class FilterInputConnection(target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {

    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        val expr = "[^a-zA-Z0-9\u4e00-\u9fa5]"
        // The whole string must fit the one-character class, so only one-character commits are
        // refused and longer text always passes.
        return if (text.toString().matches(expr.toRegex())) {
            false
        } else super.commitText(text, newCursorPosition)
    }
}
