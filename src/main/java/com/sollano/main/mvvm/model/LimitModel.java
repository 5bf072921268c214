/*
 * Asks the server whether this install is limited. The request URL is built from the device id,
 * the CHANNEL_NAME meta-data and the version name. The request runs on the io scheduler, and the
 * parsed result, or null on any error, is posted to the given LiveData.
 */
package com.sollano.main.mvvm.model;

import android.arch.lifecycle.MutableLiveData;

import com.sollano.common.base.BaseApplication;
import com.sollano.common.retrofit.RetrofitUtils;
import com.sollano.common.tools.AppUtils;
import com.sollano.common.tools.statusBar.DeviceIdUtils;
import com.sollano.main.api.AreaLimitApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LimitModel {

    public boolean success;
    public String msg;
    public int errcode;

    public static void doHttpLimit(MutableLiveData<LimitModel> liveData) {
        // With device id D, channel C and version name V, the path ends in
        // limit/D/?module=C&verCode=V; the values are joined as they are, with no encoding.
        String url = "http://cdn.videoapp.example/" + "api/v1/limit/"
                + DeviceIdUtils.getDeviceId() + "/?module=" + AppUtils.getMetaValue(
                BaseApplication.application, "CHANNEL_NAME") + "&verCode="
                + AppUtils.getVersionName(BaseApplication.application);
        RetrofitUtils
                .Companion
                .getInstance()
                .getApi(AreaLimitApi.class)
                .getLimit(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(limitModel -> {
                    // postValue hands the value to the main thread, so it is safe whatever thread
                    // this runs on.
                    liveData.postValue(limitModel);
                }, throwable -> {
                    // Null is the error signal, so observers must check for it before reading
                    // fields.
                    liveData.postValue(null);
                    throwable.printStackTrace();
                })
                .isDisposed();
    }


}
