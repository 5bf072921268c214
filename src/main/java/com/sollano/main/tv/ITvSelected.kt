package com.sollano.main.tv

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * Callback raised when a cast device is picked from the search list.
 */
interface ITvSelected {
    fun onTvSelect(info: LelinkServiceInfo)
}
