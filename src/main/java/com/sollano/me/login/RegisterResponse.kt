/*
 * Carries a registration reply; status defaults to 0.
 */
package com.sollano.me.login

import com.sollano.me.net.BaseBean

class RegisterResponse : BaseBean() {

    var token : String? = null
    var userName : String? = null
    var photo : String? = null
    var status : Int = 0

}
