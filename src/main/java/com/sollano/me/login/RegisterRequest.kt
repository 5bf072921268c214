/*
 * Holds four nullable registration fields on a BaseBean.
 */
package com.sollano.me.login

import com.sollano.me.net.BaseBean

class RegisterRequest : BaseBean() {

    var userName : String? = null
    var password : String? = null
    var platform : String? = null
    var sign : String? = null

}
