/*
 * Callback with no arguments; the fragment passes it to its adapter for recommendation clicks.
 */
package com.sollano.main.interfaces

interface OnRecommendClickListener {
    fun onRecommendClick()
}
