/*
 * Passes a section's id to the tab listener, or 0 when the item or its id is null; without a
 * listener the click does nothing.
 */
package com.sollano.main.mvvm.handler

import com.sollano.main.interfaces.OnTabChangedListener
import com.sollano.main.mvvm.model.HomeTabAdapterModel.HomeAdapterItem

class OnMoreClickListener(private val onTabChangedListener: OnTabChangedListener?) {

    fun onMoreClick(response: HomeAdapterItem?) {
        onTabChangedListener?.onTabChanged(response?.id ?: 0)
    }

}
