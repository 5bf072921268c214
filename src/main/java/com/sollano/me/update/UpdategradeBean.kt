/*
 * Holds one upgrade record; every field is mutable and starts null, zero or false.
 */
package com.sollano.me.update

class UpdategradeBean {
    var id: Int? = null
    var version_number: Int = 0
    var version_code: String ?= null
    var log: String ?= null
    var log_shot: String ?= null
    var is_force_update: Boolean = false
    var method: Boolean = false
    var file: String ?= null
}
