/*
 * Makes favorite requests against the account server: a status query, an add and a cancel, each
 * sent with the caller's parameter map. The response is parsed into this class, and only its
 * status and isCollect fields are read. Queries report a boolean, either into a LiveData or
 * through a callback. Add and cancel only log their outcome, except that the not-logged-in status
 * clears stored preferences and opens the login route. Every method returns the subscription's
 * Disposable, and disposing it stops its callbacks.
 */
package com.sollano.main.mvvm.model;

import android.arch.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollano.common.retrofit.RetrofitCallback;
import com.sollano.common.retrofit.RetrofitUtils;
import com.sollano.common.retrofit.ThreadTransformer;
import com.sollano.common.tools.LogCat;
import com.sollano.common.tools.SPUtils;
import com.sollano.main.api.FavoriteApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class FavoriteModel {

    /**
     * Status code from the server; 2 is the not-logged-in case, and 3 or 4 mark success for add
     * and cancel.
     */
    public int status;
    /**
     * 1 means the video is in the favorites; every other value reads as not favorited.
     */
    public int isCollect;

    /**
     * 收藏视频状态查询
     */
    public static Disposable getHasFavoriteLiveData(MutableLiveData<Boolean> data, Map<String, String> params) {

        // The LiveData gets exactly one value per request, set with setValue, which must run on
        // the main thread.
        return RetrofitUtils.Companion.getInstance()
                .getApi(FavoriteApi.class)
                .getVideoFavoriteModel("http://account.videoapp.example/app/member/doObtainCollect.do", params)
                .compose(ThreadTransformer.INSTANCE.setThreadTransform())
                .subscribe(favoriteModel -> {
                    // A status other than 3 yields false no matter what isCollect holds; status 3
                    // with isCollect 1 gives true, and status 3 with isCollect 0 gives false.
                    if (favoriteModel.status != 3) {
                        data.setValue(false);
                        return;
                    }

                    data.setValue(favoriteModel.isCollect == 1);
                }, throwable -> {
                    // A failed request also posts false, so observers cannot tell an error apart
                    // from a video that is not favorited.
                    data.setValue(false);
                });
    }

    /**
     * Callback form of the query: the same results go to onSuccess, an error also arrives as
     * onSuccess(false), and a null callback still makes the request.
     */
    public static Disposable getHasFavoriteLiveData(Map<String, String> params, RetrofitCallback retrofitCallback) {

        return RetrofitUtils.Companion.getInstance()
                .getApi(FavoriteApi.class)
                .getVideoFavoriteModel("http://account.videoapp.example/app/member/doObtainCollect.do", params)
                .compose(ThreadTransformer.INSTANCE.setThreadTransform())
                .subscribe(favoriteModel -> {
                    if (favoriteModel.status != 3) {
                        if (retrofitCallback != null) {
                            retrofitCallback.onSuccess(false);
                        }
                    } else {
                        if (retrofitCallback != null) {
                            retrofitCallback.onSuccess(favoriteModel.isCollect == 1);
                        }
                    }
                }, throwable -> {
                    if (retrofitCallback != null) {
                        retrofitCallback.onSuccess(false);
                    }
                });
    }

    /**
     * 用户添加收藏
     */
    public static Disposable addFavoriteLiveData(Map<String, String> params) {

        // The caller gets no result; the outcome is only logged, apart from the status 2 case.
        return RetrofitUtils.Companion.getInstance()
                .getApi(FavoriteApi.class)
                .addFavoriteModel("http://account.videoapp.example/app/member/doSaveCollection.do", params)
                .compose(ThreadTransformer.INSTANCE.setThreadTransform())
                .subscribe(model -> {
                    if (model == null) return;
                    if (model.status == 2) {//未登录

                        // Status 2 returns early after clearing preferences and opening the login
                        // route, so it is logged neither as success nor as failure.
                        SPUtils.Companion.getInstance().clearSp();

                        ARouter.getInstance()
                                .build("/me_activity/login")
                                .navigation();

                        return;
                    }
                    // Status 3 or 4 counts as success, and any other value falls through to the
                    // failure log.
                    if (model.status == 3 || model.status == 4) {
                        LogCat.INSTANCE.e("添加收藏成功");
                        return;
                    }

                    LogCat.INSTANCE.e("添加收藏失败");
                }, throwable -> {
                    LogCat.INSTANCE.e("添加收藏失败");
                });
    }

    /**
     * 用户取消收藏
     */
    public static Disposable cancelFavoriteLiveData(Map<String, String> params) {

        // Same handling as addFavoriteLiveData, but against the cancel endpoint and with cancel
        // log messages.
        return RetrofitUtils.Companion.getInstance()
                .getApi(FavoriteApi.class)
                .cancelFavoriteModel("http://account.videoapp.example/app/member/doCancelCollection.do", params)
                .compose(ThreadTransformer.INSTANCE.setThreadTransform())
                .subscribe(model -> {
                    if (model == null) return;
                    if (model.status == 2) {//未登录

                        SPUtils.Companion.getInstance().clearSp();

                        ARouter.getInstance()
                                .build("/me_activity/login")
                                .navigation();

                        return;
                    }
                    if (model.status == 3 || model.status == 4) {
                        LogCat.INSTANCE.e("取消收藏成功");
                        return;
                    }

                    LogCat.INSTANCE.e("取消收藏失败");
                }, throwable -> {
                    LogCat.INSTANCE.e("取消收藏失败");
                });

    }

}
