/*
 * Declares an empty ViewModel subclass with no state or behaviour.
 */
package com.sollano.main.clips

import android.arch.lifecycle.ViewModel

class ClipViewModel : ViewModel() {

}
