/*
 * Response whose status the activity reads: 2 means unknown email, 0 means failure.
 */
package com.sollano.me.login

import com.sollano.me.net.BaseBean

class ForgetPwdResponse : BaseBean() {
    var status = 0
}
