/*
 * Toolbar row that inflates its layout into itself and forwards taps on the settings item to
 * listener.onGoSettings.
 */
package com.sollano.main.widget

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sollano.main.R
import com.sollano.main.databinding.LayoutMeToolbarBinding

class MeToolbarView(context: Context, attrs: AttributeSet):LinearLayout(context, attrs) {
    private var binding:LayoutMeToolbarBinding
    /**
     * Stays null until the owner sets it, and taps before that are ignored.
     */
    var listener:IMeToolbarClickListener ?= null
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_me_toolbar, this, true)
        binding.meSettingsLl.setOnClickListener {
            listener?.onGoSettings()
        }
    }
}
