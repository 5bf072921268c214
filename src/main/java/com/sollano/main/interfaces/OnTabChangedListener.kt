/*
 * Callback that reports a tab change as an integer genre value.
 */
package com.sollano.main.interfaces

interface OnTabChangedListener {
    fun onTabChanged(genre: Int)
}
