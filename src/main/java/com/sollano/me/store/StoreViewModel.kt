/*
 * Loads the user's saved list and deletes selected entries through HttpUtils, publishing results
 * through the data and deleteStore LiveData fields. Each request sends the stored token plus an
 * MD5Utils signature, runs on the io scheduler and is observed on the main thread, where the
 * LiveData value is set. Any rejected response, error or missing list posts null, so observers
 * treat null as failure. Every subscription joins compositeDisposable, which onCleared disposes so
 * that late responses are dropped.
 */
package com.sollano.me.store

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.sollano.common.retrofit.BaseResponse
import com.sollano.common.retrofit.NetHandle
import com.sollano.common.tools.MD5Utils
import com.sollano.common.tools.SPUtils
import com.sollano.me.net.HttpUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class StoreViewModel : ViewModel() {
    /**
     * The getter swaps a null backing field for a new MutableLiveData, so reads never return null
     * and the !! uses below hold.
     */
    var data: MutableLiveData<List<StoreBean>>? = null
        get() {
            if (field == null) {
                field = MutableLiveData()
            }
            return field
        }

    /**
     * Gets 1 after a delete the server accepts, and null otherwise.
     */
    var deleteStore: MutableLiveData<Int>? = null
        get() {
            if (field == null) {
                field = MutableLiveData()
            }
            return field
        }


    private var compositeDisposable = CompositeDisposable()

    fun fetchStoreData() {
        realFetchStore()
    }

    private fun realFetchStore() {

        val token = SPUtils.getInstance().token
        val sign = MD5Utils.sign(token, "mobile-android")
        // Observing on the main thread is required because setting a LiveData value off the main
        // thread throws.
        val disposable = HttpUtils.getApi()
            .getMyStore(token, "mobile-android", sign)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response ->
                if (!NetHandle.handleResponse(response as BaseResponse)) {
                    data!!.value = null
                    return@Consumer
                }

                if (response == null) {
                    data!!.value = null
                } else {
                    val collectionList = response.collectionList
                    if (collectionList == null) {
                        data!!.value = null
                    } else {
                        data!!.value = collectionList
                    }
                }
            }, Consumer { e ->
                data!!.value = null
            })

        compositeDisposable.add(disposable)
    }


    override fun onCleared() {
        super.onCleared()
        // A CompositeDisposable cannot be reused after dispose; later adds would be disposed at
        // once.
        if (!compositeDisposable.isDisposed) {

            compositeDisposable.dispose()
        }
    }


    fun deleteStore(selects: java.util.ArrayList<Int>) {
        realDeleteStore(selects)
    }



    private fun realDeleteStore(selects: java.util.ArrayList<Int>) {
        // The id string is built once so the same value is both signed and sent.
        val ids = handleParams(selects)
        val disposable = HttpUtils.getApi().deleteStore(
            SPUtils.getInstance().token,
            "mobile-android",
            MD5Utils.sign(SPUtils.getInstance().token, "mobile-android", ids),
            ids
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response ->
                if (!NetHandle.handleResponse(response)) {
                    deleteStore!!.value = null
                    return@Consumer
                }
                // Only a status of 4 counts as success; any other status posts null.
                if (response.status != 4) {
                    deleteStore!!.value = null
                    return@Consumer
                }
                deleteStore!!.value = 1

            }, Consumer { throwable ->
                deleteStore!!.value = null
            })

        compositeDisposable.add(disposable)

    }

    // Joins the selected ids into a comma-separated string
    private fun handleParams(selects: ArrayList<Int>): String {
        val result: String
        val buffer = StringBuffer()
        // For [3, 7, 9] the last index gets no trailing comma, giving "3,7,9".
        selects.forEachIndexed { index, i ->

            if (index == selects.size - 1) {
                buffer.append(i)
            } else {
                buffer.append(i)
                buffer.append(",")
            }
        }
        result = buffer.toString()
        return result
    }




    companion object {
        const val TAG = "StoreViewModel"
    }
}
