/*
 * Loads and deletes the user's play history, using the server when SPUtils reports a login and the
 * local Room history table otherwise. fetchData posts the loaded list, or null when a server fetch
 * fails, into data. deleteHistory posts 1 into the deleteHistory LiveData on success and null when
 * a server delete fails. Each request runs on the io scheduler, delivers on the main thread, and
 * is kept in compositeDisposable so onCleared can dispose of whatever is still pending.
 */
package com.sollano.me.history

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.db.entity.HistoryBean
import com.sollano.common.retrofit.BaseResponse
import com.sollano.common.retrofit.NetHandle
import com.sollano.common.tools.MD5Utils
import com.sollano.common.tools.SPUtils
import com.sollano.me.net.HttpUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HistoryViewModel: ViewModel(){

    companion object {
        const val TAG = "HistoryViewModel"
    }

    /**
     * Holds every subscription so onCleared can cancel requests still running when the ViewModel
     * goes away.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Null means the server fetch failed; the local path posts an empty list when the query
     * returns null.
     */
    var data: MutableLiveData<List<HistoryBean>> = MutableLiveData()
    /**
     * Set to 1 after a successful delete and to null after a failed server delete.
     */
    var deleteHistory: MutableLiveData<Int>? = MutableLiveData()


    /**
     * Login state is read on each call, so the source can change between calls.
     */
    fun fetchData(){
        if (SPUtils.getInstance().isLogin()){
            fetchNetData()
        }else{
            fetchDbData()
        }
    }

    private fun fetchDbData(){
        val disposable: Disposable = Observable.create(ObservableOnSubscribe<List<HistoryBean>> { emitter ->
            emitter.onNext(AppRoomDatabase.getInstance().historyDao().queryHistoryAll()?: emptyList())
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({historyBeanList ->
                data.value = historyBeanList
            })
        compositeDisposable.add(disposable)
    }

    private fun fetchNetData(){
        // The token, the platform string and the MD5Utils.sign result over both are sent with the
        // request.
        val disposable = HttpUtils.getApi().getPlayHistory(SPUtils.getInstance().getToken(), "mobile-android", MD5Utils.sign(SPUtils.getInstance().getToken(),"mobile-android"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: PlayHistoryResponse? ->
                if (!NetHandle.handleResponse(response)){
                    data.value = null
                    return@subscribe
                }
                if (response == null) {
                    data.value = null
                    return@subscribe
                }
                // Only status 3 counts as a successful fetch; any other status posts null.
                if (response!!.status != 3){
                    data.value = null
                    return@subscribe
                }
                // A success with no historyList also posts null, so observers get null rather than
                // an empty list.
                response?.historyList?.let {list ->
                    data.value = list
                } ?: kotlin.run {
                    data.value = null
                }
            },{
                data.value = null
            })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }
    }

    /**
     * An empty selection returns with no request and leaves deleteHistory unchanged. A logged-in
     * user deletes by server id; otherwise the beans themselves go to the Room DAO.
     */
    fun deleteHistory(selectBeans: java.util.ArrayList<HistoryBean>) {
        if (selectBeans.isEmpty()) return

        if (SPUtils.getInstance().isLogin()){
            val ids = ArrayList<Int>()
            selectBeans.forEach {
                ids.add(it.id)
            }
            deleteNetData(ids)
        }else{
            deleteDbData(selectBeans)
        }
    }

    private fun deleteDbData(selects: ArrayList<HistoryBean>){
        if (selects.isEmpty()) return
        val disposable: Disposable = Observable.create(ObservableOnSubscribe<Int> { emitter ->
            AppRoomDatabase.getInstance().historyDao().delete(selects)
            // The emitted value only signals that the delete ran; the subscriber posts 1 whatever
            // it is.
            emitter.onNext(1)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                deleteHistory!!.value = 1
            }
        compositeDisposable.add(disposable)
    }

    fun deleteNetData(selects: ArrayList<Int>){
        // Ids [4, 9, 12] become "4,9,12", and this same string is both signed and sent.
        val param = handleParams(selects)
        val disposable = HttpUtils.getApi().deleteHistory(SPUtils.getInstance().getToken(), "mobile-android",MD5Utils.sign(SPUtils.getInstance().getToken(),"mobile-android",param),param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse? ->
                if (!NetHandle.handleResponse(response)){
                    deleteHistory!!.value = null
                    return@subscribe
                }
                // Both status 3 and status 4 count as a successful delete.
                if (response!!.status == 3 || response?.status== 4){
                    deleteHistory!!.value = 1
                }else{
                    deleteHistory!!.value = null
                }
            },{
                deleteHistory!!.value = null
            })
        compositeDisposable.add(disposable)
    }

    // Joins the ids into a comma separated string
    private fun handleParams(selects: ArrayList<Int>): String{
        // Each id is appended with a comma after every one but the last.
        val buffer = StringBuffer()
        selects.forEachIndexed { index, i ->
            if (index == selects.size - 1){
                buffer.append(i)
            }else{
                buffer.append(i)
                buffer.append(",")
            }
        }
        return buffer.toString()
    }
}
