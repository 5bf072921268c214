/*
 * Describes the app's HTTP endpoints as a Retrofit interface, and HttpUtils builds proxies of it.
 * Each method returns an RxJava Observable that performs the request when subscribed and emits the
 * parsed response. The endpoints cover search, category browsing, feedback, account actions
 * (login, register, password reset, logout), app upgrade, favourites and play history, and the
 * account-style calls pass a token, platform and sign together. login() and register() post
 * form-encoded fields from a map, and a null key or value in a @FieldMap or @QueryMap map makes
 * Retrofit throw before sending.
 */
package com.sollano.me.net;

import com.sollano.common.retrofit.BaseResponse;
import com.sollano.me.category.CategoryListResponse;
import com.sollano.me.category.CategoryResponse;
import com.sollano.me.category.HotSearchModel;
import com.sollano.me.feedback.FeedbackInfoResponse;
import com.sollano.me.feedback.HasNewMsgResponse;
import com.sollano.me.feedback.PostFeedbackResponse;
import com.sollano.me.history.AddHistoryRequest;
import com.sollano.me.history.AddHistoryResponse;
import com.sollano.me.history.PlayHistoryResponse;
import com.sollano.me.login.ForgetPwdResponse;
import com.sollano.me.login.LogoutResponse;
import com.sollano.me.login.RegisterResponse;
import com.sollano.me.search.SearchResultResponse;
import com.sollano.me.search.VagueSearchResponse;
import com.sollano.me.store.RestoreResponse;
import com.sollano.me.update.UpgradeResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths starting with '/' resolve against the host root of the base URL and replace any path it
 * has. The 'app/member/...' paths are appended to the base URL's path. Which base URL applies
 * depends on the proxy taken from HttpUtils.
 */
public interface MeApiService {

    /* 搜索模块 */

    @Headers("Cache-Control:max-age=7200")
    @GET("/search/")
    Observable<VagueSearchResponse> getVagueContent(@Query("format") String format,
                                                    @Query("platform") String platform,
                                                    @Query("keyword") String keyword,
                                                    @Query("genre_id") int genre_id);

    /**
     * The Cache-Control header lets an HTTP cache reuse a response for 7200 seconds (two hours),
     * so identical queries in that window may be answered without a network call.
     */
    @Headers("Cache-Control:max-age=7200")
    @GET("/hots/")
    Observable<HotSearchModel> getHotSearch(@Query("platform") String platform,
                                            @Query("channel") String channel);

    /**
     * The int parameters cannot be null, so their query keys are always sent. A null String
     * parameter drops its key from the URL.
     */
    @Headers("Cache-Control:max-age=7200")
    @GET("/search_page/")
    Observable<SearchResultResponse> getSearchResult(@Query("keyword") String keyword,
                                                     @Query("genre_id") int genre_id,
                                                     @Query("format") String format,
                                                     @Query("platform") String platform,
                                                     @Query("page") int page,
                                                     @Query("page_size") int page_size);

    @Headers("Cache-Control:max-age=7200")
    @GET
    Observable<SearchResultResponse> getSearchResult1(@Url String url);

    /* category模块 */
    @GET("/albums/{genre_id}/")
    Observable<CategoryResponse> getCategory(@Path("genre_id") int genre_id,
                                             @Query("feature") int feature,
                                             @Query("year") int year,
                                             @Query("platform") String platform,
                                             @Query("page") int page,
                                             @Query("page_size") int page_size,
                                             @Query("format") String format);

    /**
     * genre_id is substituted into the path, while feature, year, page and page_size go in the
     * query string. Unlike the search calls, the category calls send no Cache-Control header.
     */
    @GET("/albums_page/{genre_id}")
    Observable<CategoryListResponse> getCategoryList(@Path("genre_id") int genre_id,
                                                     @Query("feature") int feature,
                                                     @Query("year") int year,
                                                     @Query("page") int page,
                                                     @Query("page_size") int page_size,
                                                     @Query("platform") String platform,
                                                     @Query("format") String format);

    /**
     * Takes a complete URL for the category list and bypasses the path template above.
     */
    @GET
    Observable<CategoryListResponse> getCategoryList1(@Url String url);

    /* 反馈模块 */

    @GET("/feedbacks/")
    Observable<PostFeedbackResponse> postFeedback(@QueryMap Map<String, String> params);

    /**
     * The random value changes the request URL, so an HTTP cache keyed by URL will not match an
     * earlier response when the value differs.
     */
    @GET("/feedbackInfo")
    Observable<FeedbackInfoResponse> fetchFeedbackInfo(@Query("device_id") String deviceId,
                                                       @Query("platform") String platform,
                                                       @Query("random") long random);

    /* 用户模块 */

    /**
     * 有没有新的反馈数据
     */
    @GET("/hasnewmsg")
    Observable<HasNewMsgResponse> hasNewMsg(@Query("device_id") String deviceId);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("app/member/doLogin.do")
    Observable<RegisterResponse> login(@FieldMap Map<String, String> params);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("app/member/doRegister.do")
    Observable<RegisterResponse> register(@FieldMap Map<String, String> params);

    /**
     * @param email 忘记密码
     */
    @FormUrlEncoded
    @POST("app/member/doRetrievePasswordOne.do")
    Observable<ForgetPwdResponse> forgetPwd(@Field("email") String email);

    /**
     * 退出登录 loginOut
     */
    @GET("app/member/doLoginOut.do")
    Observable<LogoutResponse> loginOut(@Query("token") String token);

    /* 更新app */
    @GET("/upgrade/")
    Observable<UpgradeResponse> updateApp(@Query("format") String format,
                                          @Query("platform") String platform,
                                          @Query("channel") String channel);

    /* 收藏 */
    @GET("app/member/doMyCollection.do")
    Observable<RestoreResponse> getMyStore(@Query("token") String token,
                                           @Query("platform") String platform,
                                           @Query("sign") String sign);

    /* 删除收藏 */
    @GET("app/member/doDeleteCollection.do")
    Observable<BaseResponse> deleteStore(@Query("token") String token,
                                         @Query("platform") String platform,
                                         @Query("sign") String sign,
                                         @Query("collectionIds") String collectionIds);

    /* 播放历史 */
    @GET("app/member/doPlayHistory.do")
    Observable<PlayHistoryResponse> getPlayHistory(@Query("token") String token,
                                                   @Query("platform") String platform,
                                                   @Query("sign") String sign);

    /* 添加历史 */
    @POST("app/member/doAddHistory.do")
    Observable<AddHistoryResponse> addHistory(@Body AddHistoryRequest requestBody);

    /* 删除历史 */
    @GET("app/member/doDeleteHistory.do")
    Observable<BaseResponse> deleteHistory(@Query("token") String token,
                                           @Query("platform") String platform,
                                           @Query("sign") String sign,
                                           @Query("historyIds") String historyIds);
}
