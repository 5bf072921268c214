/*
 * Loads this device's feedback thread and posts new feedback through the system API, publishing
 * results in two LiveData fields. fetchFeedback fills data with the server list, adds the optional
 * system message as one more entry, and then reports that message as read with a second post.
 * postFeedback sends the user's text and, when the reply succeeds, publishes a locally built entry
 * in postFeedbackData. Every request runs on the io scheduler and delivers its result on the main
 * thread. Each subscription goes into compositeDisposable, which onCleared disposes.
 */
package com.sollano.me.feedback

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.text.TextUtils
import com.sollano.common.base.BaseApplication
import com.sollano.common.tools.AppUtils
import com.sollano.common.tools.statusBar.DeviceIdUtils
import com.sollano.me.net.HttpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class FeedbackViewModel : ViewModel(){

    companion object {
        const val TAG = "FeedbackViewModel"
    }

    /**
     * Holds every request subscription so that onCleared can cancel them all at once.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set to null when the fetch fails, the reply is not successful, or the reply has neither
     * feedbacks nor sysmsg.
     */
    var data: MutableLiveData<List<FeedbackInfo>> = MutableLiveData()

    /**
     * Set to null after a failed or rejected post; otherwise holds the entry built from the text
     * that was sent.
     */
    var postFeedbackData: MutableLiveData<FeedbackInfo> = MutableLiveData()

    fun fetchFeedback(){
        realFetchFeedback()
    }

    private fun realFetchFeedback(){
        // The request sends the device id, the platform and the current time in milliseconds.
        val disposable = HttpUtils.getSysApi()
                .fetchFeedbackInfo(DeviceIdUtils.getDeviceId(), "mobile-android", System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<FeedbackInfoResponse>{
                    override fun accept(t: FeedbackInfoResponse?) {
                        if(t == null){
                            data.value = null
                            return
                        }
                        // Only the exact string "true" counts as success.
                        if(!TextUtils.equals(t?.success, "true")){
                            data.value = null
                            return
                        }
                        var feedBackData = t?.feedbacks
                        // With no feedbacks, sysmsg alone becomes a one-entry list; with neither
                        // of them, data is cleared.
                        if(feedBackData == null){
                            var json = t?.sysmsg ?: run {
                                data.value = null
                                return
                            }
                            var info = FeedbackInfo()
                            // actionDate is stored in seconds, for example 1700000000123 ms
                            // becomes 1700000000, while requests send milliseconds.
                            info.actionDate = System.currentTimeMillis() / 1000
                            info.msg = json.content
                            // System entries use roleId 2; entries built in postFeedback use
                            // roleId 1.
                            info.roleId = 2
                            feedBackData = mutableListOf<FeedbackInfo>(info)
                            // An entry is still shown when content is null, but the read report is
                            // skipped because requestSendSystemMsgRead unwraps content with !!.
                            if(json.content != null){
                                requestSendSystemMsgRead(json)
                            }
                        }else if(t?.sysmsg != null && t?.sysmsg?.content != null){
                            val jsonObject = t?.sysmsg
                            var info = FeedbackInfo()
                            info.actionDate = System.currentTimeMillis() / 1000
                            info.msg = jsonObject?.content
                            info.roleId = 2
                            feedBackData.add(info)
                            // The !! holds because the branch condition already checked sysmsg for
                            // null.
                            requestSendSystemMsgRead(jsonObject!!)
                        }
                        data.value = feedBackData
                    }
                },  Consumer<Throwable> {
                    // Any network or parsing error clears data, just as a rejected reply does.
                    data.value = null
                })
        compositeDisposable.add(disposable)
    }

    /**
     * sysMsg.content must not be null or the forced unwrap throws; both branches above check
     * content first.
     */
    private fun requestSendSystemMsgRead(sysMsg: SysMsg){
        // Uses the same fields as postFeedback, but msg is the system message content and news_id
        // is added from sysMsg.id.
        val map = HashMap<String, String>()
        map["device_id"] = DeviceIdUtils.getDeviceId()
        map["platform"] = "mobile-android"
        map["version_number"] = AppUtils.getVersionCode(BaseApplication.application)
        map["version_code"] = AppUtils.getVersionName(BaseApplication.application)
        map["action_date"] = System.currentTimeMillis().toString()
        map["msg"] = sysMsg.content!!
        map["news_id"] = sysMsg.id.toString()
        val disposable = HttpUtils.getSysApi()
                .postFeedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<PostFeedbackResponse>{
                    // Only a log line is printed here, and data is left unchanged.
                    override fun accept(t: PostFeedbackResponse?) {
                        println("FeedbackViewModel" + "," + "发送已读取反馈成功")
                    }

                }, object : Consumer<Throwable>{
                    override fun accept(t: Throwable?) {
                        println("FeedbackViewModel" + "," + "发送已读取反馈成功")
                    }

                })
        compositeDisposable.add(disposable)
    }

    /**
     * The text is sent as given, with no check for empty input.
     */
    fun postFeedback(text: String){
        val map = HashMap<String, String>()
        map["device_id"] = DeviceIdUtils.getDeviceId()
        map["platform"] = "mobile-android"
        map["version_number"] = AppUtils.getVersionCode(BaseApplication.application)
        map["version_code"] = AppUtils.getVersionName(BaseApplication.application)
        map["msg"] = text
        map["action_date"] = System.currentTimeMillis().toString()
        val disposable = HttpUtils.getSysApi()
                .postFeedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<PostFeedbackResponse>{
                    override fun accept(t: PostFeedbackResponse?) {
                        if(t == null){
                            postFeedbackData.value = null
                            println("FeedbackViewModel" + "," + "发送已读取反馈成功11")
                            return
                        }
                        // Any value other than "true" is treated as a rejection, and that includes
                        // the default "false" in PostFeedbackResponse.
                        if(t.success != "true"){
                            postFeedbackData.value = null
                            println("FeedbackViewModel" + "," + "发送已读取反馈成功22")
                            return
                        }
                        val info = FeedbackInfo()
                        info.msg = text
                        info.actionDate = System.currentTimeMillis() / 1000
                        info.roleId = 1
                        postFeedbackData.value = info
                        println("FeedbackViewModel" + "," + "发送已读取反馈成功33")
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        postFeedbackData.value = null
                        println("FeedbackViewModel" + "," + "发送已读取反馈成功44")
                    }
                })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels requests still in flight, so their callbacks no longer write to the
        // LiveData fields.
        compositeDisposable.dispose()
    }

}
