/*
 * Holds only a status integer, defaulting to 0 until set.
 */
package com.sollano.me.login

class LogoutResponse {
    var status: Int = 0
}
