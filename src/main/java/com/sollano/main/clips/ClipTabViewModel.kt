/*
 * Holds a private page counter and an observable String LiveData value.
 */
package com.sollano.main.clips

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class ClipTabViewModel : ViewModel() {

    private var pageIndex = 0

    var data = MutableLiveData<String>()

    fun fetchData() {

    }

}
