/*
 * Callback for an episode tap, giving its position, an added flag and a URL.
 */
package com.sollano.main.interfaces

interface OnEpisodeClickListener {
    fun onEpisodeClick(pos: Int, isAdded: Boolean, url: String)
}
