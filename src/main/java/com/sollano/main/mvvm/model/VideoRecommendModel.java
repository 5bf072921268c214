/*
 * Loads the recommendation list for a movie id through the shared thread transformer. The result
 * is exposed either as a LiveData value or through a RetrofitCallback. The response holds just a
 * list of CommonModel entries.
 */
package com.sollano.main.mvvm.model;

import android.arch.lifecycle.MutableLiveData;

import com.sollano.common.retrofit.RetrofitCallback;
import com.sollano.common.retrofit.RetrofitUtils;
import com.sollano.common.retrofit.ThreadTransformer;
import com.sollano.main.api.VideoRecommendApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class VideoRecommendModel {

    public ArrayList<CommonModel> data;

    /**
     * Returns null and sends nothing when the LiveData is null; otherwise it returns subscribe's
     * Disposable directly, so no holder array is needed.
     */
    public static Disposable getRecommendList(int movieId, MutableLiveData<VideoRecommendModel> liveData) {
        if (liveData == null) {
            return null;
        }

        return RetrofitUtils.Companion.getInstance()
                .getApi(VideoRecommendApi.class)
                .getRecommendModel(movieId)
                .compose(ThreadTransformer.INSTANCE.setThreadTransform())
                .subscribe(new Consumer<VideoRecommendModel>() {
                    @Override
                    public void accept(VideoRecommendModel recommendModel) throws Exception {
                        // setValue dispatches to active observers at once and is only allowed on
                        // the main thread.
                        liveData.setValue(recommendModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A null value marks failure to observers.
                        liveData.setValue(null);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * A null callback still triggers the request, and its results are simply dropped.
     */
    public static Disposable getRecommendList(int movieId, RetrofitCallback retrofitCallback) {
        return RetrofitUtils.Companion.getInstance()
                .getApi(VideoRecommendApi.class)
                .getRecommendModel(movieId)
                .compose(ThreadTransformer.INSTANCE.setThreadTransform())
                .subscribe(new Consumer<VideoRecommendModel>() {
                    @Override
                    public void accept(VideoRecommendModel recommendModel) throws Exception {
                        if (retrofitCallback != null) {
                            retrofitCallback.onSuccess(recommendModel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both branches end in onFailed; only a non-null error is printed first.
                        if (throwable != null) {
                            throwable.printStackTrace();
                            if (retrofitCallback != null) {
                                retrofitCallback.onFailed(throwable);
                            }
                        } else {
                            if (retrofitCallback != null) {
                                retrofitCallback.onFailed(null);
                            }
                        }
                    }
                });
    }
}
