/*
 * Carries no data, so only its type distinguishes it.
 */
package com.sollano.me.login

class LogoutEvent {

}
