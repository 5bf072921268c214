/*
 * Holds a live source's title and url on top of BaseBean.
 */
package com.sollano.main.live

import com.sollano.me.net.BaseBean

class LiveSourcesBean : BaseBean() {

    var title: String? = null
    var url: String? = null
}
