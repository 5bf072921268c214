/*
 * Shared URL strings and page size; VIMEO_URL keeps a {vid} placeholder, and CLIP_PAGE_SIZE is a
 * String.
 */
package com.sollano.main.clip

object ClipConstant {

    const val VIMEO_BASE_URL = "https://api.vimeo.com"

    const val VIMEO_URL = "$VIMEO_BASE_URL/me/albums/{vid}/videos"

    const val VIDEO_SHARE_URL = "http://share.clipapp.example/downpage/app.html"

    const val CLIP_PAGE_SIZE = "20"
}
