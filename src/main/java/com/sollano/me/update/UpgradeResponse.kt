/*
 * Envelope for an upgrade reply, carrying a success string, a message and one UpdategradeBean.
 */
package com.sollano.me.update

class UpgradeResponse {
    var success: String ?= null
    var msg: String ?= null
    var data: UpdategradeBean ?=  null
}
