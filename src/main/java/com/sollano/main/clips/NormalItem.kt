/*
 * Holds a single mutable title string and has no other behaviour.
 */
package com.sollano.main.clips

class NormalItem(var title: String) {

}
