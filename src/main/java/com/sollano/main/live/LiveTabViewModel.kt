/*
 * Holds a LiveData for a list bean and a CompositeDisposable. The disposable is disposed when the
 * ViewModel is cleared, which stops any subscriptions added to it.
 */
package com.sollano.main.live

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.SparseArray

import io.reactivex.disposables.CompositeDisposable

class LiveTabViewModel : ViewModel() {
    var data: MutableLiveData<ListDataBean> = MutableLiveData<ListDataBean>()

    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    private var liveTabModelSparse: SparseArray<MutableLiveData<ListDataBean>> = SparseArray()

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
