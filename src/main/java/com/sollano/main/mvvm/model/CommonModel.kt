/*
 * Plain holder for a content entry's display fields and id, all nullable.
 */
package com.sollano.main.mvvm.model

class CommonModel {
    var name: String? = null
    var pic: String? = null
    var subtitle: String? = null
    var description: String? = null
    var score: String? = null
    var update_progress: String? = null
    var attributes: String? = null
    var id: Int? = null
}
