package com.sollano.main.clip

import com.vimeo.networking.model.error.VimeoError

/**
 * Result of VimeoUtils2.performAlbum1 / performAlbum2: the page of the album, or the error.
 * Description:VimeoCallback2
 */
interface VimeoCallback2 {

    fun onSuccess(response: ClipVideoListResponse?)

    fun onFailed(error: VimeoError?)
}
