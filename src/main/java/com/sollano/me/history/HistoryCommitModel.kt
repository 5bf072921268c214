/*
 * Uploads locally stored watch history to the server when the user is logged in, then clears the
 * uploaded rows. commitHistory reads the database on an io thread through queryDB, converts the
 * rows to UploadHistoryBean, and hands them to postToServer on the main thread. Only a response
 * with status 3 leads to deleteDB. historyAll holds the rows read by the last queryDB, and
 * deleteDB removes those rows, so the query must come before the delete. checkDbCount trims the
 * table once it holds more than 30 rows and then calls commitHistory.
 */
package com.sollano.me.history

import com.sollano.common.db.AppRoomDatabase
import com.sollano.common.db.entity.HistoryBean
import com.sollano.common.tools.SPUtils
import com.sollano.me.net.HttpUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HistoryCommitModel {
    companion object {
        /**
         * Holds the rows read by the most recent queryDB; it is written on an io thread and read
         * later by deleteDB.
         */
        private var historyAll: List<HistoryBean>? = null
        const val TAG = "HistoryCommitModel"
        fun commitHistory() {
            // Returns before any database access when the user is not logged in, so nothing is
            // read or deleted.
            if (!SPUtils.getInstance().isLogin()) {
                println("$TAG,未登录，不上传历史")
                return
            }
            //先查询数据库中本地的历史记录，再上传
            Observable.create(ObservableOnSubscribe<ArrayList<UploadHistoryBean>> {
                var uploadDatas = queryDB()
                // Emits nothing for an empty table, so neither subscriber callback runs and no
                // request is sent.
                if (uploadDatas == null || uploadDatas.isEmpty()) {
                    println("$TAG,查询历史为空")
                    return@ObservableOnSubscribe
                }
                it.onNext(uploadDatas)
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it == null || it.isEmpty()) {
                            println("$TAG,查询历史为空")
                            return@subscribe
                        }
                        println("$TAG,查询历史成功!!!")
                        postToServer(it)
                    }, {
                        println("$TAG,查询历史异常")
                    })
        }

        private fun postToServer(uploadDatas: ArrayList<UploadHistoryBean>) {
            HttpUtils.getApi()
                    .addHistory(AddHistoryRequest(SPUtils.getInstance().getToken(), "mobile-android", uploadDatas))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it == null) {
                            println("$TAG,发送历史到服务失败")
                            return@subscribe
                        }
                        // Any status other than 3 leaves the local rows in place, so they are sent
                        // again on the next commit.
                        if (it.status != 3) {
                            println("$TAG,发送历史到服务失败$it.value")
                            return@subscribe
                        }
                        //上传历史成功，清楚数据库，跳过
                        deleteDB()
                        println("$TAG,发送历史到服务成功")
                    }, {
                        println("$TAG,发送历史到服务失败")
                    })
        }

        private fun deleteDB() {
            // Skips the delete when the last query found no rows.
            if (historyAll != null && !historyAll!!.isEmpty()) {
                println("$TAG,删除历史数据库")
                AppRoomDatabase.getInstance().historyDao()
                        .delete(historyAll as ArrayList<HistoryBean>)
            }
        }

        //查询数据库，转换成上传的数据
        private fun queryDB(): ArrayList<UploadHistoryBean>? {
            historyAll =
                    AppRoomDatabase.getInstance().historyDao().queryHistoryAll()

            if (historyAll == null || historyAll!!.isEmpty()) return null
            var uploadDatas: ArrayList<UploadHistoryBean> = ArrayList()
            historyAll?.forEach {
                // Each row needs a non-null playTimestamp; a null makes !! throw inside create,
                // and RxJava routes that to the error callback in commitHistory.
                uploadDatas.add(UploadHistoryBean(it.albumId, it.albumTitle, it.albumImg, it.episodes, it.playbackProgress, it.playTimestamp!!))
            }
            return uploadDatas
        }

        fun checkDbCount(){
            var db = AppRoomDatabase.getInstance()
            db.historyDao().queryHistoryBeansCount()?.subscribeOn(Schedulers.io())?.observeOn(Schedulers.io())?.subscribe ({
                println("$TAG: 查询获取了数据条数： $it")
                // Caps the table near 30 rows: a count of 35 passes 5 to deleteBatch.
                if (it > 30){
                    println("$TAG: 数据多了，执行删除")
                    db.historyDao().deleteBatch((it-30).toInt())
                }
                //查询记录是否满足上传的，开启线程检查；
                commitHistory()
            },{

            })
        }

    }
}
