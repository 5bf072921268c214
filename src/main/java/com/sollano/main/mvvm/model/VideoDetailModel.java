/*
 * Detail record for a single video: its metadata plus a list of play sources, each with its own
 * episodes. Two static loaders fetch it by id on the io scheduler and deliver it on the main
 * thread. One posts the result to a LiveData, with null on error. The other reports to a
 * RetrofitCallback. Both return the Disposable captured in onSubscribe, so the caller can cancel
 * the request.
 */
package com.sollano.main.mvvm.model;

import android.arch.lifecycle.MutableLiveData;

import com.sollano.common.retrofit.RetrofitCallback;
import com.sollano.common.retrofit.RetrofitUtils;
import com.sollano.main.api.VideoDetailApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class VideoDetailModel {

    public int id;
    public String attributes;
    public String director;
    public String actor;
    public String pic;
    public String name;
    public String subtitle;
    public float score;               // 评分
    public int category;
    public String update_progress;
    public int eps;
    public String description;        // 简介
    public String share_links;        // 短链接
    /**
     * One entry per play source; each entry holds its own episode list.
     */
    public ArrayList<PlayInfoResponse> play_info;

    /**
     * A static nested class, so entries can be created without an enclosing VideoDetailModel.
     */
    public static class PlayInfoResponse {

        public String icon;
        public String url;
        public int down;
        public String source_id;
        public String name;
        public ArrayList<EpisodesResponse> episodes;

    }

    public static Disposable getVideoDetail(int videoId, MutableLiveData<VideoDetailModel> liveData) {
        // A null LiveData returns null before any request is made.
        if (liveData == null) {
            return null;
        }
        // Single-slot array so the anonymous onSubscribe consumer can hand the Disposable back to
        // this method.
        final Disposable[] disposables = new Disposable[1];
        RetrofitUtils.Companion.getInstance().getApi(VideoDetailApi.class).getVideoDetailModel(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoDetailModel>() {
                    @Override
                    public void accept(VideoDetailModel detailModel) {
                        liveData.postValue(detailModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Posting null marks the failure, so observers must check for it before
                        // use.
                        liveData.postValue(null);
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    // Empty completion handler, present only to reach the subscribe overload that
                    // also takes onSubscribe.
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        disposables[0] = disposable;
                    }
                })
                .isDisposed();
        return disposables[0];
    }

    /**
     * The callback form makes the request even when the callback is null, and unlike NewMsgModel
     * it does not print the error before calling onFailed.
     */
    public static Disposable getVideoDetail(int videoId, RetrofitCallback retrofitCallback) {
        final Disposable[] disposables = new Disposable[1];
        RetrofitUtils.Companion.getInstance().getApi(VideoDetailApi.class).getVideoDetailModel(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoDetailModel>() {
                    @Override
                    public void accept(VideoDetailModel detailModel) {
                        if (retrofitCallback != null) {
                            retrofitCallback.onSuccess(detailModel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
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
                    public void accept(Disposable disposable) {
                        disposables[0] = disposable;
                    }
                })
                .isDisposed();
        // Holds the Disposable stored by the onSubscribe consumer.
        return disposables[0];
    }
}
