package com.sollano.main.widget

/**
 * Callback raised when the user taps the settings entry of the me toolbar.
 */
interface IMeToolbarClickListener {
    fun onGoSettings()
}
