package com.sollano.me.login

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher whose before/on-change callbacks do nothing, so a screen overrides only
 * afterTextChanged.
 */
abstract class SimpleTextChange : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
