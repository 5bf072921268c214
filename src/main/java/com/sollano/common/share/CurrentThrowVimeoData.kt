/*
 * Holds the current throw URL and its list of VimeoQualityBean options.
 */
package com.sollano.common.share

import java.util.ArrayList

class CurrentThrowVimeoData {
    var currentThrowUrl: String? = null
    var currentThrowQualitys: ArrayList<VimeoQualityBean>? = null
}
