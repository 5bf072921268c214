/*
 * Request body that carries the email address for a password reset.
 */
package com.sollano.me.login

import com.sollano.me.net.BaseBean

class ForgetPwdRequest : BaseBean() {
    var email:String? = null
}
