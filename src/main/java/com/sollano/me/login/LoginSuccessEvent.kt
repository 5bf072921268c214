/*
 * Event posted after login, carrying the caller's flag from the intent.
 */
package com.sollano.me.login

class LoginSuccessEvent(var fromFlag: Int)
