/*
 * Deletes a "mobileTv" folder inside the public Downloads directory, running the deletion on an IO
 * thread through a one-shot Observable.
 */
package com.sollano.main.mvvm.viewmodel

import android.arch.lifecycle.ViewModel
import android.os.Environment
import com.sollano.common.tools.AppUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class SplashViewModel : ViewModel() {

    companion object {
        const val TAG = "SplashViewModel"
    }

    fun deleteApkFile() {
        // The Disposable returned by subscribe is not stored, so this deletion is not tied to the
        // ViewModel's lifetime.
        Observable
                .create<Int> {
                    val download: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val path: String = download.absolutePath + File.separator + "mobileTv"
                    AppUtils.deleteDir(File(path))
                    // The emitted 1 only signals that deletion finished; the empty subscribe()
                    // ignores it.
                    it.onNext(1)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

    }

}
