/*
 * Fetches the new-message state for this device, keyed by the device id plus the current time in
 * milliseconds. The parsed response carries success, msg and a nested MsgModel. One overload posts
 * the result to a LiveData, with null standing for an error. The other passes the result to a
 * callback's onSuccess, or the error to onFailed. Both capture the subscription's Disposable
 * through onSubscribe and return it, so callers can cancel the request.
 */
package com.sollano.main.mvvm.model;

import android.arch.lifecycle.MutableLiveData;

import com.sollano.common.retrofit.RetrofitCallback;
import com.sollano.common.retrofit.RetrofitUtils;
import com.sollano.common.tools.statusBar.DeviceIdUtils;
import com.sollano.main.api.NewMsgApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NewMsgModel {

    public String msg;
    public String success;

    /**
     * Payload of the response; may be absent if the server omits it.
     */
    public MsgModel data;

    /**
     * Declared as an inner class rather than a static one, so each instance holds a hidden
     * reference to an enclosing NewMsgModel.
     */
    public class MsgModel {

        public String userSecret;
        public boolean hasNewMsg;
        public int hasScreenadAd; //是否开屏广告

        public MsgModel() {
        }
    }

    public static Disposable getNewMsg(MutableLiveData<NewMsgModel> liveData) {
        // A null LiveData returns null and sends no request.
        if (liveData == null) {
            return null;
        }
        // A one-element array lets the anonymous onSubscribe consumer pass its Disposable out,
        // because captured locals must be effectively final.
        final Disposable[] disposables = new Disposable[1];
        RetrofitUtils.Companion.getInstance().getApi(NewMsgApi.class).getHomeModel(DeviceIdUtils.getDeviceId(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewMsgModel>() {
                    @Override
                    public void accept(NewMsgModel newMsgModel) throws Exception {
                        liveData.postValue(newMsgModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Null tells observers the request failed; the stack trace is printed as
                        // well.
                        liveData.postValue(null);
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        disposables[0] = disposable;
                    }
                })
                .isDisposed();
        // Returns whatever the onSubscribe consumer stored in the array.
        return disposables[0];
    }

    /**
     * Unlike the LiveData form, this one sends the request even when the callback is null, and
     * errors are printed before they reach onFailed.
     */
    public static Disposable getNewMsg(RetrofitCallback retrofitCallback) {
        final Disposable[] disposables = new Disposable[1];
        RetrofitUtils.Companion.getInstance().getApi(NewMsgApi.class).getHomeModel(DeviceIdUtils.getDeviceId(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewMsgModel>() {
                    @Override
                    public void accept(NewMsgModel newMsgModel) throws Exception {
                        if (retrofitCallback != null) {
                            retrofitCallback.onSuccess(newMsgModel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (retrofitCallback != null) {
                            retrofitCallback.onFailed(throwable);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        disposables[0] = disposable;
                    }
                })
                .isDisposed();
        return disposables[0];
    }
}
