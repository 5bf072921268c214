/*
 * Loads a video's detail into LiveData once, and wraps Vimeo video-list lookups, M3U8 size probing
 * and plain-file length reads as RxJava Observables. fetchVimeoSource first reads the stored
 * "userSecret" value. When that value is empty, it obtains a key through NewMsgModel on the io
 * scheduler. It then passes the key and its own emitter through loadVimeoModel1 to
 * getVimeoLiveData1, whose SDK callbacks emit the list or an error. Only the detail request is
 * held in this model's CompositeDisposable and disposed in onCleared; key-fetch subscriptions go
 * into the caller's composite.
 */
package com.sollano.download.mvvm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils

import com.tormeria.download.m3u8.M3U8
import com.tormeria.download.downloader.RxOkHttpHelper
import com.tormeria.download.m3u8.M3U8DownloadManager
import com.sollano.common.tools.SPUtils
import com.sollano.vimeo.VimeoCallback
import com.sollano.vimeo.VimeoUtils
import com.vimeo.networking.model.Video
import com.vimeo.networking.model.VideoList
import com.vimeo.networking.model.error.VimeoError

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import java.io.IOException

class VideoDownloadViewModel : ViewModel() {
    /**
     * The UI observes this, and a non-null value here stops getVideoDetailLiveData from requesting
     * again.
     */
    var videoDetailLiveData: MutableLiveData<VideoDetailModel> = MutableLiveData()
    private var disposable: CompositeDisposable = CompositeDisposable()

    /**
     * 下载列表详情中电影详情数据
     * @param id 视频id
     */
    fun getVideoDetailLiveData(id: Int) {
        // A request still in flight leaves value null, so a second call made before the first
        // result lands starts another request.
        if (videoDetailLiveData.value == null) {
            disposable.add(VideoDetailModel.getVideoDetail(id, videoDetailLiveData))
        }
    }

    /**
     * 获取视频信息
     */
    fun fetchVimeoSource(id: Int, sourceId: String, videoIndex: Int, categoryId: Int, compositeDisposable: CompositeDisposable?): Observable<ArrayList<Video>> {
        // This emitter is never completed, and each callback path ends in either onNext or
        // onError.
        return Observable.create { obervableEmitter ->
            val userSecretKey = SPUtils.getInstance().getValue("userSecret")
            // A null or empty stored key takes the fetch path, and the !! relies on isEmpty having
            // already rejected null.
            if (!TextUtils.isEmpty(userSecretKey)) {
                loadVimeoModel1(id, sourceId, videoIndex, categoryId, userSecretKey!!, obervableEmitter)
            } else {
                // NewMsgModel drives this inner emitter, and every key it emits starts one Vimeo
                // lookup with that key. Its errors are forwarded to the outer emitter unless that
                // emitter is already disposed.
                Observable.create<String> {
                    getNewMsgLiveData1(it, compositeDisposable)
                }.subscribeOn(Schedulers.io()).subscribe({
                        loadVimeoModel1(id, sourceId, videoIndex, categoryId, it, obervableEmitter)
                    }, { throwable -> if (!obervableEmitter.isDisposed) obervableEmitter.onError(throwable) }, {
                    }, { d -> compositeDisposable?.add(d) })
            }
        }
    }

    /**
     * 异步获取所有ts文件大小
     * @param url
     */
    fun fetchM3u8Size(url: String) = Observable.create<M3U8> {
        // Filling and emitting the M3U8 result is left to fetchM3U8SizeRX, which receives this
        // emitter.
        M3U8DownloadManager.instance.fetchM3U8SizeRX(url, it)
    }

    /**
     * 获取普通文件的大小：its Content-Length, as the engine reads it for a task without a length
     * @param url
     */
    fun fetchFileSize(url: String) = Observable.fromCallable {
        // This is a blocking call, so it runs on whatever scheduler the subscriber chooses, and
        // use closes the response once the length is read.
        RxOkHttpHelper.getHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            // A non-2xx reply errors the stream; for example, a 404 gives "fetchFileSize error
            // code 404".
            if (!it.isSuccessful) throw IOException("fetchFileSize error code ${it.code()}")
            // OkHttp reports -1 here when the server sends no length.
            it.body()!!.contentLength()
        }
    }

    /**
     * 通过UserSecretKey获取列表
     * @param id 原始id
     * @param sourceId 资源标签
     * @param videoIndex 集数
     * @param categoryId 类别
     * @param userSecretKey 密钥
     */
    private fun loadVimeoModel1(id: Int, sourceId: String, videoIndex: Int, categoryId: Int, userSecretKey: String, it: ObservableEmitter<ArrayList<Video>>) {
        getVimeoLiveData1(id, sourceId, videoIndex, categoryId, userSecretKey, it)
    }

    /**
     * 通过文件及下载文件个数及资源标签获取下载列表
     * @param id 原始id
     * @param sourceId 资源标签
     * @param videoIndex 集数
     * @param categoryId 类别
     * @param userSecret 密钥
     */
    private fun getVimeoLiveData1(id: Int, sourceId: String, videoIndex: Int, categoryId: Int, userSecret: String, it: ObservableEmitter<ArrayList<Video>>) {
        // A categoryId of 1 takes the movie query, and every other value takes the album query
        // with videoIndex and alphabetical order.
        if (categoryId == 1) {
            VimeoUtils.getInstance().getVimeoMovie(id, userSecret, sourceId, object : VimeoCallback {
                override fun onSuccess(videoList: VideoList?) {
                    // Only the movie callback takes a nullable list, so only this callback checks
                    // it.
                    if (videoList == null) {
                        if (!it.isDisposed) {
                            it.onError(Throwable("从sdk拿到的videoList为null videoId：$id"))
                        }
                        return
                    }
                    // The list's data is emitted directly as the ArrayList the emitter expects.
                    val data = videoList.data ?: run {
                        if (!it.isDisposed) {
                            it.onError(Throwable("从sdk拿到的videoList data为null videoId：$id"))
                        }
                        return
                    }
                    if (!it.isDisposed) {
                        it.onNext(data)
                    }
                }

                override fun onFailed(error: VimeoError?) {
                    if (!it.isDisposed) {
                        it.onError(Throwable("从sdk拿到的videoList为null error：$error"))
                    }
                }
            })
        } else {
            VimeoUtils.getInstance().getVimeoAlbum(id, userSecret, sourceId, videoIndex, "alphabetical", object : VimeoCallback {
                override fun onSuccess(videoList: VideoList) {
                    val data = videoList.data ?: run {
                        if (!it.isDisposed) {
                            it.onError(Throwable("从sdk拿到的videoList data为null videoId：$id"))
                        }
                        return
                    }
                    if (!it.isDisposed) {
                        it.onNext(data)
                    }
                }

                override fun onFailed(error: VimeoError?) {
                    if (!it.isDisposed) {
                        it.onError(Throwable("从sdk拿到的videoList为null error：$error"))
                    }
                }
            })
        }
    }

    /**
     * 获取用户密钥
     */
    private fun getNewMsgLiveData1(it: ObservableEmitter<String>, compositeDisposable: CompositeDisposable?) {
        // If compositeDisposable is null, the disposable returned for the key request is dropped.
        compositeDisposable?.add((NewMsgModel.getNewMsg1(it)))
    }

    /**
     * 销毁
     */
    public override fun onCleared() {
        // This stops a pending detail request from posting into videoDetailLiveData after
        // clearing.
        disposable.dispose()
        super.onCleared()
    }
}
