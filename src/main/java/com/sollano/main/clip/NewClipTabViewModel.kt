/*
 * Loads a paged list of clips for one title and publishes it through LiveData.
 * fetchVideoInfoListFirst replaces the stored list with the first page, and fetchVideoInfoList
 * appends the page at the next-page link saved from the last response. So the first-page call must
 * succeed before next-page calls do anything. uiRefreshData is set to 3 before a first-page
 * request, to 2 when a response arrives, and to 1 when there is no next page. requestGeneration
 * lets a new first-page request make older next-page callbacks be ignored.
 */
package com.sollano.main.clip

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import android.util.Log
import com.sollano.common.tools.AlertUtils
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.LogCat
import com.sollano.main.R
import com.vimeo.networking.model.error.VimeoError

class NewClipTabViewModel : ViewModel() {
    /**
     * Next-page link from the latest response's paging; null or empty means no request is made.
     */
    private var nextUlr: String? = null // 下一页url
    // Incremented on each first-page request; next-page results from an older value are ignored.
    private var requestGeneration = 0
    var videoLiveData = MutableLiveData<ArrayList<SimpleVideoInfo>>()//网络拉取的数据
    /**
     * Posted 1 on every first-page failure path (offline, null response, null data, callback
     * failure); next-page failures never set it.
     */
    var firstRequestError = MutableLiveData<Int>()
    val uiRefreshData = MutableLiveData<Int>()
    private var clipDataList: ArrayList<SimpleVideoInfo> = ArrayList()//存储拉取到的所有数据


    companion object {
        const val TAG = "NewClipTabViewModel"
    }

    //拉取第一页数据
    fun fetchVideoInfoListFirst(clipTitleBean: ClipTitleBean?) {
        // A null bean returns silently, posting nothing to any LiveData.
        clipTitleBean ?: return
        if (!AppUtils.isConnected()) {//网络没有连接
            firstRequestError.postValue(1)
            videoLiveData.postValue(null)
            return
        }

        // setValue is used here, so LiveData requires this call on the main thread.
        uiRefreshData.value = 3
        // Example: a next-page request starts at generation 1, then a refresh makes it 2; the old
        // callback sees 1 != 2 and drops its result.
        requestGeneration++

        VimeoUtils2.getInstance().performAlbum1(clipTitleBean.vimeo_id, clipTitleBean.vimeo_token, object : VimeoCallback2 {
            override fun onSuccess(response: ClipVideoListResponse?) {
                uiRefreshData.value = 2
                Log.d("splash", "videoList = $response")
                if (response == null) {
                    firstRequestError.postValue(1)
                    videoLiveData.postValue(null)
                    return
                }

                val videoList = response.data
                if (videoList == null) {
                    firstRequestError.postValue(1)
                    videoLiveData.postValue(null)
                    return
                }

                // An empty first page returns without clearing the old list or posting, and
                // nextUlr keeps its previous value.
                if (videoList!!.isEmpty()) {
                    return
                }
                val arrayList = ArrayList<SimpleVideoInfo>()
                // Each clip keeps only its first picture link and its first file's link and size;
                // missing or empty lists leave null or 0.
                for (data: ClipVideoInfo in videoList) {
                    val videoInfo = SimpleVideoInfo()
                    videoInfo.name = data.name
                    data.pictures?.let {
                        if (!it.isEmpty()) {
                            videoInfo.picture = it.get(0).link
                        }
                    }
                    data.files?.let {
                        if (!it.isEmpty()) {
                            videoInfo.playUrl = it.get(0).link
                            videoInfo.height = it.get(0).height
                            videoInfo.with = it.get(0).width
                        }
                    }
                    arrayList.add(videoInfo)
                }

                LogCat.d(TAG + ",fetchVideoInfoListFirst  " + "arrayList = " + arrayList)
                // The same ArrayList instance is cleared and refilled, so observers hold one
                // shared list that later pages mutate in place.
                clipDataList.clear()
                clipDataList.addAll(arrayList)
                videoLiveData.postValue(clipDataList)
                // Without paging, nextUlr keeps the link from an earlier response.
                if (response.paging != null) {
                    nextUlr = response.paging.next
                }

            }

            override fun onFailed(error: VimeoError?) {
                firstRequestError.postValue(1)
                videoLiveData.postValue(null)
                uiRefreshData.value = 2
                Log.d("splash", "onFailed = $error")
            }

        })


    }

    //拉取下一页数据
    fun fetchVideoInfoList(clipTitleBean: ClipTitleBean?) {

        // Offline: posts null, resets the refresh state to 2 and shows an alert, without touching
        // the stored list.
        if (!AppUtils.isConnected()) {//网络没有连接
            videoLiveData.postValue(null)
            uiRefreshData.value = 2

            AlertUtils.alert(AppUtils.getLocalString(R.string.no_net_error))

            return
        }

        // Unlike the offline path, this uses setValue and leaves uiRefreshData unchanged.
        if (clipTitleBean == null) {
            videoLiveData.value = null
            return
        }
        // No stored link means no more pages, or no first page loaded yet; both report 1 without a
        // request.
        if (TextUtils.isEmpty(nextUlr)) {
            uiRefreshData.value = 1
            return
        }

        // Captured now so the callbacks can tell whether a first-page request started meanwhile.
        val generation = requestGeneration
        VimeoUtils2.getInstance().performAlbum2(nextUlr, clipTitleBean.vimeo_token, object : VimeoCallback2 {
            override fun onSuccess(response: ClipVideoListResponse?) {
                if (generation != requestGeneration) {
                    return
                }
                uiRefreshData.value = 2

                if (response == null) {
                    videoLiveData.postValue(null)
                    return
                }

                val videoList = response.data
                if (videoList == null) {
                    videoLiveData.postValue(null)
                    return
                }

                // An empty page clears the link, so later calls stop at the check above.
                if (videoList!!.isEmpty()) {
                    nextUlr = null
                    uiRefreshData.value = 1
                    return
                }
                val arrayList = ArrayList<SimpleVideoInfo>()
                for (data: ClipVideoInfo in videoList) {
                    val videoInfo = SimpleVideoInfo()
                    videoInfo.name = data.name
                    data.pictures?.let {
                        if (!it.isEmpty()) {
                            videoInfo.picture = it.get(0).link
                        }
                    }
                    data.files?.let {
                        if (!it.isEmpty()) {
                            videoInfo.playUrl = it.get(0).link
                            videoInfo.height = it.get(0).height
                            videoInfo.with = it.get(0).width
                        }
                    }
                    arrayList.add(videoInfo)
                }

                LogCat.d(TAG + ",fetchVideoInfoList  " + "arrayList = " + arrayList)
                // Appends to the accumulated list and posts that same list again.
                clipDataList.addAll(arrayList)
                videoLiveData.postValue(clipDataList)
                if (response.paging != null) {
                    nextUlr = response.paging.next
                }

            }

            // Failure only resets the refresh state; the list and nextUlr stay, so the next call
            // retries the same page.
            override fun onFailed(error: VimeoError?) {
                if (generation != requestGeneration) {
                    return
                }
                uiRefreshData.value = 2

            }

        })

    }


    override fun onCleared() {
        super.onCleared()
        LogCat.d(TAG + ": onCleared")
    }

}
