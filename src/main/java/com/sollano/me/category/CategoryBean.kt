package com.sollano.me.category

/**
 * One filter row of the category screen: classes names the kind of filter, data holds its keys.
 */
class CategoryBean {
    var classes: Int = 0
    var data: List<DataBean>? = null
}
