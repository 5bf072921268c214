/*
 * Video detail response: nested play sources each list their EpisodesResponse entries, and a
 * static loader fetches the detail by id. getVideoDetail requests on the io scheduler and delivers
 * on the main thread. It sets the LiveData to the parsed model, or to null on any error. It
 * returns the Disposable captured in onSubscribe so the caller can cancel the request.
 */
package com.sollano.download.mvvm;

import android.arch.lifecycle.MutableLiveData;

import com.sollano.common.retrofit.RetrofitUtils;
import com.sollano.download.api.VideoDetailApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class VideoDetailModel {
    public int id;
    public String name;
    public String actor;
    public String pic;
    public String subtitle;
    public String description;
    public String update_progress;
    public String attributes;
    public String director;
    public float score;
    public int category;
    public int eps;
    public String share_links;
    public ArrayList<PlayInfoResponse> play_info;

    /**
     * One play source of the video. episodes holds that source's EpisodesResponse items.
     */
    public static class PlayInfoResponse {
        public String name;
        public String source_id;
        public String icon;
        public ArrayList<EpisodesResponse> episodes;
        public String url;
        public int down;
    }

    public static Disposable getVideoDetail(int id, final MutableLiveData<VideoDetailModel> liveData) {
        // With no LiveData to deliver to, no request starts and null is returned.
        if(liveData == null){
            return null;
        }
        Disposable[] disposables = new Disposable[1];
        RetrofitUtils.Companion.getInstance().getApi(VideoDetailApi.class).
                getVideoDetailModel(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoDetailModel>() {

                    @Override
                    public void accept(VideoDetailModel homeModel) throws Exception {
                        liveData.setValue(homeModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Null marks the failure for observers. The stack trace is only printed.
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
                        // Filled synchronously while subscribe() runs, so the return below sees
                        // it.
                        disposables[0] = disposable;
                    }
                }).isDisposed();
        return disposables[0];
    }
}
