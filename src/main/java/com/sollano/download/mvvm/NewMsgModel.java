/*
 * Response shape for a new-message check, plus two static helpers that fetch it for the device id
 * from DeviceIdUtils through Retrofit and RxJava. Both helpers run the request on the io scheduler
 * and deliver results on the Android main thread. getNewMsg puts the result, or null, into a
 * LiveData. getNewMsg1 validates the user secret, saves it in SPUtils under "userSecret" and
 * forwards it to an ObservableEmitter. Each returns the Disposable captured in the onSubscribe
 * callback so the caller can cancel the request.
 */
package com.sollano.download.mvvm;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.sollano.common.retrofit.RetrofitUtils;
import com.sollano.common.tools.SPUtils;
import com.sollano.common.tools.statusBar.DeviceIdUtils;
import com.sollano.download.api.NewMsgApi;

import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NewMsgModel {
    public String success;
    public String msg;
    public MsgModel data;

    /**
     * Payload nested in the response. userSecret is the value getNewMsg1 checks, saves and emits.
     */
    public class MsgModel {
        public boolean hasNewMsg;
        public String userSecret;
    }

    /**
     * @param liveData receives the response, or null on failure
     */
    public static Disposable getNewMsg(final MutableLiveData<NewMsgModel> liveData) {
        // A null LiveData returns null without starting a request, so callers must null-check the
        // returned Disposable.
        if(liveData == null){
            return null;
        }
        // A one-element array lets the anonymous onSubscribe consumer hand the Disposable back to
        // this method, because captured locals must be effectively final.
        Disposable[] disposables = new Disposable[1];
        RetrofitUtils.Companion.getInstance().getApi(NewMsgApi.class).
                getHomeModel(DeviceIdUtils.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewMsgModel>() {

                    @Override
                    public void accept(NewMsgModel homeModel) throws Exception {
                        liveData.setValue(homeModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure is reported by setting null, so observers cannot tell an error
                        // apart from a null response body.
                        liveData.setValue(null);
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // onSubscribe runs synchronously inside subscribe(), so this slot is
                        // filled before the return below reads it.
                        disposables[0] = disposable;
                    }
                }).isDisposed();
        return disposables[0];
    }

    /**
     * @param emitter receives the user secret, or an error if it is missing
     */
    public static Disposable getNewMsg1(final ObservableEmitter<String> emitter) {
        Disposable[] disposables = new Disposable[1];
        RetrofitUtils.Companion.getInstance().getApi(NewMsgApi.class).
                getHomeModel(DeviceIdUtils.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewMsgModel>() {
                    @Override
                    public void accept(NewMsgModel s) throws Exception {
                        // The three checks reject a null response, a null data block, and a null
                        // or empty secret, all with the same error. As a result, onNext only ever
                        // receives a non-empty secret.
                        if(s == null){
                            emitter.onError(new Throwable("请求的NewMsgModel为null"));
                            return;
                        }
                        if(s.data==null){
                            emitter.onError(new Throwable("请求的NewMsgModel为null"));
                            return;
                        }
                        if(TextUtils.isEmpty(s.data.userSecret)){
                            emitter.onError(new Throwable("请求的NewMsgModel为null"));
                            return;
                        }
                        // The secret is saved to SPUtils before onNext hands it downstream.
                        SPUtils.Companion.getInstance().setValue("userSecret", s.data.userSecret);
                        emitter.onNext(s.data.userSecret);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // The original throwable is kept only as text in the new message, with no
                        // cause attached, so the subscriber does not receive its type or stack.
                        emitter.onError(new Throwable("请求的NewMsgModel throwable: "+throwable));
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
                }).isDisposed();
        return disposables[0];
    }
}
