/*
 * Callback a header view invokes when the user asks to log in.
 */
package com.sollano.main.widget

interface ILoginClickListener {
    fun login()
}
